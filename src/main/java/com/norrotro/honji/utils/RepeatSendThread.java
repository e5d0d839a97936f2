/*
 * Sends one frame over BleManager three times, 50 ms apart, on its own thread so the caller is not
 * blocked; an interrupt is logged and the loop continues.
 */
package com.norrotro.honji.utils;

import bluetooth.BleManager;

/**
 * 云台数据发送
 */
public final class RepeatSendThread extends Thread {
	public final int repeatCount = 3;
	public final byte[] data;
	public final int intervalMs;

	public RepeatSendThread(byte[] data) {
		super();
		this.data = data;
		this.intervalMs = 50;
	}

	@Override
	public final void run() {
		super.run();
		for (int i = 0; i < repeatCount; i++) {
			BleManager.getInstance().sendData(data);
			try {
				Thread.sleep(intervalMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
