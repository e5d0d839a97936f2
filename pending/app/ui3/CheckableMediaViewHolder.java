package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import z3.d1_2;

/**
 * Media cell with checkbox and duration text.
 */
public final class CheckableMediaViewHolder extends d1_2 {
   public ImageView image;
   public CheckBox checkBox;
   public TextView duration;

   public CheckableMediaViewHolder(View itemView) {
      super(itemView);
   }
}
