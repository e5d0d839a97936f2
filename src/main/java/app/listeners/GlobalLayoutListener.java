package app.listeners;

import android.view.ViewTreeObserver;

import app.dialog.TemplateSelectDialog;
import ui.binding.TemplateDialogBinding;

/**
 * Runs once after a layout pass: kind 4 centres the template-library tip arrow over the
 * template-library button of TemplateSelectDialog.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        TemplateDialogBinding binding = ((TemplateSelectDialog) target).binding;
        binding.networkButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        binding.tipArrow.setX(binding.networkButton.getX() + (binding.networkButton.getWidth() - binding.tipArrow.getWidth()) / 2f);
    }
}
