// Stand-in for the ad SDK's ad error value: code, message and domain, and their wire form.
package adsapi;

import android.os.Bundle;

public class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error as sent over the binder. */
    public Bundle toDetails() {
        Bundle details = new Bundle();
        details.putInt("code", code);
        details.putString("message", message);
        details.putString("domain", domain);
        return details;
    }
}
