/*
 * Holds one ShowPDFWebActivity reference, set once in the constructor and never changed.
 */
package app.listeners;

import com.norrotro.honji.activity.ShowPDFWebActivity;

public final class PdfWebHolder {
    public final ShowPDFWebActivity activity;

    public PdfWebHolder(ShowPDFWebActivity showPDFWebActivity) {
        this.activity = showPDFWebActivity;
    }
}
