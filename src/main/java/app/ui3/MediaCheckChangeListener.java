/*
 * Records a checkbox change on its AlbumBean, then asks the owning adapter to update group or
 * overall selection state. mode picks the adapter type and the follow-up call. The adapter passed
 * in must match that mode, or the cast throws ClassCastException.
 */
package app.ui3;

import android.widget.CompoundButton;

import com.norrotro.honji.model.AlbumBean;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int mode;
   public final RecyclerView.Adapter adapter;
   public final AlbumBean bean;
   public final RecyclerView.ViewHolder holder;

   public MediaCheckChangeListener(RecyclerView.Adapter adapter, AlbumBean bean, RecyclerView.ViewHolder holder, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.bean = bean;
      this.holder = holder;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (mode) {
         case 0:
            bean.setSelect(isChecked);
            if (isChecked) {
               bean.setSelect(true);
            } else {
               bean.setSelect(false);
            }

            // Mode 0 serves AlbumAdapter media rows: it recomputes the header above this row and
            // then the all-selected event.
            AlbumAdapter.toggleGroupSelection((AlbumAdapter) adapter, holder);
            break;
         case 1:
            bean.setSelect(isChecked);
            if (isChecked) {
               bean.setSelect(true);
            } else {
               bean.setSelect(false);
            }

            AlbumAdapter2.toggleGroupSelection((AlbumAdapter2) adapter, holder);
            break;
         default:
            bean.setSelect(isChecked);
            if (isChecked) {
               bean.setSelect(true);
            } else {
               bean.setSelect(false);
            }

            AlbumAdapter2.dispatchAllSelectedState((AlbumAdapter2) adapter, holder);
      }

   }
}
