package app.ui3;

import android.view.View;
import android.widget.TextView;

import z3.d1_2;

/**
 * Row holding a label and an action text view.
 */
public final class LabelPairViewHolder extends d1_2 {
   public TextView label;
   public TextView actionText;

   public LabelPairViewHolder(View itemView) {
      super(itemView);
   }
}
