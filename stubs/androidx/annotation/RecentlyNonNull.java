// Stand-in for the Android SDK's stub annotation androidx.annotation.RecentlyNonNull, which the
// platform android.jar carries but neither the androidx.annotation artifact nor Robolectric's
// android-all does. Like the SDK's, it only marks a value as never null.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
