/*
 * Holds the thumbnail, checkbox, video sign and duration views of an AlbumAdapter media row;
 * AlbumAdapter.onCreateViewHolder fills them after construction.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
   public ImageView image;
   public CheckBox checkBox;
   public ImageView videoSign;
   public TextView duration;

   public MediaViewHolder(View itemView) {
      super(itemView);
   }
}
