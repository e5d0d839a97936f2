/*
 * Mutable holder for one string that code can replace in place.
 */
package transition2;

public final class StringHolder {

    public String text;

}
