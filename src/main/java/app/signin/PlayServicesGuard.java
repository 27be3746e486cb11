/*
 * Rejects binder calls that do not come from Google Play services. requirePlayServicesCaller
 * checks the calling UID and throws SecurityException when the check fails.
 */
package app.signin;

import android.content.Context;
import android.os.Binder;

import playservices.CallerVerifier;

public final class PlayServicesGuard extends SignInServiceBase {
    public final Context context;

    public PlayServicesGuard(Context context) {
        this.context = context;
    }

    public final void requirePlayServicesCaller() {
        // Binder.getCallingUid reports the sender of the incoming transaction, so this check
        // belongs inside a binder call.
        if (!CallerVerifier.isPlayServicesUid(this.context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
        }
    }
}
