/*
 * Holds the list footer's single tip text, which TemplateAdapter fills with its end-of-list
 * message.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView tipText;

    public FooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
