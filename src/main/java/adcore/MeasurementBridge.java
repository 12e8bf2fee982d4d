/*
 * Declares the measurement operations the project calls on a bridge; ConfigFlags.bridgeSelection
 * picks which of two bridges receives them.
 */
package adcore;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.b1_2;

/**
 * Viewability measurement: sessions are created for a web view, get their ad views bound or
 * added, and are started and stopped. Sessions are passed around as wrapped handles.
 */
public interface MeasurementBridge {
    void start(IObjectWrapper session);

    /**
     * Reports through its boolean result whether initialisation for context succeeded.
     */
    boolean initialize(Context context);

    String getVersion(Context context);

    /**
     * Returns the session handle that start, bindView, addView and stop take.
     */
    IObjectWrapper createSession(String version, WebView webView, String customReferenceData,
            String contentType, String vendor, b1_2 options, a1_2 mode, String extra);

    /**
     * Same as createSession, with one more vendor string, extraVendor.
     */
    IObjectWrapper createSessionWithExtra(String version, WebView webView, String customReferenceData,
            String contentType, String vendor, String extraVendor, b1_2 options, a1_2 mode, String extra);

    void bindView(IObjectWrapper session, View view);

    void addView(IObjectWrapper session, View view);

    void stop(IObjectWrapper session);
}
