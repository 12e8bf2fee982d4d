/*
 * Wraps the package manager of a stored context to look up application info, labels and package
 * info by package name, and to decide whether the current binder caller is an instant app. Lookups
 * of an unknown package name throw NameNotFoundException to the caller.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageInfoHelper {
 public final Context context;
 public PackageInfoHelper(Context context) {
     this.context = context;
 }

  public ApplicationInfo getAppInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException {
    ApplicationInfo info = null;
    info = context.getPackageManager().getApplicationInfo(pkgName, flags);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }

  public CharSequence getAppLabel(String pkgName) throws PackageManager.NameNotFoundException {
    // Fetches application info with flags 0 only to hand it to getApplicationLabel.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(pkgName, 0));
  }

  public PackageInfo getPkgInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException {
    PackageInfo info = null;
    info = context.getPackageManager().getPackageInfo(pkgName, flags);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }

  public boolean isInstantAppCaller() {
    // A call from this same process is answered by the app's own instant-app state.
    int uid = Binder.getCallingUid();
    if (uid == Process.myUid()) {
      return InstantAppChecker.isInstantApp(context);
    }
    // No notion of instant apps in anything before O.
    if (PlatformVersion.isAtLeastO()) {
      String callingPkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // getNameForUid can return null for a uid with no package name; such callers, like every
      // caller before O, are counted as not instant.
      if (callingPkgName != null) {
      return context.getPackageManager().isInstantApp(callingPkgName);
      }
    }
    return false;
  }

}
