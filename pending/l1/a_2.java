/*
 * Listens for the audio-becoming-noisy broadcast and posts itself to a Handler. When run, it calls
 * the player's c0(-1, 3, false), but only while the manager's b flag is set.
 */
package l1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class a_2 extends BroadcastReceiver implements Runnable {
    public final com.bumptech.glide.manager.s_2 c;
    public final Handler b;
    public final c0_2 a;

    public a_2(final com.bumptech.glide.manager.s_2 manager, final Handler handler, final c0_2 player) {
        this.c = manager;
        this.b = handler;
        this.a = player;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // Posting moves the player call onto the handler's thread. All other broadcast actions
            // are ignored.
            this.b.post((Runnable) this);
        }
    }

    @Override
    public final void run() {
        if (this.c.b) {
            this.a.a.c0(-1, 3, false);
        }
    }
}
