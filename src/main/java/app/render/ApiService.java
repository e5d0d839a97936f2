/*
 * Wraps one object in target, chosen by the constructor: a Retrofit client, an OkHttp
 * ConnectionPool, a Properties set loaded from build.prop, a LinkedHashSet, or any object passed
 * in. Each instance method casts target to the type it expects. So create works only on the
 * Retrofit form, remove only on the Set form, and convert only when target is a Retrofit
 * Converter; on any other form the cast throws ClassCastException. The int constructor picks the
 * form by code: 2, 3 and 4 select the properties, the pool and the set, and any other value builds
 * the Retrofit client.
 */
package app.render;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ApiService implements Converter {

    /**
     * System property naming the server (a URL ending in /); unset, the app's own address is used.
     */
    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    public static ApiService instance;
    /**
     * Final, so the form is fixed at construction and every later call must match it.
     */
    public final Object target;

    public ApiService(Object taskId) {
        this.target = taskId;
    }
    public ApiService(TimeUnit taskId) {
        // Keeps up to 5 idle connections, each evicted after being idle for 5 of the given units.
        this.target = new ConnectionPool(5, 5, taskId);
    }
    public ApiService(int taskId) {
        switch (taskId) {
            case 2:
                Properties properties = new Properties();//用于存储持久化的属性集
                target = properties;
                // Reads build.prop under the system root directory; a read failure escapes as the
                // raw IOException through sneakyThrow, although the constructor declares no
                // checked exception.
                File file = new File(Environment.getRootDirectory(), "build.prop");//则会读取这个文件
                try (FileInputStream in = new FileInputStream(file)) {
                    properties.load(in);//文件输入字节流
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return;
            case 3:
                // Same pool settings as the TimeUnit constructor, with the keep-alive fixed at 5
                // minutes.
                target = new ConnectionPool(5, 5, TimeUnit.MINUTES);
                return;
            case 4:
                target = new LinkedHashSet();//无重复元素，保持插入顺序
                return;
            default:
        }

        // Any code other than 2, 3 or 4 reaches here and builds a Retrofit client with a 30 s
        // connect timeout, 60 s write and read timeouts, a logging interceptor, Gson with a
        // millisecond date pattern, and RxJava2 call adapters.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();//* 实例化Builder构建者
        //设置客户端的超时配置。
        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpBuilder.connectTimeout(30L, timeUnit);
        httpBuilder.writeTimeout(60L, timeUnit);
        httpBuilder.readTimeout(60L, timeUnit);
        //添加拦截器。
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpBuilder.interceptors().add(httpLoggingInterceptor);
        // 构建HttpClient实例。
        OkHttpClient client = httpBuilder.build();

        GsonBuilder jsonBuilder = new GsonBuilder();

        try {
            // The formatter is built only to validate the pattern, so a bad pattern fails here
            // with the pattern text in the message before Gson receives it.
            new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The date pattern 'yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'' is not valid", e);
        }

        jsonBuilder.setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        Gson jsonParser = jsonBuilder.create();
        //初始化Retrofit的Builder
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        //String baseUrl
        //解析baseUrl。
        HttpUrl walkRequest = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, "http://203.0.113.10:8080/api/"));
        List list = walkRequest.pathSegments();

        // Retrofit resolves endpoint paths against the base URL, so the last path segment must be
        // empty: a path of /api/ gives the segments api and an empty one and passes, while /api
        // gives only api and is rejected.
        if(!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + walkRequest);
        }

        retrofitBuilder.baseUrl(walkRequest);
        // 客户端
        retrofitBuilder.client(client);
        //添加JSON转换工厂
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(jsonParser));
        //添加调用适配器工厂
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //创建 Retrofit 实例
        target = retrofitBuilder.build();
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        // Delegates to target as a Converter and wraps the result, so a null conversion comes back
        // as an empty Optional rather than null.
        return Optional.ofNullable(((Converter) target).convert(obj));
    }

    /**
     * Synchronized on this instance so concurrent removals from the code 4 LinkedHashSet, which
     * has no locking of its own, do not interleave.
     */
    public final synchronized void remove(Call call) {
        ((Set)target).remove(call);
    }

    public final Object create(Class cls) {
        Retrofit retrofit = (Retrofit) target;
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        // Walks the interface hierarchy breadth-first with a queue and rejects any interface that
        // declares type parameters; when the offender is a super-interface, the message names the
        // requested interface too.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(cls);
        while (!arrayDeque.isEmpty()) {
            Class interfaceClass = (Class) arrayDeque.removeFirst();
            if (interfaceClass.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(interfaceClass.getName());

                if (interfaceClass != cls) {
                    sb.append(" which is an interface of ");
                    sb.append(cls.getName());
                }

                throw new IllegalArgumentException(sb.toString());
            }
            // Queuing super-interfaces extends the check to the whole hierarchy; an interface
            // reached twice through a diamond is only checked again.
            Collections.addAll(arrayDeque, interfaceClass.getInterfaces());
        }

        return retrofit.create(cls);
    }

    // 以未检查的方式重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception propagates unchanged; the RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
