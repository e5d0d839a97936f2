/*
 * Shows the name of the device from the intent, wires back and pair through BluetoothClickListener
 * indices 0 and 1, and stays registered on the default EventBus for its whole lifetime. A
 * TYPE_BLUETOOTH_CONNECTED message posts a FinishRunnable of kind 0 to a main-looper handler
 * instead of acting inside the event callback.
 */
package com.norrotro.honji.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listeners.BluetoothClickListener;
import app.listeners.FinishRunnable;
import base.BaseActivity;

/**
 * Pairing screen for the gimbal given in the intent (BluetoothDevice.EXTRA_DEVICE): the pair button
 * bonds it; once it is connected the screen closes and asks for the camera (FinishRunnable).
 */
public class BluetoothListActivity extends BaseActivity {
    public static final int CLASS_INIT = 0;

    public BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_list);
        // May be null when the extra is absent; here only the name label depends on it.
        device = getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            ((TextView) findViewById(R.id.tv_device_name)).setText(device.getName());
        }
        findViewById(R.id.btn_back).setOnClickListener(new BluetoothClickListener(this, 0));
        findViewById(R.id.btn_pair).setOnClickListener(new BluetoothClickListener(this, 1));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops new events from posting work; the null token below then clears
        // every queued callback, so no FinishRunnable runs on a destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message.type == EventMessage.TYPE_BLUETOOTH_CONNECTED) {
            handler.post(new FinishRunnable(this, 0));
        }
    }
}
