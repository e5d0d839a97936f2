package app.ui3;

import android.view.View;
import android.widget.TextView;

import z3.d1_2;

/**
 * Section header cell: title text and select-all toggle text.
 */
public final class TitleViewHolder extends d1_2 {
   public TextView title;
   public TextView selectAll;

   public TitleViewHolder(View itemView) {
      super(itemView);
   }
}
