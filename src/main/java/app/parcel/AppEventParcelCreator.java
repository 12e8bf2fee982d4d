package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import u3.b_2;

public final class AppEventParcelCreator implements Parcelable.Creator<AppEventParcel> {
	@Override
    public final AppEventParcel createFromParcel(Parcel parcel) {
        int end = b_2.r(parcel);
        IBinder listenerBinder = null;
        IBinder extraBinder = null;
        boolean granted = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id written by AppEventParcel.
            char fieldId = (char) header;
            if (fieldId == 1) {
                granted = b_2.k(parcel, header);
            } else if (fieldId == 2) {
                listenerBinder = b_2.m(parcel, header);
            } else if (fieldId != 3) {
                b_2.q(parcel, header);
            } else {
                extraBinder = b_2.m(parcel, header);
            }
        }
        b_2.j(parcel, end);
        return new AppEventParcel(granted, listenerBinder, extraBinder);
    }

    @Override
    public final AppEventParcel[] newArray(int i) {
        return new AppEventParcel[i];
	}
}
