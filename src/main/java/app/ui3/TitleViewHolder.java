/*
 * Holds an AlbumAdapter header row's title and select-all label, which onCreateViewHolder fills
 * after construction.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
   public TextView title;
   public TextView selectAll;

   public TitleViewHolder(View itemView) {
      super(itemView);
   }
}
