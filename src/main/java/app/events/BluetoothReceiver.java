/*
 * Turns the system's Bluetooth broadcasts into app events and connection calls. Discovery and
 * bonding news goes out as EventBus messages. A link coming up or dropping calls onDeviceConnected
 * or handleDisconnect on the registering MyApplication. Several broadcasts can report the same
 * gimbal link: bond state, ACL and adapter connection state. The static
 * MyApplication.bluetoothConnected flag is what keeps them from connecting twice, and
 * connectedDeviceName keeps them from disconnecting the wrong device.
 */
package app.events;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.EventMessage;

/**
 * The system's Bluetooth broadcasts for the gimbal: found devices (110), discovery finished (115),
 * bonding (117/118), and the link coming up or going away, which calls back into the
 * MyApplication that registered this receiver. This was MultiActionReceiver's branch for kinds
 * above 7, which shared that class with library receivers.
 */
public final class BluetoothReceiver extends BroadcastReceiver
{
	/**
	 * Typed as Object, but the only constructor takes a MyApplication, so the casts in the connect
	 * and disconnect branches hold.
	 */
	public final Object registration;

	public BluetoothReceiver(MyApplication registration) {
		this.registration = registration;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.bluetooth.device.action.FOUND".equals(action)){
			//搜到
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			final String name = device.getName();
			int bond = device.getBondState();
			c_2.z("搜索到", name, bond);
			// Only known gimbal names that are unbonded or already bonded reach the event. A
			// device in the middle of bonding is not reported as found.
			if (MyApplication.isKnownGimbalName(name) && (bond == BluetoothDevice.BOND_NONE || bond == BluetoothDevice.BOND_BONDED)) {
				EventMessage eventMessage = new EventMessage();
				eventMessage.type = 110;
				eventMessage.data = device;
				org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
			}
		} else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
			c_2.l(Log.INFO, "蓝牙搜索完成");
			EventMessage eventMessage5 = new EventMessage(115);
			org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage5);
		} else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			int bondState = device.getBondState();
			switch (bondState) {
				// Bonding start and bond removal are only announced, as events 117 and 118. Only a
				// completed bond can start a connection.
				case BluetoothDevice.BOND_BONDING: {
					c_2.l(Log.DEBUG, "正在配对......");
					EventMessage eventMessage = new EventMessage();
					eventMessage.type = 117;
					org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
					break;
				}

				case BluetoothDevice.BOND_BONDED:
					c_2.l(Log.DEBUG, "完成配对");
					String name = device.getName();
					// Checking bluetoothConnected stops a second onDeviceConnected call. Without
					// it, the ACL or connection-state broadcast for the same gimbal would connect
					// again.
					if (MyApplication.isKnownGimbalName(name) && !MyApplication.bluetoothConnected) {
						MyApplication myApp = (MyApplication) this.registration;
						myApp.onDeviceConnected(device);
					}
					break;

				case BluetoothDevice.BOND_NONE: {
					c_2.l(Log.DEBUG, "取消配对");
					EventMessage eventMessage = new EventMessage();
					eventMessage.type = 118;
					org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
					break;
				}
			}
		} else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
			int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			c_2.m(4, "--ACTION_STATE_CHANGED--", blueState);
			// 10 is BluetoothAdapter.STATE_OFF. A missing extra falls back to 0, which matches no
			// adapter state, so nothing happens.
			if (blueState == 10) {
				MyApplication.handleDisconnect((MyApplication)this.registration);
			}
		}
		else if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			// 使用提取的设备信息进行进一步的操作
			if(device != null){
				// An ACL link from a device that is not yet bonded is ignored here. That
				// connection comes through the BOND_BONDED branch once pairing finishes.
				if(device.getBondState() == BluetoothDevice.BOND_BONDED){
					String name = device.getName();
					if(MyApplication.isKnownGimbalName(name) && !MyApplication.bluetoothConnected){
						c_2.m(4, "ACTION_ACL_CONNECTED device", device.getName());
						MyApplication myApp = (MyApplication) this.registration;
						myApp.onDeviceConnected(device);
					}
				}
			}

		} else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// 使用提取的信息进行后续操作
			if(device != null){
				String name = device.getName();
				// The name must equal connectedDeviceName, so another known gimbal dropping its
				// link does not tear down the current connection.
				if(MyApplication.isKnownGimbalName(name) && MyApplication.bluetoothConnected && device.getName().equals(MyApplication.connectedDeviceName)){
					c_2.m(4, "ACTION_ACL_DISCONNECTED device", device.getName());
					MyApplication mMyApplication = (MyApplication) this.registration;
					MyApplication.handleDisconnect(mMyApplication);
				}
			}
		} else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {

			// Without the extra, the state defaults to STATE_DISCONNECTED and goes down the
			// disconnect path. That path still needs a device and the connected name to match. For
			// example, a broadcast with no extras does nothing.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED);
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			if (state == BluetoothAdapter.STATE_CONNECTED) {
				// 连接状态已改变，设备已连接
				if(device != null){
					if(device.getBondState() == BluetoothDevice.BOND_BONDED) {
						String name = device.getName();
						if(MyApplication.isKnownGimbalName(name) && !MyApplication.bluetoothConnected){
							c_2.m(4, "ACTION_CONNECTION_STATE_CHANGED STATE_CONNECTED device", device.getName());
							MyApplication myApp = (MyApplication) this.registration;
							myApp.onDeviceConnected(device);
						}
					}

				}

			} else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
				// 连接状态已改变，设备已断开连接
				if(device != null){
					String name = device.getName();
					// Same guard as the ACL disconnect. If both broadcasts arrive,
					// handleDisconnect can run for each unless it clears bluetoothConnected.
					if(MyApplication.isKnownGimbalName(name) && MyApplication.bluetoothConnected && device.getName().equals(MyApplication.connectedDeviceName)){
						c_2.m(4, "ACTION_CONNECTION_STATE_CHANGED STATE_DISCONNECTED", device.getName());
						MyApplication mMyApplication = (MyApplication) this.registration;
						MyApplication.handleDisconnect(mMyApplication);
					}
				}
			}
		}
	}
}
