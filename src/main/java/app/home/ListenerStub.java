package app.home;

import app.dialog.ClickCallback;

/**
 * Pairs a HomeFragment with an index.
 */
public final class ListenerStub implements ClickCallback {
	public final int index;
	public final HomeFragment owner;

	public ListenerStub(HomeFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

}
