/*
 * Holds a boolean flag and one binder in SafeParcel form: writeToParcel emits the flag as field 1
 * and the binder as field 2 inside an object header whose length is filled in afterwards, and
 * BinderParcelCreator reads the same ids back into the constructor.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BinderParcel extends AbstractSafeParcelable {
    @RecentlyNonNull
	public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderParcelCreator();

    public final IBinder binder;

    public final boolean granted;

	public BinderParcel(boolean granted, IBinder binder) {
        this.granted = granted;
		this.binder = binder;
	}

	@Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int i) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        int grantedValue = granted ? 1 : 0;
        // header of field 1 with a length of 4 bytes
        dest.writeInt(262145);
        dest.writeInt(grantedValue);
        // With writeNull false, a null binder writes no field 2, which the creator reads back as
        // null.
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
	}
}
