package app.registry

import app.providers.Provider

/** The handlers that wait on a deferred provider; [handle] runs them once it is set. */
interface Registry {
    fun handle(provider: Provider)
}
