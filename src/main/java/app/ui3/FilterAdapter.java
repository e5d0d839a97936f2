/*
 * Shows FilterBean items in a list adapter, reusing row views through a FilterViewHolder kept in
 * each view's tag. Each getView call rebinds title and image, turns the row when orientation calls
 * for it, and swaps the image background to mark the row at selectedPosition.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.FilterBean;

import java.util.List;

public final class FilterAdapter extends ArrayAdapter {
   public int orientation;
   public int selectedPosition;
   public boolean animate;

   public FilterAdapter(Context context, int layoutResourceId, List filterList) {
      super(context, layoutResourceId, filterList);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      FilterBean filterBean = (FilterBean) this.getItem(position);
      FilterViewHolder holder;
      if (convertView == null) {
         convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_camera_filter, parent, false);
         holder = new FilterViewHolder();
         holder.title = (TextView) convertView.findViewById(R.id.tv_name);
         holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
         convertView.setTag(holder);
      } else {
         holder = (FilterViewHolder) convertView.getTag();
      }

      // Same rule as the beauty list: the row is turned only when its rotation differs from the
      // value derived from orientation, with or without animation per animate.
      if (convertView.getRotation() != com.google.android.gms.internal.cast.x_2.B(this.orientation)) {
         if (this.animate) {
            com.google.android.gms.internal.cast.x_2.Z(this.orientation, convertView);
         } else {
            com.google.android.gms.internal.cast.x_2.X(this.orientation, convertView);
         }
      }
      holder.title.setText(filterBean.getTitle());
      holder.image.setImageResource(filterBean.getImg());
      // Both branches set a background so a recycled row never keeps another row's highlight.
      if (this.selectedPosition == position) {
         holder.image.setBackgroundResource(R.drawable.camera_filter_select_bg);
      } else {
         holder.image.setBackgroundResource(R.drawable.camera_filter_unselect_bg);
      }

      return convertView;
   }
}
