/*
 * Plays the stored sound once at full volume, priority 0, with no loop and normal rate, whenever
 * any load completes; sampleId and status go unchecked.
 */
package com.norrotro.honji.utils;

import android.media.SoundPool;

/**
 * 声音加载完成后播放
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	public final int soundId;

	public SoundLoadListener(int soundId) {
		this.soundId = soundId;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		soundPool.play(this.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
	}

}
