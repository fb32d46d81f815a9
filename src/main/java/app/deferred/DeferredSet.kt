package app.deferred

import app.providers.Provider

/** A set whose [items] stay null until it is built; providers given before then wait in [pending]. */
class DeferredSet {
    var items: MutableSet<Any?>? = null
    val pending = mutableListOf<Provider>()
}
