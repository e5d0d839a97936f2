/*
 * Decides whether the given audio output devices are acceptable, and registers an audio device
 * callback on a handler. Method a returns true at once unless e1.c0_2.a is at least 20 and the
 * device reports the watch hardware feature. On such a watch it scans the device array for an
 * allowed type code, and some codes count only above higher e1.c0_2.a thresholds.
 */
package l1;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

public abstract class a0_2 {
    // On watches, only true when one of the listed output device types is present.
    public static boolean a(final Context context, final AudioDeviceInfo[] array) {
        // On a watch, an empty array returns false. An array of only unlisted types, for example
        // {2}, also returns false.
        if (e1.c0_2.a >= 20 && context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            final AudioDeviceInfo[] array2 = array;
            for (int length = array2.length, i = 0; i < length; ++i) {
                final int type = array2[i].getType();
                if (type == 8 || type == 5 || type == 6 || type == 11 || type == 4 || type == 3) {
                    return true;
                }
                // Codes from 22 upward only match once e1.c0_2.a reaches their threshold. For
                // example, type 22 with a value of 25 keeps looping.
                if (e1.c0_2.a >= 26 && type == 22) {
                    return true;
                }
                if (e1.c0_2.a >= 28 && type == 23) {
                    return true;
                }
                if (e1.c0_2.a >= 31 && (type == 26 || type == 27)) {
                    return true;
                }
                if (e1.c0_2.a >= 33 && type == 30) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Passing the handler makes the device callbacks arrive on that handler's thread.
     */
    public static void b(final AudioManager audioManager, final AudioDeviceCallback audioDeviceCallback, final Handler handler) {
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }
}
