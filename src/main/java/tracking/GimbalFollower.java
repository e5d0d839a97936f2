package tracking;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.norrotro.honji.utils.GimbalCommandSender;

import app.gimbal.GimbalListener;

/**
 * Moves the gimbal toward centring a tracked box. The box centre's offset from the frame centre
 * becomes an angle through the lens (focal length over sensor width), which is added to the
 * gimbal's last reported angle and sent as an angle command. Its speed is scaled as
 * SwitchRunnable 23 scales one: the largest axis change times 100 per second, the time being one
 * frame at the tracker's rate, within the command's 16-bit speed field; the first frame, whose
 * time is unknown, moves at the field's top speed. It starts from the last angle the gimbal
 * reported and hears the gimbal's angle while it is attached.
 */
public final class GimbalFollower implements GimbalListener {
    /** The largest speed the angle command's field holds. */
    public static final int MAX_SPEED = 0xffff;
    /** Focal length in sensor widths: a frame's width times this is the focal length in pixels. */
    public final double focal;
    public volatile GimbalAngle angle = GimbalCommandSender.getInstance().lastAngle;
    private long lastFrameTime;
    private double rate;

    public GimbalFollower(CameraCharacteristics characteristics) {
        focal = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)[0]
                / characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();
        GimbalCommandSender.getInstance().listeners.add(this);
    }

    /** Through the lens of the first camera facing that way, or of the first camera; null without one. */
    public static GimbalFollower forCamera(Context context, int facing) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            CameraCharacteristics chosen = ids.length > 0 ? manager.getCameraCharacteristics(ids[0]) : null;
            for (String id : ids) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == facing) {
                    chosen = characteristics;
                    break;
                }
            }
            return chosen == null ? null : new GimbalFollower(chosen);
        } catch (CameraAccessException e) {
            com.bumptech.glide.c_2.n(e);
            return null;
        }
    }

    /** Counts one frame and returns the frame rate since the one before (0 for the first). */
    public synchronized double countFrame() {
        long now = SystemClock.elapsedRealtime();
        if (lastFrameTime != 0 && now > lastFrameTime) {
            rate = 1000.0 / (now - lastFrameTime);
        }
        lastFrameTime = now;
        return rate;
    }

    /** Sends the move toward centring box {left, top, right, bottom} in a width x height frame. */
    public void follow(int[] box, int width, int height, double rate) {
        double focalPixels = focal * width;
        int yaw = (int) Math.round(Math.toDegrees(Math.atan(((box[0] + box[2]) / 2.0 - width / 2.0) / focalPixels)));
        int pitch = (int) Math.round(Math.toDegrees(Math.atan((height / 2.0 - (box[1] + box[3]) / 2.0) / focalPixels)));
        if (yaw == 0 && pitch == 0) {
            return;
        }
        GimbalAngle current = angle;
        GimbalAngle move = new GimbalAngle();
        move.yaw = current.yaw + yaw;
        move.pitch = current.pitch + pitch;
        move.roll = current.roll;
        move.mode = current.mode;
        move.speed = rate > 0 ? (int) Math.min(MAX_SPEED, Math.max(Math.abs(yaw), Math.abs(pitch)) * 100 * rate) : MAX_SPEED;
        GimbalCommandSender.sendAngle(move);
    }

    public void release() {
        GimbalCommandSender.getInstance().listeners.remove(this);
    }

    @Override
    public void onAngleChanged(GimbalAngle angle) {
        this.angle = angle;
    }

    @Override
    public void onStateChanged(GimbalState state) {
    }
}
