/*
 * Supplies the rows of an ItemDialog's popup list from the same items list the dialog holds. Each
 * row is a TextView showing String.valueOf of its item and colored by comparing its position with
 * selectedIndex. Each row also carries a ClickActionListener of type 0 that reports the tapped
 * position back through this adapter. ItemDialog.select rewrites selectedIndex and calls
 * notifyDataSetChanged, so the rebind recolors every row.
 */
package app.click;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;

import java.util.List;

/** Rows of an ItemDialog: the selected option in color_primary, the others black. */
public final class ItemOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemDialog dialog;
    public final List items;
    /**
     * May hold an index outside the list, for example -1 when ItemDialog.select gets an item that
     * indexOf cannot find; no position then matches, so every row is drawn black.
     */
    public int selectedIndex;

    public ItemOptionAdapter(ItemDialog dialog, List items, int selectedIndex) {
        this.dialog = dialog;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) x_2.p(32.0f)));
        // Gravity 17 is Gravity.CENTER, and text size unit 1 is density-independent pixels, so the
        // label sits centred at 16dp.
        textView.setGravity(17);
        textView.setTextSize(1, 16.0f);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // String.valueOf shows a null item as the text "null" instead of throwing.
        textView.setText(String.valueOf(items.get(position)));
        textView.setTextColor(x_2.w(position == selectedIndex ? R.color.color_primary : R.color.black));
        textView.setOnClickListener(new ClickActionListener(position, 0, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
