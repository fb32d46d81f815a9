package app.executors

import app.futures.FutureBase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/** A future's value, null until set, and the latch that releases whoever waits for it. */
class FutureState {
    @Volatile
    var value: Any? = null
    val done = CountDownLatch(1)

    /** Stores [result] unless a value is already set; a null result is kept as NULL_VALUE. */
    fun set(result: Any?) {
        if (FutureBase.atomicHelper.casValue(this, null, result ?: FutureBase.NULL_VALUE)) {
            FutureBase.complete(this)
        }
    }

    fun fail(e: Throwable) = set(Failure(e))

    /** Waits for the value: NULL_VALUE reads as null and a failure is thrown. */
    fun get(): Any? {
        done.await()
        val result = value
        if (result is Failure) throw ExecutionException(result.cause)
        return if (result === FutureBase.NULL_VALUE) null else result
    }

    class Failure(val cause: Throwable)
}
