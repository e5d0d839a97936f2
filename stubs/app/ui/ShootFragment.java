/*
 * Stand-in for a Play services connection type (not served) that PanoramaDialog's kind 0 keeps as
 * its owner; nothing builds one.
 */
package app.ui;

public class ShootFragment {
}
