/*
 * Receives named fields for encoding, one call per field, each paired with a FieldDescriptor.
 * Every add method returns a context so calls can be chained, and any of them may throw
 * IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface FieldEncoderContext {
    @NonNull
    FieldEncoderContext addBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;
    @NonNull
    FieldEncoderContext addInt(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;
    @NonNull
    FieldEncoderContext addLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;
    /**
     * value may be null.
     */
    @NonNull
    FieldEncoderContext addObject(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException;
}
