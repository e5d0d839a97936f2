package coroutines

import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/** Runs a Retrofit call for a suspending caller that hands in its continuation. */
object SuspendSupport {

    /** The body of a successful call, or COROUTINE_SUSPENDED while it runs; failures resume [continuation] with the exception. */
    @JvmStatic
    fun <T : Any> await(call: Call<T>, continuation: Continuation<T?>): Any? =
        (suspend { call.await() }).startCoroutineUninterceptedOrReturn(continuation)

    /** Resumes [continuation] with [e] from another thread, after the caller has returned COROUTINE_SUSPENDED. */
    @JvmStatic
    fun suspendAndThrow(e: Throwable, continuation: Continuation<*>) {
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
    }
}
