package e5;

import android.content.Context;

/* Stand-in for Glide's QMediaStoreUriLoader (file and uri loaders for one data class), which ReceiverRegistration uses; called members only. */
public class d_2 implements d5.x_2 {
    public final Context context;
    public final d5.x_2 fileLoader;
    public final d5.x_2 uriLoader;
    public final Class dataClass;

    public d_2(Context context, d5.x_2 fileLoader, d5.x_2 uriLoader, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}
