/*
 * Gathers many single-method callbacks in one class, with the constructor's `kind` choosing the
 * branch in `apply`, `isValidValue` and `isValid`. `parse` reads a JSON object with a name, an
 * importance and frames into an `r3.q_2` and reports every missing field at once. `apply` either
 * maps work-info rows to `androidx.work.w_2` objects, wraps a lock-timeout cause in a thrown
 * `t2.a_2`, or reads from a Cursor. The remaining overrides pass their arguments unchanged to
 * library functions and do not depend on `kind`.
 */
package app.codec

import android.database.Cursor
import android.net.Uri
import android.util.JsonReader

import com.yandex.mobile.ads.impl.xn

import java.util.UUID

/** Several small callbacks in one class; [kind] selects the behaviour. */
class MultiFunctionAdapter(val kind: Int) :

    f_2.a_2,
    o.a_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    s2.o_2.a_2,
    s3.a_2.a_3,
    xn,
    com.monetization.ads.exo.drm.m_2.c_2,
    F5.n_2,
    F5.g_2 {

    /**
     * Reads "name" as a string, "importance" as an int and "frames" through `s3.a_2.c` with an
     * `E_2(9)` element reader, and skips other keys. If only the name is present, it throws
     * "Missing required properties: importance frames".
     */
    override fun parse(jsonReader: JsonReader?): Any {

        jsonReader!!.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: r3.B_2? = null

        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "name" -> name = jsonReader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> importance = jsonReader.nextInt()
                "frames" -> frames = s3.a_2.c(jsonReader, com.applovin.exoplayer2.E_2(9))
                else -> jsonReader.skipValue()
            }
        }

        jsonReader.endObject()
        var str = ""
        if (name == null) str += " name"
        if (importance == null) str += " importance"
        // Appends " frames" in the same way as the two lines above, so the message keeps the order
        // name, importance, frames.
        if (frames == null) str = "$str frames"
        return if (str.isEmpty()) r3.q_2(
            name!!,
            importance!!,
            frames!!
        ) else throw IllegalStateException("Missing required properties:$str")
    }

    /**
     * Passes the five ints in the same order to `d_2.f` and returns its answer.
     */
    override fun evaluate(v0: Int, v1: Int, v2: Int, v3: Int, v4: Int): Boolean =
        com.applovin.exoplayer2.e.f.d_2.f(v0, v1, v2, v3, v4)

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2?> =
        com.applovin.exoplayer2.e.i.w_2.b()

    /**
     * Kind 1 maps a list, kind 4 always throws, kind 5 reads the first column of the next row, and
     * any other kind reports whether the Cursor has rows.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        1 -> {
            // A null input yields null rather than an empty list.
            val list: List<r1.t_2.b_2>? = value as List<r1.t_2.b_2>?
            var result: List<androidx.work.w_2>? = null
            if (list != null) {
                // Presized to the input, so the output has one entry per item, in input order.
                val arrayList: ArrayList<androidx.work.w_2> =
                    ArrayList<androidx.work.w_2>(
                        list.size
                    )

                result = arrayList
                for (item in list) {
                    // Only the first element of `item.g` is used, and an empty list falls back to
                    // `androidx.work.e_2.b`.
                    val values: List<androidx.work.e_2> = item.g
                    // `item.a` must be a UUID in standard text form, or `UUID.fromString` throws
                    // IllegalArgumentException.
                    arrayList.add(
                        androidx.work.w_2(
                            UUID.fromString(item.a),
                            item.b,
                            item.c,
                            item.f,
                            if (!values.isEmpty()) values[0] else androidx.work.e_2.b,
                            item.d,
                            item.e
                        )
                    )
                }
            }

            result
        }
        4 -> {
            // Never returns; the value becomes the cause, so it must be a Throwable or null.
            throw t2.a_2(
                "Timed out while trying to acquire the lock.",
                value as Throwable?
            )
        }
        5 -> {
            val cursor: Cursor = value as Cursor
            // Advances the cursor one row and reads column 0 as a Long, giving null when no rows
            // remain. The cursor is not closed here.
            if (cursor.moveToNext()) cursor.getLong(
                0
            ) else null
        }
        else -> (value as Cursor).count > 0
    }

    override fun isValidValue(value: Any?): Boolean = when (kind) {
        // Kind 23 accepts only a non-empty String.
        23 -> (value as String).length >= 1
        26 -> {
            val doubleValue = value as Double
            // Inclusive on both ends, so 0.0 and 1.0 pass and 1.01 fails; NaN fails both
            // comparisons.
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        else -> (value as Long) >= 0L
    }

    /**
     * Every branch gives the same answer: a list passes only when non-empty.
     */
    override fun isValid(value: List<*>): Boolean = when (kind) {
        15 -> !value.isEmpty()
        25 -> !value.isEmpty()
        27 -> !value.isEmpty()
        else -> !value.isEmpty()
    }

    /**
     * Calls `b()` on the cast value, where the sibling adapter's same callback calls `c()`.
     */
    override fun a(value: Any?) {
        (value as com.monetization.ads.exo.drm.f_2.a_2).b()
    }

    /**
     * Passes this instance, the uri and the map to `B_2.a`; the cast does not check the entries.
     */
    override fun a(
        uri: Uri?,
        map: Map<*, *>?
    ): Array<com.applovin.exoplayer2.e.h_2?> =
        com.applovin.exoplayer2.e.B_2.a(this, uri, map as Map<String, MutableList<String>>?)

    /**
     * Passes the uuid, possibly null, to `n_2.d` and returns its result.
     */
    override fun a(uuid: UUID?): com.monetization.ads.exo.drm.m_2 =
        com.monetization.ads.exo.drm.n_2.d(uuid)

}
