/*
 * Builds the settings screen from the layout given to the Fragment constructor. onViewCreated adds
 * one radio button per language, checks the stored one, and on a change writes the code and name
 * to AppPreferences, then recreates the activity. The theme group maps three fixed buttons to
 * night modes by index, stores the chosen mode and sets it as the default night mode.
 */
package settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.prefs.AppPreferences;

import com.zendazo.rutodesu.R;

/**
 * Settings screen: the language and the theme mode stored in AppPreferences. A chosen theme applies
 * at once; a chosen language applies when the activity is recreated.
 */
public final class FragmentSettings extends Fragment {

    public FragmentSettings() {
        super(R.layout.fragment_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferences prefs = AppPreferences.companion.getInstance(requireContext());

        String[] codes = getResources().getStringArray(R.array.language_codes);
        String[] names = getResources().getStringArray(R.array.language_names);
        // Compared with each code below; if none matches, no language button starts checked.
        Object storedCode = prefs.languageCodeStore.getValue(prefs, AppPreferences.propertyRefs[0]);
        RadioGroup languages = view.findViewById(R.id.rgLanguage);
        for (int i = 0; i < codes.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            // Generated ids let the buttons be checked. The tag holds the index into both arrays,
            // which must be the same length.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            button.setTag(i);
            languages.addView(button);
            if (codes[i].equals(storedCode)) {
                // Checking here, before the listener is set, triggers no write and no recreate.
                languages.check(button.getId());
            }
        }
        languages.setOnCheckedChangeListener((group, checkedId) -> {
            // A tag of 2 writes codes[2] and names[2].
            int i = (Integer) group.findViewById(checkedId).getTag();
            prefs.languageCodeStore.setValue(prefs, AppPreferences.propertyRefs[0], codes[i]);
            prefs.languageNameStore.setValue(prefs, AppPreferences.propertyRefs[1], names[i]);
            // Recreating reruns attachBaseContext and also rebuilds this fragment, which adds its
            // buttons again.
            requireActivity().recreate();
        });

        // Parallel arrays: index i pairs modes[i] with buttons[i].
        int[] modes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_YES};
        int[] buttons = {R.id.rbThemeSystem, R.id.rbThemeLight, R.id.rbThemeDark};
        RadioGroup themes = view.findViewById(R.id.rgTheme);
        for (int i = 0; i < modes.length; i++) {
            // The mode the app runs in: the stored one, or following the system when none is stored.
            if (modes[i] == AppCompatDelegate.getDefaultNightMode()) {
                themes.check(buttons[i]);
            }
        }
        themes.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] == checkedId) {
                    prefs.themeModeStore.setValue(prefs, AppPreferences.propertyRefs[2], modes[i]);
                    // Applies the mode read back from prefs rather than modes[i]. AppCompat then
                    // recreates activities whose night mode changed.
                    AppCompatDelegate.setDefaultNightMode(prefs.getThemeMode());
                }
            }
        });
    }
}
