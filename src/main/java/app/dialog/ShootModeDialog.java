/*
 * One dialog class serves three roles, chosen by constructor and recorded in dialogType: countdown
 * picker (0), flash picker (1) and panoramic description (2). Each constructor inflates its own
 * layout, checks every required child view and stores the views in a role-specific binding. All
 * later code casts binding and callback according to that role. The flash picker's
 * FlashModeClickListener instances store the chosen mode and notify the CameraUiListener, while
 * the description role refills its texts and images from selectedMode on each showAt.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.view.CustomImageButton;

import app.base.BaseDialog;
import app.binding.ConfirmDeleteBinding;
import app.camera.CameraUiListener;
import androidx.viewbinding.ViewBindings;
import appcompat.BeautyDialogViews;
import ui.binding.PanoramicDescribeBinding;

/**
 * 倒计时、闪光灯及全景说明弹窗
 */
public final class ShootModeDialog extends BaseDialog {

    /**
     * BeautyDialogViews for role 0, ConfirmDeleteBinding for 1, PanoramicDescribeBinding for 2.
     * Every cast of this field, here and in FlashModeClickListener, assumes the matching role.
     */
    public final Object binding;
    /**
     * Holds the listener for the countdown and flash dialogs, and the Context for the description
     * dialog. showAt relies on the Context case.
     */
    public final Object callback;
    /**
     * Holds CountdownTime, FlashMode, or for the description role a PanoramicType or ShootingType
     * set from outside. It starts as CountdownTime.NO, FlashMode.NO or null respectively.
     */
    public Object selectedMode;
    /**
     * Set once per constructor, and only value 2 changes what showAt does.
     */
    public final int dialogType;

