/*
 * Maps each listed PanoramicType constant's ordinal to a fixed case number from 1 to 4 for use in
 * switch statements, and any constant not listed keeps 0.
 */
package app.camera2;

import com.norrotro.honji.model.PanoramicType;

public abstract class PanoramicTypeMapping {
    public static final int[] $SwitchMap$com$xky$honji$model$PanoramicType;

    static {
        int[] map = new int[PanoramicType.values().length];
        // Each entry has its own try, so a constant absent at runtime skips only that entry.
        try {
            map[PanoramicType._240.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PanoramicType._120.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PanoramicType._180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PanoramicType._3x3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$xky$honji$model$PanoramicType = map;
    }
}
