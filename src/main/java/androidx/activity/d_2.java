package androidx.activity;

import android.view.View;

import com.norrotro.honji.activity.MainActivity;

/**
 * Delayed tasks told apart by kind: 29 enables MainActivity's album button again after a tap
 * disabled it.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29:
                ((View) ((MainActivity) target).binding.e).setEnabled(true);
                return;
            default:
        }
    }
}
