/*
 * Handles two buttons of a TemplateSelectDialog, and both do nothing while the dialog has no
 * callback. Action 0 applies the selected TemplateBean to the camera fragment. It stores the bean
 * and sets the template flag and filter-button state, then resets cutIndex and loads the template
 * video bounded to the first cut. Next it chooses a hint from the title and device, rebuilds one
 * countdown segment per cut, and only then dismisses the dialog. Any other action switches the
 * camera activity's mode tab to VIDEO and dismisses the dialog. Each read of a null binding ends
 * in throw null before the dialog is dismissed.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;

import ui.binding.ActivityBinding;
import ui.binding.MainLayoutBinding;
import app.camera2.CameraPresenterHost;
import app.camera2.CameraTemplateFragment;
import app.camera2.PreparedListener;
import app.click.ClickActionListener;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.TemplateBean;
import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.TPVideoView;
import listeners.CountDownListener;
import app.ui.widget.CornerStyle;
import app.ui.widget.CountdownView;

public final class TemplateClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 applies the selected template, and any other value switches to video
     * mode.
     */
    public final int action;
    public final TemplateSelectDialog dialog;

    public TemplateClickListener(TemplateSelectDialog templateSelectDialog, int i) {
        this.action = i;
        this.dialog = templateSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TemplateSelectDialog templateDialog = this.dialog;
        switch (i) {
            case 0:
                DialogHost dialogHost = templateDialog.callback;
                if (dialogHost != null) {
                    // The bean's cut list must have at least one entry. The first cut's duration
                    // is read below, and an empty array throws ArrayIndexOutOfBoundsException.
                    TemplateBean bean = templateDialog.selectedTemplate;
                    CameraPresenterHost cameraPresenterHost = (CameraPresenterHost) dialogHost;
                    x_2.j(bean, "bean");
                    CameraTemplateFragment cameraTemplateFragment = cameraPresenterHost.fragment;
                    cameraTemplateFragment.template = bean;
                    // templatePlaying comes from comparing the title with the template_盗梦空间
                    // string. When it is true, the filter button is disabled and drawn at half
                    // alpha. Otherwise the button is re-enabled at full alpha, which undoes the
                    // state left by a previously applied template.
                    cameraTemplateFragment.templatePlaying = x_2.a(bean.getTitle(), x_2.D(R.string.template_盗梦空间));
                    if (cameraTemplateFragment.templatePlaying) {
                        ActivityBinding activityBinding = cameraTemplateFragment.binding;
                        if (activityBinding == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding.templateFilterBtn.setClickable(false);
                        ActivityBinding activityBinding2 = cameraTemplateFragment.binding;
                        if (activityBinding2 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding2.templateFilterBtn.setAlpha(0.5f);
                    } else {
                        ActivityBinding activityBinding3 = cameraTemplateFragment.binding;
                        if (activityBinding3 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding3.templateFilterBtn.setClickable(true);
                        ActivityBinding activityBinding4 = cameraTemplateFragment.binding;
                        if (activityBinding4 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding4.templateFilterBtn.setAlpha(1.0f);
                    }
                    // Reset before the segments are built, so the comparison in the loop selects
                    // the first segment.
                    cameraTemplateFragment.cutIndex = 0;
                    ActivityBinding activityBinding5 = cameraTemplateFragment.binding;
                    if (activityBinding5 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding5.templateVideoLayout.setVisibility(View.VISIBLE);
                    ActivityBinding activityBinding6 = cameraTemplateFragment.binding;
                    if (activityBinding6 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // Playback is bounded to the first cut: startPosition 0 and endPosition equal
                    // to that cut's duration. A first cut of duration 3000 gives the range 0 to
                    // 3000. Both bounds are set before setVideoPath.
                    int duration = bean.getCutList()[0].getDuration();
                    TPVideoView tPVideoView = activityBinding6.videoTemplate;
                    tPVideoView.startPosition = 0;
                    tPVideoView.endPosition = duration;
                    ActivityBinding activityBinding7 = cameraTemplateFragment.binding;
                    if (activityBinding7 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding7.videoTemplate.setVideoPath(bean.getVideoPath());
                    ActivityBinding activityBinding8 = cameraTemplateFragment.binding;
                    if (activityBinding8 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding8.videoTemplate.setOnPreparedListener(new PreparedListener(cameraTemplateFragment));
                    ActivityBinding activityBinding9 = cameraTemplateFragment.binding;
                    if (activityBinding9 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding9.videoTemplate.setVisibility(View.VISIBLE);
                    String title = bean.getTitle();
                    // Three hint cases. The template_跳跃盗梦 title gets the remote-key text with the
                    // key1 image. The template_盗梦空间 title gets plain trigger-key text when
                    // deviceType.isThreePTZ() is true, and otherwise the remote-key text with the
                    // key2 image. Any other title hides the hint view.
                    if (x_2.a(title, x_2.D(R.string.template_跳跃盗梦))) {
                        ImageSpan imageSpan = new ImageSpan(cameraTemplateFragment.requireContext(), R.mipmap.img_remote_control_key1);
                        String hint = cameraTemplateFragment.getString(R.string.双击遥控器按键);
                        x_2.i(hint, "getString(...)");
                        // " 6" is appended so the image span has a character to cover. For a hint
                        // of length 10, the text is 12 characters long and the span covers index
                        // 11, the '6', while index 10 stays a space.
                        SpannableString text = SpannableString.valueOf(hint.concat(" 6"));
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                        // edge does not join the span.
                        text.setSpan(imageSpan, hint.length() + 1, hint.length() + 2, 33);
                        ActivityBinding activityBinding10 = cameraTemplateFragment.binding;
                        if (activityBinding10 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding10.tvTemplateHint.setText(text);
                        ActivityBinding activityBinding11 = cameraTemplateFragment.binding;
                        if (activityBinding11 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding11.tvTemplateHint.setVisibility(View.VISIBLE);
                    } else if (x_2.a(title, x_2.D(R.string.template_盗梦空间))) {
                        if (MyApplication.deviceType.isThreePTZ()) {
                            String hint2 = cameraTemplateFragment.getString(R.string.三击扳机键);
                            x_2.i(hint2, "getString(...)");
                            ActivityBinding activityBinding12 = cameraTemplateFragment.binding;
                            if (activityBinding12 == null) {
                                x_2.f0("binding");
                                throw null;
                            }
                            activityBinding12.tvTemplateHint.setText(hint2);
                        } else {
                            String hint3 = cameraTemplateFragment.getString(R.string.双击遥控器按键);
                            x_2.i(hint3, "getString(...)");
                            SpannableString text2 = SpannableString.valueOf(hint3.concat(" 6"));
                            text2.setSpan(new ImageSpan(cameraTemplateFragment.requireContext(), R.mipmap.img_remote_control_key2), hint3.length() + 1, hint3.length() + 2, 33);
                            ActivityBinding activityBinding13 = cameraTemplateFragment.binding;
                            if (activityBinding13 == null) {
                                x_2.f0("binding");
                                throw null;
                            }
                            activityBinding13.tvTemplateHint.setText(text2);
                        }
                        ActivityBinding activityBinding14 = cameraTemplateFragment.binding;
                        if (activityBinding14 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding14.tvTemplateHint.setVisibility(View.VISIBLE);
                    } else {
                        ActivityBinding activityBinding15 = cameraTemplateFragment.binding;
                        if (activityBinding15 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        activityBinding15.tvTemplateHint.setVisibility(View.GONE);
                    }
                    ActivityBinding activityBinding16 = cameraTemplateFragment.binding;
                    if (activityBinding16 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // The old segments are cleared first, so applying another template replaces
                    // the row instead of adding to it.
                    activityBinding16.layoutTemplateCut.removeAllViews();
                    ActivityBinding activityBinding17 = cameraTemplateFragment.binding;
                    if (activityBinding17 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding17.layoutTemplateCut.setVisibility(View.VISIBLE);
                    ActivityBinding activityBinding18 = cameraTemplateFragment.binding;
                    if (activityBinding18 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    activityBinding18.btnShrink.setImageResource(R.mipmap.ic_c_template_shrink);
                    // One countdown segment per cut of the template
                    int length = bean.getCutList().length;
                    int i2 = 0;
                    // Each CountdownView has its paints and paths assigned field by field: a white
                    // border stroke at alpha 100, a translucent dark outer fill, bold anti-aliased
                    // white text, and a progress fill in the primary color.
                    while (i2 < length) {
                        TemplateBean.CutBean cutBean = bean.getCutList()[i2];
                        Context context = cameraTemplateFragment.requireContext();
                        CountdownView countdownView = new CountdownView(context, null);
                        countdownView.style = CornerStyle.NORMAL;
                        countdownView.timeText = "0.0s";
                        Paint paint = new Paint();
                        countdownView.borderPaint = paint;
                        paint.setStrokeWidth(x_2.p(4.0f));
                        countdownView.borderPaint.setColor(-1);
                        countdownView.borderPaint.setStyle(Paint.Style.STROKE);
                        countdownView.borderPaint.setAlpha(100);
                        countdownView.borderPath = new Path();
                        Paint paint2 = new Paint();
                        countdownView.outerPaint = paint2;
                        paint2.setColor(Color.parseColor("#60000000"));
                        countdownView.outerPaint.setStyle(Paint.Style.FILL);
                        countdownView.outerPath = new Path();
                        Paint paint3 = new Paint();
                        countdownView.textPaint = paint3;
                        paint3.setFakeBoldText(true);
                        countdownView.textPaint.setColor(-1);
                        countdownView.textPaint.setAntiAlias(true);
                        countdownView.textPaint.setStrokeWidth(5.0f);
                        countdownView.textPaint.setTextSize(x_2.p(12.0f));
                        Paint paint4 = new Paint();
                        countdownView.progressPaint = paint4;
                        paint4.setColor(context.getColor(R.color.color_primary));
                        countdownView.progressPaint.setStyle(Paint.Style.FILL);
                        countdownView.progressPath = new Path();
                        // Corners follow the segment's position. A single cut is rounded on both
                        // ends. With several cuts, the first is rounded on the left, the last on
                        // the right, and middle ones are square. Three cuts give LEFT_ROUND,
                        // NORMAL, RIGHT_ROUND.
                        if (bean.getCutList().length == 1) {
                            countdownView.setStyle(CornerStyle.LEFT_RIGHT_ROUND);
                        } else if (i2 == 0) {
                            countdownView.setStyle(CornerStyle.LEFT_ROUND);
                        } else if (i2 == bean.getCutList().length - 1) {
                            countdownView.setStyle(CornerStyle.RIGHT_ROUND);
                        } else {
                            countdownView.setStyle(CornerStyle.NORMAL);
                        }
                        countdownView.setDuration(cutBean.getDuration());
                        // cutIndex was just reset to 0, so only the first segment starts selected.
                        if (i2 == cameraTemplateFragment.cutIndex) {
                            countdownView.setSelect(true);
                        } else {
                            countdownView.setSelect(false);
                        }
                        // Each segment's click passes its own cut index and code 4 to the fragment
                        // through ClickActionListener, and the end of its countdown is reported to
                        // the fragment through CountDownListener.
                        countdownView.setOnClickListener(new ClickActionListener(i2, 4, cameraTemplateFragment));
                        countdownView.setOnCountDownFinishListener(new CountDownListener(cameraTemplateFragment));
                        ActivityBinding activityBinding19 = cameraTemplateFragment.binding;
                        if (activityBinding19 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        // Segments are added in cut order at a fixed size, x_2.p(60f) wide by
                        // x_2.p(30f) tall.
                        activityBinding19.layoutTemplateCut.addView(countdownView, new LinearLayout.LayoutParams((int) x_2.p(60.0f), (int) x_2.p(30.0f)));
                        i2++;
                    }
                    // The dialog closes only after all setup has finished. An exception earlier in
                    // this branch leaves it open.
                    templateDialog.popup.dismiss();
                    return;
                }
                return;
            default:
                DialogHost dialogHost2 = templateDialog.callback;
                if (dialogHost2 != null) {
                    // Setting the tab to ShootingMode.VIDEO on the activity's CustomTabView
                    // switches modes. A null activity binding throws before the dialog is
                    // dismissed.
                    CameraActivity activity = ((CameraPresenterHost) dialogHost2).fragment.getCameraActivity();
                    ShootingMode shootingMode = ShootingMode.VIDEO;
                    x_2.j(shootingMode, "mode");
                    MainLayoutBinding mainLayoutBinding = activity.binding;
                    if (mainLayoutBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomTabView) mainLayoutBinding.extraViewFive).setSelectedMode(shootingMode);
                    templateDialog.popup.dismiss();
                    return;
                }
                return;
        }
    }
}
