package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;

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

        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(url, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

    }
}
