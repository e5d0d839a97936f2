/*
 * WebViewClient for ShowWebActivity. When a page finishes loading it copies the page title into
 * the activity's title view, and when a main-frame load fails it hides the web view. Both
 * callbacks read the activity's binding, so that binding must be set before any load starts.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.ShowWebActivity;

import common.DownloadCompletion;

public final class ShowWebViewClient extends WebViewClient {
    public final ShowWebActivity activity;

    public ShowWebViewClient(ShowWebActivity showWebActivity) {
        this.activity = showWebActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // A null binding ends the callback in a throw after the superclass call has run.
        DownloadCompletion downloadCompletion = this.activity.binding;
        if (downloadCompletion != null) {
            ((TextView) downloadCompletion.titleView).setText(webView != null ? webView.getTitle() : null);
        } else {
            x_2.f0("binding");
            throw null;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This callback can also fire for a failed subresource, so only a main-frame failure hides
        // the whole view.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        DownloadCompletion downloadCompletion = this.activity.binding;
        if (downloadCompletion != null) {
            if (webResourceRequest.isForMainFrame()) {
                ((WebView) downloadCompletion.webView).setVisibility(View.GONE);
            }
        } else {
            x_2.f0("binding");
            throw null;
        }
    }
}
