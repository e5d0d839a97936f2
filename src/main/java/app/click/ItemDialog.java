package app.click;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.gimbal.R;

import java.util.List;

/**
 * Popup list of text options; a tap on a row goes through ClickActionListener type 0, which
 * selects the option (unless it is already selected) and closes the popup.
 */
public final class ItemDialog {
    public final PopupWindow popupWindow;
    public final ItemOptionAdapter adapter;
    public Object selected;

    public ItemDialog(Context context, List items, int selectedIndex) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundResource(R.drawable.item_shadow_bg);
        adapter = new ItemOptionAdapter(this, items, selectedIndex);
        list.setAdapter(adapter);
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            selected = items.get(selectedIndex);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static void select(ItemDialog dialog, Object item) {
        dialog.selected = item;
        dialog.adapter.selectedIndex = dialog.adapter.items.indexOf(item);
        dialog.adapter.notifyDataSetChanged();
    }
}
