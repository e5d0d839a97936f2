/*
 * Lets a Retrofit service method be called as a suspend function. It wraps the call with the
 * delegate adapter and takes the caller's continuation from the last argument. Then it either
 * awaits the call in a cancellable coroutine, when isNullable is set, or hands the call to
 * SuspendSupport.await. Errors thrown while starting are delivered through the continuation,
 * except JVM fatal errors, which are rethrown.
 */
package app.network

import coroutines.SuspendSupport
import java.lang.reflect.Method
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SuspendCallAdapter<ResponseT : Any, ReturnT : Any?>(
    retrofit: Retrofit,
    serviceMethod: Method,
    callFactory: okhttp3.Call.Factory,
    val adapter: CallAdapter<ResponseT, ReturnT>,
    val isNullable: Boolean
) : w_2<ResponseT, ReturnT>(retrofit, serviceMethod, callFactory) {

    @Suppress("UNCHECKED_CAST")
    override fun b(call: Call<ResponseT>, args: Array<Any?>): Any? {

        // The delegate adapter's result is cast back to Call, so the adapter must return a Call.
        var backpack: Call<ResponseT> = adapter.adapt(call) as Call<ResponseT>
        // The caller's continuation is passed as the last argument.
        val continuation = args[args.size - 1] as Continuation<ResponseT?>
        try {
            if (isNullable) {
                // Suspends until the call completes; cancelling the coroutine cancels the call.
                val awaitNullable: suspend () -> ResponseT? = {
                    suspendCancellableCoroutine<ResponseT?> { cancellable ->
                        cancellable.invokeOnCancellation { backpack.cancel() }
                        backpack.enqueue(object : Callback<ResponseT> {
                            override fun onResponse(call: Call<ResponseT>, response: Response<ResponseT>) {
                                if (response.isSuccessful) {
                                    // A successful response with no body resumes with null on this
                                    // path.
                                    cancellable.resume(response.body())
                                } else {
                                    // A non-2xx response is delivered as an HttpException that
                                    // carries the response.
                                    cancellable.resumeWithException(HttpException(response))
                                }
                            }

                            override fun onFailure(call: Call<ResponseT>, t: Throwable) {
                                cancellable.resumeWithException(t)
                            }
                        })
                    }
                }
                // Returns COROUTINE_SUSPENDED while the request is in flight, or the result
                // directly if the block completes without suspending.
                return awaitNullable.startCoroutineUninterceptedOrReturn(continuation)
            }
            return SuspendSupport.await(backpack, continuation)
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            // Any other failure is delivered to the caller through the continuation.
            SuspendSupport.suspendAndThrow(e, continuation)
            // The error has been handed to the continuation, so the caller is told the function
            // suspended.
            return COROUTINE_SUSPENDED
        }

    }

}
