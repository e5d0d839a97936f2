/*
 * Inflates the settings layout, looks up each required child view by ID in a fixed order and wraps
 * them in a d_2 binding stored on the fragment. Any missing child stops creation with a
 * NullPointerException that names the resource. onViewCreated then reads y_2 and PreferenceStore
 * to set the version label and the upgrade tip's visibility. It also attaches four
 * SettingsClickListener instances that differ only by their index, 0 to 3.
 */
package app.home;

import android.os.Bundle;
import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;

import appcompat.PreferenceStore;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

/**
 * Settings screen: onCreateView builds and stores the view binding, and onViewCreated then fills the version label, the
 * upgrade tip and the click listeners through it.
 */
public final class SettingsFragment extends Fragment {
    public d_2 binding;
    public int count;
    public long time;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        x_2.j(inflater, "inflater");
        // The layout is inflated with no parent and is not attached; the fragment host attaches
        // the returned root view.
        View inflate = inflater.inflate(com.norrotro.honji.gimbal.R.layout.fragment_setting, null, false);
        // missingId is reassigned before every lookup, so when a lookup fails it still holds that
        // lookup's ID. For example, if btn_user_agreement is absent, the value set just before
        // that lookup is the one reported.
        int missingId = com.norrotro.honji.gimbal.R.id.app_upgrade_tip_view;
        View upgradeTipView = ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.app_upgrade_tip_view);
        if (upgradeTipView != null) {
            missingId = com.norrotro.honji.gimbal.R.id.btn_privacy_policy;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.btn_privacy_policy);
            if (textView != null) {
                missingId = com.norrotro.honji.gimbal.R.id.btn_user_agreement;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.btn_user_agreement);
                if (textView2 != null) {
                    missingId = com.norrotro.honji.gimbal.R.id.btn_version;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.btn_version);
                    if (textView3 != null) {
                        missingId = com.norrotro.honji.gimbal.R.id.tv_feedback;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.tv_feedback);
                        if (textView4 != null) {
                            missingId = com.norrotro.honji.gimbal.R.id.tv_title;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.tv_title);
                            if (textView5 != null) {
                                missingId = com.norrotro.honji.gimbal.R.id.tv_version;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, com.norrotro.honji.gimbal.R.id.tv_version);
                                if (textView6 != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element must be one. The order of the arguments follows
                                    // d_2's constructor, and the fields read later (c, d, e, f, g,
                                    // i_3) come from it.
                                    d_2 settingBinding = new d_2((ConstraintLayout) inflate, upgradeTipView, textView, textView2, textView3, textView4, textView5, textView6, 6);
                                    this.binding = settingBinding;
                                    View root = settingBinding.b();
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the failing ID into a
        // readable resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Every binding access below needs onCreateView to have run first. A null binding ends in
        // x_2.f0("binding") followed by throw null, never in a silent skip.
        x_2.j(view, "view");
        // y_2.x() selects the label style: if y_2.p() returned "1.2.0", this branch shows
        // "Debug1.2.0" and the other branch shows "1.2.0".
        if (y_2.x()) {
            d_2 versionTextBinding = this.binding;
            if (versionTextBinding != null) {
                TextView textView = (TextView) versionTextBinding.i_3;
                // Arrays.copyOf copies the one-element array at the same length, and the copy is
                // passed as the varargs for the single %s.
                String format = String.format("Debug%s", Arrays.copyOf(new Object[]{y_2.p()}, 1));
                x_2.i(format, "format(...)");
                textView.setText(format);
            } else {
                x_2.f0("binding");
                throw null;
            }
        } else {
            d_2 versionTextBinding = this.binding;
            if (versionTextBinding != null) {
                ((TextView) versionTextBinding.i_3).setText(y_2.p());
            } else {
                x_2.f0("binding");
                throw null;
            }
        }
        // Show the upgrade tip when the configured version is newer than the installed one
        if (y_2.compareVersions(PreferenceStore.getInstance().getAppUpgrade().getVersion(), y_2.p()) > 0) {
            // A hidden tip is GONE and takes no layout space.
            d_2 tipBinding = this.binding;
            if (tipBinding != null) {
                ((View) tipBinding.c).setVisibility(View.VISIBLE);
            } else {
                x_2.f0("binding");
                throw null;
            }
        } else {
            d_2 tipBinding = this.binding;
            if (tipBinding != null) {
                ((View) tipBinding.c).setVisibility(View.GONE);
            } else {
                x_2.f0("binding");
                throw null;
            }
        }
        // Each listener gets this fragment and an index, and the index is the only argument that
        // differs among the four. Moving an index to another view therefore changes which handler
        // that view triggers.
        d_2 versionBinding = this.binding;
        if (versionBinding == null) {
            x_2.f0("binding");
            throw null;
        }
        ((TextView) versionBinding.f).setOnClickListener(new SettingsClickListener(this, 0));
        d_2 agreementBinding = this.binding;
        if (agreementBinding == null) {
            x_2.f0("binding");
            throw null;
        }
        ((TextView) agreementBinding.e).setOnClickListener(new SettingsClickListener(this, 1));
        d_2 privacyBinding = this.binding;
        if (privacyBinding == null) {
            x_2.f0("binding");
            throw null;
        }
        ((TextView) privacyBinding.d).setOnClickListener(new SettingsClickListener(this, 2));
        // The feedback view gets index 3, the last of the four listeners.
        d_2 feedbackBinding = this.binding;
        if (feedbackBinding != null) {
            ((TextView) feedbackBinding.g).setOnClickListener(new SettingsClickListener(this, 3));
        } else {
            x_2.f0("binding");
            throw null;
        }
    }
}
