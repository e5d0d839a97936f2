package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

/**
 * The constructor leaves both view fields null; whoever binds the holder must set them.
 */
public final class AlbumViewHolder extends ItemHolder {

    public ImageView imageView;
    public TextView titleView;

    public AlbumViewHolder(View view) {
        super(view);
    }
}
