package app.network;

import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * A service method of a Retrofit interface: keeps what it was built from and turns each call into
 * the method's return value.
 */
public abstract class w_2<ResponseT, ReturnT> {
    public final Retrofit retrofit;
    public final Method serviceMethod;
    public final okhttp3.Call.Factory callFactory;

    public w_2(Retrofit retrofit, Method serviceMethod, okhttp3.Call.Factory callFactory) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.callFactory = callFactory;
    }

    /** The method's result for this call; args are the method's arguments. */
    public abstract Object b(Call<ResponseT> call, Object[] args);
}
