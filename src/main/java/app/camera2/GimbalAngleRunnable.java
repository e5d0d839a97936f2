/*
 * Sends one absolute gimbal angle command when run, built from fixed pitch, mode and travel values
 * plus yaw and roll read from shared holders.
 */
package app.camera2;

import com.data.convert.model.GimbalAngle;
import com.norrotro.honji.utils.GimbalCommandSender;

import kotlin.jvm.internal.Ref;

public final class GimbalAngleRunnable implements Runnable {
    public final int distance;
    public final int time;
    public final int pitch;
    public final int angleMode;
    public final Ref.IntRef yawHolder;
    public final Ref.IntRef rollHolder;

    public GimbalAngleRunnable(int distance, int time, Ref.IntRef yawHolder, int pitch, Ref.IntRef rollHolder, int angleMode) {
        this.distance = distance;
        this.time = time;
        this.yawHolder = yawHolder;
        this.pitch = pitch;
        this.rollHolder = rollHolder;
        this.angleMode = angleMode;
    }

    @Override
    public final void run() {
        // Yaw and roll are read from the IntRef holders at run time, so writes made after
        // construction still reach the command.
        Ref.IntRef yaw = this.yawHolder;
        Ref.IntRef roll = this.rollHolder;
        GimbalAngle angle = new GimbalAngle();
        // E.g. distance 30 and time 1500 give 3000 / 1.5 = 2000; a time of 0 divides by zero in
        // float, which the int cast turns into Integer.MAX_VALUE for a positive distance.
        angle.speed = (int) (this.distance * 100 / (this.time / 1000.0F));
        angle.yaw = yaw.element;
        angle.pitch = this.pitch;
        angle.roll = roll.element;
        angle.mode = this.angleMode;
        GimbalCommandSender.getInstance().sendAngle(angle);
    }
}
