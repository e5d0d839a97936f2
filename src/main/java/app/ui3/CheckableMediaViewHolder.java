/*
 * Holds the image, checkbox and duration views of a selectable media row; the constructor leaves
 * them null for the creator to fill.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableMediaViewHolder extends RecyclerView.ViewHolder {
   public ImageView image;
   public CheckBox checkBox;
   public TextView duration;

   public CheckableMediaViewHolder(View itemView) {
      super(itemView);
   }
}
