package app.listeners;

import android.view.ViewTreeObserver;

import app.dialog.TemplateSelectDialog;
import app.home.HomeFragment;
import ui.binding.TemplateDialogBinding;

/**
 * Runs once after a layout pass: kind 4 centres the template-library tip arrow over the
 * template-library button of TemplateSelectDialog; kind 5 starts the home video cards that the
 * laid-out scroll view shows.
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
        if (kind == 5) {
            HomeFragment fragment = (HomeFragment) target;
            fragment.binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.checkViewsVisible(fragment.visibleOffset);
            return;
        }
        TemplateDialogBinding binding = ((TemplateSelectDialog) target).binding;
        binding.networkButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        binding.tipArrow.setX(binding.networkButton.getX() + (binding.networkButton.getWidth() - binding.tipArrow.getWidth()) / 2f);
    }
}
