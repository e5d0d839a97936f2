/*
 * Fills a list adapter with BeautyEntity rows, reusing each row view through a BeautyViewHolder
 * stored in its tag. Every getView call resets title, image, dot and highlight, and may turn the
 * row to match orientation. Callers set orientation, animate and selectedPosition, then refresh
 * the adapter so rows redraw.
 */
package app.ui3;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.BeautyEntity;

import java.util.List;

public final class BeautyAdapter extends ArrayAdapter {
   public int orientation;
   public boolean animate;
   public int selectedPosition;

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      BeautyViewHolder holder;
      // Views are inflated once per row slot; later calls reuse convertView and its tagged holder,
      // which skips the findViewById lookups.
      if (convertView == null) {
         convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_camera_beauty, parent, false);
         holder = new BeautyViewHolder();
         holder.title = (TextView) convertView.findViewById(R.id.tv_name);
         holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
         holder.dot = convertView.findViewById(R.id.view_dot);
         convertView.setTag(holder);
      } else {
         holder = (BeautyViewHolder) convertView.getTag();
      }

      BeautyEntity entity = (BeautyEntity) this.getItem(position);
      // The row is turned only when its current rotation differs from the value derived from
      // orientation; animate picks which of two helpers does it.
      if (convertView.getRotation() != com.google.android.gms.internal.cast.x_2.B(this.orientation)) {
         if (this.animate) {
            com.google.android.gms.internal.cast.x_2.Z(this.orientation, convertView);
         } else {
            com.google.android.gms.internal.cast.x_2.X(this.orientation, convertView);
         }
      }
      holder.title.setText(entity.getTitleTextResId());
      holder.image.setImageResource(entity.getImg());
      // Dot visibility is set both ways because recycled rows keep their previous state.
      if (entity.isShowDot()) {
         holder.dot.setVisibility(View.VISIBLE);
      } else {
         holder.dot.setVisibility(View.GONE);
      }

      // SRC_IN keeps the image's shape but paints it in the primary colour; the other branch
      // removes the filter and restores white text (-1) so a recycled row loses the highlight.
      if (this.selectedPosition == position) {
         holder.title.setTextColor(com.google.android.gms.internal.cast.x_2.w(R.color.color_primary));
         holder.image.setColorFilter(
                 new PorterDuffColorFilter(com.google.android.gms.internal.cast.x_2.w(R.color.color_primary),
                         PorterDuff.Mode.SRC_IN));
      } else {
         holder.image.clearColorFilter();
         holder.title.setTextColor(-1);
      }

      return convertView;
   }

   public BeautyAdapter(Context context, int resource, List objects) {
      super(context, resource, objects);
   }
}
