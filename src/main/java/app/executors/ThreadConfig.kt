package app.executors

import android.os.StrictMode

/** The priority and the StrictMode policy that a thread takes before it runs its work. */
class ThreadConfig(val priority: Int, val policy: StrictMode.ThreadPolicy? = null)
