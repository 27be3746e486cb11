/*
 * Implements many single-method interfaces in one class, with c choosing the behaviour where a
 * method has several cases. fromBundle, apply and the Long validator switch on c. The other
 * methods ignore c and forward to a fixed helper or return a constant. With c equal to 6, apply
 * queries the distinct transport contexts that have at least one event and maps the rows with
 * A_2(5); otherwise it reads a cursor of blobs into one byte array.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.b.d_2
import com.applovin.exoplayer2.ba
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import components.RegistrarProcessor
import condition.Condition
import persistence.SQLiteEventStore
import serialization.ReportJsonTransform
import validation.ListValidator
import validation.ValueValidator

class q_2(
    @JvmField val c: Int,
) : p_2.b_2, com.applovin.exoplayer2.g_2.a_2, l_2, SQLiteEventStore.Function, RegistrarProcessor,
    ReportJsonTransform.ObjectParser, SuccessContinuation<Any?, Any?>, Condition, ValueValidator, ListValidator {

    /**
     * c values 1, 2 and 3 rebuild through am, d_2 and ba.a_2; any other c, including 0, falls back
     * to o_2.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (c) {
        1 -> am.b(bundle)
        2 -> d_2.b(bundle)
        3 -> ba.a_2.b(bundle)
        else -> com.applovin.exoplayer2.o_2.b(bundle)
    }

    /**
     * Any non-empty list passes; an empty list fails.
     */
    override fun isValid(list: List<*>): Boolean = list.size >= 1

    override fun a(uri: Uri, map: Map<*, *>): Array<h_2> =
        com.applovin.exoplayer2.e.B_2.a(this, uri, map)

    override fun apply(o: Any?): Any? = when (c) {
        6 ->
            SQLiteEventStore.tryWithCursor(
                (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    emptyArray<String>(),
                ),
                com.applovin.exoplayer2.A_2(5),
            ) as List<*>

        else ->
            (o as Cursor).let { cursor ->
                // Concatenates every blob row into one byte array.
                mutableListOf<ByteArray>().also { result ->
                    var totalSize = 0
                    // This first pass collects each blob from column 0 and sums their sizes, so
                    // the output is allocated once. An empty cursor gives a zero-length array.
                    while (cursor.moveToNext()) {
                        cursor.getBlob(0).also {
                            totalSize += it.size
                            result.add(it)
                        }
                    }

                    return@let ByteArray(totalSize).also { resultBytes ->
                        var position = 0
                        for (b in result) {
                            // Blobs are copied in row order. For example, sizes 3 and 5 fill bytes
                            // 0–2 and 3–7 of an 8-byte array.
                            System.arraycopy(b, 0, resultBytes, position, b.size)
                            position += b.size
                        }
                    }
                }
            }
    }

    override fun parse(reader: JsonReader): Any? = ReportJsonTransform.parseEntry(reader)

    override fun isValid(value: Any?): Boolean {
        // value must be a Long; anything else throws ClassCastException instead of returning
        // false.
        val longValue = value as Long
        return when (c) {
            // c equal to 20 accepts 0 through 99, c equal to 26 accepts only positive values, and
            // any other c accepts any non-negative value.
            20 -> longValue >= 0L && longValue < 100L
            26 -> longValue > 0L
            else -> longValue >= 0L
        }
    }

    override fun createExtractors(): Array<h_2> = com.applovin.exoplayer2.e.g.g_2.g()

    /**
     * The condition is never met, whatever c holds.
     */
    override fun isMet(): Boolean = false

    override fun invoke(
        o: Any?,
        flags: com.applovin.exoplayer2.l.m_2?,
    ) {
        a_2.s(o as b_2, flags)
    }

    /**
     * The input is ignored and the task completes with null, so any chained step only waits for
     * the previous success.
     */
    override fun then(o: Any?): Task<Any?> = Tasks.forResult(null)

    override fun processRegistrar(registrar: ComponentRegistrar): List<*> = registrar.components
}
