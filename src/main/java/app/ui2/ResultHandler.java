/*
 * Acts as several RxJava and dialog callbacks. accept passes a response's result code or a
 * throwable to c_2. apply turns a ResponseWrapper into an Observable of its data or an
 * ApiException error. onGranted starts a gimbal connection through the application instance.
 */
package app.ui2;

import com.bumptech.glide.c_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.remote.ResponseWrapper;

import io.reactivex.Observable;

import app.dialog.PermissionDialogListener;

import api.ApiException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import net.jalvovia.Action;

import net.jalvovia.Constants;


/**
 * One object serves several callback roles. kind selects the branch only in accept; apply and
 * onGranted ignore it.
 */
public final class ResultHandler implements Consumer, PermissionDialogListener, Function, Constants, Action {
	public final int kind;

	public ResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public final void accept(Object o) {
		// Kinds 0 and 4 expect a ResponseWrapper and all other kinds expect a Throwable; a value
		// of the other type throws ClassCastException at the cast. Kind 4 and the default branch
		// log the same fixed message.
		switch (kind) {
			case 0:
				c_2.m(4, new Object[]{"accept", ((ResponseWrapper) o).getResultCode()});
				return;
			case 1:
				c_2.n((Throwable) o);
				return;
			case 4:
				ResponseWrapper response = (ResponseWrapper) o;
				c_2.l(4, "更新模板下载计数 成功");
				return;
			default:
                Throwable throwable = (Throwable) o;
                c_2.l(4, "更新模板下载计数 成功");
		}
	}

	@Override
	public final Object apply(Object o) {
		ResponseWrapper response = (ResponseWrapper) o;
		Observable store;
		// Result code 1 is success. Any other code becomes an error source holding the message and
		// code.
		if (response.getResultCode() != 1) {
            int resultCode = response.getResultCode();
            final String msg = response.getMsg();
			// For example, result code 0 with the message "timeout" yields an error that carries
			// both the message and the code.
			ApiException info = new ApiException(msg);
            info.code = resultCode;
            store = Observable.error(info);
		} else {
            Object data = response.getData();
            if (data != null) {
                store = Observable.just(data);
			} else {
                // A success with null data throws here instead of returning an Observable, so the
                // caller gets an exception rather than an error source.
                throw new NullPointerException("item is null");
            }
		}
		return store;
	}

	@Override
	public final void onGranted() {
        MyApplication.instance.connectBondedGimbal();
    }

}
