package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomSnackbarView;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    /**
     * Walks up from view. It takes the first CoordinatorLayout found, or stops at the content
     * frame. Failing both, it keeps the outermost FrameLayout seen, because each one found
     * overwrites the last.
     */
    public static CustomSnackbar make(ConstraintLayout view, int textResId) {
        ViewGroup parent = null;
        View currentView = view;
        do {
            if (currentView instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (CoordinatorLayout) currentView;
                break;
            } else if (currentView instanceof FrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (FrameLayout) currentView;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    parent = (FrameLayout) currentView;
                }
            }

            if (currentView != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                ViewParent currentParent = currentView.getParent();
                currentView = currentParent instanceof View ? (View) currentParent : null;
            }
        } while (currentView != null);

        // Reached only when the walk met neither a CoordinatorLayout nor a FrameLayout.
        if (parent == null)
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");

        CustomSnackbarView snackbar = (CustomSnackbarView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_custom_snackbar, parent, false);
        // The inflated view is passed as both the content and the content callback, so
        // view_custom_snackbar must inflate a CustomSnackbarView.
        CustomSnackbar customSnackbar = new CustomSnackbar(parent.getContext(), parent, snackbar, snackbar);
        View base = customSnackbar.getView();
        base.setBackgroundColor(Color.TRANSPARENT);
        customSnackbar.setAnimationMode(ANIMATION_MODE_FADE);
        TextView message = base.findViewById(R.id.message_tv);
        // The message is set only if the layout has message_tv. Otherwise the bar shows without
        // text.
        if (message != null) {
            message.setText(textResId);
        }

        customSnackbar.setDuration(0);

        // Set the view to the top of the screen
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) base.getLayoutParams();
        // The bar is placed at the top of the parent instead of the bottom, with a top margin.
        params.gravity = Gravity.TOP;
        params.topMargin = (int) com.google.android.gms.internal.cast.x_2.p(32.0F);

        return customSnackbar;
    }

    public CustomSnackbar(Context context, ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback contentCallback) {
        super(context, parent, content, contentCallback);
    }
}
