/*
 * Reacts to typeface results for one of two kinds of target, chosen by kind. Kind 0 holds a Chip
 * and refreshes its text once Q delivers a typeface. Any other kind holds a DialogController,
 * which is marked dirty, and its callback is told of the change.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.material.chip.Chip;

import text.CaptureSessionCallback;
import text.DialogController;

public final class ChipTypefaceCallback extends x_2 {
    public final int kind;

    public final Object target;

    public ChipTypefaceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void P(int reason) {
        switch (this.kind) {
            case 0: {
                return;
            }
        }
        DialogController controller = (DialogController)this.target;
        controller.dirty = true;
        CaptureSessionCallback callback = (CaptureSessionCallback)controller.listenerRef.get();
        if (callback != null) {
            callback.onStateChanged();
        }
    }

    @Override
    public final void Q(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0: {
                Chip chip = (Chip)this.target;
                CameraDeviceCallback drawable = chip.e;
                // Uses the drawable's text when shouldDrawText is set, otherwise the chip's own
                // text; layout and redraw follow.
                CharSequence result = drawable.shouldDrawText ? drawable.text : chip.getText();
                chip.setText(result);
                chip.requestLayout();
                chip.invalidate();
                return;
            }
        }
        // Non-chip targets ignore synchronous deliveries, while P notifies them regardless.
        if (synchronous) return;
        DialogController controller = (DialogController)this.target;
        controller.dirty = true;
        CaptureSessionCallback callback = (CaptureSessionCallback)controller.listenerRef.get();
        if (callback != null) {
            callback.onStateChanged();
        }
    }
}
