/*
 * Shows a full-screen, non-focusable popup that lists remote templates in a three-column grid
 * under a row of category radio buttons. The constructor binds every view, selects and styles the
 * recommend button, records its tag in selectedType and wires the close, retry and category
 * listeners. loadTemplates(type) switches the screen to its loading state and subscribes to an Rx
 * request whose items and errors go to ListResultConsumer and TemplateErrorConsumer, both holding
 * this dialog. bindDownloadState marks the remote items that match rows read through
 * CallbackHelper.liteOrm and hands the list to the adapter.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.camera.CallbackHelper;
import app.rx.ReportObserver;
import app.operator.RetryDataStore;
import app.scheduler.IoScheduler;
import app.scheduler.Schedulers;
import app.service.CallbackAdapter;
import app.ui3.TemplateAdapter;
import app.util.ResponseMapper;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.RemoteTemplateBean;
import com.norrotro.honji.remote.model.TSBean;
import com.norrotro.honji.view.CustomImageButton;
import ui.binding.ApplyPermissionBinding;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

public final class NetworkTemplateDialog {
    /**
     * Holds the looked-up views; loadTemplates and TemplateErrorConsumer read its fields to move
     * between the loading and error states.
     */
    public final ApplyPermissionBinding binding;
    /**
     * Wraps the binding's root at MATCH_PARENT in both directions and is created with focusable
     * false.
     */
    public final PopupWindow popup;
    /**
     * Grid adapter; bindDownloadState replaces its items and refreshes it.
     */
    public final TemplateAdapter adapter;
    /**
     * Starts as the recommend button's tag; that tag must be a String, or the cast in the
     * constructor throws ClassCastException.
     */
    public String selectedType;


    public NetworkTemplateDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_network_template, null, false);
        // i tracks the id being looked up, so the exception after the nested ifs names the first
        // view missing from dialog_network_template; if btn_retry is absent, for example, the
        // message ends with its resource name and no later lookup runs.
        int i = R.id.btn_card_points;
        RadioButton cardPointsButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_card_points);
        if (cardPointsButton != null) {
            i = R.id.btn_cate;
            RadioButton cateButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_cate);
            if (cateButton != null) {
                i = R.id.btn_close;
                CustomImageButton closeButton = (CustomImageButton) ViewBindings.findChildViewById(view, R.id.btn_close);
                if (closeButton != null) {
                    i = R.id.btn_customs;
                    RadioButton customsButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_customs);
                    if (customsButton != null) {
                        i = R.id.btn_daily;
                        RadioButton dailyButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_daily);
                        if (dailyButton != null) {
                            i = R.id.btn_festival;
                            RadioButton festivalButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_festival);
                            if (festivalButton != null) {
                                i = R.id.btn_fresh;
                                RadioButton freshButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_fresh);
                                if (freshButton != null) {
                                    i = R.id.btn_recommend;
                                    RadioButton recommendButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_recommend);
                                    if (recommendButton != null) {
                                        i = R.id.btn_retry;
                                        Button retryButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_retry);
                                        if (retryButton != null) {
                                            i = R.id.btn_travel;
                                            RadioButton travelButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_travel);
                                            if (travelButton != null) {
                                                i = R.id.btn_warm;
                                                RadioButton warmButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btn_warm);
                                                if (warmButton != null) {
                                                    i = R.id.content_rv;
                                                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.content_rv);
                                                    if (rvList != null) {
                                                        i = R.id.iv_error;
                                                        ImageView ivError = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_error);
                                                        if (ivError != null) {
                                                            i = R.id.iv_more;
                                                            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
                                                            if (ivMore != null) {
                                                                i = R.id.progress_bar;
                                                                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                                if (progressBar != null) {
                                                                    i = R.id.rg_group;
                                                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_group);
                                                                    if (radioGroup != null) {
                                                                        i = R.id.scroll_view;
                                                                        HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                        if (scrollView != null) {
                                                                            i = R.id.title_view;
                                                                            View titleView = ViewBindings.findChildViewById(view, R.id.title_view);
                                                                            if (titleView != null) {
                                                                                i = R.id.tv_error;
                                                                                TextView tvError = (TextView) ViewBindings.findChildViewById(view, R.id.tv_error);
                                                                                if (tvError != null) {
                                                                                    i = R.id.tv_title;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                    if (tvTitle != null) {
                                                                                        i = R.id.view_line;
                                                                                        View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                                                                                        if (viewLine != null) {
                                                                                            // The inflated root must be a ConstraintLayout, or
                                                                                            // this cast throws ClassCastException after every
                                                                                            // lookup has already passed.
                                                                                            this.binding = new ApplyPermissionBinding((ConstraintLayout) view, cateButton, closeButton, customsButton, dailyButton, festivalButton, freshButton, recommendButton, retryButton, travelButton, warmButton, rvList, ivError, progressBar, radioGroup, scrollView, tvError, tvTitle, viewLine);
                                                                                            // Because the popup is created non-focusable, it
                                                                                            // does not take key focus, so key events such as
                                                                                            // Back go to the window underneath.
                                                                                            this.popup = new PopupWindow(binding.getRootLayout(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                                                                                            this.adapter = new TemplateAdapter(context);
                                                                                            rvList.setAdapter(this.adapter);
                                                                                            // Each row has three spans, and AlbumSpanLookup,
                                                                                            // given index 0 and this dialog, decides how many of
                                                                                            // them each item takes.
                                                                                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                                                                                            rvList.setLayoutManager(layoutManager);
                                                                                            layoutManager.setSpanSizeLookup(new AlbumSpanLookup(0, this));
                                                                                            // The group's OnCheckedChangeListener is attached
                                                                                            // only at the end, so this initial selection and the
                                                                                            // size 17, white, bold styling below never pass
                                                                                            // through ChoiceRadioListener.
                                                                                            recommendButton.setChecked(true);
                                                                                            recommendButton.setTextSize(1, 17.0f);
                                                                                            recommendButton.setTextColor(x_2.w(R.color.white));
                                                                                            recommendButton.setTypeface(null, Typeface.BOLD);
                                                                                            // The cast throws ClassCastException if the tag is
                                                                                            // not a String, and a button with no tag gives null.
                                                                                            selectedType = (String) recommendButton.getTag();
                                                                                            // DialogButtonListener tells the two buttons apart
                                                                                            // by index: 0 for close and 1 for retry.
                                                                                            closeButton.setOnClickListener(new DialogButtonListener(this, 0));
                                                                                            retryButton.setOnClickListener(new DialogButtonListener(this, 1));
                                                                                            radioGroup.setOnCheckedChangeListener(new ChoiceRadioListener(this));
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
        // Reached only when a lookup returned null; i still holds that view's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * items must hold only TSBean elements, or the cast in the loop throws ClassCastException; the
     * same list object becomes the adapter's items, so the flags set here are what the grid binds.
     */
    public static void bindDownloadState(NetworkTemplateDialog dialog, List items) {
        // The return value is discarded; the call only has to happen before the static liteOrm is
        // read.
        CallbackHelper.getInstance();
        // Every stored RemoteTemplateBean is loaded once, and each remote item is then compared
        // with each local row, so the work grows as the remote count times the local count.
        List localTemplates = CallbackHelper.liteOrm.query(RemoteTemplateBean.class);
        Iterator remoteIterator = items.iterator();
        while (remoteIterator.hasNext()) {
            TSBean tsBean = (TSBean) remoteIterator.next();
            Iterator localIterator = localTemplates.iterator();
            while (localIterator.hasNext()) {
                RemoteTemplateBean local = (RemoteTemplateBean) localIterator.next();
                // A match sets the downloaded flag and copies the video, music and config paths;
                // if several rows share a story id, the last one in the query result wins, and
                // unmatched items keep their earlier values. Example: remote ids 5 and 9 with one
                // local row for 9 mark only the item with id 9.
                if (tsBean.getStoryid() == local.getStoryId()) {
                    tsBean.setDownloaded(true);
                    tsBean.setLocalVideo(local.getVideoPath());
                    tsBean.setLocalMusic(local.getMusicPath());
                    tsBean.setLocalConfig(local.getConfigPath());
                }
            }
        }
        // The adapter's list is replaced wholesale and notifyDataSetChanged makes every visible
        // cell rebind.
        TemplateAdapter adapter = dialog.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * type 0 calls fetchDefaultTemplates(1, 100, 1), and any other value becomes the last argument
     * of fetchTemplates(1, 100, type); the index given to HideProgressRunnable, ListResultConsumer
     * and TemplateErrorConsumer is 0 on the first path and 1 on the second.
     */
    public final void loadTemplates(int type) {
        // Before the request, the binding's iconView, titleText, cancelButton and explainTextTwo
        // (the RecyclerView) go to x_2.c0 with View.GONE and the progress bar is made visible;
        // TemplateErrorConsumer later passes the first three with View.VISIBLE.
        View[] views = new View[4];
        ApplyPermissionBinding viewBinding = binding;
        views[0] = viewBinding.iconView;
        views[1] = viewBinding.titleText;
        views[2] = viewBinding.cancelButton;
        views[3] = (RecyclerView) viewBinding.explainTextTwo;
        x_2.c0(View.GONE, views);
        ((ContentLoadingProgressBar) viewBinding.explainTextThree).setVisibility(View.VISIBLE);
        if (type == 0) {
            // subscribeOn puts the request on IoScheduler.instance, and because map follows
            // observeOn, ResponseMapper and the consumers run on the scheduler from
            // Schedulers.mainThread().
            Observable mapped = ApiService.instance.fetchDefaultTemplates(1, 100, 1)
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(Schedulers.mainThread())
                    .map(new ResponseMapper());
            // One HideProgressRunnable instance goes both into the CallbackAdapter and directly
            // into RetryDataStore, which wraps the mapped Observable.
            HideProgressRunnable accept = new HideProgressRunnable(this, 0);
            CallbackAdapter callback = new CallbackAdapter(accept);
            Observable retryable = new RetryDataStore(mapped, callback, accept);
            ListResultConsumer result = new ListResultConsumer(this, 0);
            TemplateErrorConsumer error = new TemplateErrorConsumer(this, 0);
            // Subscribing starts the request; ReportObserver receives ListResultConsumer and
            // TemplateErrorConsumer, each built with this dialog and index 0.
            retryable.subscribe(new ReportObserver(result, error));
        } else {
            // Same chain as the type 0 branch except for the API call and index 1 on the helpers;
            // each call to loadTemplates makes a new subscription.
            Observable mapped = ApiService.instance.fetchTemplates(1, 100, type)
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(Schedulers.mainThread())
                    .map(new ResponseMapper());
            HideProgressRunnable accept = new HideProgressRunnable(this, 1);
            CallbackAdapter callback = new CallbackAdapter(accept);
            Observable retryable = new RetryDataStore(mapped, callback, accept);
            ListResultConsumer result = new ListResultConsumer(this, 1);
            TemplateErrorConsumer error = new TemplateErrorConsumer(this, 1);
            retryable.subscribe(new ReportObserver(result, error));
        }
    }
}
