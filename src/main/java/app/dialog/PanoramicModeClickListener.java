/*
 * Handles a click on a panoramic option in a ModeSelectDialog. It switches the four option icons
 * so only the chosen one shows its on image, then dismisses the dialog. Finally it passes the
 * chosen PanoramicType to the owner's handler, cast to CameraUiListener.
 */
package app.dialog;

import android.view.View;

import app.camera.CameraUiListener;
import appcompat.CameraBinding;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.view.CustomImageButton;

/**
 * 全景模式操作
 */
public final class PanoramicModeClickListener implements View.OnClickListener {

    public final ModeSelectDialog owner;
    public final int index;

    @Override
    public void onClick(View view) {
        // Index 0 selects _180, 1 selects _120 and any other value selects _240. No index selects
        // _3x3, and every branch sets its button to the off icon.
        switch (index) {
            // owner.binding must be a CameraBinding and owner.handler a CameraUiListener, or these
            // casts throw ClassCastException.
            case 0:
                ((CustomImageButton) ((CameraBinding) owner.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_on);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                // The icons stay set in the binding after dismiss, so if the same dialog is shown
                // again it still marks the last choice.
                owner.dismiss();
                ((CameraUiListener) owner.handler).onPanoramicTypeChanged(PanoramicType._180);
                break;
            case 1:
                ((CustomImageButton) ((CameraBinding) owner.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_on);
                owner.dismiss();
                ((CameraUiListener) owner.handler).onPanoramicTypeChanged(PanoramicType._120);
                break;
            default:
                ((CustomImageButton) ((CameraBinding) owner.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_on);
                ((CustomImageButton) ((CameraBinding) owner.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                owner.dismiss();
                ((CameraUiListener) owner.handler).onPanoramicTypeChanged(PanoramicType._240);
                break;
        }
    }

    public PanoramicModeClickListener(ModeSelectDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

}
