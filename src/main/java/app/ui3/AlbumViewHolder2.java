/*
 * Holds one album grid row's check box and thumbnail; both fields start null and are set by the
 * code that builds the holder.
 */
package app.ui3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumViewHolder2 extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView thumbnail;


    public AlbumViewHolder2(@NonNull View itemView) {
        super(itemView);
    }


}
