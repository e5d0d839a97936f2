/*
 * Holds one static int array of thirteen constants, filled in the static initializer.
 */
package l;

public abstract class a_2 {
    public static final int[] a;

    static {
        a = new int[]{16843071, 16843072, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744,
                2130968745, 2130968955, 2130968956, 2130968958, 2130968959, 2130968961};
    }
}
