/*
 * Holds the single button of a ProductButtonAdapter row; the adapter assigns it after
 * construction.
 */
package app.ui3;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
   public Button button;

   public ButtonViewHolder(View itemView) {
      super(itemView);
   }
}
