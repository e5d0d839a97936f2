/*
 * Drives ShowWebActivity's WebView through Robolectric's ShadowWebView, calling its WebViewClient
 * callbacks by hand. The test checks that the URL from the intent is loaded, that a finished page
 * puts that URL into the title view, and how errors are handled. A failed sub-resource leaves the
 * WebView visible, while a failed main frame hides it. The two helpers build the request and the
 * error passed to onReceivedError.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShowWebActivityTest {

    @Test
    public void loadsTheUrlAndShowsThePageTitle() {
        String url = "https://www.site.example/app-userE.html";
        ShowWebActivity activity = Robolectric.buildActivity(ShowWebActivity.class,
                ShowWebActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // A history entry for the URL is recorded before the client hears the page finished, and
        // the title view is then expected to hold that same URL.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(url, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A broken image leaves the page shown; a failed page hides it.
        shadow.getWebViewClient().onReceivedError(web, request(url + "/logo.png", false), error());
        assertEquals(View.VISIBLE, web.getVisibility());
        shadow.getWebViewClient().onReceivedError(web, request(url, true), error());
        assertEquals(View.GONE, web.getVisibility());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // The dynamic proxy answers isForMainFrame and getUrl and returns null for every other
        // method. A method with a primitive return, such as hasGesture, would then throw a
        // NullPointerException on unboxing, so the client code reached here can only read those
        // two.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    private static WebResourceError error() {
        // A fixed host-lookup failure; both error calls in the test share it.
        return new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
