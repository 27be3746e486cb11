/*
 * Rebuilds a SignInConfiguration from a parcel written in field-header form. readHeader gives the
 * end position, each field's header int selects how the field is read, and unknown fields are
 * skipped. Only the string in field 2 and the GoogleSignInOptions in field 5 are kept, and any
 * field that is missing stays null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import parcelio.ParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
                                                  // Casting to char keeps the low 16 bits of the
                                                  // header, which select the field. The full header is
                                                  // still passed to each ParcelReader call.
                                                  switch ((char) readInt) {
                case 2:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    googleSignInOptions = ParcelReader.readParcelable(parcel, readInt, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array is typed SignInConfiguration even though the method's return type is Object[].
        return new SignInConfiguration[i];
    }
}
