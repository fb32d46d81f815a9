package app.completion

import app.executors.FutureState

/** Completes its [future] with a task's value. */
class Completer(val future: FutureState = FutureState()) {
    fun complete(value: Any?) = future.set(value)
}
