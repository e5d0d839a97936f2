package app.ui3;

import android.view.View;
import android.widget.Button;

import z3.d1_2;

/**
 * Holds the product button; the adapter assigns button after inflating.
 */
public final class ButtonViewHolder extends d1_2 {
   public Button button;

   public ButtonViewHolder(View itemView) {
      super(itemView);
   }
}
