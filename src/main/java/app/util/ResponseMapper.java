package app.util;

import api.ApiException;

import com.norrotro.honji.remote.ResponseWrapper;

import io.reactivex.functions.Function;

/**
 * Unwraps a server answer: its data when resultCode is 1, else an ApiException with that code.
 */
public final class ResponseMapper implements Function<ResponseWrapper, Object> {

    @Override
    public Object apply(ResponseWrapper response) {
        if (response.getResultCode() != 1) {
            ApiException error = new ApiException(response.getMsg());
            error.code = response.getResultCode();
            throw error;
        }
        return response.getData();
    }
}
