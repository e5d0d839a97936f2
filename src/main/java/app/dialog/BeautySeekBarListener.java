/*
 * Turns beauty slider movement into settings. On each progress change it looks up the beauty type
 * of the item selected in the panel's BeautyAdapter and writes the progress into the matching
 * field of the panel's shared BeautyValueEntity. It then keeps that item's dot in step with
 * whether its value is above zero and hands the updated entity to the panel's callback.
 */
package app.dialog;

import android.widget.SeekBar;

import com.norrotro.honji.model.BeautyEntity;
import com.norrotro.honji.model.BeautyValueEntity;

import app.ui3.BeautyAdapter;

public final class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CameraEffectDialog panel;

    public BeautySeekBarListener(CameraEffectDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The ordinal goes through BeautyTypeSwitchMap, so the case labels are that map's entries
        // rather than ordinals. A type with no case changes no value but still runs the dot and
        // callback steps below.
        switch (BeautyTypeSwitchMap.$SwitchMap$com$xky$honji$model$BeautyType[((BeautyEntity) panel
                .items.get(((BeautyAdapter) panel.adapter).selectedPosition))
                .getBeautyType().ordinal()]) {
            case 6:
                ((BeautyValueEntity) panel.selected).setEyesValue(seekBar.getProgress());
                break;
            case 3:
                ((BeautyValueEntity) panel.selected).setWhiteningValue(seekBar.getProgress());
                break;
            case 5:
                ((BeautyValueEntity) panel.selected).setSmallFaceValue(seekBar.getProgress());
                break;
            case 4:
                ((BeautyValueEntity) panel.selected).setBuffingValue(seekBar.getProgress());
                break;
            default:
                break;
            case 7:
                ((BeautyValueEntity) panel.selected).setLipValue(seekBar.getProgress());
                break;
        }
        // The adapter refreshes once when a value leaves zero, because the dot is set only if not
        // yet shown; at zero the dot is cleared and the adapter refreshed on every event.
        if (seekBar.getProgress() > 0 && !((BeautyEntity) panel.items
                .get(((BeautyAdapter) panel.adapter).selectedPosition)).isShowDot()) {
            ((BeautyEntity) panel.items
                    .get(((BeautyAdapter) panel.adapter).selectedPosition)).setShowDot(true);
            ((BeautyAdapter) panel.adapter).notifyDataSetChanged();
        } else if (seekBar.getProgress() == 0) {
            ((BeautyEntity) panel.items
                    .get(((BeautyAdapter) panel.adapter).selectedPosition)).setShowDot(false);
            ((BeautyAdapter) panel.adapter).notifyDataSetChanged();
        }
        panel.callback.onBeautyChanged((BeautyValueEntity) panel.selected);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
