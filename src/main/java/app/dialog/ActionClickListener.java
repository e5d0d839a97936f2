/*
 * Click listener that dismisses the popup of the PanoramaDialog it holds. Index 0, index 1 and
 * every other value all make the same dismissPopup call.
 */
package app.dialog;

import android.view.View;

import app.ui.PanoramaDialog;

/**
 * 点击关闭弹窗
 */
public final class ActionClickListener implements View.OnClickListener {

    public final PanoramaDialog target;
    public final int index;

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                target.dismissPopup();
                break;
            case 1:
                target.dismissPopup();
                break;
            default:
                target.dismissPopup();
                break;
        }
    }

    public ActionClickListener(PanoramaDialog target, int index) {
        this.index = index;
        this.target = target;
    }

}
