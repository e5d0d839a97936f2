/*
 * Lets a Kotlin function be passed where an RxJava Consumer is expected; accept hands each item
 * straight to the wrapped function.
 */
package app.listeners;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.ShowPDFWebActivity;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import web.IntentFactory;

/**
 * Adapts a Function1 to Consumer. The function's return value is ignored.
 */
public final class FunctionConsumer implements Consumer {
    /**
     * Each branch ends in the same call on function, so this value does not change which function
     * runs or what it receives.
     */
    public final int index;
    public final Function1 function;

                    public FunctionConsumer(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                Function1 fn = this.function;
                x_2.j(fn, "$tmp0");
                // An exception thrown by the function propagates out of accept to the Rx caller.
                fn.invoke(obj);
                return;
            case 1:
                Function1 fn2 = this.function;
                x_2.j(fn2, "$tmp0");
                fn2.invoke(obj);
                return;
            case 2:
                IntentFactory intentFactory = ShowPDFWebActivity.intentFactory;
                Function1 fn3 = this.function;
                x_2.j(fn3, "$tmp0");
                fn3.invoke(obj);
                return;
            default:
                IntentFactory intentFactory2 = ShowPDFWebActivity.intentFactory;
                Function1 fn4 = this.function;
                x_2.j(fn4, "$tmp0");
                fn4.invoke(obj);
                return;
        }
    }
}
