/*
 * Receives single unnamed values, a boolean or a possibly null string, and returns a context so
 * calls can be chained.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext addBoolean(boolean value) throws IOException;
    
    @NonNull
    ValueEncoderContext addString(@Nullable String value) throws IOException;
}
