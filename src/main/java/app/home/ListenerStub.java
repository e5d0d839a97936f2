package app.home;

import android.content.Intent;

import com.norrotro.honji.activity.SearchActivity;

import app.dialog.BluetoothLocationCallback;
import app.dialog.ClickCallback;

/**
 * Pairs a HomeFragment with an index. As BluetoothLocationDialog's callback, index 0 opens the
 * device search once Bluetooth and location are both on.
 */
public final class ListenerStub implements ClickCallback, BluetoothLocationCallback {
	public final int index;
	public final HomeFragment owner;

	public ListenerStub(HomeFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void onEnabled() {
		if (index == 0) {
			owner.startActivity(new Intent(owner.getContext(), SearchActivity.class));
		}
	}
}
