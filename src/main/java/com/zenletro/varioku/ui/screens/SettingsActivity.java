package com.zenletro.varioku.ui.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.zenletro.varioku.R;
import com.zenletro.varioku.ui.util.ThemeHelper;

/**
 * Lets the user pick the theme; VariokuApplication applies the stored choice at the next start.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on the first creation. After a recreation the fragment
        // manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // The choice applies at once, not only at the next start.
            findPreference(getString(R.string.settings_theme_key)).setOnPreferenceChangeListener(
                    (preference, newValue) -> {
                        ThemeHelper.changeTheme(requireContext(), (String) newValue);
                        // Returning true lets the preference store the new value, which is what
                        // the next start reads.
                        return true;
                    });
        }
    }
}
