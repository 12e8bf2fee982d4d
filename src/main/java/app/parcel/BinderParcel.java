package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import h.c_2;
import u3.a_2;

public final class BinderParcel extends a_2 {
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
        // Field writes must stay between this l call and the p call that receives start.
        int start = c_2.l(dest, 20293);
        int grantedValue = granted ? 1 : 0;
        // header of field 1 with a length of 4 bytes
        dest.writeInt(262145);
        dest.writeInt(grantedValue);
        // Field numbers 1 and 2 must match the cases in BinderParcelCreator.
        c_2.e(dest, 2, binder, false);
        c_2.p(dest, start);
	}
}
