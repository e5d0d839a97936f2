/*
 * Holds one final reference to an AlbumShowActivity, fixed when the object is built.
 */
package app.listeners;

import com.norrotro.honji.activity.AlbumShowActivity;

public final class AlbumShowRef {
    public final AlbumShowActivity activity;

    public AlbumShowRef(AlbumShowActivity albumShowActivity) {
        this.activity = albumShowActivity;
    }
}
