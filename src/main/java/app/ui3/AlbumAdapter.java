/*
 * Backs a RecyclerView of album items in which header rows (view type 2) are followed by media
 * rows (any other type), each drawn from an AlbumBean in items. Binding installs listeners whose
 * checkbox and long-click handlers call toggleGroupSelection. That method recomputes the header's
 * selected flag from its media rows, then calls dispatchAllSelectedState, which posts an event
 * when the overall all-selected state flips. The fields are public and set from outside; items
 * must be filled before the RecyclerView asks for counts or binds rows.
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

import app.events.TemplateLoadCallback;
import app.home.AlbumStyle;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.AlbumBean;
import com.norrotro.honji.model.EventMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;


public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public Context context;
   public ArrayList items;
   /**
    * When false, header select-all labels and media checkboxes are hidden at bind time.
    */
   public boolean showCheckBoxes;
   public AlbumStyle textColorTheme;
   /**
    * Last all-selected value that was posted; it starts false, so the first call that finds every
    * media row selected posts true.
    */
   public boolean allSelected;

   // Posts an event when the "all media selected" state changes.
   public final void dispatchAllSelectedState() {
      // Only media rows of view type 0 count, and other types are skipped. An empty list, or one
      // with no such rows, counts as all selected.
      Iterator iterator = this.items.iterator();
      Boolean allSelected;
      while (true) {
         if (!iterator.hasNext()) {
            allSelected = Boolean.TRUE;
            break;
         }
         AlbumBean bean = (AlbumBean) iterator.next();
         if (bean.getViewType() == 0 && !bean.isSelect()) {
            allSelected = Boolean.FALSE;
            break;
         }
      }

      boolean selected = allSelected;
      // Posting only on a change keeps repeated calls quiet: selecting another item while the
      // state stays false posts nothing.
      if (this.allSelected != selected) {
         EventMessage message = new EventMessage(502);
         message.data = selected;
         org.greenrobot.eventbus.EventBus.getDefault().post(message);
         this.allSelected = selected;
      }
   }

   // Updates the selection of the section header above the given item.
   public static void toggleGroupSelection(AlbumAdapter adapter, RecyclerView.ViewHolder holder) {
      // Walks back from the row above the holder to the nearest header. If the holder is at 0, or
      // getBindingAdapterPosition returns NO_POSITION (-1) giving -2, the loop ends at once with
      // -1 and no header is touched.
      int position = holder.getBindingAdapterPosition() - 1;
      ArrayList items;
      while (true) {
         items = adapter.items;
         if (position < 0) {
            position = -1;
            break;
         }

         if (((AlbumBean) items.get(position)).getViewType() == 2) {
            break;
         }

         position--;
      }

      if (position != -1) {
         // Scans the media rows after the header until the list ends or a non-media row is
         // reached. Example: for items [H, M sel, M sel, H2] with the holder at 2, the back walk
         // stops at 0, the scan passes 1 and 2 and stops at H2, so H is marked selected.
         int nextPosition = position + 1;

         while (true) {
            if (nextPosition >= items.size() || ((AlbumBean) items.get(nextPosition)).getViewType() != 0) {
               ((AlbumBean) items.get(position)).setSelect(true);
               adapter.notifyItemChanged(position);
               break;
            }

            // The first unselected media row decides: the header is cleared, and redrawn only if
            // it was selected before.
            if (!((AlbumBean) items.get(nextPosition)).isSelect()) {
               if (((AlbumBean) items.get(position)).isSelect()) {
                  ((AlbumBean) items.get(position)).setSelect(false);
                  adapter.notifyItemChanged(position);
               }
               break;
            }

            ++nextPosition;
         }
      }

      // Runs whether or not a header was found, so the all-selected event follows every change.
      adapter.dispatchAllSelectedState();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AlbumBean albumBean = (AlbumBean) this.items.get(position);
      if (getItemViewType(position) == 2) {
         TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
         // -16777216 is opaque black (0xFF000000) and -1 is opaque white (0xFFFFFFFF), so titles
         // are dark on the WHITE style and light otherwise.
         if (this.textColorTheme == AlbumStyle.WHITE) {
            titleViewHolder.title.setTextColor(-16777216);
         } else {
            titleViewHolder.title.setTextColor(-1);
         }

         titleViewHolder.title.setText(albumBean.getName());
         TextView selectAll = titleViewHolder.selectAll;
         selectAll.setVisibility(this.showCheckBoxes ? View.VISIBLE : View.GONE);
         // The label follows the header's own selected flag, which toggleGroupSelection keeps in
         // step with its media rows.
         selectAll.setText(albumBean.isSelect() ? R.string.取消选择 : R.string.全选);
         selectAll.setOnClickListener(new TemplateLoadCallback(this, holder, titleViewHolder, albumBean, 1));
      } else {
         MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
         // The old listener is removed before setChecked below; otherwise setting a recycled
         // checkbox would fire the listener bound to the previous bean and change its selection.
         mediaViewHolder.checkBox.setOnCheckedChangeListener(null);
         ImageView image = mediaViewHolder.image;
         // A recycled holder may still carry a filter from earlier use, so it is cleared before
         // the new image loads.
         image.clearColorFilter();
         com.bumptech.glide.RequestManager glideRequestManager = com.bumptech.glide.Glide.with(this.context);
         File file = albumBean.getFile();
         glideRequestManager.load(file).error(R.mipmap.ic_media_error).into(image);
         CheckBox checkBox = mediaViewHolder.checkBox;
         checkBox.setVisibility(this.showCheckBoxes ? View.VISIBLE : View.GONE);
         checkBox.setChecked(albumBean.isSelect());
         ImageView videoSign = mediaViewHolder.videoSign;
         TextView duration = mediaViewHolder.duration;
         // Video sign and duration are set both ways because a recycled row may still show them.
         if (albumBean.getMediaType() == AlbumBean.MediaType.VIDEO) {
            videoSign.setVisibility(View.VISIBLE);
            duration.setText(albumBean.getVideoDuration());
            duration.setVisibility(View.VISIBLE);
         } else {
            videoSign.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
         }

         image.setOnClickListener(new TemplateLoadCallback(this, albumBean, mediaViewHolder, holder, 2));
         image.setOnLongClickListener(new MediaLongClickListener(this, mediaViewHolder, albumBean, holder, 0));
         // Installed last so the setChecked call above does not trigger it.
         checkBox.setOnCheckedChangeListener(new MediaCheckChangeListener(this, albumBean, holder, 0));
      }

   }

   @Override
   public int getItemViewType(int position) {
      // The bean's own view type drives both holder creation and binding, so only headers may use
      // 2.
      return ((AlbumBean) this.items.get(position)).getViewType();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
      // Any type other than 2 gets a media row, matching the else branch in onBindViewHolder.
      if (2 == viewType) {
         final View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_album_title_time, recyclerView, false);
         final TitleViewHolder titleViewHolder = new TitleViewHolder(itemView);
         titleViewHolder.title = (TextView) itemView.findViewById(R.id.title_tv);
         titleViewHolder.selectAll = (TextView) itemView.findViewById(R.id.select_tv);
         return titleViewHolder;
      } else {
         View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_album_all, recyclerView, false);
         MediaViewHolder mediaViewHolder = new MediaViewHolder(itemView);
         mediaViewHolder.image = (ImageView) itemView.findViewById(R.id.image_iv);
         mediaViewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.select_cb);
         mediaViewHolder.videoSign = (ImageView) itemView.findViewById(R.id.video_sign_iv);
         mediaViewHolder.duration = (TextView) itemView.findViewById(R.id.duration_tv);
         return mediaViewHolder;
      }

   }

   @Override
   public int getItemCount() {
      return items.size();
   }
}
