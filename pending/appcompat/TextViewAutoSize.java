/*
 * Wraps a TextView with a TextHelper and forwards the enabled-state and all-caps settings to the
 * helper's session, cast to SessionHolder. loadFromAttributes reads one boolean from the styled
 * attributes and applies it through setAllCapsEnabled. All-caps is therefore turned on unless the
 * attribute is present and false.
 */
package appcompat;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import resources.Styleable;
import app.shape.SessionHolder;
import textsupport.TextHelper;

public final class TextViewAutoSize {

    public final TextView textView;
    public final TextHelper helper;

    public TextViewAutoSize(final TextView textView) {
        this.textView = textView;
        helper = new TextHelper(textView);
    }

    public final void loadFromAttributes(final AttributeSet attrs, final int defStyleAttr) {
        final TypedArray typedArray =
                textView.getContext().obtainStyledAttributes(attrs, Styleable.TEXT_ATTRS, defStyleAttr, 0);

        boolean allCapsEnable = true;
        try {
            // Attribute at index 14 of the styleable array; true when absent.
            if (typedArray.hasValue(14)) {
                allCapsEnable = typedArray.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally hands the TypedArray back even if reading throws. The value is
            // applied only after the array is recycled.
            typedArray.recycle();
        }

        setAllCapsEnabled(allCapsEnable);
    }

    /**
     * A session that is not a SessionHolder throws ClassCastException here and in
     * setAllCapsEnabled.
     */
    public final void setEnabledState(final boolean enabledState) {
        ((SessionHolder) helper.session).setEnabledState(enabledState);
    }

    public final void setAllCapsEnabled(boolean allCaps) {
        ((SessionHolder) helper.session).setAllCapsEnabled(allCaps);
    }
}
