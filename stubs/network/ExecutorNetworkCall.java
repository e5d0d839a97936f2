/*
 * Stand-in for Retrofit's ExecutorCallbackCall, which Retrofit keeps package-private: a Call that
 * delegates to another and delivers enqueue callbacks on the given executor (PanoramaDialog's
 * kind 12 call adapter).
 */
package network;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorNetworkCall<T> implements Call<T> {
    final Executor callbackExecutor;
    final Call<T> delegate;

    public ExecutorNetworkCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // Retrofit's ExecutorCallbackCall throws at once when callback is null; this stub does
        // not, so a null callback fails only later, when a result is run on the executor.
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                callbackExecutor.execute(() -> {
                    if (delegate.isCanceled()) {
                        callback.onFailure(ExecutorNetworkCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(ExecutorNetworkCall.this, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(ExecutorNetworkCall.this, t));
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new ExecutorNetworkCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
