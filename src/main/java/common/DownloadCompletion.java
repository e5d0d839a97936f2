package common;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Views of the many-me type picker (dialog_many_me_type): first the root, second the photo
 * button, third the video button, fourth the title. A download popup keeps its views in first,
 * its PopupWindow in popup and its session in session.
 */
public final class DownloadCompletion {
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
}
