/*
 * Rebuilds an AppEventParcel by reading field headers up to the end given by the object header and
 * dispatching on each field id. The result goes through the AppEventParcel constructor, so the
 * listener binder gets the same il handling as a locally built object.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator<AppEventParcel> {
	@Override
    public final AppEventParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder listenerBinder = null;
        IBinder extraBinder = null;
        boolean granted = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id, and the char cast keeps exactly
            // those bits.
            char fieldId = (char) header;
            if (fieldId == 1) {
                granted = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                listenerBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                extraBinder = SafeParcelReader.readIBinder(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppEventParcel(granted, listenerBinder, extraBinder);
    }

    @Override
    public final AppEventParcel[] newArray(int i) {
        return new AppEventParcel[i];
	}
}
