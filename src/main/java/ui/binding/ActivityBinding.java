/*
 * Holds the views of the template-shooting screen, each handed to the constructor and kept in a
 * final field; nothing is looked up or inflated here, so the caller resolves every view before
 * building this. getRoot gives the layout root the screen shows, and the other fields are read
 * directly by whoever drives the screen.
 */
package ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.TPVideoView;

/**
 * Views of fragment_camera_template, the template-shooting screen.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final CustomImageButton btnBeauty;
    public final CustomImageButton btnCameraSwitch;
    public final Button btnNext;
    public final Button btnRemake;
    public final CustomImageButton btnShooting;
    public final CustomImageButton btnShrink;
    public final TextView countDownTv;
    /**
     * Holds one CountdownView child per cut of the applied template; the template-fragment test
     * reads child i as cut i and checks its border alpha to see which cut is selected.
     */
    public final LinearLayout layoutTemplateCut;
    public final CustomImageButton templateBackBtn;
    public final CustomImageButton templateFilterBtn;
    /**
     * After a cut is recorded this group is gone while templatePreviewGroupVisibility is visible,
     * so the two groups swap the shooting controls for the preview controls.
     */
    public final Group templatePreviewGroupGone;
    public final Group templatePreviewGroupVisibility;
    public final CustomImageButton templateSettingBtn;
    public final LinearLayoutCompat templateVideoLayout;
    public final TextView tvTemplateHint;
    /**
     * The reference video of the template; its endPosition and current position mark the span of
     * the current cut, for example 1000 to 2000 ms for the second cut of story 12.
     */
    public final TPVideoView videoTemplate;
    public final VideoView vvPreview;

    /**
     * Several arguments share a type, such as the seven CustomImageButton ones, so a caller that
     * swaps two of them still compiles but wires the wrong view to the field.
     */
    public ActivityBinding(ConstraintLayout root, CustomImageButton btnBeauty, CustomImageButton btnCameraSwitch, Button btnNext, Button btnRemake, CustomImageButton btnShooting, CustomImageButton btnShrink, TextView countDownTv, LinearLayout layoutTemplateCut, CustomImageButton templateBackBtn, CustomImageButton templateFilterBtn, Group templatePreviewGroupGone, Group templatePreviewGroupVisibility, CustomImageButton templateSettingBtn, LinearLayoutCompat templateVideoLayout, TextView tvTemplateHint, TPVideoView videoTemplate, VideoView vvPreview) {
        this.root = root;
        this.btnBeauty = btnBeauty;
        this.btnCameraSwitch = btnCameraSwitch;
        this.btnNext = btnNext;
        this.btnRemake = btnRemake;
        this.btnShooting = btnShooting;
        this.btnShrink = btnShrink;
        this.countDownTv = countDownTv;
        this.layoutTemplateCut = layoutTemplateCut;
        this.templateBackBtn = templateBackBtn;
        this.templateFilterBtn = templateFilterBtn;
        this.templatePreviewGroupGone = templatePreviewGroupGone;
        this.templatePreviewGroupVisibility = templatePreviewGroupVisibility;
        this.templateSettingBtn = templateSettingBtn;
        this.templateVideoLayout = templateVideoLayout;
        this.tvTemplateHint = tvTemplateHint;
        this.videoTemplate = videoTemplate;
        this.vvPreview = vvPreview;
    }

    /**
     * Gives the same object as the root field, for code that expects a binding to expose its root
     * through a getter.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
