/*
 * Holds two text views, label and actionText, for a RecyclerView row; the constructor leaves both
 * null for the creator to fill.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelPairViewHolder extends RecyclerView.ViewHolder {
   public TextView label;
   public TextView actionText;

   public LabelPairViewHolder(View itemView) {
      super(itemView);
   }
}
