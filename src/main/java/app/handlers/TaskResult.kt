package app.handlers

/** A finished task whose value is read, or whose failure is thrown, by [value]. */
fun interface TaskResult {
    fun value(): Any?
}
