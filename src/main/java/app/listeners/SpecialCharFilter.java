/*
 * Input filter that removes surrogate and other-symbol characters from text as it is typed or
 * pasted into a field.
 */
package app.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import com.google.android.gms.internal.cast.x_2;

public final class SpecialCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (i < i2) {
            char charAt = charSequence.charAt(i);
            int type = Character.getType(charAt);
            // drop surrogate (19) and other-symbol (28) characters, e.g. emoji
            if (type != 19 && type != 28) {
                sb.append(charAt);
            }
            i++;
        }
        String sb2 = sb.toString();
        x_2.i(sb2, "toString(...)");
        // Returning null keeps the source unchanged, as InputFilter allows. The filtered string is
        // returned only when it differs, and as a plain String it carries none of the source's
        // spans.
        if (x_2.a(sb2, charSequence.toString())) {
            return null;
        }
        return sb2;
    }
}
