package api;

import com.norrotro.honji.remote.ResponseWrapper;
import com.norrotro.honji.remote.model.AppUpgradeEntity;
import com.norrotro.honji.remote.model.TSBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls, made through the Retrofit client that app.render.ApiService builds.
 */
public interface ApiService {

    ApiService instance = (ApiService) new app.render.ApiService(0).create(ApiService.class);

    /** The newest version for the platform type ("1" for this app); resultCode 0: none newer. */
    @GET("app/version/latest")
    Observable<ResponseWrapper<AppUpgradeEntity>> checkUpdate(@Query("type") String type);

    /** type is the feedback kind 1..3; device is the product the user picked. */
    @FormUrlEncoded
    @POST("feedback")
    Observable<ResponseWrapper<Object>> submitFeedback(@Field("device") String device, @Field("type") int type,
                                                       @Field("suggestion") String suggestion, @Field("email") String email);

    @GET("story/recommend")
    Observable<ResponseWrapper<List<TSBean>>> fetchDefaultTemplates(@Query("page") int page, @Query("size") int size,
                                                                    @Query("isRecommend") int isRecommend);

    @GET("story/list")
    Observable<ResponseWrapper<List<TSBean>>> fetchTemplates(@Query("page") int page, @Query("size") int size,
                                                             @Query("type") int type);

    /** One template with its script; the server counts it as downloaded. */
    @GET("story/{storyid}")
    Observable<ResponseWrapper<TSBean>> fetchStory(@Path("storyid") int storyid);
}
