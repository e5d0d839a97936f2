package app.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;

import app.ui3.AlbumAdapter;
import app.ui3.MediaViewHolder;
import app.ui3.TitleViewHolder;

/**
 * Click handler of AlbumAdapter's cells. Kind 1 (adapter, holder, TitleViewHolder, header bean)
 * selects or clears the items under a header; kind 2 (adapter, bean, MediaViewHolder, holder)
 * flips a media cell's check box in checkbox mode, and else opens the viewer at that item.
 */
public final class TemplateLoadCallback implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public TemplateLoadCallback(AlbumAdapter adapter, Object a, Object b, Object c, int kind) {
        this.adapter = adapter;
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            AlbumBean header = (AlbumBean) c;
            boolean select = !header.isSelect();
            header.setSelect(select);
            ((TitleViewHolder) b).selectAll.setText(select ? R.string.取消选择 : R.string.全选);
            int position = ((RecyclerView.ViewHolder) a).getBindingAdapterPosition();
            for (int i = position + 1; i < adapter.items.size() && ((AlbumBean) adapter.items.get(i)).getViewType() != 2; i++) {
                ((AlbumBean) adapter.items.get(i)).setSelect(select);
                adapter.notifyItemChanged(i);
            }
            adapter.dispatchAllSelectedState();
        } else if (adapter.showCheckBoxes) {
            MediaViewHolder holder = (MediaViewHolder) b;
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        } else {
            AlbumShowActivity.start(view.getContext(), ((AlbumBean) a).getFile());
        }
    }
}
