/*
 * Maps each FilterType ordinal to a case number from 1 to 12 for the twelve listed types; any
 * other type keeps the array's default of 0. Each store sits in its own try block. If a constant
 * is missing from the enum at run time, NoSuchFieldError skips only that entry and the rest are
 * still filled.
 */
package app.render2;

import com.norrotro.honji.model.FilterType;

// Ordinal lookup table used by switches over FilterType.
public abstract class FilterSwitchMap {
    /**
     * Sized by the number of enum constants present when the class initialises, so every ordinal
     * is a valid index.
     */
    public static final int[] $SwitchMap$com$xky$honji$model$FilterType = new int[FilterType.values().length];

    static {
        // The entries are independent, so their order does not affect the table.
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.SUMMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.BLUE_GRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.STRONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.LIGHT_CREAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.CLEARNESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.NEUTRAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.INVERT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.GRAYSCALE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.THRESHOLD_EDGE_DETECTION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.POSTERIZE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.VIGNETTE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xky$honji$model$FilterType[FilterType.ZOOM_BLUR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
