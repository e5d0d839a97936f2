package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseViewHolder;

/**
 * Holder for the single end-of-list footer row of TemplateAdapter.
 */
public final class FooterViewHolder extends BaseViewHolder {
    public TextView tipText;

    public FooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
