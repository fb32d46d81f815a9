package app.components

/** A lock held while a task runs; [unlock] releases it. */
fun interface LockedRunnable {
    fun unlock()
}
