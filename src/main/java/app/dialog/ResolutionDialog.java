/*
 * Builds the video-resolution picker: the constructor inflates the layout, binds six required
 * views, paints the highlight for the starting resolution and attaches a ResolutionClickListener
 * to each of the five buttons. currentResolution and supportedResolutions are the state shared
 * with those listeners. The listeners overwrite currentResolution and call back into
 * updateFpsButton, which reads both fields to decide whether the 60fps button is shown.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.VideoResolution;

import appcompat.CameraBinding;
import app.camera.CameraUiListener;
import touch.ViewTouchListener;
import app.base.BaseDialog;
import androidx.viewbinding.ViewBindings;

import java.util.Iterator;
import java.util.List;

public final class ResolutionDialog extends BaseDialog {
    public final CameraBinding binding;
    /**
     * Read and overwritten by ResolutionClickListener on every effective tap; it must be non-null
     * whenever updateFpsButton runs.
     */
    public VideoResolution currentResolution;
    /**
     * Receives every effective change; the constructor does not set it, so the caller assigns it
     * after construction.
     */
    public CameraUiListener resolutionListener;
    /**
     * Raw list of the modes the caller offers; updateFpsButton scans it, and the constructor
     * checks it to decide whether the 4K and 1080 buttons are visible.
     */
    public final List supportedResolutions;

    public ResolutionDialog(Context context, List<VideoResolution> list, VideoResolution videoResolution) {
        this.supportedResolutions = list;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_resolution, (ViewGroup) null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // nested ifs fall through to the throw below with that id; a missing btn_4K view, for
        // example, produces a message naming btn_4K.
        int id = R.id.btn_1080;
        TextView btn1080 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_1080);
        if (btn1080 != null) {
            id = R.id.btn_30fps;
            TextView btn30fps = (TextView) ViewBindings.findChildViewById(view, R.id.btn_30fps);
            if (btn30fps != null) {
                id = R.id.btn_4K;
                TextView btn4K = (TextView) ViewBindings.findChildViewById(view, R.id.btn_4K);
                if (btn4K != null) {
                    id = R.id.btn_60fps;
                    TextView btn60fps = (TextView) ViewBindings.findChildViewById(view, R.id.btn_60fps);
                    if (btn60fps != null) {
                        id = R.id.btn_720;
                        TextView btn720 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_720);
                        if (btn720 != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                CameraBinding cameraBinding = new CameraBinding((FrameLayout) view, btn1080, btn30fps, btn4K, btn60fps, btn720, tvTitle, 11);
                                this.binding = cameraBinding;
                                setDialogSize(cameraBinding.getRoot(), (int) x_2.p(330.0f), -2);
                                // Assigned before updateFpsButton below, which dereferences it.
                                // The three size views are first painted unselected so that only
                                // the matching one is highlighted next.
                                this.currentResolution = videoResolution;
                                ((TextView) binding.posZ).setTextColor(x_2.w(R.color.white));
                                ((TextView) binding.posZ).setBackgroundResource(R.drawable.resolution_unselected);
                                ((TextView) binding.x).setTextColor(x_2.w(R.color.white));
                                ((TextView) binding.x).setBackgroundResource(R.drawable.resolution_unselected);
                                ((TextView) binding.y).setTextColor(x_2.w(R.color.white));
                                ((TextView) binding.y).setBackgroundResource(R.drawable.resolution_unselected);
                                updateFpsButton();
                                // Highlights one size view plus one fps view for the starting
                                // mode. A resolution outside these five constants leaves every
                                // size view unselected, and neither fps view is touched here.
                                VideoResolution resolution4K = VideoResolution._4K_30;
                                if (videoResolution == resolution4K) {
                                    ((TextView) binding.y).setBackgroundResource(R.drawable.resolution_selected);
                                    ((TextView) binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                                } else if (videoResolution == VideoResolution._1080_30) {
                                    ((TextView) binding.x).setBackgroundResource(R.drawable.resolution_selected);
                                    ((TextView) binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                                } else if (videoResolution == VideoResolution._1080_60) {
                                    ((TextView) binding.x).setBackgroundResource(R.drawable.resolution_selected);
                                    ((TextView) binding.posY).setBackgroundResource(R.drawable.resolution_selected);
                                } else if (videoResolution == VideoResolution._720_30) {
                                    ((TextView) binding.posZ).setBackgroundResource(R.drawable.resolution_selected);
                                    ((TextView) binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                                } else if (videoResolution == VideoResolution._720_60) {
                                    ((TextView) binding.posZ).setBackgroundResource(R.drawable.resolution_selected);
                                    ((TextView) binding.posY).setBackgroundResource(R.drawable.resolution_selected);
                                }
                                // Only the 4K and 1080 views are checked against
                                // the list, so the 720 view always stays visible.
                                if (!list.contains(resolution4K)) {
                                    ((TextView) binding.y).setVisibility(View.GONE);
                                }
                                if (!list.contains(VideoResolution._1080_30)) {
                                    ((TextView) binding.x).setVisibility(View.GONE);
                                }

                                // The indexes passed here must match the cases in
                                // ResolutionClickListener: the 720, 1080 and 4K views get 0 to 2,
                                // and the 30fps and 60fps views get 3 and 4.
                                binding.getRoot().setOnTouchListener(new ViewTouchListener(4, this));
                                ((TextView) binding.posZ).setOnClickListener(new ResolutionClickListener(this, 0));
                                ((TextView) binding.x).setOnClickListener(new ResolutionClickListener(this, 1));
                                ((TextView) binding.y).setOnClickListener(new ResolutionClickListener(this, 2));
                                ((TextView) binding.posX).setOnClickListener(new ResolutionClickListener(this, 3));
                                ((TextView) binding.posY).setOnClickListener(new ResolutionClickListener(this, 4));
                                // The only normal exit; reaching the throw below means one of the
                                // lookups above returned null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Lets callers drive the 60fps view directly; updateFpsButton may later overwrite that
     * visibility whenever a size tap runs.
     */
    public final void setFpsButtonVisible(boolean z) {
        x_2.W(z, (TextView) binding.posY);
    }

    // Shows the 60fps button only when a 60fps mode exists at the current size.
    public final void updateFpsButton() {
        // Linear scan that stops at the first entry with the same size as currentResolution and an
        // fps of 60. An empty list, or one with only 30fps entries at that size, leaves hasFps60
        // false and the button GONE.
        Iterator<VideoResolution> iterator = supportedResolutions.iterator();
        boolean hasFps60 = false;
        while (true) {
            // Reset on each pass, so it is true only when the loop leaves through the match break.
            hasFps60 = false;
            if (!iterator.hasNext()) {
                break;
            }
            VideoResolution resolution = iterator.next();
            if (resolution.getSize().equals(currentResolution.getSize()) && resolution.getFps() == 60) {
                hasFps60 = true;
                break;
            }
        }
        ((TextView) binding.posY).setVisibility(hasFps60 ? View.VISIBLE : View.GONE);
    }
}
