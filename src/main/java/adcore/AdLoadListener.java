/*
 * Defines three ways to tell a remote caller that a mediation ad load failed: a details Bundle, a
 * code with a message, or a bare code. Any of them can throw RemoteException.
 */
package adcore;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Binder-side listener for the result of a mediation ad load; each report may fail remotely.
 */
public interface AdLoadListener {
    /** The failure in its wire form (see AdFailure.toDetails). */
    void reportError(Bundle details) throws RemoteException;

    void reportErrorMessage(int code, String message) throws RemoteException;

    void reportErrorCode(int code) throws RemoteException;
}
