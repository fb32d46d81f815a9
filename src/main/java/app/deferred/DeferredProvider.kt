package app.deferred

import app.providers.Provider
import app.registry.Registry

/** A provider that is set once; until then it holds [UNSET_PROVIDER_INSTANCE] and its [registry]. */
class DeferredProvider(var registry: Registry?) {
    var provider: Provider = UNSET_PROVIDER_INSTANCE

    companion object {
        @JvmField
        val UNSET_PROVIDER_INSTANCE = Provider { null }
    }
}
