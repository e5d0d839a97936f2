package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import z3.d1_2;

/**
 * Row holder with an image, a title and a subtitle.
 */
public final class LabeledImageViewHolder extends d1_2 {
   public ImageView image;
   public TextView title;
   public TextView subtitle;

   public LabeledImageViewHolder(View itemView) {
      super(itemView);
   }
}
