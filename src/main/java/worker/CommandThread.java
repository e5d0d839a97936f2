package worker;

import com.norrotro.honji.utils.GimbalCommandSender;

import bluetooth.BleManager;

/**
 * Sends a request to the gimbal and sends it again, one second later, while its answer is still
 * awaited (sender.awaitingDeviceInfo), at most count times in all.
 */
public final class CommandThread extends Thread {
	public final GimbalCommandSender sender;
	public final byte[] command;
	public final int count;

	public CommandThread(GimbalCommandSender sender, byte[] command, int count) {
		super();
		this.sender = sender;
		this.command = command;
		this.count = count;
	}

	@Override
	public final void run() {
		for (int i = 0; i < count && sender.awaitingDeviceInfo; i++) {
			BleManager.getInstance().sendData(command);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
