package com.bumptech.glide.manager;

import android.net.ConnectivityManager;
import android.net.Network;

import app.home.DelayedAction;
import app.home.HomeFragment;

/**
 * Network callbacks told apart by kind: 2 sets up the home video cards again on the main thread
 * when a network with internet becomes available (also once right after registering, if one is).
 */
public final class r_2 extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public r_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        if (kind == 2) {
            HomeFragment fragment = (HomeFragment) target;
            // Arrives on a binder thread; the players exist only between onResume and onPause.
            fragment.handler.post(() -> {
                if (fragment.player1 != null) {
                    new DelayedAction(fragment, 8).run();
                }
            });
        }
    }
}
