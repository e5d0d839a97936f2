package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a section header that carries the select-all label.
 */
public final class SelectHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView selectText;

    public SelectHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
