/*
 * Runnable that ends the Bluetooth list screen when a handler runs it. The stored kind selects a
 * branch, but the branches match, so callers may pass any int.
 */
package app.listeners;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.BluetoothListActivity;
import com.norrotro.honji.model.EventMessage;

/**
 * Both kinds do the same thing: close the Bluetooth list screen, then hand an EventMessage with
 * code 116 to EventBus.getDefault().post.
 */
public final class FinishRunnable implements Runnable {
    public final int kind;
    public final BluetoothListActivity activity;

    public FinishRunnable(BluetoothListActivity bluetoothListActivity, int i) {
        this.kind = i;
        this.activity = bluetoothListActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = BluetoothListActivity.CLASS_INIT;
                x_2.j(this.activity, "this$0");
                // finish only asks the framework to close the activity, so the event is posted
                // while the activity may still be finishing; subscribers cannot count on it being
                // gone.
                this.activity.finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(116));
                return;
            default:
                int i2 = BluetoothListActivity.CLASS_INIT;
                x_2.j(this.activity, "this$0");
                this.activity.finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(116));
                return;
        }
    }
}
