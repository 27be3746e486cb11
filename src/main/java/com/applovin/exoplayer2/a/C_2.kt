/*
 * Groups several callbacks over the same untyped values d and e, with c choosing the handler for
 * invoke. Its main job is reading one stored value by name. It reads the entry from the
 * controller's lazily supplied storage, drops expired entries, decodes the typed value and sends
 * each problem to the error collector instead of throwing. It also forwards events to two
 * listeners in turn and, as a critical section, loads an event batch for one transport context.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.b91
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import database.ValueStorage
import errors.ErrorCollector
import events.Event
import events.EventSource
import org.json.JSONException
import scheduling.Uploader
import storage.IdSelector
import storage.StoredValueDeclarationException
import storage.StoredValuesController
import synchronization.SynchronizationGuard
import transport.TransportContext
import values.StoredValue
import variables.VariableController

class C_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, SynchronizationGuard.CriticalSection, EventSource.Listener, bl0.a_2 {

    fun a(name: String): Any? {
        val controller = (d as VariableController).storedValuesController
        val errorCollector = e as ErrorCollector
        // Keys carry a fixed prefix, so the name "count" is looked up as stored_value_count.
        val storedValueId = "stored_value_$name"
        val lazyStorage = controller.lazyStorage
        val result = (lazyStorage.value as ValueStorage).read(listOf(storedValueId))
        // Read errors are logged but do not stop the lookup; any entry that was read is still
        // used.
        for (error in result.errors) {
            errorCollector.logError(error)
        }
        // Only the first entry is used; no entry, or an entry without data, gives null.
        val data = result.entries.firstOrNull()?.getData() ?: return null
        // Expired values are removed from storage and treated as missing.
        if (data.has("expiration_time")) {
            val expirationTime = data.getLong("expiration_time")
            // An entry whose expiration_time equals the current time already counts as expired.
            // For example, an expiration of 1000 read at time 1000 is removed.
            if (System.currentTimeMillis() >= expirationTime) {
                (lazyStorage.value as ValueStorage).remove(IdSelector(storedValueId))
                return null
            }
        }
        // A missing type field makes getString throw, so it reaches the catch and gives null like
        // other JSON errors.
        val storedValue: StoredValue? = try {
            val typeStrValue = data.getString("type")
            val type = StoredValue.Type.Converter.fromString(typeStrValue)
            if (type != null) {
                StoredValuesController.parseValue(data, type, name)
            } else {
                errorCollector.logError(
                    StoredValueDeclarationException(
                        "Stored value '$name' declaration failed because of unknown type '$typeStrValue'"
                    )
                )
                null
            }
        } catch (exception: JSONException) {
            errorCollector.logError(
                StoredValueDeclarationException(
                    "Stored value '$name' declaration failed: ${exception.message}",
                    exception,
                )
            )
            null
        }
        return storedValue?.value()
    }

    override fun onEvent(event: Event) {
        val first = d as EventSource.Listener
        val second = e as EventSource.Listener
        // first always sees the event before second; if first throws, second never sees it.
        first.onEvent(event)
        second.onEvent(event)
    }

    override fun invoke(o: Any?) {
        when (c) {
            // c must match the type stored in e: 0 needs an an.a_2, 4 needs an lu, and any other
            // value needs a b91.
            0 -> a_2.u(d as b_2.a_2, e as an.a_2, o as b_2)
            4 -> zu.x(d as ua.a_2, e as lu, o as ua)
            else -> zu.t(d as ua.a_2, e as b91, o as ua)
        }
    }

    override fun execute(): Any? =
        (d as Uploader).let { it.eventStore.loadBatch(e as TransportContext) }
}
