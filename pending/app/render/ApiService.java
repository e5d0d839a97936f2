package app.render;

import android.os.Environment;

import com.google.android.gms.internal.cast.a0_2;

import com.norrotro.honji.fragment.camera.CameraFragment;

import app.events.SwitchRunnable;

import app.listeners.UiTask;

import app.camera2.CameraContext;

import app.shape.SessionHolder;

import app.network.DefaultConverterFactory;
import app.network.PanoramicCallback;
import app.network.Retrofit;
import app.network.ServiceInvocationHandler;
import app.network.TemplateLoadSuccess;

import json.JsonBuilder;
import json.JsonParser;

import json.bind.AdapterFactory;
import json.bind.TypeAdapter;

import json.platform.Platform;

import net.jalvovia.BaseUrl;
import net.jalvovia.Call;
import net.jalvovia.CallFactory;
import net.jalvovia.ClientBuilder;
import net.jalvovia.HttpClient;
import net.jalvovia.ResponseBody;

import app.interceptor.LoggingInterceptor;

import net.util.Durations;

import net.connection.TimeoutWrapper;

import converter.json.JsonConverterFactory;

import converter.scalar.ScalarConverterFactory;

import app.builder.RetrofitBuilder;

import app.encoder.EncoderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApiService implements EncoderListener, PanoramicCallback {

    public static ApiService instance;
    public final Object target;

    public ApiService(Object taskId) {
        this.target = taskId;
    }
    public ApiService(TimeUnit taskId) {
        this.target = new TimeoutWrapper(taskId);
    }
    public ApiService(int taskId) {
        switch (taskId) {
            case 2:
                Properties properties = new Properties();//用于存储持久化的属性集
                target = properties;
                File file = new File(Environment.getRootDirectory(), "build.prop");//则会读取这个文件
                try {
                    properties.load(new FileInputStream(file));//文件输入字节流
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return;
            case 3:
                target = new TimeoutWrapper(TimeUnit.MINUTES);
                return;
            case 4:
                target = new LinkedHashSet();//无重复元素，保持插入顺序
                return;
            default:
        }

        ClientBuilder httpBuilder = new ClientBuilder();//* 实例化Builder构建者
        //设置客户端的超时配置。
        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpBuilder.connectTimeout = Durations.toMillis(30L, timeUnit);
        httpBuilder.writeTimeout = Durations.toMillis(60L, timeUnit);
        httpBuilder.readTimeout = Durations.toMillis(60L, timeUnit);
        //添加拦截器。
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor();
        httpBuilder.interceptors.add(httpLoggingInterceptor);
        // 构建HttpClient实例。
        HttpClient client = new HttpClient(httpBuilder);

        JsonBuilder jsonBuilder = new JsonBuilder();

        try {
            new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The date pattern 'yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'' is not valid", e);
        }

        jsonBuilder.datePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'";
        ArrayList arrayList = jsonBuilder.factories;
        int ix = arrayList.size();
        ArrayList arrayList2 = jsonBuilder.hierarchyFactories;
        ArrayList arrayList3 = new ArrayList(arrayList2.size() + ix + 3);

        arrayList3.addAll(arrayList);

        Collections.reverse(arrayList3);
        ArrayList arrayList4 = new ArrayList(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);

        String str = jsonBuilder.datePattern;
        boolean isAndroidVar = Platform.available;
        AdapterFactory defaultType = AdapterFactory.DEFAULT;
        TypeAdapter typeAdapter = null;
        TypeAdapter typeAdapter2 = null;
        TypeAdapter typeAdapter3 = null;
        // 未设置日期格式且使用默认样式时不添加日期适配器
        boolean addDateAdapters = false;
        if (str != null && !str.trim().isEmpty()) {
            typeAdapter3 = defaultType.createForPattern(str);
            if (isAndroidVar) {
                typeAdapter = Platform.timestampDateType.createForPattern(str);
                typeAdapter2 = Platform.sqlDateType.createForPattern(str);
            }
            addDateAdapters = true;
        } else if (jsonBuilder.dateStyle != 2 || jsonBuilder.timeStyle != 2) {
            int i = jsonBuilder.dateStyle;
            int i10 = jsonBuilder.timeStyle;
            typeAdapter3 = defaultType.createForStyles(i, i10);
            if (isAndroidVar) {
                typeAdapter = Platform.timestampDateType.createForStyles(i, i10);
                typeAdapter2 = Platform.sqlDateType.createForStyles(i, i10);
            }
            addDateAdapters = true;
        }
        if (addDateAdapters) {
            arrayList3.add(typeAdapter3);
            if (isAndroidVar) {
                arrayList3.add(typeAdapter);
                arrayList3.add(typeAdapter2);
            }
        }
        Object obj = JsonParser.DEFAULT_CONFIG;
        new ArrayList(arrayList);
        new ArrayList(arrayList2);
        JsonParser jsonParser = new JsonParser(jsonBuilder.excluder, jsonBuilder.namingPolicy, new HashMap(jsonBuilder.instanceCreators), jsonBuilder.serializeNulls, jsonBuilder.formattingStyle, jsonBuilder.lenient, jsonBuilder.options, arrayList3, jsonBuilder.objectNumberStrategy, jsonBuilder.numberStrategy, new ArrayList(jsonBuilder.reflectionFilters));
        //初始化Retrofit的Builder
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
        retrofitBuilder.converterFactories = new ArrayList();
        retrofitBuilder.callAdapterFactories = new ArrayList();
        //String baseUrl
        a0_2 builder = new a0_2();
        builder.b(null, "http://203.0.113.10:8080/api/");
        //解析baseUrl。
        BaseUrl walkRequest = builder.a();
        List list = walkRequest.pathSegments;

        if(!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + walkRequest);
        }

        retrofitBuilder.baseUrl=walkRequest;
        // 客户端
        retrofitBuilder.callFactory = client;
        //添加JSON转换工厂
        JsonConverterFactory converterFactory1 = new JsonConverterFactory(jsonParser);
        ((List)retrofitBuilder.converterFactories).add(converterFactory1);
        //添加调用适配器工厂
        ScalarConverterFactory converterFactory = new ScalarConverterFactory();
        ((List)retrofitBuilder.callAdapterFactories).add(converterFactory);
        //检查 baseUrl。
        BaseUrl retrofitUrl = (BaseUrl)retrofitBuilder.baseUrl;

        if(retrofitUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        //设置 callFactory
        CallFactory callFactory = (CallFactory) retrofitBuilder.callFactory;
        if( callFactory == null) {
            ClientBuilder clientBuilder = new ClientBuilder();
            callFactory = new HttpClient(clientBuilder);
        }
        //设置 callbackExecutor
        Executor callbackExecutor = (Executor) retrofitBuilder.callbackExecutor;
        if(callbackExecutor == null) {
            callbackExecutor = TemplateLoadSuccess.callbackExecutor;
        }
        SessionHolder platf2 = TemplateLoadSuccess.platform;
        //添加自定义的 callAdapterFactories。
        ArrayList allCallAdapterFactories = new ArrayList((List) retrofitBuilder.callAdapterFactories);
        //添加默认的 callAdapterFactories。
        List defaultCallAdapterFactories = platf2.defaultCallAdapterFactories(callbackExecutor);
        allCallAdapterFactories.addAll(defaultCallAdapterFactories);
        //默认的 converterFactories。
        List converterFactories = platf2.defaultConverterFactories();
        ArrayList allConverterFactories = new ArrayList(1 + converterFactories.size() + ((List) retrofitBuilder.converterFactories).size());
        //先添加内置转换器
        allConverterFactories.add(new DefaultConverterFactory(0));
        //再添加自定义转换器，最后是默认转换器
        allConverterFactories.addAll((List) retrofitBuilder.converterFactories);
        allConverterFactories.addAll(converterFactories);
        defaultCallAdapterFactories.size();
        //创建 Retrofit 实例
        target = new Retrofit(callFactory, (BaseUrl) retrofitBuilder.baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), retrofitBuilder.validateEagerly);
    }

    @Override // app.encoder.EncoderListener
    public final void onPrepared() {
        int logLevel = 4;
        com.bumptech.glide.c_2.l(logLevel, "VideoEncoderListener -- onPrepared");

        EncoderHolder holder = (EncoderHolder) target;
        CameraContext fragment = holder.cameraContext;
        if (fragment != null && !holder.skipStartCallback) {
            com.bumptech.glide.c_2.l(logLevel, "----onStarted---");
            fragment.fragment.uiHandler.post(new UiTask(10, fragment.controller));
        }
    }

    @Override // app.network.PanoramicCallback
    public final Object convert(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        return Optional.ofNullable(((PanoramicCallback) target).convert(responseBody));
    }

    @Override // app.encoder.EncoderListener
    public final void onMuxerStopped() {
        com.bumptech.glide.c_2.l(4, "VideoEncoderListener -- onMuxerStopped");
        EncoderHolder holder = (EncoderHolder) target;

        CameraContext fragment = holder.cameraContext;
        if (fragment != null) {
            com.bumptech.glide.c_2.l(4, "----onStopped---");
            CameraFragment cameraFragment = fragment.fragment;
            cameraFragment.uiHandler.post(new SwitchRunnable(fragment.controller, 22, cameraFragment));
            holder.cameraContext = null;
        }
    }

    public final synchronized void remove(Call call) {
        ((Set)target).remove(call);
    }

    public final Object create(Class cls) {
        Retrofit retrofit = (Retrofit) target;
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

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
            Collections.addAll(arrayDeque, interfaceClass.getInterfaces());
        }

        if (retrofit.validateEagerly) {
            SessionHolder session = TemplateLoadSuccess.methodInspector;
            for (Method method : cls.getDeclaredMethods()) {
                if (!session.isDefaultMethod(method)
                        && !Modifier.isStatic(method.getModifiers())
                        && !method.isSynthetic()) {
                    retrofit.loadServiceMethod(cls, method);
                }
            }
        }
        ServiceInvocationHandler convertedServiceINVOCATIONHANDLER = new ServiceInvocationHandler(retrofit, cls);
        ClassLoader loader = cls.getClassLoader();
        Class[] proxyClasses = new Class[]{cls};
        return Proxy.newProxyInstance(loader, proxyClasses, convertedServiceINVOCATIONHANDLER);
    }

    @Override // app.encoder.EncoderListener
    public final void onMuxerStarted() {
    }

    // 以未检查的方式重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
