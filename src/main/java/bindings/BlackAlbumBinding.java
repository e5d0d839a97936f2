package bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_black_album: the back button and the container of the album fragment. */
public final class BlackAlbumBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final FrameLayout container;

    public BlackAlbumBinding(ConstraintLayout root, ImageButton backButton, FrameLayout container) {
        this.root = root;
        this.backButton = backButton;
        this.container = container;
    }
}
