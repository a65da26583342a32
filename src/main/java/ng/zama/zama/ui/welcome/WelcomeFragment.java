/*
 * Inflates the welcome layout and wires its two buttons to fragment transactions on the parent
 * fragment manager, both aimed at the content_sub_main container. Sign-in swaps in LoginFragment
 * with no back-stack entry, so back from the login screen does not come back here. The welcome
 * button adds RegisterFragment on top with a back-stack entry.
 */
package ng.zama.zama.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.login.LoginFragment;
import ng.zama.zama.ui.register.RegisterFragment;

/**
 * Start screen of the Sell tab. sign_in replaces it with the login screen, the root the login,
 * forgot-password and register screens return to; welcome stacks the registration screen in
 * SellFragment's content_sub_main so back returns here.
 */
public class WelcomeFragment extends Fragment {

    public static final String TAG = WelcomeFragment.class.getSimpleName();

    public static WelcomeFragment newInstance() {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // requireFragmentManager is read at click time and throws IllegalStateException if the
        // fragment is no longer attached.
        view.findViewById(R.id.sign_in).setOnClickListener(v -> ResponseUtils.replaceFragmentNoBackStack(
                requireFragmentManager(), LoginFragment.newInstance(), LoginFragment.TAG, R.id.content_sub_main));
        view.findViewById(R.id.welcome).setOnClickListener(v -> ResponseUtils.addFragmentWithBackStack(
                requireFragmentManager(), RegisterFragment.newInstance(), RegisterFragment.TAG, R.id.content_sub_main));
        return view;
    }
}
