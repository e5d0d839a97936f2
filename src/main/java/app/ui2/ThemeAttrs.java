package app.ui2;

/**
 * final fixes only the references, so writing an element changes it for every reader.
 */
public abstract class ThemeAttrs {
    public static final int[] pairAttrs;
    public static final int[] tripleAttrs;
    public static final int[] sextetAttrs;

    static {

        pairAttrs = new int[]{2130969093, 2130969154};
        tripleAttrs = new int[]{2130969807, 2130969851, 2130969869};
        sextetAttrs = new int[]{2130968806, 2130969229, 2130969396, 2130969397, 2130969398, 2130969399};
    }
}
