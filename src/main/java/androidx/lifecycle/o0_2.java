/*
 * invoke() switches on the kind fixed at construction and casts target to the type that kind
 * needs; any kind other than 5 returns null.
 */
package androidx.lifecycle;

import app.camera2.HitchcockFragment;
import app.dialog.PopupController;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers told apart by kind: 5 makes the Hitchcock fragment's mode popup.
 */
public final class o0_2 implements Function0<Object> {
    public final Object target;
    public final int kind;

    public o0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                // requireContext throws IllegalStateException while the fragment is detached, so
                // this must first run after attachment.
                return new PopupController(((HitchcockFragment) target).requireContext());
            default:
                return null;
        }
    }
}
