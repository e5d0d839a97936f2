package web;

import android.content.Context;
import android.content.Intent;

import com.norrotro.honji.activity.ShowPDFWebActivity;

/** Builds the intent that opens ShowPDFWebActivity on a PDF address (ShowPDFWebActivity.intentFactory). */
public final class IntentFactory {
    public static final String EXTRA_URL = "url";

    public Intent create(Context context, String url) {
        return new Intent(context, ShowPDFWebActivity.class).putExtra(EXTRA_URL, url);
    }
}
