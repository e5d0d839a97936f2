/*
 * Holds a log row's name view and root view; LogItemAdapter fills both fields after construction.
 */
package log;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LogViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    /**
     * Hides RecyclerView.ViewHolder.itemView and stays null until the adapter assigns it.
     */
    public View itemView;

    public LogViewHolder(View itemView) {
        super(itemView);
    }
}
