/*
 * Backs a Kotlin delegated int property with SharedPreferences: the property's name is the key,
 * reads happen here, and writes are handed to a TypedPreferenceDelegate built on the same
 * preferences.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Int-valued preference: reads the key named after the property with getInt and the given default;
 * writes go through the shared typed write path.
 */
public final class IntPreferenceDelegate implements ReadWriteProperty {
	public final SharedPreferences preferences;
	public final int defaultValue;
	private final TypedPreferenceDelegate writer;

	public IntPreferenceDelegate(SharedPreferences preferences, Integer defaultValue) {
		this.preferences = preferences;
		// A null default reads as 0 here, while the writer receives the Integer as given, null
		// included.
		this.defaultValue = defaultValue != null ? defaultValue : 0;
		this.writer = new TypedPreferenceDelegate(preferences, defaultValue);
	}

	@Override
	public Object getValue(Object thisRef, KProperty property) {
		// Throws NullPointerException for a null property, before any read.
		Intrinsics.checkNotNullParameter(property, "property");
		return preferences.getInt(property.getName(), defaultValue);
	}

	@Override
	public void setValue(Object thisRef, KProperty property, Object value) {
		writer.setValue(thisRef, property, value);
	}
}
