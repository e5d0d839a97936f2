/*
 * Turns each degree reading from OrientationEventListener into one of four rotation codes and
 * sends each new code either to a CameraActivity's screen or into a ScreenRecordService. The
 * constructor used fixes the branch for the listener's whole life: type 0 drives the camera
 * screen, type 1 drives the recording service, and host holds whichever of the two was passed. In
 * the camera branch, a new code turns the bound views, every showing panel and the preview filter.
 * It also rebuilds the anchors of two texts through a ConstraintSetBuilder, then stores the code
 * in the activity's modeIndex. In the service branch, a new code is handed to c_2.z and kept in
 * mRotation. After the first camera update, either branch returns at once when the code equals the
 * one last stored.
 */
package app.camera

import android.content.Context
import android.content.ContextWrapper
import android.view.OrientationEventListener
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.c_2
import com.google.android.gms.internal.cast.x_2
import com.norrotro.honji.activity.camera.CameraActivity
import com.norrotro.honji.service.ScreenRecordService
import com.norrotro.honji.view.Camera2GLSurfaceView
import com.norrotro.honji.view.CameraFocusView
import com.norrotro.honji.view.CustomTextSeekBar
import com.norrotro.honji.view.CustomTextView
import app.dialog.ModeSelectDialog
import app.layout.ConstraintSetBuilder
import toast.ToastHelper

/**
 * 设备方向变化监听
 */
