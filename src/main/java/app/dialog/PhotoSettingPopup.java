/*
 * Builds the camera photo-settings panel from dialog_camera_photo_setting and shows it through
 * BaseDialog's popupWindow, with the root clipped to an outline. The constructor looks up every
 * view, sizes the root from the display height, shows or hides rows by shooting mode and fills the
 * mirror, voice, ratio, grid-line and countdown values from the CameraSetupBean. Only after that
 * does it attach listeners, so the setup fires none of them. ToggleSettingListener and
 * GridLineAndScaleListener each receive this popup plus an index. showAt places the popup at the
 * start edge of the anchor's window and then calls setSystemUiVisibility and x_2.X on its content
 * view.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseDialog;
import androidx.viewbinding.ViewBindings;
import chip.ChipOutlineProvider;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.ShootingMode;
import ui.binding.MainLayoutBinding;

public final class PhotoSettingPopup extends BaseDialog {
    /**
     * Read in the constructor for the initial values and kept as a public field of the popup that
     * every listener is built with.
     */
    public final CameraSetupBean cameraSetup;
    /**
     * Wraps every looked-up view; the root FrameLayout is passed as both its first and sixth
     * argument.
     */
    public final MainLayoutBinding binding;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler;

    public PhotoSettingPopup(Context context, CameraSetupBean cameraSetup, ShootingMode shootingMode) {
        // BaseDialog is built with no arguments, so the constructor's context serves only for
        // inflation here.
        super();
        this.handler = new Handler(Looper.getMainLooper());
        // Only the reference is stored, so later reads through this field see changes made to the
        // same CameraSetupBean object.
        this.cameraSetup = cameraSetup;
        // Inflated with no parent, so the layout_width and layout_height on the XML root are not
        // applied. The size is set explicitly by setDialogSize further down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_photo_setting, null, false);

        // i records which id is being looked up; if any lookup below returns null, control falls
        // out of the nested ifs to the exception, which names that id. Example: a layout lacking
        // tv_8s fails with tv_8s's resource name, after the earlier views were found.
        int i = R.id.cl_grid_line;
        ConstraintLayout clGridLine = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_grid_line);
        if (clGridLine != null) {
            i = R.id.cl_image_ratio;
            ConstraintLayout clImageRatio = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_image_ratio);
            if (clImageRatio != null) {
                i = R.id.content_layout;
                ScrollView contentLayout = (ScrollView) ViewBindings.findChildViewById(view, R.id.content_layout);
                if (contentLayout != null) {
                    i = R.id.cs_many_me_time_select;
                    // Required in every layout even though only MANY_ME mode shows it below.
                    ConstraintLayout csManyMeTimeSelect = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cs_many_me_time_select);
                    if (csManyMeTimeSelect != null) {
                        // The layout's root element must be a FrameLayout or a subclass, or this
                        // cast throws ClassCastException before the remaining lookups run.
                        FrameLayout root = (FrameLayout) view;
                        // The mirror switch is required even for modes that hide it later.
                        i = R.id.switch_mirror;
                        Switch switchMirror = (Switch) ViewBindings.findChildViewById(view, R.id.switch_mirror);
                        if (switchMirror != null) {
                            i = R.id.switch_voice;
                            Switch switchVoice = (Switch) ViewBindings.findChildViewById(view, R.id.switch_voice);
                            if (switchVoice != null) {
                                i = R.id.tv_网格;
                                TextView tvGridLine = (TextView) ViewBindings.findChildViewById(view, R.id.tv_网格);
                                if (tvGridLine != null) {
                                    i = R.id.tv_3s;
                                    TextView tv3s = (TextView) ViewBindings.findChildViewById(view, R.id.tv_3s);
                                    if (tv3s != null) {
                                        i = R.id.tv_5s;
                                        TextView tv5s = (TextView) ViewBindings.findChildViewById(view, R.id.tv_5s);
                                        if (tv5s != null) {
                                            i = R.id.tv_8s;
                                            TextView tv8s = (TextView) ViewBindings.findChildViewById(view, R.id.tv_8s);
                                            if (tv8s != null) {
                                                i = R.id.tv_count_down_time;
                                                TextView tvCountDownTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_count_down_time);
                                                if (tvCountDownTime != null) {
                                                    i = R.id.tv_grid_close;
                                                    TextView tvGridClose = (TextView) ViewBindings.findChildViewById(view, R.id.tv_grid_close);
                                                    if (tvGridClose != null) {
                                                        i = R.id.tv_grid_diagonal;
                                                        TextView tvGridDiagonal = (TextView) ViewBindings.findChildViewById(view, R.id.tv_grid_diagonal);
                                                        if (tvGridDiagonal != null) {
                                                            i = R.id.tv_grid_standard;
                                                            TextView tvGridStandard = (TextView) ViewBindings.findChildViewById(view, R.id.tv_grid_standard);
                                                            if (tvGridStandard != null) {
                                                                i = R.id.tv_image_ratio;
                                                                TextView tvImageRatio = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_ratio);
                                                                if (tvImageRatio != null) {
                                                                    i = R.id.tv_image_ratio_value;
                                                                    TextView tvImageRatioValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_image_ratio_value);
                                                                    if (tvImageRatioValue != null) {
                                                                        i = R.id.tv_mirror;
                                                                        TextView tvMirror = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mirror);
                                                                        if (tvMirror != null) {
                                                                            i = R.id.tv_scale_16_9;
                                                                            TextView tvScale169 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_scale_16_9);
                                                                            if (tvScale169 != null) {
                                                                                i = R.id.tv_scale_4_3;
                                                                                TextView tvScale43 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_scale_4_3);
                                                                                if (tvScale43 != null) {
                                                                                    i = R.id.tv_time_value;
                                                                                    TextView tvTimeValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time_value);
                                                                                    if (tvTimeValue != null) {
                                                                                        i = R.id.tv_title;
                                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                        if (tvTitle != null) {
                                                                                            i = R.id.tv_value_grid_line;
                                                                                            TextView tvValueGridLine = (TextView) ViewBindings.findChildViewById(view, R.id.tv_value_grid_line);
                                                                                            if (tvValueGridLine != null) {
                                                                                                i = R.id.tv_voice;
                                                                                                TextView tvVoice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_voice);
                                                                                                if (tvVoice != null) {
                                                                                                    // Of the plain View entries looked up from here on,
                                                                                                    // only view_split_line is changed later, together
                                                                                                    // with the mirror row; the rest are only checked for
                                                                                                    // presence and handed to the binding.
                                                                                                    i = R.id.view10;
                                                                                                    View view10 = ViewBindings.findChildViewById(view, R.id.view10);
                                                                                                    if (view10 != null) {
                                                                                                        i = R.id.view2;
                                                                                                        View view2 = ViewBindings.findChildViewById(view, R.id.view2);
                                                                                                        if (view2 != null) {
                                                                                                            i = R.id.view3;
                                                                                                            View view3 = ViewBindings.findChildViewById(view, R.id.view3);
                                                                                                            if (view3 != null) {
                                                                                                                i = R.id.view_grid;
                                                                                                                View gridView = ViewBindings.findChildViewById(view, R.id.view_grid);
                                                                                                                if (gridView != null) {
                                                                                                                    i = R.id.view_ratio;
                                                                                                                    View ratioView = ViewBindings.findChildViewById(view, R.id.view_ratio);
                                                                                                                    if (ratioView != null) {
                                                                                                                        i = R.id.view_ratio2;
                                                                                                                        View ratioView2 = ViewBindings.findChildViewById(view, R.id.view_ratio2);
                                                                                                                        if (ratioView2 != null) {
                                                                                                                            i = R.id.view_split_line;
                                                                                                                            View splitLineView = ViewBindings.findChildViewById(view, R.id.view_split_line);
                                                                                                                            if (splitLineView != null) {
                                                                                                                                // Reached only after all 30 lookups return non-null;
                                                                                                                                // binding is final and assigned only here, so every
                                                                                                                                // normal exit has it set.
                                                                                                                                this.binding = new MainLayoutBinding(root, clGridLine, clImageRatio, contentLayout, csManyMeTimeSelect, root, switchMirror, switchVoice, tvGridLine, tv3s, tv5s, tv8s, tvCountDownTime, tvGridClose, tvGridDiagonal, tvGridStandard, tvImageRatio, tvImageRatioValue, tvMirror, tvScale169, tvScale43, tvTimeValue, tvTitle, tvValueGridLine, tvVoice, view10, view2, view3, gridView, ratioView, ratioView2, splitLineView);

                                                                                                                                // set popup size
                                                                                                                                WindowManager wm = (WindowManager) y_2.a.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                                                                                                                                Point point = new Point();
                                                                                                                                Display defaultDisplay = wm.getDefaultDisplay();
                                                                                                                                defaultDisplay.getRealSize(point);
                                                                                                                                // Both size arguments are point.y, the display's
                                                                                                                                // height: a display reported as 2400×1080 gives 1080
                                                                                                                                // and 1080, while a portrait 1080×2400 report gives
                                                                                                                                // 2400 twice.
                                                                                                                                setDialogSize(root, point.y, point.y);

                                                                                                                                // VIDEO, HITCHCOCK, TIME_LAPSE_PHOTOGRAPHY and
                                                                                                                                // TEMPLATE_SHOOTING hide the whole mirror row
                                                                                                                                // (label, switch and split line); every other mode,
                                                                                                                                // PHOTO and MANY_ME included, shows it and loads the
                                                                                                                                // switch from isMirror().
                                                                                                                                if (shootingMode == ShootingMode.VIDEO || shootingMode == ShootingMode.HITCHCOCK || shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY
                                                                                                                                        || shootingMode == ShootingMode.TEMPLATE_SHOOTING
                                                                                                                                ) {
                                                                                                                                    // GONE rather than INVISIBLE, so the hidden row
                                                                                                                                    // takes no space and the rows below it move up.
                                                                                                                                    tvMirror.setVisibility(View.GONE);
                                                                                                                                    switchMirror.setVisibility(View.GONE);
                                                                                                                                    splitLineView.setVisibility(View.GONE);
                                                                                                                                } else {
                                                                                                                                    // Set to VISIBLE explicitly, so the row shows
                                                                                                                                    // whatever visibility the layout file gave it.
                                                                                                                                    tvMirror.setVisibility(View.VISIBLE);
                                                                                                                                    switchMirror.setVisibility(View.VISIBLE);
                                                                                                                                    splitLineView.setVisibility(View.VISIBLE);
                                                                                                                                    // This setChecked and the voice one run before the
                                                                                                                                    // OnCheckedChangeListeners are attached below, so
                                                                                                                                    // the initial values never reach
                                                                                                                                    // ToggleSettingListener.
                                                                                                                                    switchMirror.setChecked(cameraSetup.isMirror());
                                                                                                                                }

                                                                                                                                // Voice is loaded in every mode, unlike mirror.
                                                                                                                                switchVoice.setChecked(cameraSetup.isVoice());
                                                                                                                                // Only PHOTO passes the ratio label and value to
                                                                                                                                // x_2.c0 with View.VISIBLE and leaves
                                                                                                                                // csManyMeTimeSelect as inflated. MANY_ME does the
                                                                                                                                // same for the time-select block and leaves the
                                                                                                                                // ratio views as inflated, and any other mode passes
                                                                                                                                // all three with View.GONE.
                                                                                                                                if (shootingMode == ShootingMode.PHOTO) {
                                                                                                                                    x_2.c0(View.VISIBLE, tvImageRatio, tvImageRatioValue);
                                                                                                                                    // A null photo scale makes this enum switch throw
                                                                                                                                    // NullPointerException, and any constant other than
                                                                                                                                    // _16_9 and _4_3 keeps the layout's text; the
                                                                                                                                    // grid-line and countdown switches below behave the
                                                                                                                                    // same way.
                                                                                                                                    switch (cameraSetup.getPhotoScale()) {
                                                                                                                                        case _16_9:
                                                                                                                                            tvImageRatioValue.setText(R.string.scale_16_9);
                                                                                                                                            break;

                                                                                                                                        case _4_3:
                                                                                                                                            tvImageRatioValue.setText(R.string.scale_4_3);
                                                                                                                                            break;
                                                                                                                                        default:
                                                                                                                                            break;
                                                                                                                                    }
                                                                                                                                } else if (shootingMode == ShootingMode.MANY_ME) {
                                                                                                                                    x_2.c0(View.VISIBLE, csManyMeTimeSelect);
                                                                                                                                } else {
                                                                                                                                    // For VIDEO, for example, the ratio row and the
                                                                                                                                    // time-select block are passed with View.GONE.
                                                                                                                                    x_2.c0(View.GONE, tvImageRatio, tvImageRatioValue, csManyMeTimeSelect);
                                                                                                                                }

                                                                                                                                // NO, STANDARD and DIAGONAL each map to one string
                                                                                                                                // resource for the grid-line value text.
                                                                                                                                switch (cameraSetup.getGridLine()) {
                                                                                                                                    case NO:
                                                                                                                                        tvValueGridLine.setText(R.string.grid_line_no);
                                                                                                                                        break;
                                                                                                                                    case STANDARD:
                                                                                                                                        tvValueGridLine.setText(R.string.grid_line_standard);
                                                                                                                                        break;
                                                                                                                                    case DIAGONAL:
                                                                                                                                        tvValueGridLine.setText(R.string.grid_line_diagonal);
                                                                                                                                        break;
                                                                                                                                    default:
                                                                                                                                        break;
                                                                                                                                }
                                                                                                                                // Countdown labels are literal strings rather than
                                                                                                                                // resources, so FIVE_SECONDS shows 5s in every
                                                                                                                                // locale; the option views tv_3s, tv_5s and tv_8s
                                                                                                                                // get listener indices 2, 3 and 4 below.
                                                                                                                                switch (cameraSetup.getCountDownTime()) {
                                                                                                                                    case THREE_SECONDS:
                                                                                                                                        tvTimeValue.setText("3s");
                                                                                                                                        break;
                                                                                                                                    case FIVE_SECONDS:
                                                                                                                                        tvTimeValue.setText("5s");
                                                                                                                                        break;
                                                                                                                                    case EIGHT_SECONDS:
                                                                                                                                        tvTimeValue.setText("8s");
                                                                                                                                        break;
                                                                                                                                    default:
                                                                                                                                        break;
                                                                                                                                }

                                                                                                                                //设置弹窗的圆角
                                                                                                                                root.setClipToOutline(true);
                                                                                                                                // ChipOutlineProvider, given index 1 and this popup,
                                                                                                                                // supplies the outline, and setClipToOutline(true)
                                                                                                                                // on the previous line makes the root's drawing,
                                                                                                                                // children included, follow that outline instead of
                                                                                                                                // it shaping only the shadow.
                                                                                                                                root.setOutlineProvider(new ChipOutlineProvider(1, this));

                                                                                                                                // Listeners come last, after every initial
                                                                                                                                // setChecked and setText; ToggleSettingListener uses
                                                                                                                                // index 0 for the mirror switch and 1 for the voice
                                                                                                                                // switch.
                                                                                                                                switchMirror.setOnCheckedChangeListener(new ToggleSettingListener(this, 0));

                                                                                                                                // The mirror listener is attached even in modes
                                                                                                                                // where that switch is GONE, and a GONE view gets no
                                                                                                                                // taps.
                                                                                                                                switchVoice.setOnCheckedChangeListener(new ToggleSettingListener(this, 1));

                                                                                                                                // GridLineAndScaleListener serves eleven click
                                                                                                                                // targets, each with its own index from 0 to 10 used
                                                                                                                                // once: 5 ratio value, 6 grid value, 7 grid close, 8
                                                                                                                                // standard, 9 diagonal, 10 scale 4:3, 0 scale 16:9,
                                                                                                                                // 1 time value, 2 3s, 3 5s and 4 8s.
                                                                                                                                tvImageRatioValue.setOnClickListener(new GridLineAndScaleListener(this, 5));

                                                                                                                                tvValueGridLine.setOnClickListener(new GridLineAndScaleListener(this, 6));

                                                                                                                                // The three grid options get indices separate from
                                                                                                                                // the grid value text at 6, so a tap on an option
                                                                                                                                // and a tap on the value reach the listener
                                                                                                                                // differently.
                                                                                                                                tvGridClose.setOnClickListener(new GridLineAndScaleListener(this, 7));

                                                                                                                                tvGridStandard.setOnClickListener(new GridLineAndScaleListener(this, 8));

                                                                                                                                tvGridDiagonal.setOnClickListener(new GridLineAndScaleListener(this, 9));

                                                                                                                                tvScale43.setOnClickListener(new GridLineAndScaleListener(this, 10));

                                                                                                                                // Numbering wraps here: 16:9 takes 0 after 4:3 took
                                                                                                                                // 10.
                                                                                                                                tvScale169.setOnClickListener(new GridLineAndScaleListener(this, 0));

                                                                                                                                // The countdown value text (1) and the three
                                                                                                                                // duration options (2 to 4) complete the set.
                                                                                                                                tvTimeValue.setOnClickListener(new GridLineAndScaleListener(this, 1));

                                                                                                                                tv3s.setOnClickListener(new GridLineAndScaleListener(this, 2));

                                                                                                                                tv5s.setOnClickListener(new GridLineAndScaleListener(this, 3));

                                                                                                                                tv8s.setOnClickListener(new GridLineAndScaleListener(this, 4));

                                                                                                                                // Normal exit; reaching the throw below means a
                                                                                                                                // lookup failed and no listener was attached.
                                                                                                                                return;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i was last set to the id whose lookup failed, so the message names that view, for
        // example tv_voice's full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only delegates, so rotation handling stays entirely BaseDialog's.
     */
    @Override
    public final void setRotation(int i) {
        super.setRotation(i);
    }

    /**
     * Placement does not depend on gravity: the popup is shown at Gravity.START of the anchor's
     * window with the x offset from x_2.p(50.0f) and y 0, and gravity only goes to x_2.X after
     * showing.
     */
    @Override
    public final void showAt(View view, int gravity) {
        // popupWindow comes from BaseDialog and must already exist as a PopupWindow for these
        // casts; the anchor view only supplies the window for showAtLocation.
        int dp = (int) x_2.p(50.0f);
        ((PopupWindow) popupWindow).showAtLocation(view, Gravity.START, dp, 0);
        ((PopupWindow) popupWindow).getContentView().setSystemUiVisibility(4098);
        // Runs after showAtLocation and setSystemUiVisibility(4098), so x_2.X gets the content
        // view of the popup already on screen.
        x_2.X(gravity, ((PopupWindow) popupWindow).getContentView());
    }
}
