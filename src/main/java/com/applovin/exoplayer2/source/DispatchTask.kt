/*
 * Defers one of four actions until the Runnable runs, carrying their inputs as four untyped
 * operands that the chosen branch casts back. Kinds 0 and 2 forward a load event to a listener
 * through a dispatcher. Kind 1 schedules a transport event on a backend and reports the outcome to
 * a callback. Any other kind binds an image to a view.
 */
package com.applovin.exoplayer2.source

import android.widget.ImageView
import com.applovin.exoplayer2.analytics.GuardedAction
import com.yandex.mobile.ads.impl.ImageBinder
import com.yandex.mobile.ads.impl.LoadEventData
import com.yandex.mobile.ads.impl.MediaEventListener
import com.yandex.mobile.ads.impl.MediaLoadInfo
import datatransport.TransportScheduleCallback
import kotlin.jvm.internal.Ref
import scheduling.DefaultScheduler
import transport.EventInternal
import transport.TransportContext

/** Runs one of several deferred actions, selected by [kind]. */
class DispatchTask(val first: Any, val second: Any, val third: Any, val fourth: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SourceEventListener.Dispatcher.notifyLoadEvent(first as SourceEventListener.Dispatcher, second as SourceEventListener, third as LoadInfo, fourth as LoadData)
            1 -> {
                val scheduler = first as DefaultScheduler
                val transportContext = second as TransportContext
                val callback = third as TransportScheduleCallback
                val event = fourth as EventInternal
                val logger = DefaultScheduler.LOGGER
                try {
                    // The backend is looked up by the context's backend name. If no backend is
                    // registered under that name, the callback receives an
                    // IllegalArgumentException instead of the exception being thrown.
                    val backend = scheduler.backendRegistry[transportContext.backendName]
                    if (backend == null) {
                        val msg = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(msg)
                        val e = IllegalArgumentException(msg)
                        callback.onSchedule(e)
                    } else {
                        // Only the event as decorated by its backend is handed to the guarded
                        // action, which then runs inside the guard's critical section.
                        val decorated = backend.decorate(event)
                        val action = GuardedAction(scheduler, transportContext, decorated)
                        scheduler.guard.runCriticalSection(action)
                        // Success is reported with a null error only after the critical section
                        // returns.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the decoration or the critical section is
                    // logged and passed to the callback, so it does not escape run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            2 -> MediaEventListener.Dispatcher.notifyLoadEvent(first as MediaEventListener.Dispatcher, second as MediaEventListener, third as LoadEventData, fourth as MediaLoadInfo)
            else -> ImageBinder.bindImage(first as Ref.ObjectRef<*>, second as ImageBinder, third as String, fourth as ImageView)
        }
    }
}
