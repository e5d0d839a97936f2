/*
 * Handles taps on the five buttons of ResolutionDialog by writing the choice straight into the
 * dialog's currentResolution, notifying its resolutionListener and repainting the selection
 * backgrounds through the dialog's binding. The dialog creates each instance with a fixed index.
 * All instances share the dialog's state rather than a copy, so the last tap wins. Size taps also
 * refresh the 60fps button through updateFpsButton, while frame-rate taps keep the current size.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.VideoResolution;

// Indexes 0-2 pick 720p, 1080p or 4K at 30fps; 3 and 4 pick 30fps or 60fps at the current size.
public final class ResolutionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 to 3 falls into the default branch and behaves
     * as the 60fps tap.
     */
    public final int index;
    public final ResolutionDialog owner;

    public ResolutionClickListener(ResolutionDialog dialog, int i) {
        this.index = i;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ResolutionDialog owner = this.owner;
        switch (index) {
            // Tapping the size that is already active returns without a callback or a repaint, so
            // listeners only hear real changes; cases 1 and 2 use the same guard.
            case 0:
                if (owner.currentResolution != VideoResolution._720_30) {
                    owner.currentResolution = VideoResolution._720_30;
                    // Runs before the callback so the 60fps button is already shown or hidden for
                    // the new size. A size change always lands on the 30fps variant, which is why
                    // the 30fps view is painted selected and the 60fps view unselected below.
                    owner.updateFpsButton();
                    // resolutionListener is called without a null check, so the dialog's owner
                    // must assign it before any button can be tapped.
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);

                    ((TextView) owner.binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                    ((TextView) owner.binding.posY).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.posZ).setBackgroundResource(R.drawable.resolution_selected);
                    ((TextView) owner.binding.x).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.y).setBackgroundResource(R.drawable.resolution_unselected);
                    return;
                }
                return;
            case 1:
                if (owner.currentResolution != VideoResolution._1080_30) {
                    owner.currentResolution = VideoResolution._1080_30;
                    owner.updateFpsButton();
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);

                    ((TextView) owner.binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                    ((TextView) owner.binding.posY).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.posZ).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.x).setBackgroundResource(R.drawable.resolution_selected);
                    ((TextView) owner.binding.y).setBackgroundResource(R.drawable.resolution_unselected);
                    return;
                }
                return;
            case 2:
                if (owner.currentResolution != VideoResolution._4K_30) {
                    owner.currentResolution = VideoResolution._4K_30;
                    owner.updateFpsButton();
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                    ((TextView) owner.binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                    ((TextView) owner.binding.posY).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.posZ).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.x).setBackgroundResource(R.drawable.resolution_unselected);
                    ((TextView) owner.binding.y).setBackgroundResource(R.drawable.resolution_selected);
                    return;
                }
                return;
            case 3:
                // Keeps the size and swaps to its 30fps constant. For example, from _1080_60 the
                // size matches _1080_30 but the constant differs, so the second branch picks
                // _1080_30. No updateFpsButton call is needed because the size does not change.
                if (owner.currentResolution.getSize().equals(VideoResolution._720_30.getSize())
                        && owner.currentResolution != VideoResolution._720_30) {
                    owner.currentResolution = VideoResolution._720_30;
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                } else if (owner.currentResolution.getSize().equals(VideoResolution._1080_30.getSize())
                        && owner.currentResolution != VideoResolution._1080_30) {
                    owner.currentResolution = VideoResolution._1080_30;
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                } else if (owner.currentResolution.getSize().equals(VideoResolution._4K_30.getSize())
                        && owner.currentResolution != VideoResolution._4K_30) {
                    owner.currentResolution = VideoResolution._4K_30;
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                }
                ((TextView) owner.binding.posX).setBackgroundResource(R.drawable.resolution_selected);
                ((TextView) owner.binding.posY).setBackgroundResource(R.drawable.resolution_unselected);
                return;
            default:
                // Mirror of case 3 for 60fps, with branches only for the 720 and 1080 sizes. When
                // the current size matches neither, or is already at 60fps, the resolution and the
                // listener are left alone and only the backgrounds below change.
                if (owner.currentResolution.getSize().equals(VideoResolution._720_60.getSize())
                        && owner.currentResolution != VideoResolution._720_60) {
                    owner.currentResolution = VideoResolution._720_60;
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                } else if (owner.currentResolution.getSize().equals(VideoResolution._1080_60.getSize())
                        && owner.currentResolution != VideoResolution._1080_60) {
                    owner.currentResolution = VideoResolution._1080_60;
                    owner.resolutionListener.onVideoResolutionChanged(owner.currentResolution);
                }
                ((TextView) owner.binding.posX).setBackgroundResource(R.drawable.resolution_unselected);
                ((TextView) owner.binding.posY).setBackgroundResource(R.drawable.resolution_selected);
                return;
        }
    }
}
