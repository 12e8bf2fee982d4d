/*
 * Given a language code, changes the process default locale, updates the context's resources and
 * returns a derived context; without a code it does nothing.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.prefs.AppPreferences;

/**
 * Applies the app's chosen language to a context's configuration.
 */
public final class ContextUpdater {

    public static final ContextUpdater INSTANCE = new ContextUpdater();

    private ContextUpdater() {
    }

    /**
     * Returns a context whose configuration carries the language code. Bit 1 of defaultsMask makes
     * the code come from the stored preferences (read through AppPreferences, which may not be
     * initialised yet when the application attaches); the name (bit 2) is for display only. Without
     * a code the context is returned unchanged.
     */
    public static Context updateContext(ContextUpdater self, Context context, String languageCode,
            String languageName, int defaultsMask) {
        // When this bit is set, the stored code replaces any languageCode passed in, even a
        // non-null one.
        if ((defaultsMask & 2) != 0) {
            AppPreferences prefs = AppPreferences.companion.getInstance(context);
            languageCode = (String) prefs.languageCodeStore.getValue(prefs, AppPreferences.propertyRefs[0]);
        }
        return self.update(context, languageCode);
    }

    private Context update(Context context, String languageCode) {
        // A null or empty code also leaves the default Locale untouched.
        if (languageCode == null || languageCode.isEmpty()) {
            return context;
        }
        // Expects a BCP 47 tag such as "pt-BR".
        Locale locale = Locale.forLanguageTag(languageCode);
        // The default is process-wide, so later formatting anywhere in the app uses this locale.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The configuration is copied so that the resources' own object is not edited in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The context's own resources follow too, for callers that keep using it.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
