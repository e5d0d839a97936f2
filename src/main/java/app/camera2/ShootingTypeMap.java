/*
 * Maps each ShootingType ordinal to a case number (_Photo 1, _Video 2, _Preview 3) for switches.
 * Constants missing at runtime are skipped through NoSuchFieldError, and unlisted ones read 0.
 */
package app.camera2;

import com.norrotro.honji.model.ShootingType;

public abstract class ShootingTypeMap {
    public static final int[] $SwitchMap$com$xky$honji$model$ShootingType;

    static {
        int[] mapping = new int[ShootingType.values().length];
        try {
            mapping[ShootingType._Photo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShootingType._Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShootingType._Preview.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$xky$honji$model$ShootingType = mapping;
    }
}
