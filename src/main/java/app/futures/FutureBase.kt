package app.futures

import app.executors.FutureState

/** What futures share: the stored form of null, the compare-and-set of a value, and completion. */
object FutureBase {
    @JvmField
    val NULL_VALUE = Any()

    @JvmField
    val atomicHelper = AtomicHelper()

    class AtomicHelper {
        fun casValue(future: FutureState, expect: Any?, update: Any?): Boolean = synchronized(future) {
            if (future.value !== expect) return false
            future.value = update
            true
        }
    }

    /** Releases whoever waits on [future]. */
    @JvmStatic
    fun complete(future: FutureState) = future.done.countDown()
}
