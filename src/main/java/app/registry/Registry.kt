package app.registry

/** The registry that a deferred provider holds until its provider is set. */
interface Registry
