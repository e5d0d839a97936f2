/*
 * Wraps each audio focus change code in an a0.n_2 runnable and posts it to the handler. The focus
 * change is then handled on the handler's thread, not the caller's.
 */
package l1;

import android.media.AudioManager;
import android.os.Handler;

public final class b_2 implements AudioManager.OnAudioFocusChangeListener {
    public final d_2 b;
    public final Handler a;

    public b_2(d_2 player, Handler handler) {
        this.b = player;
        this.a = handler;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        a0.n_2 runnable = new a0.n_2(focusChange, 1, this);
        this.a.post(runnable);
    }
}
