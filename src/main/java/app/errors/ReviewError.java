/*
 * Turns a review error code and an origin into an exception message.
 */
package app.errors;

import java.util.Locale;

/**
 * Failure of an in-app review request. errorCode: -1 the Play Store is missing or can't be
 * reached, -2 the store refused the request, -100 internal error. origin tells where it failed.
 */
public final class ReviewError extends Exception {
    /** The request never reached the store. */
    public static final int ORIGIN_CLIENT = 1;
    /** The store answered with the error. */
    public static final int ORIGIN_STORE = 2;

    public ReviewError(int errorCode, int origin) {
        // Only ORIGIN_STORE gives "answered by the store" and any other origin reads "store not
        // reached", so ReviewError(-1, ORIGIN_CLIENT) ends in "error code -1 (store not reached)".
        super(String.format(Locale.US, "Review request failed with error code %d (%s)", errorCode,
                origin == ORIGIN_STORE ? "answered by the store" : "store not reached"));
    }
}
