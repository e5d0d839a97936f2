package app.events;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.EventMessage;

/**
 * Handles one broadcast according to kind. registration is cast to the type that kind expects, so
 * kind and registration must always be set together. Any kind not listed below takes the Bluetooth
 * branch, where registration must be the MyApplication.
 */
public final class MultiActionReceiver extends BroadcastReceiver
{
	public int kind;
	public final Object registration;
	/**
	 * This is the kind ReceiverRegistration.register uses, so the broadcast goes to that
	 * registration's onEvent.
	 */
	public static final int KIND_REGISTRATION = 0;

	public MultiActionReceiver(e1.s_2 networkObserver) {
		this(1, networkObserver);
	}

	public MultiActionReceiver( int kind, Object registration) {
		this.kind = kind;
		this.registration = registration;
	}
	public MultiActionReceiver(n1.h_2 capabilitiesReceiver) {
		this(3, capabilitiesReceiver);
	}
	public MultiActionReceiver(b2.d_2 statusWatcher) {
		this(4, statusWatcher);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int kind = this.kind;
		if (kind != 0) {
			if (kind != 1) {
				if (kind != 2) {
					if (kind == 3) {
						// Skips the sticky value replayed at registration, so only later changes
						// reach the receiver.
						if (!this.isInitialStickyBroadcast()) {
							n1.h_2 capabilitiesReceiver = (n1.h_2)this.registration;
							capabilitiesReceiver.a(n1.e_2.b(context, intent, capabilitiesReceiver.i, capabilitiesReceiver.h));
						}
						return;
					} else if(kind == 4) {
						if (!this.isInitialStickyBroadcast()) {
							b2.d_2 statusWatcher = (b2.d_2)this.registration;
							statusWatcher.a();
						}
					} else if(kind == 5) {
						((v3.y0_2)registration).a();
					} else if(kind == 6) {
						// Missing extras default to -1, so an intent without a stream type or
						// value is ignored.
						if (!intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
							return;
						} else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != 3) {
							return;
						} else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1) < 0) {
							return;
						} else {
							a0.o_2.x(registration);
							throw null;
						}
					} else if(kind == 7){
						a0.o_2.x(registration);
						throw null;
					}else {
						String action = intent.getAction();
						if ("android.bluetooth.device.action.FOUND".equals(action)){
							//搜到
							BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
							final String name = device.getName();
							int bond = device.getBondState();
							c_2.z("搜索到", name, bond);
							// A device that is still bonding is not posted; only known names that
							// are unbonded or already bonded are.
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
									// Bonding, ACL and connection-state broadcasts can all report
									// the same device. The bluetoothConnected check skips
									// onDeviceConnected while a connection is already recorded.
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
							// A missing extra reads as 0, which never matches the value 10 below.
							int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
							c_2.m(4, "--ACTION_STATE_CHANGED--", blueState);
							if (blueState == 10) {
								MyApplication.handleDisconnect((MyApplication)this.registration);
							}
						}
						else if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
							BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

							// 使用提取的设备信息进行进一步的操作
							if(device != null){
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
								// The name must equal connectedDeviceName, so another known device
								// dropping does not tear down the current link.
								if(MyApplication.isKnownGimbalName(name) && MyApplication.bluetoothConnected && device.getName().equals(MyApplication.connectedDeviceName)){
									c_2.m(4, "ACTION_ACL_DISCONNECTED device", device.getName());
									MyApplication mMyApplication = (MyApplication) this.registration;
									MyApplication.handleDisconnect(mMyApplication);
								}
							}
						} else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {

							// An intent without this extra takes the disconnected branch, which
							// still needs a device whose name matches the connected one.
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
									if(MyApplication.isKnownGimbalName(name) && MyApplication.bluetoothConnected && device.getName().equals(MyApplication.connectedDeviceName)){
										c_2.m(4, "ACTION_CONNECTION_STATE_CHANGED STATE_DISCONNECTED", device.getName());
										MyApplication mMyApplication = (MyApplication) this.registration;
										MyApplication.handleDisconnect(mMyApplication);
									}
								}
							}
						}
					}
				} else {
					a0.o_2.x(registration);
					throw null;
				}
			} else {
				e1.s_2 networkObserver = (e1.s_2)this.registration;
				int networkType = 2;
				// Every break networkCheck skips the fallback to 0 below. A null
				// ConnectivityManager, or an inner switch left by a plain break, ends at 0. Type 1
				// and subtype 18 keep the starting value 2.
				networkCheck: {
					ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
					if (connectivityManager != null) {
						NetworkInfo networkInfo;
						try {
							networkInfo = connectivityManager.getActiveNetworkInfo();
						} catch (SecurityException securityException) {
							// A missing permission reports 0 instead of failing the broadcast.
							networkType = 0;
							break networkCheck;
						}
						if (networkInfo == null || !networkInfo.isConnected()) {
							networkType = 1;
							break networkCheck;
						}
						switch(networkInfo.getType()) {
							case 1:
								break networkCheck;
							case 0:
							case 4:
							case 5:
								switch(networkInfo.getSubtype()) {
									case 1:
									case 2:
										networkType = 3;
										break networkCheck;
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 14:
									case 15:
									case 17:
										networkType = 4;
										break networkCheck;
									case 13:
										networkType = 5;
										break networkCheck;
									case 18:
										break networkCheck;
									case 20:
										// Below API 29 this subtype leaves both switches by plain
										// breaks and ends at 0.
										if (e1.c0_2.a >= 29) {
											networkType = 9;
											break networkCheck;
										}
										break;
									default:
										networkType = 6;
										break networkCheck;
								}
								break;
							case 6:
								networkType = 5;
								break networkCheck;
							case 9:
								networkType = 7;
								break networkCheck;
							default:
								networkType = 8;
								break networkCheck;
						}
					}
					networkType = 0;
				}

				// On API 31+ a 4G connection is checked further through a telephony callback
				if (e1.c0_2.a >= 31 && networkType == 5) {
					try {
						TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
						// Throws NullPointerException when the phone service is absent, and the
						// catch below turns that into a report of 5.
						telephonyManager.getClass();
						e1.r_2 telephonyCallback = new e1.r_2(networkObserver);
						// The callback is registered and removed at once. On success
						// networkObserver is only handed to the callback and is not called here.
						telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
						telephonyManager.unregisterTelephonyCallback(telephonyCallback);
					} catch (RuntimeException runtimeException) {
						e1.s_2.a(networkObserver, 5);
					}
				} else {
					e1.s_2.a(networkObserver, networkType);
				}
			}
		} else {
			((ReceiverRegistration)this.registration).onEvent();
		}
	}

}
