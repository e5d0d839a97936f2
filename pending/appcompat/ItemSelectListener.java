/*
 * Routes item-selection events by mode. Mode 0 treats target as a SpinnerWidget and shows the list
 * selection of its popup again when a real position arrives. Any other mode treats target as a
 * SearchView and passes the position to its q method. Deselection does nothing.
 */
package appcompat;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

/**
 * 选择物品的监听.
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target; // Switch No.0 -> SpinnerWidget; Switch No.1 -> SearchView.

    public ItemSelectListener(int mode,Object target){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (mode){
            case 0:
                // -1 is AdapterView.INVALID_POSITION, so no real item was chosen and the popup is
                // left as it is.
                if (i != -1) {
                    // Item selected.
                    SpinnerPopup dropdownPopup = ((SpinnerWidget) this.target).popup;
                    if (dropdownPopup != null) {
                        dropdownPopup.setListSelectionHidden(false);
                    }
                }
                break;
            // Every mode other than 0 ends here, so a target that is not a SearchView throws
            // ClassCastException.
            default:
                ((SearchView) this.target).q(i);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
