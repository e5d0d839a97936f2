/*
 * Handles a long press on a media row in one of three adapter layouts, chosen by mode. While the
 * adapter shows checkboxes, the press flips the row's checkbox and selection and updates group or
 * overall state. Otherwise it forwards to the row image's click listener. It always returns true,
 * so the press is consumed, and adapter and checkHolder must be the types the mode expects or the
 * casts throw.
 */
package app.ui3;

import android.view.View;
import android.widget.CompoundButton;

import com.norrotro.honji.model.AlbumBean;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaLongClickListener implements View.OnLongClickListener {
   public final int mode;
   public final RecyclerView.Adapter adapter;
   public final RecyclerView.ViewHolder checkHolder;
   public final AlbumBean bean;
   public final RecyclerView.ViewHolder holder;

   public MediaLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder checkHolder, AlbumBean bean, RecyclerView.ViewHolder holder, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.checkHolder = checkHolder;
      this.bean = bean;
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (mode) {
         case 0: {
            AlbumAdapter albumAdapter = (AlbumAdapter) adapter;
            if (albumAdapter.showCheckBoxes) {
               MediaViewHolder mediaHolder = (MediaViewHolder) checkHolder;
               boolean checked = mediaHolder.checkBox.isChecked();
               CompoundButton checkBox = mediaHolder.checkBox;
               // The new value comes from the checkbox, not the bean, so the press flips what the
               // user sees. setChecked also fires the checked-change listener bound to the
               // checkbox, which in AlbumAdapter rows records the same value that the lines below
               // set again.
               boolean select = !checked;
               checkBox.setChecked(select);
               bean.setSelect(select);
               AlbumAdapter.toggleGroupSelection(albumAdapter, holder);
            } else {
               ((MediaViewHolder) checkHolder).image.callOnClick();
            }
            return true;
         }
         // Mode 1 serves AlbumAdapter2 rows held by AlbumViewHolder2 and updates that adapter's
         // group state.
         case 1: {
            AlbumAdapter2 albumAdapter = (AlbumAdapter2) adapter;
            if (albumAdapter.showCheckBoxes) {
               AlbumViewHolder2 albumHolder = (AlbumViewHolder2) checkHolder;
               boolean checked = albumHolder.checkBox.isChecked();
               CompoundButton checkBox = albumHolder.checkBox;
               boolean select = !checked;
               checkBox.setChecked(select);
               bean.setSelect(select);
               AlbumAdapter2.toggleGroupSelection(albumAdapter, holder);
            } else {
               ((AlbumViewHolder2) checkHolder).thumbnail.callOnClick();
            }
            return true;
         }
         // Any other mode serves AlbumAdapter2 rows held by CheckableMediaViewHolder and updates
         // only the overall selection state.
         default: {
            AlbumAdapter2 albumAdapter = (AlbumAdapter2) adapter;
            if (albumAdapter.showCheckBoxes) {
               CheckableMediaViewHolder mediaHolder = (CheckableMediaViewHolder) checkHolder;
               boolean checked = mediaHolder.checkBox.isChecked();
               CompoundButton checkBox = mediaHolder.checkBox;
               boolean select = !checked;
               checkBox.setChecked(select);
               bean.setSelect(select);
               AlbumAdapter2.dispatchAllSelectedState(albumAdapter, holder);
            } else {
               ((CheckableMediaViewHolder) checkHolder).image.callOnClick();
            }
            return true;
         }
      }
   }
}
