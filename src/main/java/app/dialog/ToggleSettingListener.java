/*
 * Writes a switch's new state into the shared camera setup and posts it on the default EventBus as
 * EventMessage 201. settingType MIRROR targets the mirror flag, and any other value targets the
 * voice flag.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.norrotro.honji.model.EventMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 声音和镜像开关的监听。
 * <p>
 * 值变化时写入 cameraSetup 并提交，由 {@link #settingType} 决定改的是镜像还是声音。
 */
public final class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {
    // 水平镜像打开与关闭
    static final int MIRROR = 0;
    
    public final int settingType;
    public final PhotoSettingPopup panel;

    public ToggleSettingListener(PhotoSettingPopup panel, int settingType) {
        this.settingType = settingType;
        this.panel = panel;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (settingType) {       
            case MIRROR -> {
                // Because the event is posted only when the value differs, setting the switch to
                // the value already stored, for example during setup, sends no event.
                if (checked != panel.cameraSetup.isMirror()) {
                    panel.cameraSetup.setMirror(checked);
                    // 提交
                    var msg = new EventMessage(201);
                    // The event carries the panel's own cameraSetup reference, so subscribers see
                    // any later change to it.
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
            default -> {
                if (checked != panel.cameraSetup.isVoice()) {
                    panel.cameraSetup.setVoice(checked);
                    // 提交
                    var msg = new EventMessage(201);
                    msg.data = panel.cameraSetup;
                    EventBus.getDefault().post(msg);
                }
            }
        }
    }
}
