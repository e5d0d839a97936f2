package common;

/**
 * One API feature that a Google Play services request names (app.ui.RequestHolder.entries).
 */
public final class ItemParcel {
}
