package a0;

import android.view.View;

/* Stand-in for two fragment/R8 helpers: c(View) is the fragment library's Operation.State.from(view) as an int (1 removed, 2 visible, 3 gone, 4 invisible); x(Object) is the call R8 left before a `throw null` on an object of a type the program never creates, which ReceiverRegistration and MultiActionReceiver uses; called members only. */
public final class o_2 {
    public static int c(View view) {
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            case View.GONE:
                return 3;
            default:
                throw new IllegalArgumentException("Unknown visibility " + view.getVisibility());
        }
    }

    public static void x(Object value) {
    }
}
