/*
 * Starts template shooting on a bare activity without permissions, which shows the permission
 * dialog instead of starting the camera. Each switch asks for its permission through
 * XXPermissions, and answer plays the system's reply into that library's request fragment. A
 * refused storage switch goes off and locks, and a granted camera switch stays on and locks. Once
 * all three are granted, the confirm button closes the dialog and starts the camera in template
 * mode.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Switch;

import app.camera.CallbackHelper;
import app.dialog.PermissionDialog;

import com.hjq.permissions.XXPermissions;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.model.PermissionDefine;
import com.norrotro.honji.model.ShootingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering template shooting without the camera permissions: the dialog's switches (tags 27 and 28). */
@RunWith(RobolectricTestRunner.class)
public class TaggedHandlerTest {

    /** The system's answer to the request the switch made, as the permission screen gives it. */
    private static void answer(Activity activity, boolean grant, String... names) {
        // Runs the switch's pending work first, so the request fragment has been added before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        if (grant) {
            // The results array passed below is all zeros, PERMISSION_GRANTED in every slot, so
            // whether a permission ends up given rests on this grant at the application.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        XXPermissions.RequestFragment request = (XXPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        request.onRequestPermissionsResult(1025, names, new int[names.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAskForEachPermissionAndConfirmOpensTemplateShooting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallbackHelper.startCameraOrRequestPermissions(activity, ShootingMode.TEMPLATE_SHOOTING);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        Switch camera = (Switch) dialog.binding.optionOne;
        Switch microphone = (Switch) dialog.binding.optionFour;
        Switch storage = (Switch) dialog.binding.groupTwo;

        // Storage refused for good: the switch goes off and can no longer be tapped.
        storage.setChecked(true);
        // Answered without a grant, storage is treated as refused for good: the switch is off and
        // no longer clickable.
        answer(activity, false, PermissionDefine.getStorage());
        assertFalse(storage.isChecked());
        assertFalse(storage.isClickable());

        camera.setChecked(true);
        answer(activity, true, Manifest.permission.CAMERA);
        assertTrue(camera.isChecked());
        assertFalse(camera.isClickable());

        microphone.setChecked(true);
        answer(activity, true, Manifest.permission.RECORD_AUDIO);
        // Storage is granted at the application before its switch is turned on again, and no
        // request is answered for it this time.
        shadowOf(activity.getApplication()).grantPermissions(PermissionDefine.getStorage());
        storage.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((Button) dialog.binding.optionSix).performClick();

        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // The camera receives the mode as a serializable extra.
        assertEquals(ShootingMode.TEMPLATE_SHOOTING, started.getSerializableExtra("SHOOTING_MODE"));
    }
}
