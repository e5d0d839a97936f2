/*
 * Makes part of PolicyActivity's text clickable, and a click opens ShowWebActivity on a web page.
 * Index 0 opens one page and any other index opens the privacy policy page. For each page, y_2.w()
 * chooses between two addresses.
 */
package app.listeners;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.activity.PolicyActivity;
import com.norrotro.honji.activity.ShowWebActivity;

import java.util.HashMap;

import teaching.video.TeachingVideoRegistry;

/**
 * The TextView showing this span must have a movement method such as LinkMovementMethod set, or
 * clicks never reach onClick.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final int index;
    public final PolicyActivity activity;

                    public PolicyLinkSpan(PolicyActivity policyActivity, int index) {
        super();
        this.index = index;
        this.activity = policyActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        switch (this.index) {
            case 0:
                HashMap videoMap = TeachingVideoRegistry.videoUrlsByModelCode;
                // When y_2.w() is true the first address is used, otherwise the second.
                String str = y_2.w() ? "https://site.example/app-user.html"
                        : "https://www.site.example/app-userE.html";
                // PolicyActivity serves as the Context that starts the web screen.
                context.startActivity(ShowWebActivity.Companion.createIntent(context, str));
                return;
            default:
                HashMap videoMap2 = TeachingVideoRegistry.videoUrlsByModelCode;
                String str2 = y_2.w()
                        ? "https://www.site.example/app-privacy-policy-1.0.html"
                        : "https://www.site.example/app-privacy-policyE-1.0.html";
                context.startActivity(ShowWebActivity.Companion.createIntent(context, str2));
                return;
        }
    }
}
