/*
 * Supplies the next step of a template's download chain. When applied, it ignores its input,
 * starts one download into path and records that step in the row holder's stage.
 */
package app.ui3;

import app.api.TemplateApi;
import app.player.TaggedHandler;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class DownloadFunction implements Function {
    public final TemplateClickListener parent;
    public final String path;
    public final TaggedHandler callback;
    public final int mode;

    public DownloadFunction(final TemplateClickListener parent, final String path, final TaggedHandler callback, int mode) {
        super();
        this.mode=mode;
        this.parent = parent;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public Object apply(final Object o) {
        return this.load();
    }

    public Observable load() {
        // Mode 0 downloads the bean's config and sets stage 2, and any other mode downloads its
        // music and sets stage 1. The chain of video, music and config therefore gives stages 0, 1
        // and 2.
        switch (this.mode){
            case 0:
                this.parent.holder.stage = 2;
                return TemplateApi.download(this.parent.bean.getConfig(), this.path, this.callback);
            default:
                this.parent.holder.stage = 1;
                return TemplateApi.download(this.parent.bean.getMusic(), this.path, this.callback);
        }
    }
}
