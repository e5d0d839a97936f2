package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import z3.d1_2;

/**
 * Template cell with thumbnail and name, used by MixedItemAdapter.
 */
public final class TemplateViewHolder extends d1_2 {
   public ImageView thumbnail;
   public TextView name;

   public TemplateViewHolder(View itemView) {
      super(itemView);
   }
}
