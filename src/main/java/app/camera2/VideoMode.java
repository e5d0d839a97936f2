/*
 * Shooting fragment whose superclass is given the video shooting type.
 */
package app.camera2;

import com.norrotro.honji.model.ShootingType;

public final class VideoMode extends BaseShootingFragment {
    public VideoMode() {
        super(ShootingType._Video);
    }
}
