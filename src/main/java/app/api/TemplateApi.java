package app.api;

import app.player.TaggedHandler;

import cast.MultiTaskHolder;

import io.reactivex.Observable;

/**
 * Saves one template file (video, music or filter) from url to path, telling handler the percent;
 * emits true once the whole file is written, false when writing failed.
 */
public final class TemplateApi {

    public static Observable download(String url, String path, TaggedHandler handler) {
        return templateapi.TemplateApi.DEFAULT.download(url).flatMap(new MultiTaskHolder(handler, path, 11));
    }
}
