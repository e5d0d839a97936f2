/*
 * Packs unrelated roles into one type: the untyped slots target, binding and owner take their
 * meaning from kind, which the constructor fixes. The roles include an album view triple from
 * inflate, a pair of lists, a multipart trio, a Retrofit CallAdapter, a ShootFragment holder, a
 * callback-registration triple read by onSuccess, and two full-screen popup dialogs built from a
 * Context. For the popups, showPopup shows the in-progress state, applyLayout rebuilds the
 * constraints for a config value, showSuccessState and showImage switch the contents, and
 * dismissPopup closes the window. Methods cast the slots to what their own kind stores, so calling
 * one on another kind can throw ClassCastException or NullPointerException.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y0_2;
import com.google.android.gms.internal.cast.z0_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.CustomProgressBar;
import com.norrotro.honji.view.EmptyRecyclerView;

import app.rx.ErrorAction;
import async.PendingTask;
import app.binding.ConfirmDeleteBinding;
import binding.DialogPanoramicStateBinding;
import okio.ByteString;
import cast.MultiTaskHolder;
import app.layout.ConstraintSetBuilder;
import app.dialog.ActionClickListener;
import app.dialog.OnceLayoutListener;
import okhttp3.MultipartBody;
import network.ExecutorNetworkCall;
import retrofit2.Call;
import retrofit2.CallAdapter;
import app.task.SuccessListener;
import views.ViewFinder;
import androidx.viewbinding.ViewBindings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * SuccessListener is served by onSuccess and CallAdapter by responseType and adapt. Each of these
 * reads the slots as one particular constructor fills them.
 */
public final class PanoramaDialog implements SuccessListener, CallAdapter {
    /**
     * By kind: root FrameLayout for 6, PopupWindow for the panoramic popup, Context for 9, a list
     * for 10, a ByteString for 11, the response Type for 12 and the ShootFragment for 0. onSuccess
     * expects the holder passed as instance.
     */
    public final Object target;
    /**
     * By kind: the view binding for both popup forms, the EmptyRecyclerView for 6, a list for 10,
     * the multipart/mixed media type for 11, an Executor or null for 12, the MultiTaskHolder for
     * 0, and a String for onSuccess.
     */
    public Object binding;
    /**
     * By kind: Context for the panoramic popup, PopupWindow for 9, the empty view for 6, null for
     * 10, the part list for 11, the CallAdapter.Factory for 12, DefaultOwner.INSTANCE for 0, and
     * SharedPreferences for onSuccess.
     */
    public final Object owner;

    /**
     * Stores the slots as given, without checks. inflate uses it with kind 6, and it is the only
     * constructor that can give onSuccess its holder, String and SharedPreferences.
     */
    public PanoramaDialog(Object instance, Object binding, Object owner, int kind) {
        this.kind = kind;
        this.target = instance;
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * Kind 10, with two empty lists and no owner.
     */
    public PanoramaDialog() {
        this.kind = 10;
        this.target = new ArrayList();
        this.binding = new ArrayList();
        this.owner = null;
    }

    public PanoramaDialog(int kind) {
        this.kind = kind;
        // Every value other than 11 falls back to the kind-10 pair of lists. For example, new
        // PanoramaDialog(4) first stores 4 and then overwrites it with 10.
        if (kind != 11) {
            this.kind = 10;
            this.target = new ArrayList();
            this.binding = new ArrayList();
            this.owner = null;
        } else {
            this.kind = 11;
            this.binding = MultipartBody.MIXED;
            this.owner = new ArrayList();
            // Each call encodes a new random UUID string as UTF-8, so separate kind-11 instances
            // get different values.
            this.target = ByteString.encodeUtf8(UUID.randomUUID().toString());
        }
    }

    /**
     * Same kind-11 layout as the int constructor, but the ByteString comes from the caller's
     * string instead of a random UUID.
     */
    public PanoramaDialog(String value) {
        this.kind = 11;
        this.binding = MultipartBody.MIXED;
        this.owner = new ArrayList();
        this.target = ByteString.encodeUtf8(value);
    }

    /**
     * Inflates the album layout without a parent and returns a kind-6 instance holding the root
     * FrameLayout, the content list and the empty view.
     */
    public static PanoramaDialog inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.fragment_album_all, null, false);

