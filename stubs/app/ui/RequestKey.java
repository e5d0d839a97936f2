/*
 * Stand-in for a Play services API key (not served) that MultiTaskHolder kind 3 keeps.
 */
package app.ui;

public final class RequestKey {
}
