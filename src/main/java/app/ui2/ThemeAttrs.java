/*
 * Holds three fixed attribute-id arrays that are built once in the static initializer. The first
 * two name their attributes through R, while sextetAttrs lists six literal ids.
 */
package app.ui2;

import com.norrotro.honji.gimbal.R;

public abstract class ThemeAttrs {
    public static final int[] pairAttrs;
    public static final int[] tripleAttrs;
    public static final int[] sextetAttrs;

    static {

        pairAttrs = new int[]{R.attr.focusFrame, R.attr.focusImage};
        tripleAttrs = new int[]{R.attr.loadingText, R.attr.loadingTextColor, R.attr.loadingTextSize};
        sextetAttrs = new int[]{2130968806, 2130969229, 2130969396, 2130969397, 2130969398, 2130969399};
    }
}
