/*
 * Builds the notification settings view and ties each of its three switches to one boolean in the
 * default SharedPreferences. onCreateView inflates the layout, fetches the preferences once and
 * hands each switch its key to bindSwitch. bindSwitch sets the switch's state before it attaches
 * the listener, so that first setChecked writes nothing back.
 */
package ng.zama.zama.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import ng.zama.zama.R;

/**
 * Notification settings: one switch per push notification kind (new agent, new property, new
 * rating). Each switch reads and writes the default SharedPreferences under the key string that
 * AppPreferences reads; a missing value counts as on.
 */
public class SettingsFragment extends Fragment {

    public static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * The arguments bundle is empty; the screen takes no options.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        bindSwitch(view.findViewById(R.id.switch_notifications_new_agent), preferences,
                getString(R.string.notifications_new_agent_key));
        bindSwitch(view.findViewById(R.id.switch_notifications_new_property), preferences,
                getString(R.string.notifications_new_property_key));
        bindSwitch(view.findViewById(R.id.switch_notifications_new_rating), preferences,
                getString(R.string.notifications_new_rating_key));
        return view;
    }

    private void bindSwitch(CompoundButton toggle, SharedPreferences preferences, String key) {
        toggle.setChecked(preferences.getBoolean(key, true));
        // Each toggle is saved at once, with no separate save step; apply writes to disk
        // asynchronously, so the change is visible in memory right away.
        toggle.setOnCheckedChangeListener((button, isChecked) ->
                preferences.edit().putBoolean(key, isChecked).apply());
    }
}
