package app.camera2;

import com.data.convert.model.GimbalAngle;
import com.norrotro.honji.utils.GimbalCommandSender;

import app.util.FloatHolder;

public final class GimbalAngleRunnable implements Runnable {
    public final int distance;
    public final int time;
    public final int pitch;
    public final int angleMode;
    public final FloatHolder yawHolder;
    public final FloatHolder rollHolder;

    public GimbalAngleRunnable(int distance, int time, FloatHolder yawHolder, int pitch, FloatHolder rollHolder, int angleMode) {
        this.distance = distance;
        this.time = time;
        this.yawHolder = yawHolder;
        this.pitch = pitch;
        this.rollHolder = rollHolder;
        this.angleMode = angleMode;
    }

    @Override
    public final void run() {
        // Yaw and roll are read from the holders when this runs, not when it is constructed.
        FloatHolder yaw = this.yawHolder;
        FloatHolder roll = this.rollHolder;
        GimbalAngle angle = new GimbalAngle();
        // Time is in milliseconds. For example, distance 30 over 2000 ms gives 30 * 100 / 2.0 =
        // 1500.
        angle.speed = (int) (this.distance * 100 / (this.time / 1000.0F));
        angle.yaw = yaw.value;
        angle.pitch = this.pitch;
        angle.roll = roll.value;
        angle.mode = this.angleMode;
        GimbalCommandSender.getInstance().sendAngle(angle);
    }
}
