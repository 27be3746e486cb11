/*
 * Bundles several unrelated callbacks into one class that holds two untyped operands, first and
 * second, which each callback casts to the types it needs. Only invoke reads kind, and it uses
 * kind to choose among three analytics notifications. onResult, apply and onConsentFormLoadFailure
 * ignore kind and use only the operands. If an operand has the wrong type for the callback in use,
 * the cast throws a ClassCastException.
 */
package com.applovin.exoplayer2.analytics

import android.database.sqlite.SQLiteDatabase
import com.applovin.exoplayer2.IndexedCallback
import com.applovin.exoplayer2.util.ListenerSet
import com.monetization.ads.exo.metadata.Metadata
import com.yandex.mobile.ads.impl.ListenerCollection
import com.yandex.mobile.ads.impl.PlaybackAnalyticsCollector
import com.yandex.mobile.ads.impl.PlaybackAnalyticsListener
import com.yandex.mobile.ads.impl.PlayerInfo
import com.yandex.mobile.ads.impl.ResultForwarder
import com.yandex.mobile.ads.impl.StringResultTask
import consent.ConsentManager
import logging.AppLog
import persistence.SQLiteEventStore
import transport.TransportContext
import ump.FormError
import ump.OnConsentFormLoadFailureListener

/** Callback that serves several listener interfaces; [kind] selects the variant of [invoke]. */
class CallbackWrapper(val kind: Int, val first: Any, val second: Any) : ListenerSet.Event<Any>,
    SQLiteEventStore.Function<Any, Any>, StringResultTask.Listener, ListenerCollection.Event<Any>,
    OnConsentFormLoadFailureListener {
    override fun onResult(s: String) = ResultForwarder.forwardResult(first as ResultForwarder, second as String, s)
    override fun apply(o: Any): Any {
        val store = first as SQLiteEventStore
        val transportContext = second as TransportContext
        val database = o as SQLiteDatabase
        // If the transport context has no stored id, no event can refer to it, so the query is
        // skipped and false is returned.
        val contextId = SQLiteEventStore.getTransportContextId(database, transportContext)
        return if (contextId == null) false else {
            // LIMIT 1 stops at the first matching event, because only whether a row exists
            // matters, not how many there are.
            val cursor = store.db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
            val hasNext = IndexedCallback(6)
            // The cursor and the callback go to tryWithCursor, and its result is cast to the
            // Boolean answer.
            SQLiteEventStore.tryWithCursor(cursor, hasNext) as Boolean
        }
    }
    override fun invoke(o: Any) {
        // Kinds 0 and 3 send metadata through two different collectors, and every other kind,
        // including 1 and 2, sends player info.
        when (kind) {
            0 -> AnalyticsCollector.notifyMetadata(first as AnalyticsListener.EventTime, second as com.applovin.exoplayer2.metadata.Metadata, o as AnalyticsListener)
            3 -> PlaybackAnalyticsCollector.notifyMetadata(first as PlaybackAnalyticsListener.EventTime, second as Metadata, o as PlaybackAnalyticsListener)
            else -> PlaybackAnalyticsCollector.notifyPlayerInfo(first as PlaybackAnalyticsListener.EventTime, second as PlayerInfo.Details, o as PlaybackAnalyticsListener)
        }
    }
    override fun onConsentFormLoadFailure(formError: FormError) {
        val consentStatus = first as ConsentManager.ConsentResult
        val manager = second as ConsentManager
        var message = formError.message
        AppLog.tag("B").log(message)
        message = formError.message
        // The form's message and the error itself are attached to the result before the manager
        // publishes the updated status.
        consentStatus.error = ConsentManager.ConsentError(message, formError)
        manager.updateConsentStatus(consentStatus)
        manager.finishConsentFlow()
        // The loading flag is cleared only after the consent flow has been finished.
        manager.formLoading = false
    }
}
