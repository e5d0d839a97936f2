package app.click;

import android.view.View;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.view.CustomImageButton;

import app.camera.CallbackHelper;
import app.camera.CameraUiListener;
import app.camera2.HitchcockFragment;
import app.camera2.PanoramicFragment;
import app.dialog.ConnectLoadingDialog;
import app.dialog.FeedbackCommitDialog;
import app.dialog.GimbalPopup;
import app.dialog.ModeSelectDialog;
import common.DownloadCompletion;

/**
 * Click actions told apart by id; target is the object the id works on: 13 closes the gimbal
 * connection dialog, 14 opens video shooting from the gimbal-connected banner, 15 closes the
 * feedback upload dialog, 16 picks photo in the many-me type picker, 18 closes the screen-track
 * hint, 19 reopens the Hitchcock near/far picker, 20 shows the panorama type's description, 21
 * (the screen-record service's floating button) pauses or resumes its face tracking.
 */
public final class ClickListenerWithId implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListenerWithId(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 13:
                ((ConnectLoadingDialog) target).dismiss();
                return;
            case 14:
                ((GimbalPopup) target).dismissPopup();
                CallbackHelper.startCameraOrRequestPermissions(view.getContext(), ShootingMode.VIDEO);
                return;
            case 15:
                ((FeedbackCommitDialog) target).dismiss();
                return;
            case 16:
                ModeSelectDialog dialog = (ModeSelectDialog) target;
                ((CustomImageButton) ((DownloadCompletion) dialog.binding).second).setImageResource(R.drawable.ic_c_many_me_photo_on);
                ((CustomImageButton) ((DownloadCompletion) dialog.binding).third).setImageResource(R.drawable.ic_c_many_me_video_off);
                dialog.dismiss();
                ((CameraUiListener) dialog.handler).onShootingTypeChanged(ShootingType._Photo);
                return;
            case 18:
                ((GimbalPopup) target).dismissPopup();
                return;
            case 19:
                HitchcockFragment hitchcock = (HitchcockFragment) target;
                hitchcock.getPopupController().show(hitchcock.binding.getConstraintLayout(), hitchcock.getCameraActivity().modeIndex);
                return;
            case 20:
                PanoramicFragment panoramic = (PanoramicFragment) target;
                panoramic.panoramicController.showAt(panoramic.binding.getRoot(), panoramic.getCameraActivity().modeIndex);
                return;
            case 21:
                com.norrotro.honji.service.ScreenRecordService service = (com.norrotro.honji.service.ScreenRecordService) target;
                service.mEnabled = !service.mEnabled;
                return;
            default:
        }
    }
}
