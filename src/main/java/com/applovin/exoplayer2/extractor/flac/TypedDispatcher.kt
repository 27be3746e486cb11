/*
 * Gathers extractor factories, an ID3 frame filter, a bundle creator, a JSON object parser, a
 * minimum-SDK reader, and value and list validators in one class whose integer kind picks a
 * variant. Only validate and the no-argument createExtractors branch on kind. The other methods
 * act the same for every instance. The validators cast their input directly, so a value of the
 * wrong boxed type throws a ClassCastException instead of returning false.
 */
package com.applovin.exoplayer2.extractor.flac

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import com.applovin.exoplayer2.Bundleable
import com.applovin.exoplayer2.extractor.Extractor
import com.applovin.exoplayer2.extractor.ExtractorsFactory
import com.applovin.exoplayer2.extractor.ExtractorsFactoryDefaults
import com.applovin.exoplayer2.extractor.ts.TsStreamExtractor
import com.applovin.exoplayer2.metadata.id3.Id3Decoder
import com.applovin.exoplayer2.trackselection.SelectionParameters
import reportjson.ReportJsonTransform
import validation.ListValidator
import validation.ValueValidator
import versioning.VersionComponent

/** Factory, parser and validator callbacks; [kind] selects which variant runs. */
class TypedDispatcher(val kind: Int) : ExtractorsFactory, Id3Decoder.FramePredicate, Bundleable.Creator<Bundleable>,
    VersionComponent.VersionExtractor<Context>, ReportJsonTransform.ObjectParser<Any>, ValueValidator<Any>,
    ListValidator<Any> {
    /**
     * Delegates to the shared defaults and passes this factory along with the URI and the header
     * map.
     */
    override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> =
        ExtractorsFactoryDefaults.createExtractors(this, uri, map)
    override fun parse(reader: JsonReader): Any = ReportJsonTransform.parseObject(reader)
    /**
     * Most kinds, including any kind not listed, treat the value as a Long and accept it when it
     * is zero or more, so 0 passes and -1 fails.
     */
    override fun validate(o: Any): Boolean {
        when (kind) {
            21, 22 -> {
                val l = o as Long
                return l >= 0L
            }
            23 -> {
                val l = o as Long
                return l >= 0L
            }
            12 -> {
                val l = o as Long
                return l >= 0L
            }
            26 -> {
                val l = o as Long
                return l >= 0L
            }
            27 -> {
                val l = o as Long
                return l >= 0L
            }
            13 -> {
                val l = o as Long
                return l >= 0L
            }
            // Kinds 14, 18 and 20 accept a Double in the closed range 0.0 to 1.0, so 0.5 passes
            // and 1.2 fails.
            14 -> {
                val d = o as Double
                return d >= 0.0 && d <= 1.0
            }
            15 -> {
                val l = o as Long
                return l >= 0L
            }
            16 -> {
                val l = o as Long
                return l >= 0L
            }
            17 -> {
                val l = o as Long
                return l >= 0L
            }
            18 -> {
                val d = o as Double
                return d >= 0.0 && d <= 1.0
            }
            // Kinds 19 and 6 require a String with at least one character.
            19 -> {
                val s = o as String
                return s.length >= 1
            }
            20 -> {
                val d = o as Double
                return d >= 0.0 && d <= 1.0
            }
            6 -> {
                val s = o as String
                return s.length > 0
            }
            7 -> {
                val l = o as Long
                return l >= 0L
            }
            8 -> {
                val l = o as Long
                return l >= 0L
            }
            // Kinds 9 and 28 need a strictly positive Double, so 0.0 fails and 0.01 passes.
            9 -> {
                val d = o as Double
                return d > 0.0
            }
            28 -> {
                val d = o as Double
                return d > 0.0
            }
            10 -> {
                val l = o as Long
                return l >= 0L
            }
            else -> {
                val l = o as Long
                return l >= 0L
            }
        }
    }
    /**
     * Kind 0 returns the FLAC extractors, and every other kind returns the transport stream
     * extractors.
     */
    override fun createExtractors(): Array<Extractor> = when(kind) {
        0 -> FlacStreamExtractor.newExtractors()
        else -> TsStreamExtractor.newExtractors()
    }
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int) = Id3Decoder.rejectFrame(version, id0, id1, id2, id3)
    override fun fromBundle(bundle: Bundle): Bundleable = SelectionParameters.createFromBundle(bundle)
    /**
     * Every kind applies the same rule: a list passes only when it holds at least one element, so
     * an empty list is rejected.
     */
    override fun isValid(list: List<Any>) = when(kind) {
        11 -> {
            list.size >= 1
        }
        24 -> {
            list.size >= 1
        }
        else -> {
            list.size >= 1
        }
    }
    override fun extract(context: Context): String {
        val i = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so an older device returns an
        // empty string, as does a context without application info.
        return if (i == null || Build.VERSION.SDK_INT < 24) "" else i.minSdkVersion.toString()
    }
}