        // viewId always names the view about to be looked up, so the exception below reports the
        // first one missing. For example, if content_rv is present but empty_view is absent, the
        // message names empty_view.
        int viewId = R.id.content_rv;
        EmptyRecyclerView contentView = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.content_rv);
        if (contentView != null) {
            viewId = R.id.empty_view;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView != null) {
                return new PanoramaDialog(
                        (FrameLayout) rootView,
                        contentView,
                        emptyView,
                        6);
            }
        }

        // Reached only when one of the two lookups returned null.
        String msg = "Missing required view with ID: " + rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg);
    }

    /**
     * Kind 0: the fragment goes in target, the task holder in binding, and the shared
     * DefaultOwner.INSTANCE in owner.
     */
    public PanoramaDialog(ShootFragment owner, MultiTaskHolder multiTaskHolder) {
        this.kind = 0;
        this.target = owner;
        this.binding = multiTaskHolder;
        this.owner = DefaultOwner.INSTANCE;
    }

    /**
     * Selects how the three slots are read. dismissPopup, applyLayout and showPopup test only for
     * 8 and send every other value to the kind-9 synthesis handling. getFrameLayout and
     * getConstraintLayout return target for any kind.
     */
    public int kind;

    /**
     * Kind-12 Retrofit adapter: the return type becomes responseType and the executor decides
     * whether adapt wraps calls. The factory is stored in owner but not read in this class.
     */
    public PanoramaDialog(
            CallAdapter.Factory adapterFactory,
            Type returnType,
            Executor callbackExecutor) {
        this.kind = 12;
        this.owner = adapterFactory;
        this.target = returnType;
        this.binding = callbackExecutor;
    }

    @Override
    public Type responseType() {
        return (Type) target;
    }

    /**
     * With a null executor the call passes through unchanged. Otherwise it is wrapped in an
     * ExecutorNetworkCall together with that executor.
     */
    @Override
    public Object adapt(Call call) {
        Executor executor = (Executor) this.binding;
        return executor == null ? call : new ExecutorNetworkCall(executor, call);
    }

    /**
     * Any kind other than 9 inflates the panoramic-state layout, and kind 9 inflates the
     * synthesis-state layout. The later methods treat only 8 as panoramic, so the panoramic form
     * is expected to be built with kind 8.
     */
    public PanoramaDialog(Context context, int kind) {
        this.kind = kind;

        if (kind != 9) {
            this.owner = context;
            // Inflated without a parent, because the root view becomes the popup's content below.
            View rootView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_panoramic_state, null, false);

            // viewId is moved ahead before each lookup, so a missing view is named in the
            // exception thrown after the nested checks. For example, if every view up to tv_state
            // is found but tv_three_attention is not, the message names tv_three_attention.
            int viewId = R.id.btn_close;
            CustomImageButton btnClose = (CustomImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_close);
            if (btnClose != null) {
                viewId = R.id.central_tips_layout;
                LinearLayout centralTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.central_tips_layout);
                if (centralTipsLayout != null) {
                    // The layout root must be a ConstraintLayout. It is cast only after the first
                    // two lookups succeed.
                    ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
                    viewId = R.id.image_view;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
                    if (imageView != null) {
                        viewId = R.id.progress_bar;
                        ContentLoadingProgressBar progressBar =
                                (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                        if (progressBar != null) {
                            viewId = R.id.tv_connect_fail;
                            TextView errorLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_connect_fail);
                            if (errorLabel != null) {
                                viewId = R.id.tv_pay_attention;
                                TextView notice1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pay_attention);
                                if (notice1 != null) {
                                    viewId = R.id.tv_state;
                                    TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_state);
                                    if (stateText != null) {
                                        viewId = R.id.tv_three_attention;
                                        TextView notice3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_three_attention);
                                        if (notice3 != null) {
                                            // The root ConstraintLayout fills both the root and
                                            // the panel slot, so applyLayout and the panel click
                                            // listeners act on the same root view.
                                            this.binding = new DialogPanoramicStateBinding(
                                                    rootConstraintLayout,
                                                    btnClose,
                                                    centralTipsLayout,
                                                    rootConstraintLayout,
                                                    imageView,
                                                    progressBar,
                                                    errorLabel,
                                                    notice1,
                                                    stateText,
                                                    notice3);

                                            // The popup wraps the root with width and height -1
                                            // and focusable false, and is stored in target. owner
                                            // keeps the Context that Glide needs in showImage.
                                            this.target = new PopupWindow(
                                                    (ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).rootLayout,
                                                    -1, -1, false);

                                            ((DialogPanoramicStateBinding) this.binding).btnClose
                                                    .setOnClickListener(new ActionClickListener(this, 0));
                                            // The success path ends here, so the exception below
                                            // is reached only when some lookup failed.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The message names the view recorded in viewId when its lookup came back null.
            String msg = "Missing required view with ID: "
                    + rootView.getResources().getResourceName(viewId);
            throw new NullPointerException(msg);
        }

        // Kind-9 synthesis form. The slots are swapped against the panoramic form, with the
        // Context in target and the popup in owner, which is why dismissPopup and showPopup use
        // owner in their default branch.
        this.target = context;
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_synthesis_state, null, false);

        // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
        // throws ClassCastException instead of the missing-view exception.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int viewId = R.id.custom_progress_bar;
        CustomProgressBar customProgress = (CustomProgressBar) ViewBindings.findChildViewById(rootView, R.id.custom_progress_bar);
        if (customProgress != null) {
            viewId = R.id.ly_progress_state;
            LinearLayout progressState = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ly_progress_state);
            if (progressState != null) {
                viewId = R.id.tv_tip;
                TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
                if (tipText != null) {
                    // The root is passed twice, as in the panoramic binding. applyLayout later
                    // clones rootLayout and repositions progressState inside it.
                    this.binding = new ConfirmDeleteBinding(
                            root,
                            root,
                            customProgress,
                            progressState,
                            tipText,
                            14);

                    // The same non-focusable popup with width and height -1 as the panoramic form,
                    // built around the binding's root.
                    this.owner = new PopupWindow(
                            ((ConfirmDeleteBinding) this.binding).getRoot(),
                            -1, -1, false);
                    return;
                }
            }
        }
        String msg = "Missing required view with ID: "
                + rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(msg);
    }

    /**
     * Valid only on the two popup forms. It closes target for kind 8 and owner for any other kind,
     * so a non-popup instance fails on the cast or on a null owner.
     */
    public void dismissPopup() {

        switch (kind) {
            case 8:
                ((PopupWindow) target).dismiss();
                break;
            default:
                ((PopupWindow) owner).dismiss();
                break;
        }
    }

    /**
     * Both branches return target, so the only requirement is that target is a FrameLayout, as
     * after inflate. Otherwise the cast throws.
     */
    public FrameLayout getFrameLayout() {

        switch (kind) {
            case 4:
                return (FrameLayout) target;
            default:
                return (FrameLayout) target;
        }
    }

    // 获取 constraintLayout
    public ConstraintLayout getConstraintLayout() {

        // Returns target for every kind. Case 5 takes the same path as any other value.
        switch (kind) {
            case 5:
                return (ConstraintLayout) target;
            default:
                return (ConstraintLayout) target;
        }
    }

    /**
     * Registers a callback built from the result Bundle. obj must be a Bundle, target the holder,
     * binding the String and owner the SharedPreferences, all supplied through the four-argument
     * constructor.
     */
    @Override
    public void onSuccess(Object obj) {
        com.google.android.gms.internal.cast.a0_2 holder = (com.google.android.gms.internal.cast.a0_2) this.target;

        String str = (String) this.binding;

        SharedPreferences sharedPreferences = (SharedPreferences) this.owner;

        Bundle bundle = (Bundle) obj;

        // holder.f is passed to ViewFinder.checkNotNull before it is used as the PendingTask that
        // receives the listener.
        ViewFinder.checkNotNull((PendingTask) holder.f);

        PendingTask pendingTask = (PendingTask) holder.f;

        // Read before the callback is built. A null value here only skips the y0_2 registration at
        // the end.
        com.google.android.gms.internal.cast.t_2 registry =
                (com.google.android.gms.internal.cast.t_2) holder.g;
        // One z0_2 instance is shared by the store entry, the PendingTask listener and the
        // optional registration, so all three refer to the same callback object.
        z0_2 callback = new z0_2(sharedPreferences, holder, bundle, str);

        com.google.android.gms.internal.cast.c_2 callbackStore =
                (com.google.android.gms.internal.cast.c_2) holder.h;
        // callback.c joins holder.h's b collection before the listener is attached to the pending
        // task.
        callbackStore.b.add(callback.c);

        // The callback is wrapped in an ErrorAction with code 19 and becomes the pending task's
        // listener.
        pendingTask.addListener(new ErrorAction(19, callback));

        if (registry != null) {
            y0_2 registration = new y0_2(callback);

            Object[] objArr = new Object[1];
            objArr[0] = registration;
            // The registration is the %s argument of a formatted message passed to t_2.i.b. Then
            // ViewFinder.checkState runs, and only after that does the registration join
            // registry.b.
            com.google.android.gms.internal.cast.t_2.i.b("register callback = %s", objArr);

            ViewFinder.checkState();

            registry.b.add(registration);
        }
    }

    /**
     * Result state: progress bar and state text hidden, the three notices and the close button
     * shown, image hidden. Panel clicks use action 1.
     */
    public void showSuccessState() {

        ((ContentLoadingProgressBar)
                ((DialogPanoramicStateBinding) this.binding).progressBar)
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).stateText
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).firstNotice
                .setVisibility(View.VISIBLE);

        ((DialogPanoramicStateBinding) this.binding).secondNotice
                .setVisibility(View.VISIBLE);

        ((TextView) ((DialogPanoramicStateBinding) this.binding).thirdNotice)
                .setVisibility(View.VISIBLE);

        ((DialogPanoramicStateBinding) this.binding).btnClose
                .setVisibility(View.VISIBLE);

        ((DialogPanoramicStateBinding) this.binding).imageView
                .setVisibility(View.GONE);

        ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout)
                .setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Image state: only the close button and the image stay visible, and panel clicks use action
     * 2. Glide loads url with owner as its Context, so only the panoramic form, where owner is the
     * Context, can call this.
     */
    public void showImage(String url) {

        ((ContentLoadingProgressBar)
                ((DialogPanoramicStateBinding) this.binding).progressBar)
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).stateText
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).firstNotice
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).secondNotice
                .setVisibility(View.GONE);

        ((TextView) ((DialogPanoramicStateBinding) this.binding).thirdNotice)
                .setVisibility(View.GONE);

        ((DialogPanoramicStateBinding) this.binding).btnClose
                .setVisibility(View.VISIBLE);

        ((DialogPanoramicStateBinding) this.binding).imageView
                .setVisibility(View.VISIBLE);

        ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout)
                .setOnClickListener(new ActionClickListener(this, 2));

        // 设置图片
        com.bumptech.glide.Glide.with((Context) this.owner)
                .load(url)
                .into(((DialogPanoramicStateBinding) this.binding).imageView);
    }

    /**
     * Rebuilds constraints for config. Kind 8 repositions the close button, tips layout and image
     * inside the panel, and any other kind repositions only progressState in the synthesis root.
     * config 0 and 3 select special cases, and every other value uses the last branch.
     */
    public void applyLayout(int config) {

        switch (kind) {
            case 8:

                // The three views whose constraints are rebuilt are first handed to x_2.Y together
                // with config.
                View[] viewArr = new View[3];
                viewArr[0] = ((DialogPanoramicStateBinding) this.binding).btnClose;
                viewArr[1] = (LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout;
                viewArr[2] = ((DialogPanoramicStateBinding) this.binding).imageView;
                x_2.Y(config, viewArr);

                ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();

                // Starts from the panel's current constraints, so views not touched below keep
                // theirs.
                constraintSetBuilder.cloneFrom((ConstraintLayout)
                        ((DialogPanoramicStateBinding) this.binding).panelLayout);

                // Visibility is read before clear and written back afterwards, so each view keeps
                // what showPopup, showSuccessState or showImage set, whatever clear resets.
                int visibilityA = ((DialogPanoramicStateBinding) this.binding).btnClose.getVisibility();
                constraintSetBuilder.clear(((DialogPanoramicStateBinding) this.binding).btnClose.getId());

                constraintSetBuilder.getConstraint(((DialogPanoramicStateBinding) this.binding).btnClose.getId())
                        .propertySet.visibility = visibilityA;

                int visibilityC = ((DialogPanoramicStateBinding) this.binding).imageView.getVisibility();
                constraintSetBuilder.clear(((DialogPanoramicStateBinding) this.binding).imageView.getId());

                constraintSetBuilder.getConstraint(((DialogPanoramicStateBinding) this.binding).imageView.getId())
                        .propertySet.visibility = visibilityC;

                int visibilityC2 = ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getVisibility();
                constraintSetBuilder.clear(((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId());

                constraintSetBuilder.getConstraint(((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout)
                        .getId()).propertySet.visibility = visibilityC2;

                // The close button gets the value of x_2.p(50.0F) for both width and height.
                constraintSetBuilder.constrainWidth(
                        ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                        (int) x_2.p(50.0F));

                constraintSetBuilder.constrainHeight(
                        ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                        (int) x_2.p(50.0F));

                // The tips layout gets size -2 both ways. Its four connections to 0, with codes 3,
                // 4, 6 and 7, are the same in every config branch.
                constraintSetBuilder.constrainHeight(
                        ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                        -2);

                constraintSetBuilder.constrainWidth(
                        ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                        -2);

                // Configs 0 and 3 both use 16.0F margins and code 4 for the close button. They
                // differ in the second code, 6 for config 0 and 7 for config 3, while the last
                // branch uses codes 3 and 6.
                if (config == 0) {
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            4,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            6,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            6,
                            0,
                            6);

                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout)
                                    .getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            7,
                            0,
                            7);

                    // Only config 0 swaps the panel's dimensions for the image. A panel 1080 wide
                    // and 1920 high gives an image 1920 wide and 1080 high, while the other
                    // branches give 1080 by 1920. The sizes come from getWidth and getHeight,
                    // which are 0 until the panel has been laid out.
                    constraintSetBuilder.constrainWidth(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getHeight());
                    constraintSetBuilder.constrainHeight(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getWidth());
                } else if (config == 3) {
                    // Like config 0, except that the close button's second code is 7 and the image
                    // keeps the panel's own width and height.
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            4,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            7,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            7,
                            0,
                            7);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout)
                                    .getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            7,
                            0,
                            7);
                    constraintSetBuilder.constrainWidth(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getWidth());
                    constraintSetBuilder.constrainHeight(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getHeight());
                } else {

                    // Any config other than 0 or 3 lands here, with the close button on codes 3
                    // and 6 and the image at the panel's own size.
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            3,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.setMargin(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            6,
                            (int) x_2.p(16.0F));
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((DialogPanoramicStateBinding) this.binding).btnClose.getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout)
                                    .getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((DialogPanoramicStateBinding) this.binding).centralTipsLayout).getId(),
                            7,
                            0,
                            7);
                    constraintSetBuilder.constrainWidth(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getWidth());
                    constraintSetBuilder.constrainHeight(
                            ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                            ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout).getHeight());
                }

                // In every config the image is connected to 0 on codes 6, 7, 3 and 4, after its
                // size has been set in the branch above.
                constraintSetBuilder.connect(
                        ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                        6,
                        0,
                        6);
                constraintSetBuilder.connect(
                        ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                        7,
                        0,
                        7);
                constraintSetBuilder.connect(
                        ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                        3,
                        0,
                        3);
                constraintSetBuilder.connect(
                        ((DialogPanoramicStateBinding) this.binding).imageView.getId(),
                        4,
                        0,
                        4);
                // Nothing changes on screen until the rebuilt set is applied back to the panel it
                // was cloned from.
                constraintSetBuilder.applyTo((ConstraintLayout)
                        ((DialogPanoramicStateBinding) this.binding).panelLayout);
                break;

            // Synthesis form: only progressState is rebuilt, inside rootLayout.
            default:

                // For this form, config affects the result only through this call, because the
                // three branches below set identical connections to 0 on codes 3, 4, 6 and 7.
                x_2.Y(
                        config,
                        (LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState);

                constraintSetBuilder = new ConstraintSetBuilder();

                constraintSetBuilder.cloneFrom((ConstraintLayout)
                        ((ConfirmDeleteBinding) this.binding).rootLayout);

                // The same visibility save and restore around clear as in the panoramic branch.
                int visibility = ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState)
                        .getVisibility();

                constraintSetBuilder.clear(((LinearLayout)
                        ((ConfirmDeleteBinding) this.binding).progressState).getId());

                constraintSetBuilder.getConstraint((
                                (LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState)
                        .getId()).propertySet.visibility = visibility;

                // 设置宽高
                constraintSetBuilder.constrainHeight(
                        ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                        -2);
                constraintSetBuilder.constrainWidth(
                        ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                        -2);

                if (config == 0) {
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            7,
                            0,
                            7);
                } else if (config == 3) {
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            7,
                            0,
                            7);
                } else {
                    constraintSetBuilder.connect(
                            ((LinearLayout)
                                            ((ConfirmDeleteBinding) this.binding)
                                                    .progressState)
                                    .getId(),
                            3,
                            0,
                            3);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            4,
                            0,
                            4);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            6,
                            0,
                            6);
                    constraintSetBuilder.connect(
                            ((LinearLayout) ((ConfirmDeleteBinding) this.binding).progressState).getId(),
                            7,
                            0,
                            7);
                }

                // Applies to the same rootLayout that was cloned, so views other than
                // progressState keep their constraints.
                constraintSetBuilder.applyTo((ConstraintLayout) ((ConfirmDeleteBinding)
                        this.binding).rootLayout);
                break;
        }
    }

    /**
     * Shows the popup over constraintLayout with gravity 17 and zero offsets. It then adds an
     * OnceLayoutListener carrying orientation, a form code (0 for panoramic, 1 for synthesis) and
     * this instance to the root's view tree.
     */
    public void showPopup(
            ConstraintLayout constraintLayout,
            int orientation) {

        switch (this.kind) {
            // Kind 8 resets to the in-progress look before showing: the progress bar and the
            // 全景图拼接中 text are visible, the notices and close button are gone, the image is
            // INVISIBLE, and panel clicks are removed so no action 1 or 2 from an earlier state
            // fires.
            case 8:

                ((ContentLoadingProgressBar)
                        ((DialogPanoramicStateBinding) this.binding).progressBar)
                        .setVisibility(View.VISIBLE);

                ((DialogPanoramicStateBinding) this.binding).stateText
                        .setText(R.string.全景图拼接中);

                ((DialogPanoramicStateBinding) this.binding).stateText
                        .setVisibility(View.VISIBLE);

                ((DialogPanoramicStateBinding) this.binding).firstNotice
                        .setVisibility(View.GONE);

                ((DialogPanoramicStateBinding) this.binding).secondNotice
                        .setVisibility(View.GONE);

                ((TextView) ((DialogPanoramicStateBinding) this.binding).thirdNotice)
                        .setVisibility(View.GONE);

                ((DialogPanoramicStateBinding) this.binding).btnClose
                        .setVisibility(View.GONE);

                ((DialogPanoramicStateBinding) this.binding).imageView
                        .setVisibility(View.INVISIBLE);

                ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).panelLayout)
                        .setOnClickListener(null);

                ((PopupWindow) this.target)
                        .showAtLocation(constraintLayout, 17, 0, 0);

                ((ConstraintLayout) ((DialogPanoramicStateBinding) this.binding).rootLayout)
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new OnceLayoutListener(orientation, 0, this));
                // The popup must already be showing before the layout listener is added.
                break;

            // The synthesis form shows the popup held in owner and listens on its binding root
            // with form code 1. Its content is not reset here.
            default:

                ((PopupWindow) this.owner)
                        .showAtLocation(constraintLayout, 17, 0, 0);

                ((ConfirmDeleteBinding) this.binding)
                        .getRoot()
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new OnceLayoutListener(orientation, 1, this));
                break;
        }
    }
}
