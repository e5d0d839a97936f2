package log;

import android.view.View;
import android.widget.TextView;

import recycler.AlbumViewHolder;

public final class LogViewHolder extends AlbumViewHolder {
    /**
     * Both fields stay null until onCreateViewHolder assigns them.
     */
    public TextView nameView;
    public View itemView;

    public LogViewHolder(View itemView) {
        super(itemView);
    }
}
