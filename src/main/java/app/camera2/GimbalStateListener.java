/*
 * One-shot listener that unregisters itself on the first gimbal state it receives and sends the
 * stored command. Before sending, it flags a mode switch when the gimbal is not in pan-follow and
 * a direction switch when its direction is nonzero.
 */
package app.camera2;

import app.gimbal.GimbalListener;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.data.convert.model.Mode;
import com.data.convert.model.SetGimbalState;
import com.norrotro.honji.utils.GimbalCommandSender;

public final class GimbalStateListener implements GimbalListener {

    public final SetGimbalState command;

    public GimbalStateListener(SetGimbalState command) {
        this.command = command;
    }

    @Override
    public void onAngleChanged(GimbalAngle angle) {
    }

    @Override
    public void onStateChanged(GimbalState state) {
        GimbalCommandSender.getInstance().listeners.remove(this);
        if (state.mode != Mode.PAN_FOLLOW) {
            command.switchMode = 1;
        }
        if (state.direction != 0) {
            command.switchDirection = 1;
        }
        GimbalCommandSender.getInstance().sendGimbalState(command);
    }
}
