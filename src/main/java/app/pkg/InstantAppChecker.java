/*
 * Answers whether the app runs as an instant app and caches the answer, keyed by the application
 * context, in static fields. It also offers little-endian unsigned readers for byte arrays.
 */
package app.pkg;

import android.content.Context;

import c4.ra;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
	public static Context appContext;

	public static Boolean cachedInstant;

  public static ra cachedSource;

	public static synchronized boolean isInstantApp(Context context) {
		Context applicationContext = context.getApplicationContext();

		// The cache hits only for the same application context object; any other context
		// recomputes and replaces both fields.
		if (appContext != null && cachedInstant != null && appContext == applicationContext) {
			return cachedInstant;
		}

		cachedInstant = null;

		Boolean result = false;
		// From Android O the package manager answers directly; older versions count the app as
		// instant when that runtime class can be loaded.
		if (PlatformVersion.isAtLeastO()) {
			result = applicationContext.getPackageManager().isInstantApp();
		} else {
			try {
				context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
				result = true; // the instant apps runtime is present
			} catch (ClassNotFoundException ignored) { // not running as an instant app
			}
		}
		cachedInstant = result;
		appContext = applicationContext;

		return cachedInstant;
	}

	/**
	 * Combines two bytes low byte first: bytes 0x34, 0x12 give 0x1234; off + 1 must be inside the
	 * array.
	 */
	public static int readUnsignedShort(byte[] data, int off) {
		int b0 = data[off] & 0xFF;
		int b1 = data[off + 1] & 0xFF;
		int val = b0 | b1 << 8;
		return val;
	}

	/**
	 * Reads a little-endian unsigned 32-bit value.
	 * @return the value as a non-negative long.
	 */
	public static long readUnsignedInt(byte[] data, int off) {
		int s0 = readUnsignedShort(data, off);
		int s1 = readUnsignedShort(data, off + 2);
		// s1 << 16 is computed as an int, so a top byte of 0x80 or more makes it negative; the
		// mask undoes the sign extension, so bytes FF FF FF FF give -1 and then 4294967295.
		long val = s0 | s1 << 16;
		return val & 0xFFFFFFFFL;
	}
}
