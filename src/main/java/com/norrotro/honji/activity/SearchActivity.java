package com.norrotro.honji.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceEntity;
import com.norrotro.honji.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.dialog.ConnectLoadingDialog;
import app.listeners.DismissListener2;
import app.listeners.SearchActivityHolder;
import app.listeners.SearchClickListener;
import app.listeners.SearchRunnable;
import app.listeners.SearchShowListener;
import app.ui3.DeviceListAdapter;
import base.BaseActivity;
import ui.binding.MediaInfoDialog;

/**
 * Searches for gimbals over Bluetooth and lists them (DeviceListAdapter); tapping a row's connect
 * label bonds that gimbal (ClickActionListener type 2) under the connect dialog. Once the link is
 * up the gimbal moves to the top, the row shows it connected, and the screen closes asking for the
 * camera (event 116).
 */
public class SearchActivity extends BaseActivity {
    public static final int CLASS_INIT = 0;
    /** Time the connected row stays on screen before SearchRunnable 1 closes it. */
    private static final long CLOSE_DELAY_MS = 1000L;

    /** The shared binding class; fpsText holds the device list (rv_device). */
    public MediaInfoDialog binding;
    public DeviceListAdapter adapter;
    public final ArrayList<DeviceEntity> deviceList = new ArrayList<>();
    public Handler handler;
    /** Starts a discovery unless the search is stopped or a gimbal is being connected. */
    public final Runnable scanRunnable = () -> {
        if (!this.scanStopped && !this.isConnecting) {
            MyApplication.instance.startDiscovery();
        }
    };
    public boolean scanStopped;
    public boolean dialogDismissed;
    /** Set by ClickActionListener when a row is tapped; cleared when the attempt fails. */
    public boolean isConnecting;
    /** True once the system reported the bond in progress (117), so a later 118 means it failed. */
    public boolean bonding;
    /** The connect dialog was up when the attempt failed, so it shows the failure (UiTask 7). */
    public boolean pendingClose;
    /** Row of the gimbal being connected, -1 for none. */
    public int selectedPosition = -1;
    private ConnectLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        handler = new Handler(Looper.getMainLooper());
        findViewById(R.id.btn_back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.btn_help).setOnClickListener(new SearchClickListener(this, 1));
        RecyclerView list = findViewById(R.id.rv_device);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceListAdapter(this, deviceList);
        adapter.listener = new SearchActivityHolder(this);
        list.setAdapter(adapter);
        binding = new MediaInfoDialog();
        binding.fpsText = list;
        EventBus.getDefault().register(this);
        handler.post(scanRunnable);
    }

    @Override
    protected void onDestroy() {
        scanStopped = true;
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        for (DeviceEntity entity : deviceList) {
            entity.pauseDestroyTimer();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        MyApplication.stopDiscovery();
        super.onDestroy();
    }

    /** The connect dialog, made once: its show pauses the search, its dismiss resumes it. */
    public ConnectLoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ConnectLoadingDialog(this);
            loadingDialog.setOnShowListener(new SearchShowListener(this));
            loadingDialog.setOnDismissListener(new DismissListener2(this, 1));
        }
        return loadingDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.type) {
            case EventMessage.TYPE_BLUETOOTH_FIND_TARGET:
                addDevice((BluetoothDevice) message.data);
                break;
            case EventMessage.TYPE_BLUETOOTH_SEARCH_FINISHED:
                // Discovery ends after about 12 s; the search goes on while this screen is open.
                handler.post(scanRunnable);
                break;
            case EventMessage.TYPE_BLUETOOTH_BOND_BONDING:
                bonding = true;
                break;
            case EventMessage.TYPE_BLUETOOTH_BOND_NONE:
                // Removing the old bond of a bonded gimbal also reports 118, before bonding starts.
                if (isConnecting && bonding) {
                    isConnecting = false;
                    pendingClose = getLoadingDialog().isShowing();
                    handler.post(new SearchRunnable(this, 2));
                }
                bonding = false;
                break;
            case EventMessage.TYPE_BLUETOOTH_CONNECTED:
                if (isConnecting) {
                    new SearchRunnable(this, 0).run();
                    selectedPosition = 0;
                    adapter.selectedPosition = 0;
                    adapter.connecting = true;
                    adapter.notifyItemChanged(0);
                    getLoadingDialog().dismiss();
                    handler.postDelayed(new SearchRunnable(this, 1), CLOSE_DELAY_MS);
                }
                break;
            default:
                break;
        }
    }

    /** A gimbal seen again restarts its timer; a new one is added to the end of the list. */
    private void addDevice(BluetoothDevice device) {
        boolean paused = loadingDialog != null && loadingDialog.isShowing();
        for (DeviceEntity entity : deviceList) {
            if (entity.bluetoothDevice.getAddress().equals(device.getAddress())) {
                if (!paused) {
                    entity.resumeDestroyTimer();
                }
                return;
            }
        }
        DeviceEntity entity = new DeviceEntity(device, () -> removeDevice(device));
        deviceList.add(entity);
        if (!paused) {
            entity.resumeDestroyTimer();
        }
        adapter.notifyItemInserted(deviceList.size() - 1);
    }

    /** A gimbal not seen for DeviceEntity.DESTROY_DELAY_MS leaves the list. */
    private void removeDevice(BluetoothDevice device) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).bluetoothDevice.getAddress().equals(device.getAddress())) {
                deviceList.remove(i);
                adapter.notifyItemRemoved(i);
                // The rows below are bound again, since each row's connect label keeps its position.
                adapter.notifyItemRangeChanged(i, deviceList.size() - i);
                return;
            }
        }
    }
}
