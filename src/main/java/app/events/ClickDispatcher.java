/*
 * Routes one View.OnClickListener to many unrelated click actions chosen by the numeric kind,
 * casting registration to whatever type that kind expects. Kind and registration must therefore
 * agree, or the cast throws ClassCastException on the first click. The actions include sending
 * messages for a button row, collapsing a toolbar, cancelling or dismissing dialogs, flipping a
 * value between 1 and 2, finishing activities, and updating mode-selection icons before reporting
 * the chosen shooting or panoramic type. One action assembles the extractors, codecs and muxer for
 * a video edit and hands them to an executor. kind is not final, but registration is, so any
 * change to kind must keep the matching type.
 */
package app.events;

import android.content.res.TypedArray;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import app.camera.CameraUiListener;
import app.dialog.GestureTipDialog;
import app.dialog.ModeSelectDialog;
import app.dialog.PopupCloser;
import app.dialog.PopupState;
import appcompat.CameraBinding;
import app.events.i_2;
import egl.VideoEditConfig;
import common.DownloadCompletion;

import com.bumptech.glide.c_2;
import com.norrotro.honji.activity.ProductTeachingActivity;
import com.norrotro.honji.activity.VideoPlayActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.view.CustomImageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Receiver of every action: its runtime type must be the one the current kind casts it to, for
     * example a Toolbar for kind 1 or a VideoPlayActivity for kind 7.
     */
    public final Object registration;
    /**
     * Values 0 through 11 are matched explicitly in onClick; any other value, negative ones
     * included, ends in the PopupCloser branch.
     */
    public int kind;

    /**
     * Pairs a TrackSelectionView with kind 2, whose branch in onClick performs no action.
     */
    public ClickDispatcher(TrackSelectionView registration) {
        this.kind = 2;
        this.registration = registration;
    }

    /**
     * Nothing checks that registration suits kind until a click arrives, so the caller must pair
     * them correctly here.
     */
    public ClickDispatcher(int kind,Object registration) {
        this.kind = kind;
        this.registration = registration;
    }

    @Override
    public final void onClick(View view) {
        // The nested tests check kind from 0 upward, and each body sits in the else of the test
        // for its own value, so reading outward from a body gives its kind; kinds 8 and up live in
        // the innermost block.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                if (kind != 6) {
                                    if (kind != 7) {
                                        // Kinds 8 to 11 and every unlisted value are handled in
                                        // this innermost block, which then returns.
                                        if (kind == 8) {
                                            ((PopupState)registration).controller.handle();
                                        } else if(kind == 9){
                                            // Video choice: switches the binding's video icon on
                                            // and the photo icon off, closes the dialog, then
                                            // reports ShootingType._Video. Here the binding is
                                            // cast to DownloadCompletion, but kind 11 casts it to
                                            // CameraBinding, so each kind needs a dialog whose
                                            // binding has the matching type.
                                            ModeSelectDialog mModeSelectDialog = (ModeSelectDialog) registration;
                                            ((CustomImageButton)((DownloadCompletion) mModeSelectDialog.binding).third).setImageResource(R.drawable.ic_c_many_me_video_on);
                                            ((CustomImageButton)((DownloadCompletion) mModeSelectDialog.binding).second).setImageResource(R.drawable.ic_c_many_me_photo_off);
                                            // Dismissal comes before the listener call, so the
                                            // callback runs with the dialog already closing.
                                            mModeSelectDialog.dismiss();
                                            ((CameraUiListener) mModeSelectDialog.handler).onShootingTypeChanged(ShootingType._Video);
                                        }else if(kind == 10){
                                            ((GestureTipDialog) registration).dismiss();
                                        }else if(kind == 11){
                                            // Panorama choice: turns the 3x3 button on and the
                                            // 120, 180 and 240 buttons off, so only one of the
                                            // four looks selected, then closes the dialog and
                                            // reports PanoramicType._3x3.
                                            ModeSelectDialog mModeSelectDialog = (ModeSelectDialog) registration;
                                            ((CustomImageButton)((CameraBinding) mModeSelectDialog.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_on);
                                            ((CustomImageButton)((CameraBinding) mModeSelectDialog.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                                            ((CustomImageButton)((CameraBinding) mModeSelectDialog.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                                            ((CustomImageButton)((CameraBinding) mModeSelectDialog.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                                            mModeSelectDialog.dismiss();
                                            ((CameraUiListener) mModeSelectDialog.handler).onPanoramicTypeChanged(PanoramicType._3x3);
                                        }else {
                                            ((PopupCloser) registration).close();
                                        }
                                        return;
                                    } else {
                                        ((VideoPlayActivity) registration).finish();
                                    }
                                } else {
                                    c_2.l(Log.INFO, "dsfsadf");
                                    // Kind 6 builds a video edit job. Extractors, decoders,
                                    // encoder and muxer are all stored on the config object that
                                    // also owns editTask and executor, which lets the catch block
                                    // release whatever was created before a failure.
                                    VideoEditConfig videoEditConfig = new VideoEditConfig();
                                    videoEditConfig.sourcePath = "/sdcard/DCIM/Camera/PXL_20230113_033220604.mp4";
                                    videoEditConfig.filterPath = "/sdcard/DCIM/quick_clipper_filter.mp4";
                                    videoEditConfig.outputPath = "/sdcard/DCIM/hj_test.mp4";
                                    // Wall-clock start time in milliseconds, taken before any file
                                    // is opened.
                                    videoEditConfig.startTime = System.currentTimeMillis();
                                    Log.i("XS-VideoEditor", videoEditConfig.sourcePath + "\n" + videoEditConfig.filterPath + "\n" + videoEditConfig.outputPath);
                                    try {
                                        videoEditConfig.sourceExtractor = new MediaExtractor();
                                        videoEditConfig.sourceExtractor.setDataSource(videoEditConfig.sourcePath);
                                        int trackIndex = 0;

                                        // Picks the first track whose MIME type starts with
                                        // "video/" and selects it, so the extractor reads only
                                        // that track; audio and other tracks are skipped.
                                        for (; trackIndex < videoEditConfig.sourceExtractor.getTrackCount(); ++trackIndex) {
                                            MediaFormat format = videoEditConfig.sourceExtractor.getTrackFormat(trackIndex);
                                            if (format.getString("mime").startsWith("video/")) {
                                                videoEditConfig.sourceFormat = format;
                                                videoEditConfig.sourceExtractor.selectTrack(trackIndex);
                                                break;
                                            }
                                        }
                                        // The filter file is scanned the same way, independently
                                        // of the source, so the two inputs may use different video
                                        // codecs.
                                        videoEditConfig.filterExtractor = new MediaExtractor();
                                        videoEditConfig.filterExtractor.setDataSource(videoEditConfig.filterPath);

                                        for (int filterTrackIndex = 0; filterTrackIndex < videoEditConfig.filterExtractor.getTrackCount(); ++filterTrackIndex) {
                                            MediaFormat filterFormat = videoEditConfig.filterExtractor.getTrackFormat(filterTrackIndex);
                                            if (filterFormat.getString("mime").startsWith("video/")) {
                                                videoEditConfig.filterFormat = filterFormat;
                                                videoEditConfig.filterExtractor.selectTrack(filterTrackIndex);
                                                break;
                                            }
                                        }
                                        // Each decoder is created from its own selected track's
                                        // MIME type, which is why both track scans must run first.
                                        videoEditConfig.filterDecoder = MediaCodec.createDecoderByType(videoEditConfig.filterFormat.getString("mime"));
                                        videoEditConfig.sourceDecoder = MediaCodec.createDecoderByType(videoEditConfig.sourceFormat.getString("mime"));
                                        // Output is always encoded as H.264 ("video/avc"),
                                        // whatever the input codecs are.
                                        videoEditConfig.encoder = MediaCodec.createEncoderByType("video/avc");
                                        // Creating the muxer opens outputPath for an MPEG-4
                                        // container, so this step can also throw IOException.
                                        videoEditConfig.muxer = new MediaMuxer(videoEditConfig.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                                        //线程池启动线程
                                        videoEditConfig.executor.execute(videoEditConfig.editTask);
                                    } catch (IOException exception) {
                                        // An IOException from setDataSource, codec creation or the
                                        // muxer lands here, and every component already created is
                                        // released; the null checks skip those not reached yet.
                                        // Nothing is passed to the executor on this path.
                                        exception.printStackTrace();
                                        if (videoEditConfig.sourceExtractor != null) videoEditConfig.sourceExtractor.release();
                                        if (videoEditConfig.filterExtractor != null) videoEditConfig.filterExtractor.release();
                                        if (videoEditConfig.filterDecoder != null) videoEditConfig.filterDecoder.release();
                                        if (videoEditConfig.sourceDecoder != null) videoEditConfig.sourceDecoder.release();
                                        if (videoEditConfig.encoder != null) videoEditConfig.encoder.release();
                                    }
                                }
                            } else {
                                ((ProductTeachingActivity) registration).finish();
                            }
                        } else {
                            // Kind 4 reads W and flips it, calling V(1) when W is 2 and V(2) when
                            // W is 1; any other value leaves it unchanged.
                            int inputMode = ((com.google.android.material.datepicker.k_2) registration).W;
                            if (inputMode == 2) {
                                ((com.google.android.material.datepicker.k_2) registration).V(1);
                            } else if (inputMode == 1) {
                                ((com.google.android.material.datepicker.k_2) registration).V(2);
                            }
                        }
                    } else {
                        // Kind 3 cancels the dialog only when j is set, the dialog is showing, and
                        // the theme allows closing on an outside touch.
                        b8.h_2 dialog = (b8.h_2) registration;
                        if (dialog.j && dialog.isShowing()) {
                            if (!dialog.l) {
                                // The theme's windowCloseOnTouchOutside is read only on the first
                                // qualifying click and defaults to true when absent. k caches the
                                // answer and l records that it was read, so later clicks skip the
                                // lookup.
                                TypedArray array = dialog.getContext()
                                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                                dialog.k = array.getBoolean(0, true);
                                // recycle hands the TypedArray back to the framework, so it must
                                // come after the getBoolean read.
                                array.recycle();
                                dialog.l = true;
                            }
                            if (dialog.k) {
                                dialog.cancel();
                            }
                        }
                    }
                } else {
                    // Kind 2 (the track selection view's clicks) waits in pending/ as TrackSelectionClick.
                }
            } else {
                // Collapses the expanded action view, when the toolbar has one.
                ((Toolbar) this.registration).collapseActionView();
            }
        } else {
            // Kind 0 compares the clicked view with the registration's j, n and r in that order.
            // The first match whose paired field (l, p or t) is non-null yields a Message through
            // Message.obtain, and that message is then sent to its target.
            i_2 controller = (i_2) this.registration;
            Message message = null;
            if (view == controller.j && controller.l != null) {
                message = Message.obtain(controller.l);
            } else if (view == controller.n && controller.p != null) {
                message = Message.obtain(controller.p);
            } else if (view == controller.r && controller.t != null) {
                message = Message.obtain(controller.t);
            }

            if (message != null) {
                message.sendToTarget();
            }

            // Runs on every click of this kind, even when no view matched or the paired field was
            // null: message code 1 carrying b is sent through J.
            controller.J.obtainMessage(1, controller.b).sendToTarget();
        }

    }
}
