/*
 * Receives sign-in callback transactions over binder under the ISignInCallbacks descriptor and
 * turns them into calls on SignInCallbacks. For code 102 (sign-out status) and code 103 (sign-in
 * status), it reads the status, runs ensureFullyRead on the parcel and writes an empty success
 * reply. Code 101 reads an account and a status, then throws UnsupportedOperationException. Any
 * other code returns false.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import ipc.BinderStub;
import ipc.ParcelHelper;

public abstract class SignInCallbackStub extends BinderStub implements SignInCallbacks {
    public SignInCallbackStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 101) {
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
            Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.ensureFullyRead(data);
            throw new UnsupportedOperationException();
        }
        if (code == 102) {
            Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.ensureFullyRead(data);
            onSignOutStatus(status);
        } else if (code != 103) {
            return false;
        } else {
            Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.ensureFullyRead(data);
            onSignInStatus(status);
        }
        reply.writeNoException();
        return true;
    }
}
