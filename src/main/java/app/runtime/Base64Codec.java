/*
 * Wraps Android Base64 without line breaks, choosing standard or URL-safe unpadded form per call.
 * Decoding throws IllegalArgumentException when non-empty input yields no bytes.
 */
package app.runtime;

import android.util.Base64;

public final class Base64Codec {
    public static String encode(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, true != urlSafe ? Base64.NO_WRAP : Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] decode(String encoded, boolean urlSafe) throws IllegalArgumentException {
        byte[] decode = Base64.decode(encoded, true != urlSafe ? Base64.NO_WRAP : Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Empty input may decode to an empty array.
        if (decode.length != 0 || encoded.length() <= 0) {
            return decode;
        }
        throw new IllegalArgumentException(String.valueOf("Unable to decode ".concat(encoded)));
    }
}
