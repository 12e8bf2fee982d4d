/*
 * Reads a BinderParcel back by looping over field headers up to the end given by the object
 * header, taking field 1 as the flag and field 2 as the binder before calling the constructor.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelCreator implements Parcelable.Creator<BinderParcel> {
	@Override
	public final BinderParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        IBinder binder = null;
        boolean granted = false;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) header) {
				case 1:
                    granted = SafeParcelReader.readBoolean(in, header);
					break;
				case 2:
                    binder = SafeParcelReader.readIBinder(in, header);
					break;
				// Any other id is skipped by its length; a missing field leaves false or null, and
				// ensureAtEnd then throws unless reading stopped exactly at end.
				default:
                    SafeParcelReader.skipUnknownField(in, header);
					break;
			}
        }
        SafeParcelReader.ensureAtEnd(in, end);
		return new BinderParcel(granted, binder);
	}

	@Override
	public final BinderParcel[] newArray(int size) {
        return new BinderParcel[size];
	}
}
