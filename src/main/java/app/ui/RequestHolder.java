/*
 * Plain mutable holder for a DialogController, two EventListener slots, an ItemParcel array and a
 * count.
 */
package app.ui;

import common.ItemParcel;

public final class RequestHolder {

    public DialogController listener;

    public EventListener first;

    public EventListener second;

    public ItemParcel[] entries;

    public int count;
}
