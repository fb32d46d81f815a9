/*
 * Runs one job on target and payload, chosen by kind: an integer from 0 to 10, with any other
 * value falling to the callable branch. Each branch casts both objects to the types it expects
 * before doing any work, so a mismatched pair fails with ClassCastException. The jobs include
 * forwarding a typeface or intent, completing futures, attaching a lifecycle observer, an HTTP
 * update check, granting permissions, running under a lock, finishing a scheduled job, publishing
 * deferred providers and running with thread settings. Only kinds 8 and 9 synchronize, each on its
 * target.
 */
package app.task

import app.handlers.IntentHandler
import app.handlers.TaskResult
import app.completion.Completer
import app.providers.Provider
import app.registry.Registry
import app.deferred.DeferredSet
import app.deferred.DeferredProvider
import app.executors.ThreadConfig
import app.completer.FutureCompleter
import app.futures.FutureBase
import app.components.Owner
import app.components.LockedRunnable
import com.brilaria.morbit.MainActivity
import com.brilaria.morbit.UpdateDialogRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import androidx.activity.g
import androidx.activity.w_2
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.webkit.PermissionRequest
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

/** A single runnable that does the work selected by [kind] on [target] and [payload]. */
class TaskRunner(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FontCallback)
                .onTypefaceLoaded(payload as Typeface)
            1 -> (target as IntentHandler)
                .handle(payload as Intent)
            2 -> {
                val next = payload as Completer
                val task = target as TaskResult
                // Any exception from value() becomes a failure of the completer's future instead
                // of escaping run.
                try {
                    next.complete(task.value())
                } catch (e: Exception) {
                    next.future.fail(e)
                }
            }
            3 -> {
                val owner = target as Owner
                val dispatcher = payload as w_2
                owner.lifecycle.addObserver(g(dispatcher, owner))
            }
            4 -> {
                val activity = target as MainActivity
                val context = payload as MainActivity
                // Declared before try so finally can disconnect a connection that was opened
                // before a later step threw.
                var connection: HttpURLConnection? = null
                try {
                    // A system property, when set, replaces LATEST_VERSION_API as the endpoint.
                    connection = URL(System.getProperty("morbit.updateUrl", LATEST_VERSION_API))
                        .openConnection()
                        as HttpURLConnection
                    connection.apply {
                        requestMethod = "GET"
                        connect()
                    }
                    // Any status other than 200 is dropped without a dialog or a log entry.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val response = connection.inputStream.bufferedReader().use {
                            it.readText()
                        }
                        JSONObject(response).apply {
                            // Read as a double and then truncated, so 13.9 becomes 13.
                            val latestVersionCode = getDouble("latestVersionCode").toInt()
                            val forceUpdate = getBoolean("forceUpdate")
                            val appStores = getJSONArray("appStores")
                            // only versions newer than version code 12 are offered
                            if (12 < latestVersionCode) {
                                // runOnUiThread hands the dialog to the main thread, since this
                                // code may run on another one.
                                activity.runOnUiThread(
                                    UpdateDialogRunnable(
                                        activity,
                                        context,
                                        appStores,
                                        forceUpdate
                                    )
                                )
                            }
                        }
                    }
                } catch (t: Exception) {
                    // Network, HTTP and JSON errors, such as a missing key, are only logged; a
                    // null message is logged as an empty string.
                    Log.e("UpdateCheck", t.message ?: "")
                } finally {
                    connection?.disconnect()
                }
            }
            5 -> MainActivity.grantPermissions(
                target as PermissionRequest, payload as Array<String>
            )
            6 -> {
                val task = payload as Runnable
                val lock = target as LockedRunnable
                try {
                    // finally releases the lock even when the task throws.
                    task.run()
                } finally {
                    lock.unlock()
                }
            }
            // false asks the scheduler not to reschedule the job.
            7 -> (target as JobInfoSchedulerService).jobFinished(
                payload as JobParameters, false
            )
            8 -> {
                val pProvider = target as DeferredProvider
                val element = payload as Provider
                // A second provide throws IllegalStateException, since provider no longer holds
                // UNSET_PROVIDER_INSTANCE.
                check(pProvider.provider === DeferredProvider.UNSET_PROVIDER_INSTANCE) {
                    "provide() can be called only once."
                }
                var registry: Registry?
                synchronized(pProvider) {
                    registry = pProvider.registry
                    pProvider.registry = null
                    pProvider.provider = element
                }
                // the registry taken out must have been set; its waiting handlers get the provider
                registry!!.handle(element)
            }
            9 -> {
                val deferredSet = target as DeferredSet
                val element = payload as Provider
                synchronized(deferredSet) {
                    val members = deferredSet.items
                    // While items is null the provider waits unresolved in pending; otherwise
                    // get() resolves it now and the result is added.
                    if (members == null) {
                        deferredSet.pending.add(element)
                    } else {
                        members.add(element.get())
                    }
                }
            }
            10 -> {
                val configuration = target as ThreadConfig
                // The priority and policy change the current thread and are not restored after the
                // payload runs.
                Process.setThreadPriority(configuration.priority)
                configuration.policy?.let { StrictMode.setThreadPolicy(it) }
                (payload as Runnable).run()
            }
            else -> {
                val callable = target as Callable<*>
                val job = payload as FutureCompleter
                try {
                    // A null result becomes NULL_VALUE because the CAS below uses null to mean
                    // unset.
                    val value = callable.call() ?: FutureBase.NULL_VALUE
                    val future = job.future
                    // Only a CAS from null succeeds, so if the future already holds a value, this
                    // result is dropped and complete is not called.
                    if (FutureBase.atomicHelper.casValue(future, null, value)) {
                        FutureBase.complete(future)
                    }
                } catch (ex: Exception) {
                    job.setException(ex)
                }
            }
        }
    }

    companion object {

        private const val LATEST_VERSION_API =
            "https://api-v2.update-host.example/api/v2/appversion"
    }
}
