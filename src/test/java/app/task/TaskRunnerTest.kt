/*
 * Drives TaskRunner through its numbered modes. Each test pairs a mode with the two arguments it
 * takes and checks the effect: handing on a value (0, 1), completing a completer (2, 11),
 * attaching on lifecycle create (3), releasing a lock (6), finishing a job (7), setting a deferred
 * provider or set (8, 9) and configuring a thread (10). ObjectPool is checked on its own.
 * Robolectric lets framework classes such as Typeface, StrictMode and JobParameters work on the
 * JVM.
 */
package app.task

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import androidx.activity.w_2
import androidx.lifecycle.*
import app.completer.FutureCompleter
import app.completion.Completer
import app.components.*
import app.deferred.*
import app.executors.ThreadConfig
import app.futures.FutureBase
import app.handlers.*
import app.items.PoolItem
import app.pool.ObjectPool
import app.providers.Provider
import app.registry.Registry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @Test
    fun handsOnFontAndIntent() {
        val received = arrayOfNulls<Any>(2)
        TaskRunner(FontCallback { received[0] = it }, Typeface.DEFAULT, 0).run()
        val intent = Intent("open")
        TaskRunner(IntentHandler { received[1] = it }, intent, 1).run()
        assertArrayEquals(arrayOf(Typeface.DEFAULT, intent), received)
    }

    @Test
    fun taskResultCompletesOrFailsTheCompleter() {
        val done = Completer()
        TaskRunner(TaskResult { "value" }, done, 2).run()
        assertEquals("value", done.future.get())
        val failed = Completer()
        // A TaskResult that throws is expected to leave a failed future, so get() throws
        // ExecutionException, as FutureState.get does for a Failure.
        TaskRunner(TaskResult { throw IllegalStateException() }, failed, 2).run()
        assertThrows(ExecutionException::class.java) { failed.future.get() }
    }

    @Test
    fun backDispatcherIsAttachedOnceTheOwnerIsCreated() {
        var added: LifecycleObserver? = null
        val lifecycle = object : Lifecycle() {
            override fun addObserver(observer: LifecycleObserver) { added = observer }
            override fun removeObserver(observer: LifecycleObserver) {}
            // Starting in INITIALIZED keeps the owner uncreated, so the test itself sends
            // ON_CREATE to the observer caught in addObserver.
            override val currentState = State.INITIALIZED
        }
        val owner = object : Owner { override val lifecycle = lifecycle }
        val dispatcher = w_2()
        TaskRunner(owner, dispatcher, 3).run()
        (added as LifecycleEventObserver).onStateChanged(owner, Lifecycle.Event.ON_CREATE)
        assertSame(owner, dispatcher.a)
    }

    @Test
    fun lockIsReleasedAfterTheTaskEvenWhenItThrows() {
        val steps = StringBuilder()
        val lock = LockedRunnable { steps.append("unlock ") }
        TaskRunner(lock, Runnable { steps.append("run ") }, 6).run()
        // The second run throws, yet the expected steps show unlock after both runs, so the lock
        // must be released even when the task fails.
        assertThrows(IllegalStateException::class.java) { TaskRunner(lock, Runnable { error("broken") }, 6).run() }
        assertEquals("run unlock unlock ", steps.toString())
    }

    @Test
    fun jobIsFinishedWithoutReschedule() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // JobParameters has no public constructor, so an instance is allocated through Unsafe; no
        // constructor runs and its fields keep their default values.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        TaskRunner(service, unsafe.allocateInstance(JobParameters::class.java), 7).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun deferredProviderIsSetOnlyOnce() {
        var handed: Provider? = null
        val deferred = DeferredProvider(object : Registry { override fun handle(provider: Provider) { handed = provider } })
        val provider = Provider { "value" }
        // Setting the provider hands it to the registry and then drops the registry, as the three
        // asserts below show; a second run finds the provider already set and must throw
        // IllegalStateException.
        TaskRunner(deferred, provider, 8).run()
        assertSame(provider, deferred.provider)
        assertSame(provider, handed)
        assertNull(deferred.registry)
        assertThrows(IllegalStateException::class.java) { TaskRunner(deferred, provider, 8).run() }
    }

    @Test
    fun deferredSetQueuesUntilBuiltThenAdds() {
        val set = DeferredSet()
        // items is still null here, so the provider waits in pending and its value is not read.
        TaskRunner(set, Provider { "early" }, 9).run()
        assertEquals(1, set.pending.size)
        set.items = mutableSetOf()
        // Once items exists, the value is added directly; "early" stays in pending and is not in
        // items.
        TaskRunner(set, Provider { "late" }, 9).run()
        assertEquals(setOf("late"), set.items)
    }

    @Test
    fun threadTakesPriorityAndPolicyBeforeRunning() {
        val policy = StrictMode.ThreadPolicy.Builder().detectAll().build()
        var seen = ""
        val read = Runnable { seen = "${Process.getThreadPriority(Process.myTid())} ${StrictMode.getThreadPolicy()}" }
        // run() is called on the test thread, so that thread's priority and policy are the ones
        // read back.
        TaskRunner(ThreadConfig(Process.THREAD_PRIORITY_BACKGROUND, policy), read, 10).run()
        assertEquals("${Process.THREAD_PRIORITY_BACKGROUND} $policy", seen)
    }

    @Test
    fun callableCompletesItsFutureOnce() {
        val completer = FutureCompleter()
        TaskRunner(Callable { null }, completer, 11).run()
        // casValue replaces only null, and the first null result was stored as NULL_VALUE, so
        // "late" is refused and get() turns NULL_VALUE back into null.
        TaskRunner(Callable { "late" }, completer, 11).run()
        assertSame(FutureBase.NULL_VALUE, completer.future.value)
        assertNull(completer.future.get())
        val failing = FutureCompleter()
        TaskRunner(Callable { throw Exception("broken") }, failing, 11).run()
        assertThrows(ExecutionException::class.java) { failing.future.get() }
    }

    @Test
    fun poolIsLastInFirstOutAndBounded() {
        val pool = ObjectPool(2)
        val first = object : PoolItem {}
        val second = object : PoolItem {}
        listOf(first, second, object : PoolItem {}).forEach(pool::recycle)
        // With capacity 2, the third item recycled is dropped, and acquire returns the newest
        // first: second, then first, then null once the pool is empty.
        assertEquals(listOf(second, first, null), List(3) { pool.acquire() })
        assertTrue(pool.releaseIfAbsent(first))
        assertThrows(IllegalStateException::class.java) { pool.releaseIfAbsent(first) }
        assertTrue(pool.releaseIfAbsent(second))
        // A plain Any() gives false here, with first and second taking both slots.
        assertFalse(pool.releaseIfAbsent(Any()))
        assertThrows(IllegalArgumentException::class.java) { ObjectPool(0) }
    }
}
