package app.rx;

import android.view.View;

import app.ui3.TemplateClickListener;
import io.reactivex.functions.Consumer;

/**
 * Error consumer shared by several callers, chosen by kind. Kind 29 ends a template download
 * that failed (ui3.TemplateClickListener): the item shows its download button again. Kind 19 is
 * the listener PanoramaDialog's Cast role attaches to a task, which nothing fails.
 */
public final class ErrorAction implements Consumer<Throwable> {
    public final int kind;
    public final Object target;

    public ErrorAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 29) {
            TemplateClickListener listener = (TemplateClickListener) target;
            com.bumptech.glide.c_2.m(6, "template download failed", error);
            listener.bean.setDownloading(false);
            listener.holder.progressText.setVisibility(View.GONE);
            listener.holder.downloadButton.setVisibility(View.VISIBLE);
        }
    }
}
