package appcompat;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

/* Stand-in for AppCompat's spinner drop-down popup (spinner G, adapter D), which ItemClickHandler uses; called members only. */
public class s0_2 extends ListPopupWindow {
    public AdapterView G;
    public ListAdapter D;

    public s0_2(Context context) {
        super(context);
    }
}
