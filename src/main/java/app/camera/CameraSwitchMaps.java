package app.camera;

import com.norrotro.honji.model.VideoResolution;

/**
 * Case numbers for a switch over VideoResolution: 1 to 5 in declaration order.
 */
public abstract class CameraSwitchMaps {
    public static final int[] $SwitchMap$com$xky$honji$model$VideoResolution = new int[VideoResolution.values().length];

    static {
        for (VideoResolution resolution : VideoResolution.values()) {
            $SwitchMap$com$xky$honji$model$VideoResolution[resolution.ordinal()] = resolution.ordinal() + 1;
        }
    }
}
