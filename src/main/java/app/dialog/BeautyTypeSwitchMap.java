/*
 * Builds a lookup table from each BeautyType constant's ordinal to a fixed case number, with NONE
 * through LIP mapping to 1 through 7, so switch code can branch on small stable numbers. Each
 * store sits in its own try block. If a constant is absent at run time, the NoSuchFieldError is
 * swallowed and that slot stays 0, as do the ordinals of any constant not listed.
 */
package app.dialog;

import com.norrotro.honji.model.BeautyType;

public abstract class BeautyTypeSwitchMap {
    public static final int[] $SwitchMap$com$xky$honji$model$BeautyType = new int[BeautyType.values().length];

    static {
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.WHITENING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.BUFFING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.SMALL_FACE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.EYES.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xky$honji$model$BeautyType[BeautyType.LIP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
