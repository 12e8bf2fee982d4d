/*
 * Lazily creates one shared PackageInfoHelper on the application context, falling back to the
 * given context when there is none. Creation happens under a lock on INSTANCE, so concurrent first
 * calls build only one helper, and the context of later calls is ignored.
 */
package app.pkg;

import android.content.Context;

public class PackageHelperFactory {

  public static PackageHelperFactory INSTANCE = new PackageHelperFactory();
  public PackageInfoHelper helper = null;

  public static PackageInfoHelper getHelper(Context context) {
    synchronized (INSTANCE) {
      if (INSTANCE.helper == null) {
        Context applicationContext =
            context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE.helper = new PackageInfoHelper(applicationContext);
      }
      return INSTANCE.helper;
    }
  }
}