class DeviceOrientationListener private constructor(
    private val type: Int,
    private val host: ContextWrapper,
    context: Context
) : OrientationEventListener(context) {

    /**
     * Activity callers get type 0, which selects the camera branch and lets onOrientationChanged
     * cast host back to CameraActivity.
     */
    constructor(activity: CameraActivity) : this(0, activity, activity)

    /**
     * Service callers get type 1; the service is kept as host, while the separate context goes
     * only to OrientationEventListener.
     */
    constructor(service: ScreenRecordService, context: Context) : this(
        1,
        service, context
    )

    /** Set once the camera branch has turned the views for a first event. */
    private var turned = false

    /**
     * orientation arrives in degrees from 0 to 359, or as ORIENTATION_UNKNOWN when the device lies
     * too flat to tell.
     */
    override fun onOrientationChanged(orientation: Int) {
        // Any type other than 0 takes the service branch; the constructors only ever set 0 or 1.
        when(type) {
            0 -> {
                //CameraActivity
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
                // Each 90-degree range around a quarter turn maps to a code: 100 gives 3, 200
                // gives 2 and 270 gives 1, while 30 and 350 both fall to 0, since 0 covers
                // 315..359 and 0..44 together.
                val rotation = when (orientation) {
                    in 45..134 -> {
                        3
                    }

                    in 135..224 -> {
                        2
                    }

                    in 225..314 -> {
                        1
                    }

                    else -> {
                        0
                    }
                }

                // Only the activity constructor sets type 0, so host here is the CameraActivity.
                val context = host as CameraActivity
                // Repeated events inside the same bucket do nothing; the first event turns the
                // views whatever modeIndex starts at. modeIndex is written only at the end of this
                // block, so if a step before it throws, the next event retries the whole update.
                if (turned && context.modeIndex == rotation) return
                // Everything below runs with the activity's binding as receiver, so bare names
                // such as itemSevenView, valueText and rootLayout are its views.
                context.binding.run {
                    // The preview's container (itemEightView) stays as the screen draws it.
                    x_2.Y(
                        rotation,
                        itemSevenView, extraViewTwo, contentLayout, itemTwoView,
                        itemThreeView, itemNineView,
                        bottomLayout, itemFourView, itemOneView, itemTenView,
                        valueText, overlayFrame, primarySwitch,
                        itemSixView, itemFiveView
                    )
                    // secondarySwitch gets its own call, apart from the batch above, with the same
                    // rotation code.
                    x_2.Z(
                        rotation,
                        secondarySwitch
                    )
                    // A holder that is null or not showing is skipped, and because later events
                    // with the same code return early, this listener does not send it this code
                    // again until the code changes.
                    if (context.popupHolder?.isShowing == true) {
                        context.popupHolder?.setRotation(rotation)
                    }
                    // The same rule holds for each panel below: takeIf together with the safe call
                    // passes over entries that are null or hidden.
                    context.modeSelectDialog?.takeIf { it.isShowing }?.run { setRotation(rotation) }
                    context.countdownController?.takeIf {it. isShowing}?.setRotation(rotation)
                    context.flashbulbPanel?.takeIf {it. isShowing}?.setRotation(rotation)
                    context.actionDialog?.takeIf { it.isShowing}?.setRotation(rotation)
                    context.faceTracker?.takeIf {it. isShowing}?.setRotation(rotation)
                    context.shotState?.takeIf { it.isShowing}?.setRotation(rotation)
                    context.filterController?.takeIf {it. isShowing}?.setRotation(rotation)
                    context.beautyController?.takeIf { it.isShowing}?.setRotation(rotation)
                    context.objectTracker?.takeIf {it. isShowing}?.setRotation(rotation)
                    (extraViewFour as CustomTextSeekBar).setCurrentRotation(rotation)
                    // The camera fragment's views are reached through its own binding, which
                    // becomes the receiver of the block below.
                    val cameraFragment = context.getCameraFragment()
                    cameraFragment . binding . run {
                        (d as CameraFocusView).focusState = rotation
                        x_2.Y(rotation, c as CustomTextView, e as ImageView)
                        // With no rotationController this block is skipped; otherwise the
                        // controller gets the code through setRotation.
                        cameraFragment . rotationController?.run {
                            cameraFragment.getCameraViewModel().settings.photoScale
                            setRotation(rotation)
                        }
                        // The preview filter takes degrees, not a code: code 0 becomes 270, and
                        // each later code adds 90 modulo 360, so 1 gives 0, 2 gives 90 and 3 gives
                        // 180.
                        val baseFilter = (g as Camera2GLSurfaceView).renderer.filter
                        when (rotation) {
                            0 -> baseFilter.rotation = 270
                            1 -> baseFilter.rotation = 0
                            2 -> baseFilter.rotation = 90
                            3 -> baseFilter.rotation = 180
                        }
                    }
                    // The builder starts from a copy of rootLayout's constraints, and nothing
                    // reaches the screen until applyTo further down.
                    val constraintSetBuilder = ConstraintSetBuilder()
                    constraintSetBuilder.clone(rootLayout)
                    // All four sides are cleared first so no anchor from the previous code
                    // survives; for example, a TOP anchor left over from code 0 next to code 3's
                    // BOTTOM anchor would centre the text vertically instead of placing it on the
                    // bottom edge.
                    constraintSetBuilder.clear(valueText.id, ConstraintSet.START)
                    constraintSetBuilder.clear(valueText.id, ConstraintSet.TOP)
                    constraintSetBuilder.clear(valueText.id, ConstraintSet.END)
                    constraintSetBuilder.clear(valueText.id, ConstraintSet.BOTTOM)
                    when (rotation) {
                        // Code 0 centres the value text vertically and starts it just after
                        // iconView, with a start gap of x_2.p(4f) truncated by toInt.
                        0 -> {
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.START, iconView.id,
                                ConstraintSet.END
                            )
                            constraintSetBuilder.setMargin(
                                valueText.id,
                                ConstraintSet.START,
                                x_2.p(4f).toInt()
                            )
                        }

                        // Code 3 centres the value text across the width and anchors it to the
                        // parent's bottom with a gap of x_2.p(8f).
                        3 -> {
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.START, ConstraintSet.PARENT_ID
                                , ConstraintSet.START
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.END, ConstraintSet.PARENT_ID
                                , ConstraintSet.END
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID
                                , ConstraintSet.BOTTOM
                            )
                            constraintSetBuilder.setMargin(
                                valueText.id, ConstraintSet.BOTTOM,
                                x_2.p(8f).toInt()
                            )
                        }

                        else -> {
                            // Codes 1 and 2 share this branch: the value text is centred across
                            // the width and anchored to the parent's top with the same x_2.p(8f)
                            // gap.
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.START, ConstraintSet.PARENT_ID
                                , ConstraintSet.START
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.END, ConstraintSet.PARENT_ID
                                , ConstraintSet.END
                            )
                            constraintSetBuilder.connect(
                                valueText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID
                                , ConstraintSet.TOP
                            )
                            constraintSetBuilder.setMargin(
                                valueText.id, ConstraintSet.TOP,
                                x_2.p(8f).toInt()
                            )
                        }
                    }
                    // The title gets the same four-side clear, so its old anchors are removed as
                    // well.
                    constraintSetBuilder.clear(titleText.id, ConstraintSet.START)
                    constraintSetBuilder.clear(titleText.id, ConstraintSet.TOP)
                    constraintSetBuilder.clear(titleText.id, ConstraintSet.END)
                    constraintSetBuilder.clear(titleText.id, ConstraintSet.BOTTOM)
                    // The title turns with the other views for every rotation before the side
                    // anchors are chosen.
                    constraintSetBuilder.getConstraint(titleText.id).transform.rotation =
                        x_2.B(rotation)

                    when (rotation) {
                        // Code 0 centres the title vertically and starts it from the parent's
                        // start edge with a gap of x_2.p(55f).
                        0 -> {
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.START,
                                ConstraintSet.PARENT_ID, ConstraintSet.START
                            )
                            constraintSetBuilder.setMargin(
                                titleText.id,
                                ConstraintSet.START,
                                x_2.p(55f).toInt()
                            )
                        }

                        // Code 3 puts the title at the bottom, centred across the width, with a
                        // gap of x_2.p(30f) rather than the value text's x_2.p(8f).
                        3 -> {
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.START,
                                ConstraintSet.PARENT_ID, ConstraintSet.START
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.END,
                                ConstraintSet.PARENT_ID, ConstraintSet.END
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                            )
                            constraintSetBuilder.setMargin(
                                titleText.id, ConstraintSet.BOTTOM,
                                x_2.p(30f).toInt()
                            )
                        }

                        else -> {
                            // Codes 1 and 2 put the title at the top, centred across the width,
                            // again with x_2.p(30f).
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.START,
                                ConstraintSet.PARENT_ID, ConstraintSet.START
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.END,
                                ConstraintSet.PARENT_ID, ConstraintSet.END
                            )
                            constraintSetBuilder.connect(
                                titleText.id, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP
                            )
                            constraintSetBuilder.setMargin(
                                titleText.id, ConstraintSet.TOP,
                                x_2.p(30f).toInt()
                            )
                        }
                    }
                    // The constraint changes for both texts land on rootLayout in this single
                    // call.
                    constraintSetBuilder.applyTo(rootLayout)
                    // The label is turned only when the toast popup is showing and the code
                    // differs from the last one it saw; either way lastRotation ends up equal to
                    // the new code, so it keeps tracking the code while the popup is hidden.
                    if (ToastHelper.popupWindow.isShowing && rotation != ToastHelper.lastRotation) {
                        ToastHelper.lastRotation = rotation
                        ToastHelper.getInstance().labelText.run {
                            x_2.Y(
                                rotation,
                                this
                            )
                        }
                    } else {
                        ToastHelper.lastRotation =rotation
                    }
                    // The ModeSelectDialog instance, if there is one, gets the code without the
                    // isShowing check that gates the panel calls above.
                    ModeSelectDialog.instance?.setRotation(rotation)
                    context.currentFragment?.setRotation(rotation)
                    // Because these two fields are written last, the early return above fires only
                    // after a full update has finished.
                    context.modeIndex = rotation
                    turned = true
                }
            }
            else -> {
                //ScreenRecordService
                val rotation = when (orientation) {
                    in 45..134 -> {
                        3
                    }

                    in 135..224 -> {
                        2
                    }

                    in 225..314 -> {
                        1
                    }

                    else -> {
                        0
                    }
                }
                // Only the service constructor sets type 1, so host here is the
                // ScreenRecordService.
                val context = host as ScreenRecordService
                // There is no first-event flag here: if mRotation already holds the code, even on
                // the very first event, nothing is sent.
                if (context.mRotation == rotation) return
                // The code goes to c_2.z along with the string "rotation" before mRotation is
                // updated.
                c_2.z("rotation", rotation)
                context.mRotation =rotation
            }
        }
    }
}
