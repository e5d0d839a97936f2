/*
 * Handles taps in CameraEffectDialog's list, reading the dialog's shared adapter, items, views and
 * selected fields, whose types depend on kind. For kind 2, a none or auto row sets every beauty
 * value at once and reports them through the dialog's callback; any other beauty row shows the
 * seek bar at that type's stored value. Any other kind treats the row as a filter, stores its type
 * in the dialog and applies it to the camera fragment.
 */
package appcompat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.model.BeautyEntity;
import com.norrotro.honji.model.BeautyValueEntity;
import com.norrotro.honji.model.FilterBean;

import app.dialog.BeautyTypeSwitchMap;
import app.dialog.CameraEffectDialog;
import app.ui3.BeautyAdapter;
import app.ui3.FilterAdapter;

/**
 * Row taps of CameraEffectDialog: kind 2 picks a beauty type, kind 3 a filter.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Strength that the one-tap beauty entry gives each adjustable type.
     */
    public static final int AUTO_VALUE = 50;
    public final int kind;
    public final CameraEffectDialog dialog;

    public ItemClickHandler(int kind, CameraEffectDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            BeautyAdapter adapter = (BeautyAdapter) dialog.adapter;
            adapter.selectedPosition = position;
            BeautyValueEntity values = (BeautyValueEntity) dialog.selected;
            SeekBar seekBar = (SeekBar) ((BeautyDialogViews) dialog.views).seekBar;
            BeautyEntity entity = (BeautyEntity) dialog.items.get(position);
            // 1 none, 2 auto, 3 whitening, 4 buffing, 5 small face, 6 eyes, 7 lip
            int type = BeautyTypeSwitchMap.$SwitchMap$com$xky$honji$model$BeautyType[entity.getBeautyType().ordinal()];
            if (type == 1 || type == 2) {
                // None writes 0 and auto writes AUTO_VALUE to the four adjustable types; lip is
                // set to 0 in both cases.
                int value = type == 1 ? 0 : AUTO_VALUE;
                values.setWhiteningValue(value);
                values.setBuffingValue(value);
                values.setSmallFaceValue(value);
                values.setEyesValue(value);
                values.setLipValue(0);
                for (Object item : dialog.items) {
                    BeautyEntity row = (BeautyEntity) item;
                    int rowType = BeautyTypeSwitchMap.$SwitchMap$com$xky$honji$model$BeautyType[row.getBeautyType().ordinal()];
                    // Dots mark types 3 to 6 only when value is positive. So auto dots whitening,
                    // buffing, small face and eyes, none clears every dot, and lip gets no dot
                    // here.
                    row.setShowDot(value > 0 && rowType >= 3 && rowType <= 6);
                }
                x_2.W(false, seekBar);
                dialog.callback.onBeautyChanged(values);
            } else {
                // Indexed by the mapped type, with zeros padding slots 0 to 2 so that type 3 reads
                // whitening and type 7 reads lip. For example, type 5 sets the bar to the small
                // face value.
                int[] current = {0, 0, 0, values.getWhiteningValue(), values.getBuffingValue(), values.getSmallFaceValue(), values.getEyesValue(), values.getLipValue()};
                x_2.W(true, seekBar);
                seekBar.setProgress(current[type]);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        FilterAdapter adapter = (FilterAdapter) dialog.adapter;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // The dialog keeps the chosen filter type in selected before the camera fragment applies
        // it.
        dialog.selected = ((FilterBean) dialog.items.get(position)).getFilterType();
        ((CameraActivity) view.getContext()).getCameraFragment().setFilterType(((FilterBean) dialog.items.get(position)).getFilterType());
    }
}
