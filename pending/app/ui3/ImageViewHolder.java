package app.ui3;

import android.view.View;
import android.widget.ImageView;

import z3.d1_2;

/**
 * Holds the single image of a mode 1 MixedItemAdapter row.
 */
public final class ImageViewHolder extends d1_2 {
   public ImageView image;

   public ImageViewHolder(View itemView) {
      super(itemView);
   }
}
