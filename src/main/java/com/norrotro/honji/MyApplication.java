package com.norrotro.honji;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.IntentFilter;
import android.os.Environment;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.events.BluetoothReceiver;
import appcompat.PreferenceStore;
import bluetooth.BleManager;

/**
 * The process: holds the app context, the media paths and the gimbal link state, registers the
 * Bluetooth receiver (BluetoothReceiver) and connects the gimbal over GATT
 * through BleManager.
 */
public class MyApplication extends Application {
	/** Names a gimbal advertises contain one of these. */
	private static final String[] GIMBAL_NAMES = {"M01", "M02", "M03", "M0X", "Gimbal Pro", "Q18", "Q09", "L09", "L18", "L19"};

	public static MyApplication instance;
	public static BluetoothAdapter bluetoothAdapter;
	public static boolean bluetoothConnected;
	public static String connectedDeviceName;
	public static DeviceType deviceType = DeviceType.M01;
	/** The album: photos and videos the app saves (MediaScanThread lists it). */
	public static String dcimPath;
	/** The app's own media folder (UiTask 9 offers its files to the album). */
	public static String mediaDirPath;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		y_2.a = this;
		dcimPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getString(R.string.app_name)).getAbsolutePath();
		mediaDirPath = new File(getExternalFilesDir(null), Environment.DIRECTORY_DCIM).getAbsolutePath();
		DeviceType savedType = PreferenceStore.getInstance().getDeviceType();
		if (savedType != null) {
			deviceType = savedType;
		}
		bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		registerReceiver(new BluetoothReceiver(this), filter);
		unpackTemplateMedia();
	}

	/**
	 * The built-in templates' clips and music ship as raw resources; the template picker reads them
	 * as template/inception.mp4, .mp3 and template/jump.mp4 under the app's external files.
	 */
	void unpackTemplateMedia() {
		File dir = getExternalFilesDir("template");
		int[] media = {R.raw.inception_clip, R.raw.inception_track, R.raw.jump_clip};
		String[] names = {"inception.mp4", "inception.mp3", "jump.mp4"};
		for (int i = 0; i < media.length; i++) {
			File file = new File(dir, names[i]);
			if (file.exists()) {
				continue;
			}
			File tmp = new File(dir, names[i] + ".tmp");
			try (InputStream in = getResources().openRawResource(media[i]); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				c_2.n(e);
				continue;
			}
			tmp.renameTo(file);
		}
	}

	public static boolean isKnownGimbalName(String name) {
		if (name != null) {
			for (String model : GIMBAL_NAMES) {
				if (name.contains(model)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Connects the first bonded gimbal whose link is already up (after a restart of the app, or
	 * when the gimbal came back before the app ran).
	 */
	public void connectBondedGimbal() {
		if (bluetoothConnected || !bluetoothAdapter.isEnabled()) {
			return;
		}
		for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
			if (isKnownGimbalName(device.getName()) && isLinked(device)) {
				onDeviceConnected(device);
				return;
			}
		}
	}

	/** Bonded gimbals first, else a discovery; found gimbals come back as event 110. */
	public void scanDevices() {
		connectBondedGimbal();
		if (!bluetoothConnected) {
			startDiscovery();
		}
	}

	public void startDiscovery() {
		stopDiscovery();
		bluetoothAdapter.startDiscovery();
	}

	public static void stopDiscovery() {
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
	}

	/**
	 * The gimbal's link is up: records it, takes the device type from its name (GattCallback then
	 * refines M01/M0X from the device-info answer), connects GATT and posts event 105.
	 */
	public void onDeviceConnected(BluetoothDevice device) {
		stopDiscovery();
		bluetoothConnected = true;
		connectedDeviceName = device.getName();
		deviceType = typeOfName(connectedDeviceName);
		BleManager manager = BleManager.getInstance();
		manager.gatt = device.connectGatt(this, false, manager.gattCallback, BluetoothDevice.TRANSPORT_LE);
		EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_CONNECTED));
	}

	/** The link is gone (or Bluetooth is off): closes GATT, clears the state and posts event 106. */
	public static void handleDisconnect(MyApplication app) {
		bluetoothConnected = false;
		connectedDeviceName = null;
		BleManager manager = BleManager.getInstance();
		if (manager.gatt != null) {
			manager.gatt.close();
			manager.gatt = null;
		}
		manager.connected = false;
		manager.ready = false;
		EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_BLUETOOTH_DISCONNECT));
	}

	private static DeviceType typeOfName(String name) {
		if (name.contains("M01")) {
			return DeviceType.M01;
		}
		if (name.contains("M02") || name.contains("M03") || name.contains("M0X")) {
			return DeviceType.M0X;
		}
		if (name.contains("Gimbal Pro") || name.contains("Q18")) {
			return DeviceType.Q18;
		}
		return DeviceType.GIMBAL_AI;
	}

	/** BluetoothDevice.isConnected() is hidden, so it is called by reflection. */
	private static boolean isLinked(BluetoothDevice device) {
		try {
			return (Boolean) BluetoothDevice.class.getMethod("isConnected").invoke(device);
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}
}
