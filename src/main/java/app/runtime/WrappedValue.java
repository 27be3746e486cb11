/*
 * Immutable holder for one AdValue reference, which may be null.
 */
package app.runtime;

import androidx.annotation.Nullable;

public final class WrappedValue {
    @Nullable
    public final AdValue value;

    public WrappedValue(@Nullable AdValue adValue) {
        this.value = adValue;
    }
}
