package app.prefs;

import android.content.SharedPreferences;

import a8.a_2;

import c4.dy;

import app.task.f_2;

import java.util.Set;

import y7.n_2;

/**
 * Reads every key as a String, while writes pick the editor method from the value's runtime type.
 */
public final class StringPreferenceDelegate implements a_2 {
	public final SharedPreferences preferences;

	public StringPreferenceDelegate(SharedPreferences preferences, Object defaultValue) {
		this.preferences = preferences;
	}

	@Override
	public Object a(Object thisRef, f_2 property) {
		dy.c(property, "property");
		// A missing key returns null, because the constructor does not keep its default.
		return preferences.getString(property.a(), null);
	}

	@Override
	public void b(Object thisRef, f_2 property, Object value) {
		dy.c(property, "property");
		SharedPreferences prefs = preferences;
		String key = property.a();
		SharedPreferences.Editor e = prefs.edit();
		// A null value always stops at this first branch and is written with putString.
		if (value == null ? true : value instanceof String) {
			e.putString(key, (String) value);
		} else if (value == null ? true : value instanceof Integer) {
			Integer boxedInt = (Integer) value;
			e.putInt(key, boxedInt != null ? boxedInt.intValue() : 0);
		} else if (value == null ? true : value instanceof Long) {
			Long boxedLong = (Long) value;
			e.putLong(key, boxedLong == null ? 0L : boxedLong.longValue());
		} else if (value == null ? true : value instanceof Boolean) {
			Boolean boxedBoolean = (Boolean) value;
			e.putBoolean(key, boxedBoolean != null ? boxedBoolean.booleanValue() : false);
		} else if (value == null ? true : value instanceof Float) {
			Float boxedFloat = (Float) value;
			e.putFloat(key, boxedFloat == null ? 0f : boxedFloat.floatValue());
		} else {
			Set stringSet;
			// A value that is neither a Set nor accepted by n_2.b throws IllegalArgumentException
			// before apply is reached.
			if (value == null ? true : value instanceof Set) {
				stringSet = (Set) value;
			} else {
				if (value != null ? !(n_2.b(value)) : !(true))
					throw new IllegalArgumentException("generic type not handled");
				stringSet = n_2.a(value);
			}
			e.putStringSet(key, stringSet);
		}
		// apply returns without waiting for the disk write and reports no failure.
		e.apply();
	}
}
