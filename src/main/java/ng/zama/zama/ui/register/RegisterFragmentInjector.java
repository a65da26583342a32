/*
 * Static setters that fill a RegisterFragment's activity, view-model factory and host fields from
 * outside; injectViewModelFactory has to run before the fragment's onCreate, which reads that
 * factory.
 */
package ng.zama.zama.ui.register;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.ui.AbstractZamaFragment;

public final class RegisterFragmentInjector {

    public static void injectActivity(RegisterFragment target, AppCompatActivity activity) {
        target.activity = activity;
    }

    public static void injectViewModelFactory(RegisterFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static void injectHost(RegisterFragment target, AbstractZamaFragment host) {
        target.host = host;
    }
}
