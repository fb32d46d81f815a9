package app.providers

/** Gives a value when asked. */
fun interface Provider {
    fun get(): Any?
}
