package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import a8.a_2;

import c4.dy;

import app.task.f_2;

import y7.h_2;

/**
 * Holds four preference-backed values, each read and written through a store paired with the
 * same-position entry of propertyRefs.
 */
public final class AppPreferences {
	public final a_2 languageCodeStore;
	public final a_2 languageNameStore;
	public final a_2 themeModeStore;
	public final a_2 checkRootCountStore;

	// References to the delegated properties, indexed in the order of the stores above
	public static final f_2[] propertyRefs = new f_2[] {
			new h_2(AppPreferences.class, "selectedLanguageCode", "getSelectedLanguageCode()Ljava/lang/String;", 0),
			new h_2(AppPreferences.class, "selectedLanguageName", "getSelectedLanguageName()Ljava/lang/String;", 0),
			new h_2(AppPreferences.class, "selectedThemeMode", "getSelectedThemeMode()I", 0),
			new h_2(AppPreferences.class, "checkRootCount", "getCheckRootCount()I", 0)
	};

	public static final Companion companion = new Companion(null);

	public static AppPreferences instance;

	/**
	 * The String and Typed delegates ignore the default passed here, so unset keys read back as
	 * null.
	 */
	public AppPreferences(SharedPreferences preferences, d.d_2 marker) {
		Integer defaultValue = 0;
		this.themeModeStore = new IntPreferenceDelegate(preferences, defaultValue);
		this.languageNameStore = new TypedPreferenceDelegate(preferences, null);
		this.languageCodeStore =  new StringPreferenceDelegate(preferences, null);
		this.checkRootCountStore = new SharedPreferenceDelegateV2(preferences, defaultValue);

	}

	/**
	 * Index 2 is the theme entry; the stored value is unboxed through Number.
	 */
	public final int getThemeMode() {
		return ((Number) this.themeModeStore.a((Object) this, propertyRefs[2])).intValue();
	}

	public static final class Companion {
		public Companion(d.d_2 marker) {
		}

		/**
		 * Creates the single instance lazily from the private "RutodesuSharedPrefs" file; later
		 * calls ignore the context they pass.
		 */
		public final AppPreferences getInstance(Context mContext) {

			if (instance == null) {
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("RutodesuSharedPrefs", 0);
				dy.b((Object) sharedPreferences, "mContext.getSharedPrefer\u2026s\", Context.MODE_PRIVATE)");
				instance = new AppPreferences(sharedPreferences, null);
			}

			AppPreferences appPreferences;
			if (instance == null) {
				NullPointerException nullPointerException = new NullPointerException();
				dy.d(nullPointerException, dy.class.getName());
				throw nullPointerException;
			}

			appPreferences = instance;
			return appPreferences;
		}
	}
}
