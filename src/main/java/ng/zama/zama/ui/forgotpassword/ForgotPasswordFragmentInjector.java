/*
 * Supplies ForgotPasswordFragment's three dependencies by plain assignment, one static method per
 * field, without checking the values.
 */
package ng.zama.zama.ui.forgotpassword;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ng.zama.zama.ui.AbstractZamaFragment;

/**
 * Writes the fragment's public fields directly. injectViewModelFactory must run before the
 * fragment's onCreate(Bundle), which reads viewModelFactory.
 */
public final class ForgotPasswordFragmentInjector {

    /**
     * Until this runs getHostActivity throws, so a message event that arrives earlier fails when
     * it builds its dialog.
     */
    public static void injectHostActivity(ForgotPasswordFragment fragment, AppCompatActivity hostActivity) {
        fragment.hostActivity = hostActivity;
    }

    public static void injectViewModelFactory(ForgotPasswordFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * getParentUi reads this field when a message arrives, in order to clear the parent's child
     * back stack.
     */
    public static void injectParentFragment(ForgotPasswordFragment fragment, AbstractZamaFragment parentFragment) {
        fragment.parentFragment = parentFragment;
    }
}
