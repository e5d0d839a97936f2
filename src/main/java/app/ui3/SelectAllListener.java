/*
 * Toggles selection for one header and the items under it in AlbumAdapter2's list. It picks the
 * direction from the header's current select text, updates each affected item, then refreshes the
 * adapter.
 */
package app.ui3;

import android.view.View;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectAllListener implements View.OnClickListener {
    public final AlbumAdapter2 adapter;
    public final RecyclerView.ViewHolder holder;
    public final SelectHeaderViewHolder headerHolder;
    public final int position;
    public final AlbumBean album;

    public SelectAllListener(AlbumAdapter2 adapter, RecyclerView.ViewHolder holder, SelectHeaderViewHolder headerHolder, AlbumBean album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.headerHolder = headerHolder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        int headerPos = holder.getPosition();
        String currentText = headerHolder.selectText.getText().toString();
        // The header text holds the state: showing the 全选 string means the section is not selected
        // yet, so this click selects it.
        boolean allSelected = x_2.D(R.string.全选).equals(currentText);

        if (allSelected) {
            // Currently shows "Select All", change to "Cancel Selection"
            headerHolder.selectText.setText(R.string.取消选择);
            album.setSelect(true);
            // Walks forward until the list ends or an item with view type 2 is reached. For a
            // header at 3 and the next type-2 item at 8, items 4 to 7 change.
            for (int i = headerPos + 1; i < adapter.items.size() && ((AlbumBean) adapter.items.get(i)).getViewType() != 2; i++) {
                ((AlbumBean) adapter.items.get(i)).setSelect(true);
                adapter.updateItem(i);
            }
        } else {
            // Currently shows "Cancel Selection", change to "Select All"
            headerHolder.selectText.setText(R.string.全选);
            album.setSelect(false);
            // The same walk clears the selection, starting after the position given at
            // construction.
            for (int i = position + 1; i < adapter.items.size() && ((AlbumBean) adapter.items.get(i)).getViewType() != 2; i++) {
                ((AlbumBean) adapter.items.get(i)).setSelect(false);
                adapter.updateItem(i);
            }
        }

        adapter.refreshAll();
    }
}
