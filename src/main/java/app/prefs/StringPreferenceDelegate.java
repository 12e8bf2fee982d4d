/*
 * Backs a property with one SharedPreferences entry keyed by the property's name. Reads return the
 * stored string, or null when the key is absent. Writes pick the editor method from the runtime
 * type of the value, checked in a fixed order, and end with apply.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.util.Set;

import kotlin.jvm.internal.TypeIntrinsics;

public final class StringPreferenceDelegate implements ReadWriteProperty {
	public final SharedPreferences preferences;

	public StringPreferenceDelegate(SharedPreferences preferences, Object defaultValue) {
		this.preferences = preferences;
	}

	@Override
	public Object getValue(Object thisRef, KProperty property) {
		Intrinsics.checkNotNullParameter(property, "property");
		// getString throws ClassCastException if the key already holds a value of another type.
		return preferences.getString(property.getName(), null);
	}

	@Override
	public void setValue(Object thisRef, KProperty property, Object value) {
		Intrinsics.checkNotNullParameter(property, "property");
		SharedPreferences prefs = preferences;
		String key = property.getName();
		SharedPreferences.Editor e = prefs.edit();
		// A null value matches this first test, so it goes to putString(key, null), which removes
		// the key.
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
			// Any value that isn't one of the earlier types must be a Set; anything else throws
			// IllegalArgumentException before the editor is applied.
			if (value == null ? true : value instanceof Set) {
				stringSet = (Set) value;
			} else {
				if (value != null ? !(TypeIntrinsics.isMutableSet(value)) : !(true))
					throw new IllegalArgumentException("generic type not handled");
				stringSet = TypeIntrinsics.asMutableSet(value);
			}
			e.putStringSet(key, stringSet);
		}
		// apply updates the in-memory values at once and writes to disk in the background, so the
		// next getValue already sees the change.
		e.apply();
	}
}
