/*
 * Routes GestureDetector callbacks to one of two target views chosen by an integer mode: mode 0
 * drives a CameraFocusView, mode 1 a PhotoView, and for any mode other than 0 scroll and fling
 * take the PhotoView path. For the photo view, a touch-down resets press state, a tap schedules
 * pressResetTask, scrolls pan panMatrix with edge clamping or resisted overscroll, double taps
 * toggle zoom, and flings start the view's flingRunnable. For the camera view, a confirmed tap
 * places the focus marker, clears manual focus, builds a metering rectangle in sensor coordinates,
 * triggers autofocus and precapture, and positions the focus ring, which scrolls then drag. The
 * handler keeps no state of its own; it reads and changes the target's public fields directly.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.camera2.ExposureCompensationListener;

import com.norrotro.honji.utils.CameraCaptureCallback;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.view.CameraFocusView;
import com.norrotro.honji.view.PhotoView;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Cast in each callback to CameraFocusView or PhotoView according to mode, so a view that does
     * not match its mode throws ClassCastException on the first gesture that casts it.
     */
    public final View target;
    /**
     * 0 selects camera-focus handling and 1 photo handling; any other value still gets the photo
     * scroll and fling paths but superclass behaviour everywhere else.
     */
    public final int mode;

    public GestureHandler(View target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Clearing overscroll, scroll lock and rotation snap on each touch-down gives every
        // gesture a fresh start, so an overscroll begun in one drag does not carry into the next.
        switch (mode) {
            case 1:
                PhotoView view = (PhotoView) target;
                view.overscrolling = false;
                view.scrollLocked = false;
                view.snapRotation = false;
                // Cancels a pressResetTask posted by an earlier tap, so a quick second touch does
                // not have it run in the middle of the new gesture.
                view.removeCallbacks(view.pressResetTask);
                return false;
            default:
                return super.onDown(event);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        switch (mode) {
            case 1:
                PhotoView view = (PhotoView) target;
                if (view.longClickListener != null) {
                    view.longClickListener.onLongClick(view);
                }
                break;
            default:
                super.onLongPress(event);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        switch (mode) {
            case 1:
                PhotoView view = (PhotoView) target;
                // Posts pressResetTask 250 ms after a tap; since onDown removes it, it only runs
                // if no new touch begins within that window.
                view.postDelayed(view.pressResetTask, 250L);
                return false;
            default:
                return super.onSingleTapUp(event);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode) {
            case 0:
                CameraFocusView cameraFocusView = (CameraFocusView) target;
                // The ring moves only while both the focus marker and the ring are showing;
                // otherwise the event falls through to the superclass.
                if (cameraFocusView.focusImage.getVisibility() == View.VISIBLE && cameraFocusView.focusRing.getVisibility() == View.VISIBLE) {
                    // focusState picks the scroll axis and sign to match the ring rotation set on
                    // tap: state 0 uses distanceX, 1 distanceY, 2 and 3 the negated values, each
                    // divided by 15, so a 30 px move shifts the ring by 2. Any other state moves
                    // nothing but still restarts the timer.
                    switch (cameraFocusView.focusState) {
                        case 0:
                            cameraFocusView.focusRing.dragBy(distanceX / 15f);
                            break;

                        case 1:
                            cameraFocusView.focusRing.dragBy(distanceY / 15f);
                            break;

                        case 2:
                            cameraFocusView.focusRing.dragBy(-distanceX / 15f);
                            break;

                        case 3:
                            cameraFocusView.focusRing.dragBy(-distanceY / 15f);
                            break;
                    }
                    // Rescheduling focusTicker on every drag step keeps it 3000 ms after the
                    // latest movement.
                    cameraFocusView.handler.removeCallbacks(cameraFocusView.focusTicker);
                    cameraFocusView.handler.postDelayed(cameraFocusView.focusTicker, 3000);
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            default:
                PhotoView photoView = (PhotoView) target;
                // A new drag stops any running fling or zoom so the animation and the finger do
                // not both move panMatrix.
                if (photoView.flingRunnable.animating) {
                    photoView.flingRunnable.stopAll();
                }
                // When the image can pan this way, the step is clamped so its edge stops at
                // limitRect; otherwise, if horizontal movement is enabled, scroll-locked or
                // already overscrolling, the image is dragged past the edge with resistance.
                if (photoView.canPanHorizontally(distanceX)) {
                    if (distanceX < 0 && photoView.imgRect.left - distanceX > photoView.limitRect.left) {
                        distanceX = photoView.imgRect.left;
                    }
                    if (distanceX > 0 && photoView.imgRect.right - distanceX < photoView.limitRect.right) {
                        // Example: right edge at 1100, limit right at 1080 and a step of 50 would
                        // leave 1050, so the step is cut to 20 and the edge stops at 1080.
                        distanceX = photoView.imgRect.right - photoView.limitRect.right;
                    }
                    photoView.panMatrix.postTranslate(-distanceX, 0);
                    photoView.translateX -= distanceX;
                } else if (photoView.horizontalEnabled || photoView.scrollLocked || photoView.overscrolling) {
                    PhotoView.prepareOverscroll(photoView);
                    float resistance;
                    // Under scroll lock the step passes unchanged; otherwise it is scaled by
                    // resistance / edgeResistance, where resistance is the absolute difference
                    // between edgeResistance and how far the edge sits from edgeRect.
                    if (!photoView.scrollLocked) {
                        // Example: edgeResistance 300 with the left edge 60 px past edgeRect.left
                        // gives resistance 240, so a step of -10 becomes -8 and the pull gets
                        // stiffer the further the edge goes.
                        resistance = Math.abs(Math.abs(photoView.imgRect.left - photoView.edgeRect.left) - photoView.edgeResistance);
                        if (distanceX < 0 && photoView.imgRect.left - distanceX > photoView.edgeRect.left) {
                            distanceX *= resistance / photoView.edgeResistance;
                        }
                        resistance = Math.abs(Math.abs(photoView.imgRect.right - photoView.edgeRect.right) - photoView.edgeResistance);
                        if (distanceX > 0 && photoView.imgRect.right - distanceX < photoView.edgeRect.right) {
                            distanceX *= resistance / photoView.edgeResistance;
                        }
                    }
                    photoView.translateX -= distanceX;
                    photoView.panMatrix.postTranslate(-distanceX, 0);
                    // Setting overscrolling keeps later steps in this branch even when
                    // horizontalEnabled is false, until the next onDown clears it.
                    photoView.overscrolling = true;
                }
                // The vertical axis repeats the same clamp-or-resist logic with top and bottom
                // edges, independently, so a diagonal drag can pan on one axis and overscroll on
                // the other.
                if (photoView.canPanVertically(distanceY)) {
                    if (distanceY < 0 && photoView.imgRect.top - distanceY > photoView.limitRect.top) {
                        distanceY = photoView.imgRect.top;
                    }
                    if (distanceY > 0 && photoView.imgRect.bottom - distanceY < photoView.limitRect.bottom) {
                        distanceY = photoView.imgRect.bottom - photoView.limitRect.bottom;
                    }
                    photoView.panMatrix.postTranslate(0, -distanceY);
                    photoView.translateY -= distanceY;
                } else if (photoView.verticalEnabled || photoView.overscrolling || photoView.scrollLocked) {
                    PhotoView.prepareOverscroll(photoView);
                    float resistance;
                    if (!photoView.scrollLocked) {
                        resistance = Math.abs(Math.abs(photoView.imgRect.top - photoView.edgeRect.top) - photoView.edgeResistance);
                        if (distanceY < 0 && photoView.imgRect.top - distanceY > photoView.edgeRect.top) {
                            distanceY *= resistance / photoView.edgeResistance;
                        }
                        resistance = Math.abs(Math.abs(photoView.imgRect.bottom - photoView.edgeRect.bottom) - photoView.edgeResistance);
                        if (distanceY > 0 && photoView.imgRect.bottom - distanceY < photoView.edgeRect.bottom) {
                            distanceY *= resistance / photoView.edgeResistance;
                        }
                    }
                    photoView.translateY -= distanceY;
                    photoView.panMatrix.postTranslate(0, -distanceY);
                    photoView.overscrolling = true;
                }
                // Both axes only update panMatrix and translateX/translateY, so one refreshMatrix
                // call covers the combined step, and this branch always reports the scroll as
                // consumed.
                photoView.refreshMatrix();
                return true;
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        switch (mode) {
            case 1:
                PhotoView photoView = (PhotoView) target;
                photoView.flingRunnable.stopAll();
                float originScale;
                float targetScale;
                // The image centre becomes both the scale and rotate pivot; originScale and
                // targetScale hold that centre's x and y here and are reused as scale values
                // below.
                originScale = photoView.imgRect.left + (photoView.imgRect.width() / 2f);
                targetScale = photoView.imgRect.top + (photoView.imgRect.height() / 2f);
                photoView.scaleCenter.set(originScale, targetScale);
                photoView.rotateCenter.set(originScale, targetScale);
                photoView.translateX = 0;
                photoView.translateY = 0;
                // Zooming out returns to scale 1 around the image centre; zooming in goes to
                // doubleTapScale around the tapped point.
                if (photoView.zoomedIn) {
                    originScale = photoView.scale;
                    targetScale = 1;
                } else {
                    originScale = photoView.scale;
                    targetScale = photoView.doubleTapScale;
                    photoView.scaleCenter.set(event.getX(), event.getY());
                }

                // Builds the end-state matrix: move baseRect to the origin, onto rotateCenter,
                // remove the pivot offset, rotate, scale to targetScale, then add the now-zero
                // translation. Mapping baseRect through it yields the rectangle the image will
                // fill after the zoom, which applyRect takes before the animation starts.
                photoView.matrix.reset();
                photoView.matrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
                photoView.matrix.postTranslate(photoView.rotateCenter.x, photoView.rotateCenter.y);
                photoView.matrix.postTranslate(-photoView.pivotOffsetX, -photoView.pivotOffsetY);
                photoView.matrix.postRotate(photoView.rotateDegree, photoView.rotateCenter.x, photoView.rotateCenter.y);
                photoView.matrix.postScale(targetScale, targetScale, photoView.scaleCenter.x, photoView.scaleCenter.y);
                photoView.matrix.postTranslate(photoView.translateX, photoView.translateY);
                photoView.matrix.mapRect(photoView.imageRect, photoView.baseRect);
                photoView.applyRect(photoView.imageRect);

                // zoomedIn flips at once, so the next double tap reverses direction; startZoom
                // gets the current scale and targetScale, and posting the runnable runs it on the
                // view's thread.
                photoView.zoomedIn = !photoView.zoomedIn;
                photoView.flingRunnable.startZoom(originScale, targetScale);
                photoView.flingRunnable.animating = true;
                photoView.flingRunnable.photoView.post(photoView.flingRunnable);
                return false;
            default:
                return super.onDoubleTap(event);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        switch (mode) {
            case 0:
                CameraFocusView cameraFocusView = (CameraFocusView) target;
                FrameLayout.LayoutParams focusImageParams = (FrameLayout.LayoutParams) cameraFocusView.focusImage.getLayoutParams();
                // Margins centre the marker on the tap and are then clamped so it stays fully
                // inside the focus view; a tap at x 10 with a 100 px marker gives -40, clamped to
                // 0.
                focusImageParams.leftMargin = (int) (event.getX() - cameraFocusView.focusImage.getWidth() / 2);
                focusImageParams.topMargin = (int) (event.getY() - cameraFocusView.focusImage.getHeight() / 2);

                if (focusImageParams.leftMargin < 0) focusImageParams.leftMargin = 0;
                if (focusImageParams.topMargin < 0) focusImageParams.topMargin = 0;
                if (focusImageParams.leftMargin > cameraFocusView.getWidth() - cameraFocusView.focusImage.getWidth())
                    focusImageParams.leftMargin = cameraFocusView.getWidth() - cameraFocusView.focusImage.getWidth();
                if (focusImageParams.topMargin > cameraFocusView.getHeight() - cameraFocusView.focusImage.getHeight())
                    focusImageParams.topMargin = cameraFocusView.getHeight() - cameraFocusView.focusImage.getHeight();

                cameraFocusView.focusImage.setLayoutParams(focusImageParams);
                // All camera work needs the listener; without it only the marker moves and
                // exposure is not reset.
                if (cameraFocusView.customListener != null) {
                    // The metering centre comes from the clamped margins rather than the raw tap,
                    // so near an edge it shifts inward with the marker.
                    float focusCenterX = focusImageParams.leftMargin + (cameraFocusView.focusImage.getWidth() / 2f);
                    float focusCenterY = focusImageParams.topMargin + (cameraFocusView.focusImage.getHeight() / 2f);
                    // Reset the manual focus distance
                    ((ExposureCompensationListener) cameraFocusView.customListener).fragment.focusDistance = 0;
                    CameraController cameraController = ((ExposureCompensationListener) cameraFocusView.customListener).fragment.getCameraController();
                    // Setting LENS_FOCUS_DISTANCE to 0 and updating the preview drops any manual
                    // focus distance before autofocus is triggered below.
                    cameraController.previewRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0f);
                    cameraController.updatePreview();

                    ((ExposureCompensationListener) cameraFocusView.customListener).fragment.getMeteringController().setMeteringSize(50f);

                    // Map the tapped point into the sensor crop region and meter and focus there
                    CameraController regionController = ((ExposureCompensationListener) cameraFocusView.customListener).fragment.getCameraController();
                    int touchX = (int) focusCenterX;
                    int touchY = (int) focusCenterY;
                    // The focus view's size is the scale between touch coordinates and sensor
                    // coordinates.
                    int viewWidth = ((CameraFocusView) ((ExposureCompensationListener) cameraFocusView.customListener).fragment.binding.d).getWidth();
                    int viewHeight = ((CameraFocusView) ((ExposureCompensationListener) cameraFocusView.customListener).fragment.binding.d).getHeight();
                    // With no crop region in the request no rectangle is built and no trigger
                    // capture is sent, but the ring below is still placed and shown.
                    Rect cropRegion = regionController.previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
                    Rect focusRect = null;
                    if (cropRegion != null) {
                        float cropWidth = cropRegion.right - cropRegion.left;
                        float cropHeight = cropRegion.bottom - cropRegion.top;
                        float viewRatio = (float) viewWidth / viewHeight;
                        // Only previews at least as wide as they are tall get a focus region
                        if (viewRatio >= 1.0) {
                            // The full crop width maps to the view width; the visible height is
                            // that width over the view ratio, centred in the crop. Example: crop
                            // 0,0,4000,3000 and a 1600x900 view give visibleHeight 2250, and a tap
                            // at (800,450) maps to (2000, 1125 + 375 = 1500).
                            float visibleHeight = cropWidth / viewRatio;
                            float regionX = touchX / ((float) viewWidth / cropWidth) + cropRegion.left;
                            float regionY = touchY / ((float) viewHeight / visibleHeight) + ((cropHeight - visibleHeight) / 2f + cropRegion.top);
                            // The region is a square one twelfth of the crop width, clipped to the
                            // crop; a 4000 wide crop gives halfSize 166 and a 332 px square.
                            float halfSize = (int) (cropWidth / 12f / 2f);
                            focusRect = new Rect(
                                    Math.max((int) (regionX - halfSize), cropRegion.left),
                                    Math.max((int) (regionY - halfSize), cropRegion.top),
                                    Math.min((int) (regionX + halfSize), cropRegion.right),
                                    Math.min((int) (regionY + halfSize), cropRegion.bottom));
                        }
                    }
                    // The same rectangle at weight 1000, the MeteringRectangle maximum, drives
                    // both exposure and focus metering; AF is set to AUTO, and both AF and AE
                    // precapture triggers start in one capture.
                    if (focusRect != null && regionController.previewRequestBuilder != null && regionController.captureSession != null) {
                        MeteringRectangle[] rectangles = {new MeteringRectangle(focusRect, 1000)};
                        regionController.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles);
                        regionController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles);
                        regionController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                        regionController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                        regionController.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                        try {
                            regionController.captureSession.capture(regionController.previewRequestBuilder.build(),
                                    new CameraCaptureCallback(regionController, 0), regionController.backgroundHandler);
                        } catch (CameraAccessException e) {
                            // A CameraAccessException is only printed; the ring and marker are
                            // still shown below.
                            e.printStackTrace();
                        }
                    }

                    CameraFocusView focusView = (CameraFocusView) ((ExposureCompensationListener) cameraFocusView.customListener).fragment.binding.d;
                    // The ring rotation follows focusState: -90, 0, 90 or 180 degrees for states 0
                    // to 3, the same states onScroll uses to pick the drag axis.
                    switch (focusView.focusState) {
                        case 0:
                            focusView.focusRing.setRotation(-90);
                            break;

                        case 1:
                            focusView.focusRing.setRotation(0);
                            break;

                        case 2:
                            focusView.focusRing.setRotation(90);
                            break;

                        case 3:
                            focusView.focusRing.setRotation(180);
                            break;
                    }

                    ImageView focusImage = focusView.focusImage;
                    View focusRing = focusView.focusRing;
                    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) focusImage.getLayoutParams();
                    FrameLayout.LayoutParams ringParams = (FrameLayout.LayoutParams) focusRing.getLayoutParams();
                    // In states 0 and 2 the ring goes below the marker, overlapping it by 60 px,
                    // when the marker centre is in the upper half, otherwise above it, centred
                    // horizontally. In states 1 and 3 it goes 10 px to the left when the marker is
                    // in the right half, otherwise to the right, centred vertically.
                    switch (focusView.focusState) {
                        case 0:
                        case 2:
                            if (imageParams.topMargin + (focusImage.getHeight() / 2f) < focusView.getHeight() / 2f)
                                ringParams.topMargin = imageParams.topMargin + focusImage.getHeight() - 60;
                            else
                                ringParams.topMargin = imageParams.topMargin - focusRing.getHeight() + 60;
                            ringParams.leftMargin = imageParams.leftMargin + (focusImage.getWidth() / 2) - (focusRing.getWidth() / 2);
                            break;
                        case 1:
                        case 3:
                            if (imageParams.leftMargin + (focusImage.getWidth() / 2f) >= focusView.getWidth() / 2f)
                                ringParams.leftMargin = imageParams.leftMargin - focusRing.getWidth() - 10;
                            else
                                ringParams.leftMargin = imageParams.leftMargin + focusImage.getWidth() + 10;
                            ringParams.topMargin = imageParams.topMargin + (focusImage.getHeight() / 2) - (focusRing.getHeight() / 2);
                            break;
                    }
                    focusView.focusRing.setLayoutParams(ringParams);
                    // Marker and ring appear together, and focusTicker is set 3000 ms ahead, the
                    // same timer that onScroll extends while the ring is dragged.
                    focusImage.setVisibility(View.VISIBLE);
                    focusRing.setVisibility(View.VISIBLE);
                    focusImage.startAnimation(focusView.showAnimation);
                    focusView.handler.removeCallbacks(focusView.focusTicker);
                    focusView.handler.postDelayed(focusView.focusTicker, 3000);
                }
                // Every confirmed tap with a listener resets exposure compensation to 0.
                if (cameraFocusView.customListener != null)
                    ((ExposureCompensationListener) cameraFocusView.customListener).setExposureCompensation(0);
                return true;
            default:
                return super.onSingleTapConfirmed(event);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0:
                return true; // Consume the fling event.
            default:
                PhotoView photoView = (PhotoView) target;
                // A fling starts only when not scroll-locked, at least one axis is enabled and no
                // fling or zoom is running; otherwise it is reported unconsumed.
                if (!photoView.scrollLocked && (photoView.horizontalEnabled || photoView.verticalEnabled) && !photoView.flingRunnable.animating) {
                    // No fling on an axis where an image edge is already inside the limit rect
                    if((Math.round(photoView.imgRect.left) >= photoView.limitRect.left) || (Math.round(photoView.imgRect.right) <= photoView.limitRect.right))
                        velocityX = 0;
                    if((Math.round(photoView.imgRect.top) >= photoView.limitRect.top) || (Math.round(photoView.imgRect.bottom) <= photoView.limitRect.bottom))
                        velocityY = 0;

                    // The angle snaps to the nearest multiple of 90: 130 degrees leaves remainder
                    // 40 and stays at 90, 140 leaves 50 and goes to 180, and -50 leaves -50 and
                    // goes to -90.
                    if (photoView.snapRotation || (photoView.rotateDegree % 90) != 0) {
                        float startAngle = photoView.rotateDegree;
                        float rotateAngle = (((int) (startAngle / 90)) * 90);
                        float passAngle = startAngle % 90;
                        if (passAngle > 45f) {
                            rotateAngle += 90f;
                        } else if (passAngle < -45f) {
                            rotateAngle += -90f;
                        }
                        // Animates in whole degrees over rotateDuration. rotateDegree is set to the
                        // target at once.
                        photoView.flingRunnable.rotateScroller.startScroll((int) startAngle, 0, (int) rotateAngle - (int) startAngle, 0, photoView.flingRunnable.photoView.rotateDuration);
                        photoView.rotateDegree = rotateAngle;
                    }
                    photoView.applyRect(photoView.imgRect);
                    // Scroller positions start at 0 for a positive velocity and at
                    // Integer.MAX_VALUE for a negative one, so travel in either direction stays
                    // within non-negative int bounds.
                    photoView.flingRunnable.lastScaleX = (velocityX < 0 ? Integer.MAX_VALUE : 0);
                    photoView.flingRunnable.lastScaleY = (velocityY < 0 ? Integer.MAX_VALUE : 0);
                    // minX is how far the image can still move in the fling direction. Example: a
                    // leftward fling with the right edge at 1500 and limit right at 1080 allows
                    // 420, giving the range MAX - 420 to MAX starting at MAX.
                    int minX = (int) (velocityX > 0 ? Math.abs(photoView.imgRect.left) : photoView.imgRect.right - photoView.limitRect.right);
                    int maxX = (velocityX < 0 ? Integer.MAX_VALUE - minX : minX);
                    int startX = (velocityX < 0 ? maxX : 0);
                    int endX = (velocityX < 0 ? Integer.MAX_VALUE : maxX);
                    int finalX = (velocityX < 0 ? Integer.MAX_VALUE - startX : maxX);

                    int minY = (int) (velocityY > 0 ? Math.abs(photoView.imgRect.top) : photoView.imgRect.bottom - photoView.limitRect.bottom);
                    int maxY = (velocityY < 0 ? Integer.MAX_VALUE - minY : minY);
                    int startY = (velocityY < 0 ? maxY : 0);
                    int endY = (velocityY < 0 ? Integer.MAX_VALUE : maxY);
                    int finalY = (velocityY < 0 ? Integer.MAX_VALUE - startY : maxY);

                    // A zeroed velocity collapses that axis's range to 0..0, so only the other
                    // axis moves.
                    if (velocityX == 0) {
                        endX = startX = 0;
                    }

                    if (velocityY == 0) {
                        endY = startY = 0;
                    }

                    // finalX and finalY both equal the travel distance, so overshoot of
                    // overflowSlop is allowed only on axes whose distance is at least twice the
                    // slop.
                    photoView.flingRunnable.flingScroller.fling(photoView.flingRunnable.lastScaleX, photoView.flingRunnable.lastScaleY,
                            (int) velocityX, (int) velocityY, startX, endX, startY, endY,
                            Math.abs(finalX) < photoView.overflowSlop * 2 ? 0 : photoView.overflowSlop,
                            Math.abs(finalY) < photoView.overflowSlop * 2 ? 0 : photoView.overflowSlop);

                    // Setting animating makes the next onScroll stop the fling and blocks another
                    // fling while it stays set.
                    photoView.flingRunnable.animating = true;
                    photoView.flingRunnable.photoView.post(photoView.flingRunnable);
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                return false;
        }
    }
}
