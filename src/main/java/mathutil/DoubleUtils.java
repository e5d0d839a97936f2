/*
 * Checks bit by bit whether a double holds a whole number, using its IEEE 754 exponent and
 * significand.
 */
package mathutil;

public abstract class DoubleUtils
{
    public static final int ZERO;
    
    static {
        ZERO = 0;
        Math.log(2.0);
    }

    // True when value is finite and has no fractional bits.
    public static boolean isInteger(final double value) {
        if (Math.getExponent(value) > 1023) {
            return false;
        }
        else {
            if (value == 0.0) {
                return true;
            }
            if (!(Math.getExponent(value) <= 1023)) {
                throw new IllegalArgumentException("not a normal value");
            }
            // Integral when the significand's lowest set bit is at or above the binary point: 2.5
            // gives 52 − 50 = 2 > 1, false; 3.0 gives 52 − 51 = 1, true.
            return 52 - Long.numberOfTrailingZeros(((Math.getExponent(value) == -1023) ? ((Double.doubleToRawLongBits(value) & 0xFFFFFFFFFFFFFL) << 1) : ((Double.doubleToRawLongBits(value) & 0xFFFFFFFFFFFFFL) | 0x10000000000000L))) <= Math.getExponent(value);
        }
    }
}
