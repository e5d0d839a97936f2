/*
 * Gives each grid position a span of 3 or 1 by asking the adapter of the screen held in source,
 * and kind picks which screen type that is: 0 a NetworkTemplateDialog, 1 a MediaGridFragment, 2 an
 * ImageGridFragment, any other value a VideoGridFragment.
 */
package app.dialog;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.model.AlbumBean;

import app.album2.ImageGridFragment;
import app.album2.MediaGridFragment;
import app.album2.VideoGridFragment;
import app.ui3.AlbumAdapter;
import app.ui3.AlbumAdapter2;
import app.widget.GridSpanLookup;

public final class AlbumSpanLookup extends GridSpanLookup {
    /**
     * Cast on every lookup to the type that kind names, so a mismatched pair throws
     * ClassCastException in spanSizeAt.
     */
    public final Object source;
    public final int kind;

    public AlbumSpanLookup(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int spanSizeAt(int position) {
        int lookup = 1;
        // Example: kind 2 with the AlbumBean at position 5 reporting view type 2 returns 3, and
        // any other view type leaves the default 1.
        switch (this.kind) {
            case 0:
                // Kind 0 asks the adapter's getItemViewType for 1, while the other kinds read an
                // AlbumBean's own view type and look for 2.
                if (((NetworkTemplateDialog) this.source).adapter.getItemViewType(position) == 1) {
                    lookup = 3;
                    break;
                }
                break;
            case 1:
                AlbumAdapter albumAdapter = ((MediaGridFragment) this.source).adapter;
                x_2.g(albumAdapter);
                // With an empty item list this branch returns 1 without calling get.
                if (albumAdapter.items.size() != 0) {
                    albumAdapter = ((MediaGridFragment) this.source).adapter;
                    x_2.g(albumAdapter);
                    if (((AlbumBean) albumAdapter.items.get(position)).getViewType() == 2) {
                        lookup = 3;
                        break;
                    }
                }
                break;
            case 2:
                AlbumAdapter2 albumAdapter2 = ((ImageGridFragment) this.source).adapter;
                x_2.g(albumAdapter2);
                if (((AlbumBean) albumAdapter2.items.get(position)).getViewType() == 2) {
                    lookup = 3;
                    break;
                }
                break;
            default:
                albumAdapter2 = ((VideoGridFragment) this.source).adapter;
                x_2.g(albumAdapter2);
                if (((AlbumBean) albumAdapter2.items.get(position)).getViewType() == 2) {
                    lookup = 3;
                    break;
                }
                break;
        }
        return lookup;
    }
}
