package b8;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/* Stand-in for material's BottomSheetDialog (j cancelable, k cancel on touch outside, l whether k was read from the theme), which ClickDispatcher kind 3 uses; called members only. */
public class h_2 extends AppCompatDialog {
    public boolean j;
    public boolean k;
    public boolean l;

    public h_2(Context context) {
        super(context);
    }
}
