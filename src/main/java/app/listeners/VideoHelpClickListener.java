/*
 * Handles clicks on HighlightMomentMoreActivity's help buttons, chosen by index. Index 2 closes
 * the screen, and every other index starts NetworkVideoPlayActivity with a help video address.
 * Indexes 0 and 1 pick among address variants through y_2 checks, while 3, 4 and any other value
 * each use a single address. The Context comes from the root view of the activity's binding.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.activity.HighlightMomentMoreActivity;
import com.norrotro.honji.activity.NetworkVideoPlayActivity;

import java.util.HashMap;

import teaching.video.TeachingVideoRegistry;

public final class VideoHelpClickListener implements View.OnClickListener {
    public final int index;
    public final HighlightMomentMoreActivity activity;

                    public VideoHelpClickListener(HighlightMomentMoreActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HighlightMomentMoreActivity highlightMomentMoreActivity = this.activity;
        switch (this.index) {
            case 0:
                Context context = highlightMomentMoreActivity.binding.getRoot().getContext();
                HashMap videoMap = TeachingVideoRegistry.videoUrlsByModelCode;
                // When y_2.w() is true the first address is used, otherwise the second.
                NetworkVideoPlayActivity.start(context, y_2.w()
                        ? "https://media.example/selfie/help/P01/P01home.mp4"
                        : "https://media.example/selfie/help/P01/P01homeE.mp4");
                return;
            case 1:
                Context context2 = highlightMomentMoreActivity.binding.getRoot().getContext();
                HashMap videoMap2 = TeachingVideoRegistry.videoUrlsByModelCode;
                // The checks run in the order w, z, A, y, B, and the first true check picks its
                // video. If all are false the last address is used, so when more than one check is
                // true the order decides the result.
                NetworkVideoPlayActivity.start(context2, y_2.w()
                        ? "https://media.example/selfie/help/L18shomeC.m4v"
                        : y_2.z()
                        ? "https://media.example/selfie/help/L18s/home_ko.mp4"
                        : y_2.A()
                        ? "https://media.example/selfie/help/L18s/home_sp.mp4"
                        : y_2.y()
                        ? "https://media.example/selfie/help/L18s/home_id.mp4"
                        : y_2.B()
                        ? "https://media.example/selfie/help/L18s/home_th.mp4"
                        : "https://media.example/selfie/help/L18shomeE.m4v");
                return;
            case 2:
                // Index 2 is the only branch that plays no video.
                highlightMomentMoreActivity.finish();
                return;
            case 3:
                Context context3 = highlightMomentMoreActivity.binding.getRoot().getContext();
                HashMap videoMap3 = TeachingVideoRegistry.videoUrlsByModelCode;
                // Unlike indexes 0 and 1, this address has no variants and does not depend on y_2.
                NetworkVideoPlayActivity.start(context3, "https://media.example/selfie/help/M01/home_E.mp4");
                return;
            case 4:
                Context context4 = highlightMomentMoreActivity.binding.getRoot().getContext();
                HashMap videoMap4 = TeachingVideoRegistry.videoUrlsByModelCode;
                NetworkVideoPlayActivity.start(context4, "https://media.example/selfie/help/Q18homeE.mp4");
                return;
            default:
                Context context5 = highlightMomentMoreActivity.binding.getRoot().getContext();
                HashMap videoMap5 = TeachingVideoRegistry.videoUrlsByModelCode;
                NetworkVideoPlayActivity.start(context5, "https://media.example/selfie/help/L19homeE.mp4");
                return;
        }
    }
}
