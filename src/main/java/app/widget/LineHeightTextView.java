/*
 * Text view that also applies a line height from each text appearance it is given.
 * setTextAppearance reads that appearance's MaterialTextAppearance attributes at indices 1 and 2,
 * but only when y_2.K on textAppearanceLineHeightEnabled, with default true, returns true. It sets
 * the line height only from a non-negative result.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.data.convert.R;
import com.google.android.gms.internal.cast.y_2;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Tries each index in order and returns the first non-negative pixel size, or -1 when none
     * resolves or no index is given; with 1 and 2, index 2 is read only if index 1 yields -1.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            int i3 = iArr[i2];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value names a theme attribute, so the
            // dimension is read through the current theme.
            if (typedArray.getValue(i3, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                i = typedArray.getDimensionPixelSize(i3, -1);
            }
        }
        return i;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (y_2.K(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
            int resolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (resolveDimensionPixelSize >= 0) {
                setLineHeight(resolveDimensionPixelSize);
            }
        }
    }
}
