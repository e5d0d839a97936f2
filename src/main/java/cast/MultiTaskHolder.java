package cast;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import api.ItemCallback;
import api.StatusException;

import app.cast.parcel.Asserts;
import app.events.ChoiceDialog;
import app.network.ResponseConverter;
import app.player.TaggedHandler;
import app.task.CompletionListener;
import app.task.CompletionSource;
import app.task.CompletionTask;
import app.ui.EventListener;
import app.ui.RequestHolder;
import app.ui.RequestKey;
import app.ui2.ResultHandler;


import castsdk.CastSessionClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.a4_2;
import com.google.android.gms.internal.cast.d4_2;
import com.google.android.gms.internal.cast.z3_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import datasource.PendingRequests;

import db.TableHolder;

import graphics.InsetValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import json.JsonFormatException;
import json.JsonParser;
import json.TypeReader;

import jsonreader.TokenReader;

import layout.PaddingSet;



import net.jalvovia.BodyReader;
import net.jalvovia.MediaType;
import net.jalvovia.ResponseBody;

import protobuf.ProtobufAnnotation;
import protobuf.ProtobufConfig;

import queue.Post;

import request.RequestInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import rxops.Holder;

import rxutil.Checks;

import stream.ByteSource;
import stream.SourceStream;

import template.TemplateService;

import templateapi.TemplateApi;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import util.ViewFinder;

import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

import viewutil.ViewHelper;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour and
 * decides how {@code value} and {@code extra} are used.
 */
