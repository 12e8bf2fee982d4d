/*
 * A single-method remote interface whose initialize takes the Context wrapped as an
 * IObjectWrapper.
 */
package adcore;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A remote ad service, initialised with the caller's wrapped Context, an id and the caller's
 * package name.
 */
public interface RemoteService {
    void initialize(IObjectWrapper context, String id, String packageName);
}
