/*
 * Stand-in for a Play services constant (not served) that PanoramaDialog's kind 0 stores.
 */
package app.ui;

public final class DefaultOwner {
    public static final DefaultOwner INSTANCE = new DefaultOwner();

    private DefaultOwner() {
    }
}
