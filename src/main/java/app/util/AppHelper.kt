/*
 * Acts as an InstanceFactory whose create passes the container to FirebaseMessagingRegistrar, and
 * groups static helpers for arithmetic, string building, reference construction and logging. The
 * helpers share no state and need no call order, and @JvmStatic lets Java callers reach each one
 * as a plain static method.
 */
package app.util

import androidx.fragment.app.Fragment

import com.applovin.exoplayer2.l.q_2
import com.applovin.impl.sdk.y_2
import com.google.android.gms.internal.measurement.zzjl
import com.google.firebase.messaging.FirebaseMessagingRegistrar

import components.InstanceFactory
import components.DependencyContainer

import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.l_2
import kotlin.jvm.internal.o_2

import org.json.JSONObject

import data.PayloadBuilder
import data.Payload

class AppHelper : InstanceFactory {
    /**
     * The return type is Any?, so callers must allow for a null instance.
     */
    override fun create(container: DependencyContainer): Any? = FirebaseMessagingRegistrar.a(container)

    companion object {

        @JvmStatic
        fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float {
            // Shifts value by min, scales, then offsets; for example, value 5, min 2, scale 3 and
            // offset 1 give (5 - 2) * 3 + 1 = 10.
            return (value - min) * scale + offset
        }

        @JvmStatic
        fun sumWithOffsets(value: Int, offsetA: Int, offsetB: Int): Int {
            // Int addition wraps silently on overflow, so large offsets can produce a negative
            // sum.
            return zzjl.zzA(value) + offsetA + offsetB
        }

        // Both arguments are checked against null, using the given messages.
        @JvmStatic
        fun buildChecked(builder: PayloadBuilder, label: String, payload: JSONObject, endpoint: String): Payload {
            l_2.f(builder, label)
            l_2.f(payload, endpoint)
            return builder.build()
        }

        @JvmStatic
        fun concatWithInt(prefix: String, value: Int, hash: String): String {
            // The template calls toString on value, so concatWithInt("id=", 7, "#") yields
            // "id=7#".
            return "$prefix$value$hash"
        }

        @JvmStatic
        fun concatWithFragment(prefix: String, value: Fragment, hash: String): String {
            // The Fragment appears through its own toString output.
            return "$prefix$value$hash"
        }

        @JvmStatic
        fun concatThree(a: String, b: String, c: String): String {
            return a + b + c
        }

        @JvmStatic
        fun newBuilder(value: String): StringBuilder {
            // Returns the builder rather than a String so callers can keep appending.
            return StringBuilder().append(value)
        }

        @JvmStatic
        fun concatWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
            // For "a", 12L and "b", the builder holds "a12b" and is still unconverted.
            return StringBuilder()
                .append(prefix)
                .append(value)
                .append(suffix)
        }

        @JvmStatic
        fun createReference(javaClass: Class<*>, name: String, signature: String, flags: Int, factory: B_2): o_2 {
            val reference = o_2(javaClass, name, signature, flags)
            return reference
        }

        // Always throws.
        @JvmStatic
        fun throwNullError(value: Any?, line: Int, column: Int, something: Int) {
            throw NullPointerException()
        }

        @JvmStatic
        fun logMessage(prefix: String, message: String, tag: String) {
            // Prefix and message are joined with no separator before being passed along with the
            // tag.
            q_2.c(tag, "$prefix$message")
        }

        @JvmStatic
        fun reportMessage(prefix: String, message: String, suffix: String, logger: y_2, tag: String) {
            logger.b(tag, "$prefix$message$suffix")
        }
    }
}
