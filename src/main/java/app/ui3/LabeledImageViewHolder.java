/*
 * Holds an image with a title and subtitle for a RecyclerView row; the constructor only stores the
 * item view, so the creator must assign all three fields.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabeledImageViewHolder extends RecyclerView.ViewHolder {
   public ImageView image;
   public TextView title;
   public TextView subtitle;

   public LabeledImageViewHolder(View itemView) {
      super(itemView);
   }
}
