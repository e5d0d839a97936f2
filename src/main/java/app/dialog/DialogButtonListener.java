/*
 * Handles the dialog's buttons: action DISMISS closes the popup, and any other action reloads
 * templates for the current selectedType, which must hold a decimal integer string or parseInt
 * throws.
 */
package app.dialog;

import android.view.View;

/**
 * 弹窗按钮的点击监听：关闭弹窗，或按选中类型加载模板。
 */
public final class DialogButtonListener implements View.OnClickListener {

    /** 关闭弹窗 */
    static final    int DISMISS=0;

    public final int action;
    public final NetworkTemplateDialog dialog;
    
    public DialogButtonListener(NetworkTemplateDialog panel, int action) {
        this.action = action;
        this.dialog = panel;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case DISMISS -> dialog.popup.dismiss();
            default -> dialog.loadTemplates(Integer.parseInt(dialog.selectedType));
        }
    }
}
