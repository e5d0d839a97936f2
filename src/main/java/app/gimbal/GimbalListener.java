package app.gimbal;

import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;

/**
 * Receives what GattCallback parses from the gimbal's notifications. Held in
 * GimbalCommandSender.listeners.
 */
public interface GimbalListener {
    void onAngleChanged(GimbalAngle angle);

    void onStateChanged(GimbalState state);
}
