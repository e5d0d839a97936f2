package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseViewHolder;

/**
 * Holder for a section header that carries the select-all label.
 */
public final class SelectHeaderViewHolder extends BaseViewHolder {
    public TextView titleText;
    public TextView selectText;

    public SelectHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
