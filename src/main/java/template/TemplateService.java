package template;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches a template's file (video, music or filter) from the address the template list gives.
 */
public interface TemplateService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
