/*
 * A BaseShootingFragment fixed to the photo shooting type, adding nothing.
 */
package app.camera2;

import com.norrotro.honji.model.ShootingType;

public final class PhotoFragment extends BaseShootingFragment {
    public PhotoFragment() {
        super(ShootingType._Photo);
    }
}
