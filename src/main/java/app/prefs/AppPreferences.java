/*
 * Exposes app settings stored in one private SharedPreferences file through four ReadWriteProperty
 * delegates, one per setting. Each delegate is handed the matching property reference from
 * propertyRefs. A single instance is created lazily by Companion.getInstance and kept in the
 * static instance field, and Companion.init simply calls it. Only the theme mode has a getter
 * here.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class AppPreferences {
	public final ReadWriteProperty languageCodeStore;
	public final ReadWriteProperty languageNameStore;
	public final ReadWriteProperty themeModeStore;
	public final ReadWriteProperty checkRootCountStore;

	// References to the delegated properties, indexed in the order of the stores above
	public static final KProperty[] propertyRefs = new KProperty[] {
			new MutablePropertyReference1Impl(AppPreferences.class, "selectedLanguageCode", "getSelectedLanguageCode()Ljava/lang/String;", 0),
			new MutablePropertyReference1Impl(AppPreferences.class, "selectedLanguageName", "getSelectedLanguageName()Ljava/lang/String;", 0),
			new MutablePropertyReference1Impl(AppPreferences.class, "selectedThemeMode", "getSelectedThemeMode()I", 0),
			new MutablePropertyReference1Impl(AppPreferences.class, "checkRootCount", "getCheckRootCount()I", 0)
	};

	public static final Companion companion = new Companion(null);

	public static AppPreferences instance;

	public AppPreferences(SharedPreferences preferences, DefaultConstructorMarker marker) {
		// The two int settings are given the same boxed 0, and the two language delegates are
		// given null.
		Integer defaultValue = 0;
		this.themeModeStore = new IntPreferenceDelegate(preferences, defaultValue);
		this.languageNameStore = new TypedPreferenceDelegate(preferences, null);
		this.languageCodeStore =  new StringPreferenceDelegate(preferences, null);
		this.checkRootCountStore = new IntPreferenceDelegate(preferences, defaultValue);

	}

	public final int getThemeMode() {
		// Passes the selectedThemeMode reference at index 2 to the delegate and unboxes the
		// returned Object through Number, so a null result would throw.
		return ((Number) this.themeModeStore.getValue(this, propertyRefs[2])).intValue();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		/**
		 * Creates the instance at start, so screens can read preferences.
		 */
		public static AppPreferences init(Context context) {
			return companion.getInstance(context);
		}

		public final AppPreferences getInstance(Context mContext) {

			// Only the first call opens the file; later calls return the stored instance and
			// ignore their context. Mode 0 is Context.MODE_PRIVATE.
			if (instance == null) {
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("RutodesuSharedPrefs", 0);
				// Throws a NullPointerException carrying this message if getSharedPreferences
				// returned null.
				Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mContext.getSharedPrefer\u2026s\", Context.MODE_PRIVATE)");
				instance = new AppPreferences(sharedPreferences, null);
			}

			AppPreferences appPreferences;
			if (instance == null) {
				NullPointerException nullPointerException = new NullPointerException();
				throw nullPointerException;
			}

			appPreferences = instance;
			return appPreferences;
		}
	}
}