    /**
     * The description role rewrites all of its texts and images before showing, so one instance
     * can serve different modes. The two pickers show unchanged.
     */
    @Override
    public void showAt(View view, int layoutId) {
        switch (dialogType) {
            case 2:
                Object mode = selectedMode;
                // selectedMode is compared by reference against _120, _3x3, _240,
                // ShootingType._Video and ShootingType._Photo in turn. Anything else, including
                // _180 and the constructor's null, falls to the final 180 branch.
                if (mode == PanoramicType._120) {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_panoramic_120_off);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.全景_180_模式);
                    // The 120 and 240 modes reuse the 180 title, blue text and description image,
                    // changing only the number formatted into the description. For example, _120
                    // passes "120" to getString and shows the 120 off icon.
                    String describe = ((Context) callback).getString(R.string.全景_180_模式_描述, "120");
                    ((PanoramicDescribeBinding) binding).describe.setText(describe);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_180_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.GONE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_180_des);
                } else if (mode == PanoramicType._3x3) {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_panoramic_3_3);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.全景_33_模式);
                    ((PanoramicDescribeBinding) binding).describe.setText(R.string.全景_33_模式_描述);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_33_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.GONE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_3_3_des);
                } else if (PanoramicType._240 == mode) {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_panoramic_240_off);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.全景_180_模式);
                    // describe2 is hidden in each panoramic branch and shown only for _Video and
                    // _Photo, which set its text first. Hiding it every time undoes a VISIBLE left
                    // by an earlier show on the same instance.
                    String describe = ((Context) callback).getString(R.string.全景_180_模式_描述, "240");
                    ((PanoramicDescribeBinding) binding).describe.setText(describe);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_180_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.GONE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_180_des);
                } else if (mode == ShootingType._Video) {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_many_me_video_off);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.视频分身);
                    ((PanoramicDescribeBinding) binding).describe.setText(R.string.全景_分身_模式_描述);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_分身_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setText(R.string.全景_分身_模式_描述2);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.VISIBLE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_many_people_des);
                } else if (mode == ShootingType._Photo) {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_many_me_photo_off);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.照片分身);
                    ((PanoramicDescribeBinding) binding).describe.setText(R.string.全景_分身_模式_描述);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_分身_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setText(R.string.全景_分身_模式_描述2);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.VISIBLE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_many_people_des);
                } else {
                    ((ImageView) ((PanoramicDescribeBinding) binding).iconImage).setImageResource(R.drawable.ic_c_panoramic_180);
                    ((TextView) ((PanoramicDescribeBinding) binding).title).setText(R.string.全景_180_模式);
                    // The default branch uses the plain 180 icon rather than an off variant and
                    // formats "180" into the shared description string.
                    String describe = ((Context) callback).getString(R.string.全景_180_模式_描述, "180");
                    ((PanoramicDescribeBinding) binding).describe.setText(describe);
                    ((PanoramicDescribeBinding) binding).blueDescribe.setText(R.string.全景_180_模式_描述_蓝色);
                    ((PanoramicDescribeBinding) binding).describe2.setVisibility(View.GONE);
                    ((PanoramicDescribeBinding) binding).describeImage.setImageResource(R.drawable.img_panoramic_180_des);
                }
                super.showAt(view, layoutId);
                break;
            default:
                // The countdown and flash roles have nothing to refresh and go straight to the
                // base implementation.
                super.showAt(view, layoutId);
                break;
        }
    }

    /**
     * Countdown picker that inflates dialog_count_down and requires the 10s, 3s and 6s buttons
     * plus the no option and title. It attaches CountdownOptionListener instances with index 0 for
     * the no option and 1, 2 and 3 for 3s, 6s and 10s.
     */
    public ShootModeDialog(CameraActivity activity, CameraUiListener listener) {
        super();

        this.dialogType = 0;

        this.callback = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_count_down, null, false);
        // missingId is updated just before each lookup, so the throw reports the first view not
        // found. For example, if btn_3s is absent, btn_10s passes and missingId stays R.id.btn_3s.
        int missingId = R.id.btn_10s;
        CustomImageButton button10s = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_10s);
        if (button10s != null) {
            missingId = R.id.btn_3s;
            CustomImageButton button3s = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_3s);
            if (button3s != null) {
                missingId = R.id.btn_6s;
                CustomImageButton button6s = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_6s);
                if (button6s != null) {
                    missingId = R.id.btn_no;
                    TextView buttonNo = (TextView) ViewBindings.findChildViewById(view, R.id.btn_no);
                    if (buttonNo != null) {
                        missingId = R.id.tv_title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (title != null) {
                            // The root is cast only after all five children are found, so this
                            // layout's root must be a FrameLayout.
                            FrameLayout rootLayout = (FrameLayout) view;
                            binding = new BeautyDialogViews(rootLayout, button10s, button3s, button6s, buttonNo, title, 7);
                            // The initial selection is no countdown, the same state resetSelection
                            // restores.
                            selectedMode = CountdownTime.NO;

                            // Width is the int value x_2.p returns for 270.0F, and height wraps
                            // the content.
                            setDialogSize(rootLayout, (int) x_2.p(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

                            ((TextView) ((BeautyDialogViews) binding).noText).setOnClickListener(new CountdownOptionListener(this, listener, 0));

                            ((CustomImageButton) ((BeautyDialogViews) binding).threeSecButton).setOnClickListener(new CountdownOptionListener(this, listener, 1));

                            ((CustomImageButton) ((BeautyDialogViews) binding).sixSecButton).setOnClickListener(new CountdownOptionListener(this, listener, 2));

                            ((CustomImageButton) ((BeautyDialogViews) binding).tenSecButton).setOnClickListener(new CountdownOptionListener(this, listener, 3));
                            // Returning here is the only successful exit, and falling out of the
                            // nested ifs always reaches the throw.
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Resets the countdown picker: the no option is highlighted with color_primary and the 3s, 6s
     * and 10s buttons show their off images. It casts binding to BeautyDialogViews, so it applies
     * only when dialogType is 0.
     */
    public void resetSelection() {
        selectedMode = CountdownTime.NO;
        ((TextView) ((BeautyDialogViews) binding).noText).setTextColor(x_2.w(R.color.color_primary));
        ((CustomImageButton) ((BeautyDialogViews) binding).threeSecButton).setImageResource(R.mipmap.ic_countdown_3s_off);
        ((CustomImageButton) ((BeautyDialogViews) binding).sixSecButton).setImageResource(R.mipmap.ic_countdown_6s_off);
        ((CustomImageButton) ((BeautyDialogViews) binding).tenSecButton).setImageResource(R.mipmap.ic_countdown_10s_off);
    }

    /**
     * Flash picker that inflates dialog_flashbulb and requires three option texts plus a title.
     * Clicks on btnNo, btnOpen and btnOpenAlways pass indices 0, 1 and 2, which
     * FlashModeClickListener maps to NO, OPEN and OPEN_ALWAYS.
     */
    public ShootModeDialog(CameraActivity activity, CameraUiListener listener, int initialMode) {
        super();

        this.dialogType = 1;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_flashbulb, null, false);
        int missingId = R.id.btn_no;
        TextView btnNo = (TextView) ViewBindings.findChildViewById(view, R.id.btn_no);
        if (btnNo != null) {
            missingId = R.id.btn_open;
            TextView btnOpen = (TextView) ViewBindings.findChildViewById(view, R.id.btn_open);
            if (btnOpen != null) {
                missingId = R.id.btn_open_always;
                TextView btnOpenAlways = (TextView) ViewBindings.findChildViewById(view, R.id.btn_open_always);
                if (btnOpenAlways != null) {
                    missingId = R.id.tv_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (title != null) {
                        FrameLayout rootLayout = (FrameLayout) view;
                        binding = new ConfirmDeleteBinding(rootLayout, btnNo, btnOpen, btnOpenAlways, title, 13);
                        // Starts at FlashMode.NO, and FlashModeClickListener overwrites it on each
                        // click before notifying the listener.
                        selectedMode = FlashMode.NO;

                        this.callback = listener;
                        // Width is the int value x_2.p returns for 260.0F, and height wraps the
                        // content.
                        setDialogSize(rootLayout, (int) x_2.p(260.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

                        ((TextView) ((ConfirmDeleteBinding) binding).btnNo).setOnClickListener(new FlashModeClickListener(this, listener, 0));

                        ((TextView) ((ConfirmDeleteBinding) binding).btnOpen).setOnClickListener(new FlashModeClickListener(this, listener, 1));

                        ((TextView) ((ConfirmDeleteBinding) binding).btnOpenAlways).setOnClickListener(new FlashModeClickListener(this, listener, 2));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Panoramic description dialog. Which text it shows is decided later in showAt from
     * selectedMode, which this constructor leaves null.
     */
    public ShootModeDialog(Context context) {
        super();

        // The root layout gets a DialogClickListener with index 0, and the close button gets one
        // with index 1.
        this.dialogType = 2;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_panoramic_describe, null, false);
        int missingId = R.id.btn_close;
        CustomImageButton closeButton = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (closeButton != null) {
            // The root must be a FrameLayout. The cast happens after btn_close is found and before
            // the remaining seven lookups.
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = R.id.iv_des;
            ImageView describeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_des);
            if (describeImage != null) {
                missingId = R.id.iv_icon;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
                if (iconImage != null) {
                    missingId = R.id.ly_tip_content;
                    LinearLayout tipContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_tip_content);
                    if (tipContent != null) {
                        missingId = R.id.tv_blue_describe;
                        TextView blueDescribe = (TextView) ViewBindings.findChildViewById(view, R.id.tv_blue_describe);
                        if (blueDescribe != null) {
                            missingId = R.id.tv_describe;
                            TextView describe = (TextView) ViewBindings.findChildViewById(view, R.id.tv_describe);
                            if (describe != null) {
                                missingId = R.id.tv_describe2;
                                TextView describe2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_describe2);
                                if (describe2 != null) {
                                    missingId = R.id.tv_title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (title != null) {
                                        // All eight looked-up views plus the root go into the
                                        // binding. showAt later writes to iconImage, title,
                                        // describe, blueDescribe, describe2 and describeImage.
                                        binding = new PanoramicDescribeBinding(rootLayout, closeButton, rootLayout, describeImage,
                                                iconImage, tipContent, blueDescribe, describe, describe2, title);

                                        // Unlike the pickers, the width wraps the content and the
                                        // height is fixed at the int value x_2.p returns for
                                        // 360.0F.
                                        setDialogSize(rootLayout, ViewGroup.LayoutParams.WRAP_CONTENT, (int) x_2.p(360.0F));

                                        // Must be the Context, because showAt casts callback to
                                        // Context for getString.
                                        this.callback = context;

                                        ((FrameLayout) ((PanoramicDescribeBinding) binding).rootLayout).setOnClickListener(new DialogClickListener(this, 0));

                                        ((PanoramicDescribeBinding) binding).closeButton.setOnClickListener(new DialogClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in the other constructors, the message carries the resource name of the first ID
        // whose lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
