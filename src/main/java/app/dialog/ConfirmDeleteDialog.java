/*
 * Builds a centred dialog, inset from both sides, from dialog_confirm_delete, with a title and a
 * cancel and a confirm button. Each button gets a ConfirmDeleteClickListener holding this dialog:
 * confirm calls the public callback's handle() and then dismisses, while cancel only dismisses.
 * The constructor never sets callback, so the caller must assign it before the user can confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.AlbumDeleteHandler;
import androidx.viewbinding.ViewBindings;
import app.binding.ConfirmDeleteBinding;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

public final class ConfirmDeleteDialog extends Dialog {
    /**
     * Set by the caller after construction and read only when confirm is tapped.
     */
    public AlbumDeleteHandler callback;

    public ConfirmDeleteDialog(Context context) {
        super(context, R.style.transparent_background_dialog_for_app_upgrade);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_delete, null, false);
        // i always holds the id currently being looked up, so when a findChildViewById returns
        // null the exception after the nested ifs names that view; for example, a missing title_tv
        // reports title_tv's resource name.
        int i = R.id.cancel_btn;
        Button cancelBtn = (Button) ViewBindings.findChildViewById(view, R.id.cancel_btn);
        if (cancelBtn != null) {
            i = R.id.confirm_btn;
            Button confirmBtn = (Button) ViewBindings.findChildViewById(view, R.id.confirm_btn);
            if (confirmBtn != null) {
                ConstraintLayout cl = (ConstraintLayout) view;
                i = R.id.title_tv;
                TextView titleTv = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv);
                if (titleTv != null) {
                    ConfirmDeleteBinding binding = new ConfirmDeleteBinding(cl, cancelBtn, confirmBtn, cl, titleTv, 12);
                    // Width fills the parent minus the two side margins taken from x_2.p(20.0f),
                    // and height wraps the content.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = (int) x_2.p(20.0f);
                    lp.rightMargin = (int) x_2.p(20.0f);
                    lp.gravity = Gravity.CENTER;
                    setContentView(binding.getRoot(), lp);
                    // Called after setContentView, so the window itself wraps its content in both
                    // directions.
                    getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView title = (TextView) binding.titleText;
                    title.setText(R.string.删除选中文件);
                    Button cancel = (Button) binding.cancelButton;
                    cancel.setOnClickListener(new ConfirmDeleteClickListener(this, 1));
                    Button confirm = (Button) binding.confirmButton;
                    confirm.setOnClickListener(new ConfirmDeleteClickListener(this, 0));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
