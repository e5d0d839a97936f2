/*
 * Row holder with image and title fields. The constructor leaves both fields null, so they must be
 * assigned before use.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;

    public AlbumViewHolder(View view) {
        super(view);
    }
}
