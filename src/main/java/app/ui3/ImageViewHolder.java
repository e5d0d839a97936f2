/*
 * Holds the one image of a MixedItemAdapter mode 1 row; the adapter assigns it after construction.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
   public ImageView image;

   public ImageViewHolder(View itemView) {
      super(itemView);
   }
}
