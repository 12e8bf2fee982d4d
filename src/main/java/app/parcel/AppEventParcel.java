/*
 * Carries a boolean flag, an il listener and one more binder between processes in SafeParcel form.
 * The constructor turns the incoming listener binder into an il. writeToParcel writes the flag as
 * field 1, the listener's binder as field 2 and the extra binder as field 3 inside one object
 * header. AppEventParcelCreator reads those ids back and calls the same constructor, so the ids in
 * both classes must stay in step.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import c4.hl;
import c4.il;
import c4.te;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {
    @RecentlyNonNull
	public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();

    public final boolean granted;

    public final il listener;

    public final IBinder extraBinder;

    public AppEventParcel(boolean granted, IBinder listenerBinder, IBinder extraBinder) {
        this.granted = granted;
        il eventListener;
        if (listenerBinder != null) {
            // the value is unused; only the field read of te remains
            int i = te.n;
            // queryLocalInterface returns an object only when the binder lives in this process
            // under that descriptor; a remote binder yields null, fails the instanceof test and is
            // passed to a new hl.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            eventListener = localInterface instanceof il ? (il) localInterface : new hl(listenerBinder);
        } else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.extraBinder = extraBinder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        int grantedValue = granted ? 1 : 0;
        // header of field 1 with a length of 4 bytes
        dest.writeInt(262145);
        dest.writeInt(grantedValue);
        il currentListener = this.listener;
        // With writeNull false, a null binder writes no field at all, so a null listener or extra
        // binder comes back null from the creator's defaults.
        SafeParcelWriter.writeIBinder(dest, 2, currentListener == null ? null : currentListener.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 3, this.extraBinder, false);
        // Back-fills the object's total length at start, which validateObjectHeader uses on the
        // reading side to find where this object ends.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
