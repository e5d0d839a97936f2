package androidx.lifecycle;

import app.camera2.HitchcockFragment;
import app.dialog.PopupController;

/**
 * Factory of HitchcockFragment's near/far popup, made on first use.
 */
public final class o0_2 implements kotlin.jvm.functions.Function0<Object> {
    public final HitchcockFragment fragment;
    public final int kind;

    public o0_2(HitchcockFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new PopupController(fragment.requireContext());
    }
}
