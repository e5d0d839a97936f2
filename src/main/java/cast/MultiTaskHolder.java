/*
 * Packs many unrelated behaviours into one class. The constructor used sets the final kind field,
 * which picks what the untyped slots value and extra hold and which branch of apply and toString
 * runs. Kind 4 keeps an owner in extra and a list of key=value strings in value, filled by
 * addParam and printed by toString. The offer, poll and take methods treat value as the head and
 * extra as the tail of a linked Post queue guarded by the instance lock. Other methods read value
 * as a path, string, parser or logger, and extra as a map, function, reader or handler.
 */
package cast;

import android.content.Context;
import android.net.Uri;

import api.ItemCallback;

import app.cast.parcel.Asserts;
import app.network.ResponseConverter;
import app.player.TaggedHandler;
import app.ui.RequestHolder;
import app.ui.RequestKey;
import app.ui2.ResultHandler;



import com.google.android.gms.internal.cast.a4_2;
import com.google.android.gms.internal.cast.d4_2;
import com.google.android.gms.internal.cast.z3_2;


import db.TableHolder;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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



/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour and
 * decides how {@code value} and {@code extra} are used.
 */
public final class MultiTaskHolder
        implements ExoMediaSourceInterceptListener, Function, ResponseConverter {
    /**
     * Fixed at construction: for example 13 from the no-argument constructor, 3 from the request
     * constructor, 8 from the string constructor and 4 from the single-object constructor.
     */
    public final int kind;
    /**
     * Its type depends on kind and on which methods are called, so every method casts it and a
     * mismatch fails with ClassCastException.
     */
    public Object extra;
    public Object value;

    public MultiTaskHolder() {
        this.kind = 13;
    }

    public MultiTaskHolder(RequestHolder requestHolder, RequestKey requestKey) {
        this.kind = 3;
        this.extra = requestHolder;
        this.value = requestKey;
    }

    /**
     * Stores the first argument in value and the last in extra, which is the reverse of the next
     * constructor.
     */
    public MultiTaskHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.value = obj;
        this.extra = obj2;
    }

    /**
     * The first argument goes to extra and the second to value, so picking the wrong overload
     * swaps which slot each object lands in.
     */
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
     * For any kind but 6, only the context is kept, in value. For kind 6, a three-thread pool is
     * adapted to the z3_2 type: it is used as is, wrapped in d4_2 when it is scheduled, or
     * otherwise wrapped in a4_2. The adapted pool and the context are then handed to a new v_2
     * instance.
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
        if (newFixedThreadPool instanceof z3_2) {
            executor = (z3_2) newFixedThreadPool;
        } else if (newFixedThreadPool instanceof ScheduledExecutorService) {
            ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) newFixedThreadPool;
            executor = new d4_2(scheduledExecutorService);
        } else {
            executor = new a4_2(newFixedThreadPool);
        }
        com.google.android.gms.internal.cast.v_2 castService = new com.google.android.gms.internal.cast.v_2(context, executor);
        // Both slots are filled before a() is invoked on the new service.
        this.value = new CastLogger("BaseNetUtils");
        this.extra = castService;
        castService.a();
    }

    public MultiTaskHolder(Object obj) {
        this.kind = 4;
        // A null owner is rejected here, so toString can later call getClass on extra for kind 4
        // without a null check.
        ViewFinder.requireNonNull(obj);
        this.extra = obj;
        this.value = new ArrayList();
    }

    /**
     * Appends one entry of the form key=value to the list in value; for example, addParam(5, "x")
     * adds x=5. A null object becomes "null" through String.valueOf. Only instances built by the
     * single-object constructor have that list.
     */
    public final void addParam(Object obj, String str) {
        List list = (List) this.value;
        String valueOf = String.valueOf(obj);
        int length = valueOf.length();
        // The capacity is exact: the key length, one for the equals sign, and the value length.
        StringBuilder sb = new StringBuilder(str.length() + 1 + length);
        sb.append(str);
        sb.append("=");
        sb.append(valueOf);
        list.add(sb.toString());
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        switch (this.kind) {
            // Kind 11 streams a response body to the file path in value and reports progress to
            // the handler in extra when that handler is not null. It emits true only if the whole
            // copy, flush and close succeeded.
            case 11:
                okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) obj;
                com.bumptech.glide.c_2.l(4, responseBody);
                String path = (String) this.value;
                TaggedHandler taggedHandler = (TaggedHandler) this.extra;
                TemplateService templateService = TemplateApi.DEFAULT;
                boolean z = false;
                InputStream sourceStream = null;
                OutputStream outputStream = null;
                try {
                    File file = new File(path);
                    // contentLength is -1 when the length is unknown, which turns off the progress
                    // reports below.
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
                // Failures come out as a false item rather than as an error in the stream.
                return Observable.just(valueOf);
            default:
                // Other kinds treat extra as the mapper. Its result must not be null and is
                // wrapped in a Holder together with the ResultHandler in value and the original
                // input.
                Object apply = ((Function) this.extra).apply(obj);
                Checks.requireNonNull(apply, "The mapper returned a null ObservableSource");
                return new Holder((TableHolder) apply, new ItemCallback((ResultHandler) this.value, 11, obj), 0);
        }
    }

    @Override
    public final Object parseJson(Object obj) {
        // Decodes the body with the TypeReader in extra and uses the JsonParser in value only for
        // its read mode.
        ResponseBody responseBody = (ResponseBody) obj;
        JsonParser jsonParser = (JsonParser) this.value;
        BodyReader bodyReader = responseBody.reader;
        // The character reader is cached on the body, so repeated calls reuse it. The charset
        // comes from the content type and falls back to UTF-8 when there is none or when
        // Charset.forName rejects the name, since its exceptions extend IllegalArgumentException.
        if (bodyReader == null) {
            ByteSource source = responseBody.source();
            MediaType contentType = responseBody.contentType();
            Charset charset = StandardCharsets.UTF_8;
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
        int i = jsonParser.readMode;
        // A read mode of 0 is replaced by 2 before it is applied to the token reader.
        if (i == 0) {
            i = 2;
        }
        if (i != 0) {
            tokenReader.mode = i;
            try {
                TypeReader typeReader = (TypeReader) this.extra;
                Object result = typeReader.read(tokenReader);
                // Token code 10 is the only one accepted as proof that nothing follows the value;
                // any trailing content raises JsonFormatException.
                if (tokenReader.peek() == 10) {
                    return result;
                }
                throw new JsonFormatException("JSON document was not fully consumed.");
            } finally {
                // The body is closed whether parsing succeeds or throws.
                responseBody.close();
            }
        } else {
            throw null;
        }
    }

    public final RequestInfo buildRequestInfo() {
        // The map in extra is copied into a new HashMap and wrapped as unmodifiable, so later
        // changes to extra do not show in the result. A null map becomes an empty map.
        return new RequestInfo((String) this.value, ((Map) this.extra) == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.extra)));
    }

    @Override
    public final DataSink.Factory cacheWriteDataSinkFactory(String str, String str2) {
        return null;
    }

    /**
     * Appends to the queue. A tail present means the queue is not empty, so the new post is linked
     * after it. With neither a head nor a tail set, the post becomes both. A head without a tail
     * breaks that invariant and raises IllegalStateException.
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
        // Wakes any thread waiting in take on this monitor.
        notifyAll();
    }

    /**
     * Removes and returns the head, or null when the queue is empty. Taking the last post also
     * clears the tail, so head and tail become null together.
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
     * Waits at most once, for up to 1000 ms or until offer notifies, then polls. It can therefore
     * still return null if nothing arrived in time.
     */
    public final synchronized Post take() throws InterruptedException {
        if (((Post) this.value) == null) {
            wait(1000);
        }
        return poll();
    }

    public final void registerTypeAdapter(ProtobufConfig protobufConfig) {
        // The map in extra is created on first use and holds the config under
        // ProtobufAnnotation.class. A second call replaces the earlier config rather than adding
        // to it.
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
        // Builds a progressive source for the URI string in value and ignores every argument.
        // Reads go through a cache layered over a default upstream factory.
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error instead of
        // failing.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(com.google.android.gms.internal.cast.y_2.a.getApplicationContext());
        CacheDataSource.Factory cacheDataSourceConfig = new CacheDataSource.Factory();
        cacheDataSourceConfig.setCache(Asserts.initSimpleCache());
        cacheDataSourceConfig.setUpstreamDataSourceFactory(dataSourceFactory);
        cacheDataSourceConfig.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        Uri parse = Uri.parse((String) this.value);
        MediaItem mediaItem = new MediaItem.Builder().setUri(parse).build();
        return new ProgressiveMediaSource.Factory(cacheDataSourceConfig).createMediaSource(mediaItem);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Kind 4 prints the owner's simple class name and its entries, for example Foo{a=1,
            // b=2}; an empty list gives Foo{}.
            case 4:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.extra.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.value).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.value).get(i));
                    // The separator is skipped after the last entry.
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
}
