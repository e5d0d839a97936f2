package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.norrotro.honji.activity.MainActivity;
import com.norrotro.honji.activity.PolicyActivity;
import com.norrotro.honji.gimbal.R;

import appcompat.PreferenceStore;

/**
 * Buttons on PolicyActivity. Index 0 accepts the policy; any other index declines and shows a
 * message that consent is needed to continue.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final int index;
    public final PolicyActivity activity;

                    public PolicyClickListener(PolicyActivity policyActivity, int index) {
        this.index = index;
        this.activity = policyActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewParent viewParent;
        PolicyActivity policyActivity = this.activity;
        switch (this.index) {
            case 0:
                ((SharedPreferences) PreferenceStore.getInstance().preferences).edit().putBoolean("user_confirm_policy", true).apply();
                policyActivity.startActivity(new Intent(policyActivity, MainActivity.class));
                policyActivity.finish();
                return;
            default:
                String string = policyActivity.getString(R.string.需要您的同意才能继续提供服务);
                int[] attrs = s8.l_2.B;
                View view2 = policyActivity.rootView;
                ViewGroup viewGroup = null;
                // Walk up to a CoordinatorLayout or the content FrameLayout to host the message
                do {
                    if (view2 instanceof CoordinatorLayout) {
                        viewGroup = (ViewGroup) view2;
                        break;
                    }
                    // A FrameLayout with another id is remembered but the walk continues, so the
                    // last such frame met on the way up is used if no better host turns up.
                    if (view2 instanceof FrameLayout) {
                        if (view2.getId() == 16908290) {
                            viewGroup = (ViewGroup) view2;
                            break;
                        }
                        viewGroup = (ViewGroup) view2;
                    }
                    // A parent that is not a View ends the walk.
                    if (view2 != null) {
                        viewParent = view2.getParent();
                        view2 = viewParent instanceof View ? (View) viewParent : null;
                    }
                } while (view2 != null);
                // If no CoordinatorLayout or FrameLayout lies above rootView, the message cannot
                // be hosted and this throws.
                if (viewGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                Context context = viewGroup.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(s8.l_2.B);
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
                // The styled attributes are recycled right after both ids are read; -1 marks a
                // missing attribute.
                obtainStyledAttributes.recycle();
                // If either attribute is missing the design layout is used, otherwise the mtrl
                // layout. attachToRoot is false.
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? com.data.convert.R.layout.design_layout_snackbar_include : com.data.convert.R.layout.mtrl_layout_snackbar_include, viewGroup, false);
                s8.l_2 snackbar = new s8.l_2(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(string);
                snackbar.k = 0;
                snackbar.f();
                return;
        }
    }
}
