/*
 * Owns a dynamically registered broadcast receiver. register rebuilds the filter, creates a
 * MultiActionReceiver of kind 0 that calls back onEvent, and registers it through the host's k;
 * unregister undoes this. The same two fields are reused by other methods with different types:
 * host and receiver, cancellation signal and g1_2 operation, or model class and Context. Each
 * method therefore works only on an instance built with the matching pair.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.g1_2;

import app.events.g0_2;

import java.io.File;
import java.util.HashSet;

public abstract class ReceiverRegistration implements d5.y_2
{
	public final Object handler;
	public Object target;

	public abstract void onEvent();

	public ReceiverRegistration(g0_2 host){
		this.handler = host;
	}

	public final boolean isStateMatching() {
		int viewState = a0.o_2.c(((g1_2)target).c.getView());
		int expectedState = ((g1_2)target).a;
		// True when the two states are equal or when neither is 2; for example, 1 and 3 count as
		// matching, while 2 and 1 do not.
		return viewState == expectedState || viewState != 2 && expectedState != 2;
	}

	public abstract IntentFilter createFilter();

	public final void releaseListener() {
		g1_2 operation = (g1_2)this.target;
		androidx.core.os.CancellationSignal signal = (androidx.core.os.CancellationSignal)this.handler;
		HashSet signals = operation.e;
		// b runs only when this removal empties the set; removing an absent signal, or one that
		// leaves others behind, does nothing more.
		if (signals.remove(signal) && signals.isEmpty()) {
			operation.b();
		}

	}



	public final void unregister() {
		BroadcastReceiver receiver = (BroadcastReceiver)this.target;
		if (receiver != null) {
			// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
			// not registered; ignoring it lets unregister be called repeatedly.
			try {
				((g0_2)this.handler).k.unregisterReceiver(receiver);
			} catch (IllegalArgumentException ignored) {
			}

			this.target = null;
		}

	}

	public abstract int getFilterType();

	public final void register() {
		// Unregistering first keeps the receiver from being registered twice. It also clears
		// target, so a new MultiActionReceiver is built on every call.
		this.unregister();
		//获取注册事件的广播策略
		IntentFilter intentFilter = this.createFilter();
		// A null filter, or one with no actions, leaves the receiver unregistered, because the
		// earlier unregister has already run.
		if (intentFilter != null && intentFilter.countActions() != 0) {
			if ((BroadcastReceiver)this.target == null) {
				this.target = new MultiActionReceiver(0, this);
			}
			((g0_2)this.handler).k.registerReceiver((BroadcastReceiver)this.target, intentFilter);
		}
	}

	public ReceiverRegistration(Object target, Object handler) {
		this.target = target;
		this.handler = handler;
	}

	@Override
	public final d5.x_2 t(d5.c0_2 factory) {
		Class modelClass = (Class)this.handler;
		// Here handler must hold a Class and target a Context; the two factory lookups pair File
		// and Uri with that class.
		return new e5.d_2((Context)this.target, factory.a(File.class, modelClass), factory.a(Uri.class, modelClass), modelClass);
	}
}
