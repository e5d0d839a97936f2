package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.RemoteTemplateBean;

import org.greenrobot.eventbus.EventBus;

import app.camera.CallbackHelper;
import app.ui3.TemplateClickListener;
import appcompat.BeautyDialogViews;
import io.reactivex.functions.Consumer;

/**
 * Views of the many-me type picker (dialog_many_me_type): first the root, second the photo
 * button, third the video button, fourth the title. A download popup keeps its views in first,
 * its PopupWindow in popup and its session in session. Kind 11 takes the end of a template
 * download: the row's click listener and the video, music and filter paths.
 */
public final class DownloadCompletion implements Consumer<Object> {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object popup;
    public Object session;
    public Object titleView;
    public Object webView;

    public DownloadCompletion(FrameLayout root, ImageButton photo, ImageButton video, TextView title, int kind, int mode) {
        this.kind = kind;
        this.first = root;
        this.second = photo;
        this.third = video;
        this.fourth = title;
    }

    /** Views of activity_show_web (kind 1): the root, the back button, the page title and the page. */
    public DownloadCompletion(LinearLayout root, ImageButton back, TextView title, WebView web) {
        this.kind = 1;
        this.first = root;
        this.second = back;
        this.titleView = title;
        this.webView = web;
    }

    public DownloadCompletion(TemplateClickListener listener, String video, String music, String config, int kind) {
        this.kind = kind;
        this.first = listener;
        this.second = video;
        this.third = music;
        this.fourth = config;
    }

    /** The album's wait popup (kind 9): a progress bar in its container, over the whole screen. */
    public DownloadCompletion(Context context) {
        this.kind = 9;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_synthesis_state, null, false);
        BeautyDialogViews views = new BeautyDialogViews((ConstraintLayout) view, null, null, 9);
        views.progressBar = view.findViewById(R.id.custom_progress_bar);
        views.container = view.findViewById(R.id.ly_progress_state);
        this.first = views;
        this.popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    /** Kind 11: once all three files are there, stores the template and shows its row as downloaded. */
    @Override
    public void accept(Object done) {
        if (kind != 11 || !Boolean.TRUE.equals(done)) {
            return;
        }
        TemplateClickListener listener = (TemplateClickListener) first;
        RemoteTemplateBean template = new RemoteTemplateBean(listener.bean);
        template.setVideoPath((String) second);
        template.setMusicPath((String) third);
        template.setConfigPath((String) fourth);
        CallbackHelper.liteOrm.save(template);
        listener.bean.setLocalVideo((String) second);
        listener.bean.setLocalMusic((String) third);
        listener.bean.setLocalConfig((String) fourth);
        listener.bean.setDownloading(false);
        listener.bean.setDownloaded(true);
        listener.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage(501));
    }
}
