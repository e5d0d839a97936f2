package w;

import com.norrotro.honji.model.AlbumBean;

import java.util.Comparator;

/**
 * Merged comparator chosen by kind; AlbumCache uses kind 8 to order album items, newest first.
 */
public final class g_2 implements Comparator {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(((AlbumBean) o2).getCreateDate(), ((AlbumBean) o1).getCreateDate());
    }
}
