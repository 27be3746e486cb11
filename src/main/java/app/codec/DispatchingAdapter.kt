/*
 * Bundles several unrelated single-method callbacks into one class, and the `kind` given at
 * construction picks the branch that several methods take. The validators accept a non-empty
 * string, a non-negative long or a non-empty list. Other methods hand their input unchanged to
 * extractor factories or bundle-restoring functions. `parse` turns a JSON object holding a
 * filename and Base64 contents into an `r3.f_2`. Because `kind` is fixed, one instance always
 * answers the same way.
 */
package app.codec

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

import com.yandex.mobile.ads.impl.xn

import java.io.ByteArrayOutputStream
import java.io.IOException

/** Several small callbacks in one class; [kind] selects the behaviour. */
class DispatchingAdapter(val kind: Int) :

    f_2.b_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g_2.a_2,
    s3.a_2.a_3,
    i2.e_2,
    xn,
    F5.g_2,
    F5.n_2 {

    /**
     * Kind 21 casts to String and accepts only a non-empty one. Every other kind casts to Long and
     * accepts zero or more, so -1L fails. A value of the other type throws ClassCastException.
     */
    override fun isValidValue(v: Any): Boolean = when (kind) {
        21 -> (v as String).length >= 1
        else -> (v as Long) >= 0L
    }

    /**
     * Encodes the value, which must be a `Q3.b_2`, with the shared encoder `P3.u_2.a` into an
     * in-memory buffer and returns its bytes.
     */
    override fun apply(value: Any?): Any? {
        val item = value as Q3.b_2
        val encoder: D3.h_2 = P3.u_2.a
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(item, stream)
        } catch (e: IOException) {
            // ignored; whatever was written so far is returned
        }
        return stream.toByteArray()
    }


    /**
     * Kind 1 takes its extractors from `d_2.e()` and any other kind from `e_2.b()`.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2?> = when (kind) {
        1 -> com.applovin.exoplayer2.e.f.d_2.e()
        else -> com.applovin.exoplayer2.e.i.e_2.b()
    }


    /**
     * Reads one JSON object: "filename" as a string, "contents" as Base64 decoded with flag 2
     * (NO_WRAP), other keys skipped. An object holding only a filename throws "Missing required
     * properties: contents".
     */
    override fun parse(jsonReader: JsonReader?): Any {

        jsonReader!!.beginObject()
        var name: String? = null
        var contents: ByteArray? = null

        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "filename" -> name = jsonReader.nextString() ?: throw NullPointerException("Null filename")
                "contents" -> contents = Base64.decode(jsonReader.nextString(), 2) ?: throw NullPointerException("Null contents")
                else -> jsonReader.skipValue()
            }
        }

        jsonReader.endObject()
        // Gathers the names of absent fields, each with a leading space, so an empty string means
        // both fields were read.
        var str: String? = ""
        if (name == null) str += " filename"
        if (contents == null) str += " contents"
        return if (str!!.isEmpty()) r3.f_2(name!!, contents!!) else throw IllegalStateException("Missing required properties:$str")

    }

    /**
     * Kind 8 accepts every list, even an empty one, and every other kind needs at least one
     * element.
     */
    override fun isValid(value: List<*>): Boolean = when (kind) {
        8 -> true
        23 -> !value.isEmpty()
        else -> !value.isEmpty()
    }

    /**
     * Kind 3 restores through `a_3.b` and other kinds through `m.b_2.b`, with the bundle passed as
     * given, null included.
     */
    override fun fromBundle(bundle: Bundle?): com.applovin.exoplayer2.g_2 = when (kind) {
        3 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
        else -> com.applovin.exoplayer2.m.b_2.b(bundle)
    }

    /**
     * Hands this instance, the uri and the map to `B_2.a`; the cast does not check the map's
     * entries.
     */
    override fun a(uri: Uri?, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2?> {
        return com.applovin.exoplayer2.e.B_2.a(this, uri, map as MutableMap<String, MutableList<String>>?)
    }

    /**
     * Calls `c()` on the value, so a value that is not an `f_2.a_2` throws ClassCastException.
     */
    override fun a(value: Any?) {
        (value as com.monetization.ads.exo.drm.f_2.a_2).c()
    }

}
