/*
 * Routes the home screen's menu taps to their destinations, with the type given at construction
 * choosing the action. Most types start an activity or play a help video. The camera entries
 * disable their button and post a DelayedAction one second later before starting the camera or
 * asking for permissions. The gimbal entry starts the camera when Bluetooth is connected;
 * otherwise it checks permissions, location and the Bluetooth adapter before opening the search
 * screen, falling back to dialogs. The screen-recording entry stops ScreenRecordService if it is
 * running, and otherwise walks the overlay, notification and media-projection permissions in turn
 * before asking for screen capture.
 */
package app.home

import android.content.Intent
import android.location.LocationManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y_2
import com.hjq.permissions.XXPermissions
import com.norrotro.honji.MyApplication
import com.norrotro.honji.activity.HighlightMomentMoreActivity
import com.norrotro.honji.activity.NetworkVideoPlayActivity
import com.norrotro.honji.activity.ProductTeachingActivity
import com.norrotro.honji.activity.SearchActivity
import com.norrotro.honji.activity.TeachingListActivity
import com.norrotro.honji.gimbal.R
import com.norrotro.honji.model.PermissionDefine
import com.norrotro.honji.model.ShootingMode
import com.norrotro.honji.service.ScreenRecordService
import app.camera.CallbackHelper
import app.dialog.BluetoothLocationDialog
import app.dialog.PermissionDialog
import callbacks.PermissionDialogActionHandler

/**
 * Types 0 to 8 each have their own action, and any other value falls to the last help video.
 */
