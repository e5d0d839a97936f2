/*
 * Supplies view outlines in two styles chosen by kind. Kind 0 copies the outline of the target
 * Chip's drawable, and any other kind draws a rounded rectangle over the whole view.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public final Object target;

    public ChipOutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                // Rounded rectangle covering the whole view.
                int radius = (int) x_2.p(10.0F);

                // The radius is x_2.p(10.0F) truncated to an int.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);

                return;
            }
        }

        ChipDrawable drawable = (ChipDrawable) ((Chip)this.target).getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
            return;
        }
        // With no chip drawable, the outline is made fully transparent rather than left unset.
        outline.setAlpha(0.0f);
    }
}
