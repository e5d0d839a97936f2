/*
 * Holds the thumbnail and name views of a template row; MixedItemAdapter fills them after
 * construction and binds TemplateBean data into them.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
   public ImageView thumbnail;
   public TextView name;

   public TemplateViewHolder(View itemView) {
      super(itemView);
   }
}
