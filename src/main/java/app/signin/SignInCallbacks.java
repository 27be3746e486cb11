/*
 * Callbacks that receive a Status after a sign-in or a sign-out; SignInCallbackStub dispatches to
 * them.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onSignInStatus(Status status) throws RemoteException;
    void onSignOutStatus(Status status) throws RemoteException;
}
