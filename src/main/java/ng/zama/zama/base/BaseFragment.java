/*
 * Injects each subclass on attach, when its host activity is already set, so injected fields are
 * ready by onCreate.
 */
package ng.zama.zama.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base for the app's fragments. Members are injected in onAttach, before onCreate runs.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
