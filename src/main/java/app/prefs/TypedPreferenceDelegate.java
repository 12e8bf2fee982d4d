/*
 * Stores a property in the SharedPreferences entry named after the property, with the same code as
 * StringPreferenceDelegate. Reads return the stored string or null. Writes choose the editor
 * method by the value's runtime type and finish with apply.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.util.Set;

import kotlin.jvm.internal.TypeIntrinsics;

public final class TypedPreferenceDelegate implements ReadWriteProperty {
	public final SharedPreferences preferences;

	public TypedPreferenceDelegate(SharedPreferences preferences, Object defaultValue) {
		this.preferences = preferences;
	}

	@Override
	public Object getValue(Object thisRef, KProperty property) {
		Intrinsics.checkNotNullParameter(property, "property");
		// If the key already holds a non-string value, getString throws ClassCastException.
		return preferences.getString(property.getName(), null);
	}

	@Override
	public void setValue(Object thisRef, KProperty property, Object value) {
		Intrinsics.checkNotNullParameter(property, "property");
		SharedPreferences prefs = preferences;
		String key = property.getName();
		SharedPreferences.Editor e = prefs.edit();
		// Null takes this first branch, and putString with null removes the key.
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
			// Values of any other type must be a Set, or the call throws IllegalArgumentException
			// and nothing is applied.
			if (value == null ? true : value instanceof Set) {
				stringSet = (Set) value;
			} else {
				if (value != null ? !(TypeIntrinsics.isMutableSet(value)) : !(true))
					throw new IllegalArgumentException("generic type not handled");
				stringSet = TypeIntrinsics.asMutableSet(value);
			}
			e.putStringSet(key, stringSet);
		}
		// apply makes the value visible to the next read at once while the disk write runs in the
		// background.
		e.apply();
	}
}