public final class MultiTaskHolder
        implements EventListener, CompletionListener, InsetsListener, ExoMediaSourceInterceptListener, Function, ResponseConverter {
    /**
     * Fixed at construction. Each method casts value and extra to what its kind expects, so
     * calling a method meant for another kind fails with a ClassCastException.
     */
    public final int kind;
    public Object extra;
    public Object value;

    /**
     * Kind 13 leaves both value and extra null.
     */
    public MultiTaskHolder() {
        this.kind = 13;
    }

    public MultiTaskHolder(RequestHolder requestHolder, RequestKey requestKey) {
        this.kind = 3;
        this.extra = requestHolder;
        this.value = requestKey;
    }

    /**
     * The argument order is value, kind, extra. The constructor below takes extra, value, kind
     * instead, so swapping the two overloads swaps the fields.
     */
    public MultiTaskHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.value = obj;
        this.extra = obj2;
    }

    public MultiTaskHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.extra = obj;
        this.value = obj2;
    }

    public MultiTaskHolder(String str) {
        this.kind = 8;
        this.extra = null;
        this.value = str;
    }

    /**
     * Any kind except 6 only keeps the context. Kind 6 builds a three-thread pool and a cast
     * service object on it, and calls a() only after both fields are assigned.
     */
    public MultiTaskHolder(Context context, int i) {
        this.kind = i;
        if (i != 6) {
            this.value = context;
            return;
        }
        Object sharedInstance = com.google.android.gms.internal.cast.v_2.j;
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(3);
        z3_2 executor;
        // The pool is used as-is if it already has the needed executor type. A scheduled pool gets
        // d4_2 and any other pool gets a4_2.
        if (newFixedThreadPool instanceof z3_2) {
            executor = (z3_2) newFixedThreadPool;
        } else if (newFixedThreadPool instanceof ScheduledExecutorService) {
            ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) newFixedThreadPool;
            executor = new d4_2(scheduledExecutorService);
        } else {
            executor = new a4_2(newFixedThreadPool);
        }
        com.google.android.gms.internal.cast.v_2 castService = new com.google.android.gms.internal.cast.v_2(context, executor);
        this.value = new CastLogger("BaseNetUtils");
        this.extra = castService;
        castService.a();
    }

    /**
     * Kind 4 needs a non-null target. Parameters added with addParam go into value, and toString
     * prints them.
     */
    public MultiTaskHolder(Object obj) {
        this.kind = 4;
        ViewFinder.requireNonNull(obj);
        this.extra = obj;
        this.value = new ArrayList();
    }

    /**
     * Appends "name=value" to the list, so addParam(5, "id") adds "id=5". A null value is written
     * as "null", and the builder is sized to the exact result length.
     */
    public final void addParam(Object obj, String str) {
        List list = (List) this.value;
        String valueOf = String.valueOf(obj);
        int length = valueOf.length();
        StringBuilder sb = new StringBuilder(str.length() + 1 + length);
        sb.append(str);
        sb.append("=");
        sb.append(valueOf);
        list.add(sb.toString());
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Kind 11 copies the response body into the file at path value. It emits true only if the
        // whole copy and both closes succeed, and any IOException yields false instead of an
        // error. The file is truncated first.
        switch (this.kind) {
            case 11:
                ResponseBody responseBody = (ResponseBody) obj;
                com.bumptech.glide.c_2.l(4, responseBody);
                String path = (String) this.value;
                TaggedHandler taggedHandler = (TaggedHandler) this.extra;
                TemplateService templateService = TemplateApi.DEFAULT;
                boolean z = false;
                SourceStream sourceStream = null;
                OutputStream outputStream = null;
                try {
                    File file = new File(path);
                    long total = responseBody.contentLength();
                    try {
                        byte[] buffer = new byte[4096];
                        sourceStream = responseBody.source().inputStream();
                        outputStream = new FileOutputStream(file);
                        long written = 0;
                        while (true) {
                            int read = sourceStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                            written += (long) read;
                            if (taggedHandler != null && total > 0) {
                                // Progress is a whole percent of contentLength. For example, 4096
                                // written of 8192 gives 50. An unknown length (-1) reports none.
                                taggedHandler.updateHeight((int) ((written * 100) / total));
                            }
                        }
                        outputStream.flush();
                        // The streams are closed before z is set, so a failure while closing still
                        // reports false.
                        sourceStream.close();
                        outputStream.close();
                        z = true;
                    } catch (IOException unused) {
                        if (sourceStream != null) {
                            sourceStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Throwable th) {
                        if (sourceStream != null) {
                            sourceStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        throw th;
                    }
                } catch (IOException ignored) {
                }
                Boolean valueOf = Boolean.valueOf(z);
                if (valueOf == null) {
                    throw new NullPointerException("item is null");
                }
                return Observable.just(valueOf);
            default:
                // Any other kind applies the wrapped mapper and keeps the original input in the
                // callback. A null result from the mapper is rejected with the message given.
                Object apply = ((Function) this.extra).apply(obj);
                Checks.requireNonNull(apply, "The mapper returned a null ObservableSource");
                return new Holder((TableHolder) apply, new ItemCallback((ResultHandler) this.value, 11, obj), 0);
        }
    }

    @Override
    public final Object parseJson(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        JsonParser jsonParser = (JsonParser) this.value;
        // The reader is created once and stored on the body, so later reads of the same body reuse
        // it and its charset.
        BodyReader bodyReader = responseBody.reader;
        if (bodyReader == null) {
            ByteSource source = responseBody.source();
            MediaType contentType = responseBody.contentType();
            Charset charset = StandardCharsets.UTF_8;
            // The charset stays UTF-8 when there is no content type, no charset, or a name
            // Charset.forName rejects. Both illegal and unsupported names throw
            // IllegalArgumentException subclasses.
            if (contentType != null) {
                try {
                    String str = contentType.charset;
                    if (str != null) {
                        charset = Charset.forName(str);
                    }
                } catch (IllegalArgumentException unused) {
                }
            }
            bodyReader = new BodyReader(source, charset);
            responseBody.reader = bodyReader;
        }
        jsonParser.getClass();
        TokenReader tokenReader = new TokenReader(bodyReader);
        // A readMode of 0 means unset and is replaced by 2.
        int i = jsonParser.readMode;
        if (i == 0) {
            i = 2;
        }
        if (i != 0) {
            tokenReader.mode = i;
            try {
                TypeReader typeReader = (TypeReader) this.extra;
                Object result = typeReader.read(tokenReader);
                // Parsing succeeds only if the next token after the value is 10. Otherwise the
                // trailing content is reported as a format error. The body is closed either way.
                if (tokenReader.peek() == 10) {
                    return result;
                }
                throw new JsonFormatException("JSON document was not fully consumed.");
            } finally {
                responseBody.close();
            }
        } else {
            throw null;
        }
    }

    /**
     * Value is the string and extra the map. The map is copied into an unmodifiable snapshot, so
     * later changes to extra do not affect the RequestInfo. A null map gives an empty map.
     */
    public final RequestInfo buildRequestInfo() {
        return new RequestInfo((String) this.value, ((Map) this.extra) == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.extra)));
    }

    @Override
    public final DataSink.Factory cacheWriteDataSinkFactory(String str, String str2) {
        return null;
    }

    /**
     * Linked queue guarded by this monitor, with value as head and extra as tail. Both are null or
     * both non-null, and a head without a tail is rejected.
     */
    public final synchronized void offer(Post post) {
        Post post2 = (Post) this.extra;
        if (post2 != null) {
            post2.next = post;
            this.extra = post;
        } else if (((Post) this.value) == null) {
            this.extra = post;
            this.value = post;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        // Wakes a thread blocked in take().
        notifyAll();
    }

    /**
     * Returns null when empty and clears the tail once the last node is removed.
     */
    public final synchronized Post poll() {
        Post post;
        post = (Post) this.value;
        if (post != null) {
            Post post2 = post.next;
            this.value = post2;
            if (post2 == null) {
                this.extra = null;
            }
        }
        return post;
    }

    /**
     * Waits at most once, for up to one second. It can still return null after a timeout or an
     * early wake-up, so callers must handle null.
     */
    public final synchronized Post take() throws InterruptedException {
        if (((Post) this.value) == null) {
            wait(1000);
        }
        return poll();
    }

    /**
     * Creates the map on first use. A second call replaces the config stored under
     * ProtobufAnnotation.
     */
    public final void registerTypeAdapter(ProtobufConfig protobufConfig) {
        if (((Map) this.extra) == null) {
            this.extra = new HashMap();
        }
        ((Map) this.extra).put(ProtobufAnnotation.class, protobufConfig);
    }

    @Override
    public final DataSource.Factory getHttpDataSourceFactory(String str, TransferListener transferObserver, int i, int i2, Map map, boolean z) {
        return null;
    }

    @Override
    public final MediaSource getMediaSource(String str, boolean z, boolean z2, boolean z3, File file) {
        // All arguments are ignored. The URI always comes from value, and the upstream factory
        // uses the application context.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(com.google.android.gms.internal.cast.y_2.a.getApplicationContext());
        CacheDataSource.Factory cacheDataSourceConfig = new CacheDataSource.Factory();
        cacheDataSourceConfig.setCache(Asserts.sharedCache());
        cacheDataSourceConfig.setUpstreamDataSourceFactory(dataSourceFactory);
        cacheDataSourceConfig.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        Uri parse = Uri.parse((String) this.value);
        MediaItem mediaItem = new MediaItem.Builder().setUri(parse).build();
        return new ProgressiveMediaSource.Factory(cacheDataSourceConfig).createMediaSource(mediaItem);
    }

    @Override
    public final void onEvent(com.google.android.gms.common.internal.a_2 client, Object obj) {
        boolean z = true;
        switch (this.kind) {
            // Kind 0 sends transaction code 5 with callback slot 0.
            case 0:
                String[] strArr = (String[]) this.extra;
                CompletionSource source = (CompletionSource) obj;
                CastServiceClient castServiceClient = (CastServiceClient) client;
                BundleCallback bundleCallback = new BundleCallback(source, 0);
                DialogController dialogController = (DialogController) castServiceClient.m();
                Parcel parcel = dialogController.obtainData();
                com.google.android.gms.internal.cast.u_2.d(parcel, bundleCallback);
                parcel.writeStringArray(strArr);
                dialogController.send(parcel, 5);
                return;
            default:
                CastSessionClient sessionClient = (CastSessionClient) this.value;
                String str = (String) this.extra;
                DeviceControllerClient controllerClient = (DeviceControllerClient) client;
                CompletionSource source2 = (CompletionSource) obj;
                // Only connection state 2 passes the check. Any other state fails with "Not
                // connected to device" before anything is sent.
                if (sessionClient.connectionState != 2) {
                    z = false;
                }
                ViewFinder.checkState("Not connected to device", z);
                DeviceControllerProxy controllerProxy = (DeviceControllerProxy) controllerClient.m();
                Parcel parcel2 = controllerProxy.obtainData();
                parcel2.writeString(str);
                // The string is sent before the source is registered. Only one source may be
                // pending: a second one fails with status 2001 and the first stays in place.
                controllerProxy.send(parcel2, 5);
                synchronized (sessionClient.lock) {
                    if (sessionClient.pendingSource != null) {
                        source2.setException(new StatusException(new Status(2001, null)));
                    } else {
                        sessionClient.pendingSource = source2;
                    }
                }
                return;
        }
    }

    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        ChoiceDialog choiceDialog = (ChoiceDialog) this.value;
        PaddingSet initialPadding = (PaddingSet) this.extra;
        // The padding is rebuilt from the initial values on every pass, so repeated inset
        // dispatches do not add the insets twice.
        PaddingSet padding = new PaddingSet();
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        choiceDialog.getClass();
        InsetsImpl impl = insets.impl;
        InsetValues f = impl.getInsets(7);
        InsetValues f2 = impl.getInsets(32);
        ((BottomSheetBehavior) choiceDialog.behavior).w = f.top;
        boolean A = ViewHelper.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) choiceDialog.behavior;
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.getBottomInset();
            paddingBottom = padding.bottom + ((BottomSheetBehavior) choiceDialog.behavior).v;
        }
        BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) choiceDialog.behavior;
        if (bottomSheetBehavior2.p) {
            // In RTL layouts start and end swap sides. For example, LTR start padding 16 with a
            // left inset of 24 gives 40.
            paddingLeft = (A ? padding.end : padding.start) + f.left;
        }
        boolean z2 = bottomSheetBehavior2.q;
        int i2 = f.right;
        if (z2) {
            paddingRight = i2 + (A ? padding.start : padding.end);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        BottomSheetBehavior bottomSheetBehavior3 = (BottomSheetBehavior) choiceDialog.behavior;
        boolean z3 = bottomSheetBehavior3.s;
        int i3 = f.left;
        // These flags record whether a margin changed. Layout params are set again only then,
        // which avoids a layout pass when nothing moved.
        int i4 = 1;
        if (z3 && marginLayoutParams.leftMargin != i3) {
            marginLayoutParams.leftMargin = i3;
        } else {
            i4 = 0;
        }
        int i = 1;
        boolean z4 = bottomSheetBehavior3.t;
        if (z4 && marginLayoutParams.rightMargin != i2) {
            marginLayoutParams.rightMargin = i2;
        } else {
            i = i4;
        }
        if (bottomSheetBehavior3.u) {
            int i5 = marginLayoutParams.topMargin;
            int i6 = f.top;
            if (i5 != i6) {
                marginLayoutParams.topMargin = i6;
                view.setLayoutParams(marginLayoutParams);
            } else if (i != 0) {
                view.setLayoutParams(marginLayoutParams);
            }
        } else if (i != 0) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = choiceDialog.handleGestureInsets;
        if (handleGestureInsets) {
            ((BottomSheetBehavior) choiceDialog.behavior).m = f2.bottom;
        }
        BottomSheetBehavior bottomSheetBehavior4 = (BottomSheetBehavior) choiceDialog.behavior;
        // O() runs only when bottom insets or gesture insets were applied.
        if (bottomSheetBehavior4.o || handleGestureInsets) {
            bottomSheetBehavior4.O();
        }
        return insets;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Prints the target's simple class name and its parameters, for example "Foo{id=5,
                // name=x}".
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.extra.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.value).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.value).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onComplete(CompletionTask completionTask) {
        ((PendingRequests) this.extra).sources.remove((CompletionSource) this.value);
    }
}
