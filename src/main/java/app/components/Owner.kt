package app.components

import androidx.lifecycle.LifecycleOwner

/** A component with a lifecycle that observers are added to. */
interface Owner : LifecycleOwner