class HomeMenuClickListener(
    private val fragment: HomeFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, TeachingListActivity::class.java)
                context.startActivity(intent)
            }

            1 -> {
                // A disabled button ignores further taps until something enables it again;
                // DelayedAction(fragment, 5) is posted one second later on the current thread's
                // Looper, which is non-null because clicks arrive on the main thread.
                fragment.binding.cameraButton.setEnabled(false)
                val handler = Handler(Looper.myLooper()!!)
                val task = DelayedAction(fragment, 5)
                handler.postDelayed(task, 1000L)
                val context = fragment.requireContext()
                val mode = ShootingMode.VIDEO
                CallbackHelper.startCameraOrRequestPermissions(context, mode)
            }

            2 -> {
                fragment.binding.gimbalButton.setEnabled(false)
                // Unlike types 1 and 4, this posts to the fragment's own handler, with code 7.
                fragment.handler.postDelayed(DelayedAction(fragment, 7), 1000L)
                if (MyApplication.bluetoothConnected) {
                    val context = fragment.requireContext()
                    val mode = ShootingMode.VIDEO
                    CallbackHelper.startCameraOrRequestPermissions(context, mode)
                } else {
                    // Without a Bluetooth permission set only the location permission is required
                    val isGranted: Boolean = if (PermissionDefine.getBluetooth() == null) {
                        XXPermissions.isGranted(fragment.requireContext(), PermissionDefine.getLocation())
                    } else {
                        XXPermissions.isGranted(fragment.requireContext(), PermissionDefine.getBluetooth()) && XXPermissions.isGranted(
                            fragment.requireContext(),
                            PermissionDefine.getLocation()
                        )
                    }
                    val context = fragment.requireContext()
                    // Fetched before the permission check because both the readiness test and the
                    // permission dialog handler below use it.
                    val locationManager = context.getSystemService("location") as LocationManager
                    if (isGranted) {
                        // Location services and the Bluetooth adapter must both be on to go
                        // straight to the search screen; otherwise BluetoothLocationDialog is
                        // shown with a ListenerStub (code 0) as its callback.
                        if (locationManager.isLocationEnabled && MyApplication.bluetoothAdapter.isEnabled) {
                            val context1 = fragment.context
                            val clazz = SearchActivity::class.java
                            fragment.startActivity(Intent(context1, clazz))
                        } else {
                            val dialog1 = BluetoothLocationDialog(fragment.requireContext())
                            dialog1.callback = ListenerStub(fragment, 0)
                            dialog1.show()
                        }
                    } else {
                        val dialog2 = PermissionDialog(fragment.requireActivity(), false)
                        // When a permission is missing, the PermissionDialog gets a
                        // PermissionDialogActionHandler built from the location manager, code 18
                        // and the fragment.
                        val lpmListener = PermissionDialogActionHandler(locationManager, 18, fragment)
                        dialog2.listener = lpmListener
                        dialog2.show()
                    }
                }
            }

            3 -> {
                // A running ScreenRecordService means this tap stops it; the service is matched by
                // its class name.
                if (fragment.isServiceRunning(ScreenRecordService::class.java.name)) {
                    val context = fragment.context
                    val intent = Intent(context, ScreenRecordService::class.java)
                    fragment.activity?.stopService(intent)

                    // Restores the idle look: the face-track label and icon switch off, the three
                    // entry buttons are enabled again, and the shooting and live icons and colors
                    // are reset.
                    fragment.binding.apply {
                        val text = fragment.getString(R.string.直播人脸追踪)
                        tvFaceTrack.text = text
                        ivFaceTrack.setImageResource(R.drawable.ic_face_track_off)
                        gimbalButton.setEnabled(true)
                        cameraButton.setEnabled(true)
                        btnLife.setEnabled(true)
                        imgShooting.setImageResource(R.drawable.ic_shooting)
                        imgLife.setImageResource(R.drawable.ic_life_gradient)
                        tvShooting.setTextColor(x_2.w(R.color.sky_blue))
                        tvFaceTrack.setTextColor(x_2.w(R.color.sky_blue))
                    }
                } else if (MyApplication.bluetoothConnected) {
                    // The checks run in order and each tap performs at most one step: overlay
                    // permission, then notifications on API 33+, then the media-projection
                    // foreground-service permission on API 34+. Screen capture is requested only
                    // when all of them pass.
                    if (!Settings.canDrawOverlays(fragment.context)) {
                        val packageName = y_2.n()
                        val fullName = "package:$packageName"
                        val uri = Uri.parse(fullName)
                        // Opens the system overlay settings page for the package URI built above;
                        // the Toast duration 1 is Toast.LENGTH_LONG.
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri)

                        fragment.startActivity(intent)

                        val context = fragment.context
                        val textId = R.string.请开启悬浮窗权限
                        val duration = 1

                        Toast.makeText(context, textId, duration).show()
                    } else if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        // checkSelfPermission returning non-zero means the permission is not
                        // granted; request code 1 is used for both runtime permission requests.
                        ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
                        val context = fragment.context
                        val textId = R.string.请开启通知权限
                        val duration = 1

                        Toast.makeText(context, textId, duration).show()
                    } else if (Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION") != 0) {
                        ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf("android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"), 1)
                    } else {
                        val context = fragment.requireContext()
                        val other = MediaProjectionManager::class.java
                        // Request code 1000 marks the capture result, and the three entry buttons
                        // are disabled right after the request is launched.
                        fragment.startActivityForResult(ContextCompat.getSystemService(context, other)!!.createScreenCaptureIntent(), 1000, null)
                        fragment.binding.apply {
                            cameraButton.setEnabled(false)
                            gimbalButton.setEnabled(false)
                            btnLife.setEnabled(false)
                        }
                    }
                    // wasPaused is set after whichever of the four steps ran, including the
                    // permission requests.
                    fragment.wasPaused = true
                } else {
                    // With no recording running and no Bluetooth connection, the tap opens the
                    // search screen instead.
                    val context = fragment.context
                    val clazz = SearchActivity::class.java
                    fragment.startActivity(Intent(context, clazz))
                }
            }

            4 -> {
                // Same flow as type 1, but with code 6 and template shooting mode.
                fragment.binding.cameraButton.setEnabled(false)
                val handler = Handler(Looper.myLooper()!!)
                val task = DelayedAction(fragment, 6)
                handler.postDelayed(task, 1000L)
                val context = fragment.requireContext()
                val mode = ShootingMode.TEMPLATE_SHOOTING
                CallbackHelper.startCameraOrRequestPermissions(context, mode)
            }

            5 -> {
                val context = fragment.context
                val clazz = ProductTeachingActivity::class.java
                val intent: Intent = Intent(context, clazz)
                fragment.startActivity(intent)
            }

            6 -> {
                val intent = Intent(fragment.context, HighlightMomentMoreActivity::class.java)
                fragment.startActivity(intent)
            }

            7 -> {
                // Types 7, 8 and the default each stream a fixed help video through
                // NetworkVideoPlayActivity.
                val url = "https://media.example/selfie/help/M01/home_E.mp4"
                val activity = fragment.context
                NetworkVideoPlayActivity.start(activity, url)
            }

            8 -> {
                val context = fragment.context
                val url = "https://media.example/selfie/help/Q18homeE.mp4"
                NetworkVideoPlayActivity.start(context, url)
            }

            else -> {
                NetworkVideoPlayActivity.start(fragment.context, "https://media.example/selfie/help/L19homeE.mp4")
            }
        }
    }
}
