package app.click;

import com.norrotro.honji.MyApplication;

/**
 * Delayed end of a Bluetooth scan. Kind 3 is posted by MainActivity 30 s after it starts
 * scanning for the gimbal (onStop removes it) and stops the discovery then.
 */
public final class DelayedScanTask implements Runnable {
    public final int kind;

    public DelayedScanTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            MyApplication.stopDiscovery();
        }
    }
}
