package app.completer

import app.executors.FutureState

/** Holds the [future] that a callable's result completes. */
class FutureCompleter(val future: FutureState = FutureState()) {
    fun setException(e: Throwable) = future.fail(e)
}
