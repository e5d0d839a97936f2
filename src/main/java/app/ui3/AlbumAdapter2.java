/*
 * Drives the album grid from one flat list of AlbumBean rows: view type 2 rows are date headers,
 * and type 0 rows are media belonging to the nearest header above them. Binding wires each header
 * label to SelectAllListener, and each media row's check box and long press to
 * MediaCheckChangeListener and MediaLongClickListener. The static helpers recompute a header's
 * selection and the page-wide all-selected flag from the list. showCheckBoxes switches taps
 * between toggling selection and opening AlbumShowActivity.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;
import com.norrotro.honji.model.EventMessage;

import java.util.ArrayList;

import app.home.AlbumStyle;

/**
 * Grid of the photo page (mode 0) or the video page (mode 1): date headers (view type 2) with a
 * select-all label, then their media. Photos use AlbumViewHolder2 and keep the header's label in
 * step; videos use CheckableMediaViewHolder with the duration.
 */
public final class AlbumAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final AlbumStyle textColorTheme;
    public final int mode;
    /**
     * Rows in display order, filled by callers through getItems; every element must be an
     * AlbumBean, or the casts in getItemViewType and onBindViewHolder fail.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Read only while binding, so a change reaches rows already on screen only after refreshAll
     * rebinds them.
     */
    public boolean showCheckBoxes;
    /** The last all-selected value posted as event 502. */
    public boolean allSelected;

    public AlbumAdapter2(Context context, AlbumStyle textColorTheme, int mode) {
        this.context = context;
        this.textColorTheme = textColorTheme;
        this.mode = mode;
    }

    public ArrayList getItems() {
        return items;
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    /** Selects the header above holder when all its media are selected, else clears it. */
    public static void toggleGroupSelection(AlbumAdapter2 adapter, RecyclerView.ViewHolder holder) {
        ArrayList items = adapter.items;
        // Walks up from the row above the holder to the nearest header. For example, a holder at 5
        // with a header at 2 checks 4, then 3, then stops at 2; with no header above, header ends
        // at -1.
        int header = holder.getBindingAdapterPosition() - 1;
        while (header >= 0 && ((AlbumBean) items.get(header)).getViewType() != 2) {
            header--;
        }
        if (header >= 0) {
            boolean all = true;
            // Scans the group's media until the next non-media row or the end of the list. A
            // header with no media under it counts as all selected.
            for (int i = header + 1; i < items.size() && ((AlbumBean) items.get(i)).getViewType() == 0; i++) {
                all &= ((AlbumBean) items.get(i)).isSelect();
            }
            AlbumBean headerBean = (AlbumBean) items.get(header);
            // Rebinds the header only when its state actually flips.
            if (headerBean.isSelect() != all) {
                headerBean.setSelect(all);
                adapter.notifyItemChanged(header);
            }
        }
        // Runs even when no header was found, so the page-wide flag stays current.
        dispatchAllSelectedState(adapter, holder);
    }

    /** Posts event 502 with whether every media item is selected, when that changes. */
    public static void dispatchAllSelectedState(AlbumAdapter2 adapter, RecyclerView.ViewHolder holder) {
        boolean all = true;
        for (Object item : adapter.items) {
            AlbumBean bean = (AlbumBean) item;
            // Headers are skipped, so a list with no media reports all selected.
            if (bean.getViewType() == 0 && !bean.isSelect()) {
                all = false;
                break;
            }
        }
        // allSelected starts false, so the first time everything is selected, one event is posted;
        // calls that leave the state unchanged post nothing.
        if (adapter.allSelected != all) {
            EventMessage message = new EventMessage(502);
            message.data = all;
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
            adapter.allSelected = all;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((AlbumBean) items.get(position)).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than 2 gets the media layout; mode alone then picks the photo or
        // video holder.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_album_title_time, parent, false);
            SelectHeaderViewHolder header = new SelectHeaderViewHolder(view);
            header.titleText = view.findViewById(R.id.title_tv);
            header.selectText = view.findViewById(R.id.select_tv);
            return header;
        }
        View view = inflater.inflate(R.layout.item_album_all, parent, false);
        // Photo holders never touch the video badge or duration, so both are hidden once, at
        // creation.
        if (mode == 0) {
            view.findViewById(R.id.video_sign_iv).setVisibility(View.GONE);
            view.findViewById(R.id.duration_tv).setVisibility(View.GONE);
            AlbumViewHolder2 photo = new AlbumViewHolder2(view);
            photo.thumbnail = view.findViewById(R.id.image_iv);
            photo.checkBox = view.findViewById(R.id.select_cb);
            return photo;
        }
        CheckableMediaViewHolder video = new CheckableMediaViewHolder(view);
        video.image = view.findViewById(R.id.image_iv);
        video.checkBox = view.findViewById(R.id.select_cb);
        video.duration = view.findViewById(R.id.duration_tv);
        return video;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumBean bean = (AlbumBean) items.get(position);
        if (holder instanceof SelectHeaderViewHolder) {
            SelectHeaderViewHolder header = (SelectHeaderViewHolder) holder;
            // Contrasts with the theme: black text on WHITE, white text on any other style.
            header.titleText.setTextColor(textColorTheme == AlbumStyle.WHITE ? 0xFF000000 : 0xFFFFFFFF);
            header.titleText.setText(bean.getName());
            header.selectText.setVisibility(showCheckBoxes ? View.VISIBLE : View.GONE);
            header.selectText.setText(bean.isSelect() ? R.string.取消选择 : R.string.全选);
            // A new listener on each bind captures the current bean and position.
            header.selectText.setOnClickListener(new SelectAllListener(this, holder, header, bean, position));
            return;
        }
        ImageView image;
        CheckBox checkBox;
        if (holder instanceof AlbumViewHolder2) {
            image = ((AlbumViewHolder2) holder).thumbnail;
            checkBox = ((AlbumViewHolder2) holder).checkBox;
        } else {
            image = ((CheckableMediaViewHolder) holder).image;
            checkBox = ((CheckableMediaViewHolder) holder).checkBox;
            TextView duration = ((CheckableMediaViewHolder) holder).duration;
            duration.setText(bean.getVideoDuration());
        }
        // Detached first, so a recycled row's listener does not see this row's setChecked.
        checkBox.setOnCheckedChangeListener(null);
        // Glide shows the error image when the file cannot be loaded.
        Glide.with(context).load(bean.getFile()).error(R.mipmap.ic_media_error).into(image);
        checkBox.setVisibility(showCheckBoxes ? View.VISIBLE : View.GONE);
        checkBox.setChecked(bean.isSelect());
        // Listener modes: 1 pairs AlbumAdapter2 with AlbumViewHolder2, 2 with CheckableMediaViewHolder.
        int listenerMode = mode == 0 ? 1 : 2;
        CheckBox box = checkBox;
        // Taps made in selection mode go through setChecked on this row's box, so they reach the
        // MediaCheckChangeListener attached below, the same as a direct tick.
        image.setOnClickListener(v -> {
            if (showCheckBoxes) {
                box.setChecked(!box.isChecked());
            } else {
                AlbumShowActivity.start(context, bean.getFile());
            }
        });
        image.setOnLongClickListener(new MediaLongClickListener(this, holder, bean, holder, listenerMode));
        checkBox.setOnCheckedChangeListener(new MediaCheckChangeListener(this, bean, holder, listenerMode));
    }
}
