/*
 * Decides what ShowPDFWebActivity shows once a PDF step ends. True calls showPdf, while false or
 * any Throwable deletes pdfFile and replaces the progress bar with the message view. Both paths
 * read pdfFile and binding from the activity at call time, and the Throwable's contents are never
 * used.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import appcompat.BeautyDialogViews;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.ShowPDFWebActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * Kind 0 handles a Boolean load result, and any other kind handles a Throwable. Both return
 * Unit.INSTANCE.
 */
public final class PdfLoadCallback extends Lambda implements Function1 {
    public final int kind;
    public final ShowPDFWebActivity activity;

    public PdfLoadCallback(ShowPDFWebActivity showPDFWebActivity, int i) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        kind = i;
        activity = showPDFWebActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        ShowPDFWebActivity this$0 = activity;
        int i = kind;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                com.bumptech.glide.c_2.l(4, bool);
                x_2.g(bool);
                // Only true shows the PDF; false takes the same cleanup as the error branch below.
                if (bool.booleanValue()) {
                    this$0.showPdf();
                } else {
                    File file = this$0.pdfFile;
                    // A null pdfFile or binding ends the branch at throw null, which raises
                    // NullPointerException, so the later view changes are skipped.
                    if (file == null) {
                        x_2.f0("pdfFile");
                        throw null;
                    }
                    // The result of delete is ignored, so the views change even when the file
                    // could not be removed.
                    file.delete();
                    // GONE hides the progress bar and frees its layout space, and the message view
                    // is then made VISIBLE in its place.
                    BeautyDialogViews beautyDialogViews = this$0.binding;
                    if (beautyDialogViews == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((ContentLoadingProgressBar) beautyDialogViews.progressView).setVisibility(View.GONE);
                    BeautyDialogViews beautyDialogViews2 = this$0.binding;
                    if (beautyDialogViews2 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((TextView) beautyDialogViews2.messageView).setVisibility(View.VISIBLE);
                }
                return unitResult;
            default:
                Throwable th = (Throwable) obj;
                File file2 = this$0.pdfFile;
                if (file2 == null) {
                    x_2.f0("pdfFile");
                    throw null;
                }
                file2.delete();
                BeautyDialogViews beautyDialogViews3 = this$0.binding;
                if (beautyDialogViews3 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                ((ContentLoadingProgressBar) beautyDialogViews3.progressView).setVisibility(View.GONE);
                BeautyDialogViews beautyDialogViews4 = this$0.binding;
                if (beautyDialogViews4 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                ((TextView) beautyDialogViews4.messageView).setVisibility(View.VISIBLE);
                return unitResult;
        }
    }
}
