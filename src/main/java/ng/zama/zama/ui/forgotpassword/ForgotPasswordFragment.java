/*
 * Shows the forgot-password screen: an email field, a submit button, an error text and a progress
 * overlay. All of them are looked up by id from the fragment's view rather than held in bound
 * fields. onCreate builds ForgotPasswordViewModel from the injected factory, and onViewCreated
 * attaches the submit listener and then subscribes to three LiveData streams. These streams toggle
 * the overlay, write errors into R.id.tv_error, and on a message show a dialog and clear the
 * parent fragment's child back stack. The getters for hostActivity, parentFragment and mViewModel
 * throw while their field is unset.
 */
package ng.zama.zama.ui.forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.AbstractZamaFragment;

public final class ForgotPasswordFragment extends BaseFragment {
    /**
     * Holds the static creation method that newInstance delegates to.
     */
    public static final Companion Companion = new Companion(null);
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    /**
     * Filled by ForgotPasswordFragmentInjector. It must be set before onCreate(Bundle) runs, because that
     * method builds mViewModel from it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Needed only to build the alert dialog when a message arrives; it is read through
     * getHostActivity.
     */
    public AppCompatActivity hostActivity;
    /**
     * Its child FragmentManager is the one whose back stack is cleared after a message.
     */
    public AbstractZamaFragment parentFragment;

    private ForgotPasswordViewModel mViewModel;
    private HashMap findViewCache;

    /**
     * Static accessor so the submit click listener can reach mViewModel. mViewModel is only
     * assigned in onCreate(Bundle), so a click before that finds no view model.
     */
    public static final ForgotPasswordViewModel getViewModel(ForgotPasswordFragment forgotPasswordFragment) {
        ForgotPasswordViewModel forgotPasswordViewModel = forgotPasswordFragment.mViewModel;
        if (forgotPasswordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        return forgotPasswordViewModel;
    }

    public static final ForgotPasswordFragment newInstance() {
        return Companion.create();
    }

    /**
     * Must run after onCreate has set mViewModel; it is called at the end of onViewCreated. All
     * three observers use the fragment itself as lifecycle owner.
     */
    private final void observeViewModel() {
        ForgotPasswordViewModel forgotPasswordViewModel = this.mViewModel;
        if (forgotPasswordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        forgotPasswordViewModel.getProgressLiveData().observe(this, new Observer<ConsumableEvent<Boolean>>() {

            @Override
            public void onChanged(ConsumableEvent<Boolean> consumableEvent) {
                showProgress(consumableEvent);
            }

            public final void showProgress(ConsumableEvent<Boolean> consumableEvent) {
                FrameLayout layout;
                int visibility;

                // A null or already handled event also hides the overlay, so only an unhandled
                // true shows it. For example, an unhandled event holding true sets VISIBLE, while
                // a redelivered event that was already handled sets INVISIBLE. Each branch returns
                // without change when the root view or the wrapper is missing.
                if (consumableEvent == null || consumableEvent.getContentIfNotHandled() == null) {
                    View root = ForgotPasswordFragment.this.getView();
                    if (root == null) {
                        return;
                    }
                    layout = root.findViewById(R.id.progress_bar_wrapper);
                    if (layout == null) {
                        return;
                    }
                    visibility = View.INVISIBLE;

                } else {
                    // The content is checked for null before it is unboxed as the branch
                    // condition.
                    Boolean peekContent = consumableEvent.peekContent();
                    Intrinsics.checkExpressionValueIsNotNull(peekContent, "it.peekContent()");

                    if (peekContent) {
                        View root = ForgotPasswordFragment.this.getView();
                        if (root != null) {
                            layout = root.findViewById(R.id.progress_bar_wrapper);
                            if (layout != null) {
                                visibility = View.VISIBLE;

                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        View root = ForgotPasswordFragment.this.getView();
                        if (root == null) {
                            return;
                        }
                        layout = root.findViewById(R.id.progress_bar_wrapper);
                        if (layout == null) {
                            return;
                        }
                        visibility = View.INVISIBLE;

                    }
                }

                // Reached only when both the root view and the wrapper exist.
                layout.setVisibility(visibility);

            }
        });
        forgotPasswordViewModel = this.mViewModel;
        forgotPasswordViewModel.getErrorLiveData().observe(this, new Observer<ConsumableEvent<String>>() {

            @Override
            public void onChanged(ConsumableEvent<String> consumableEvent) {
                showError(consumableEvent);
            }

            public final void showError(ConsumableEvent<String> consumableEvent) {
                // An error is shown only for an unhandled event and only while the view and
                // R.id.tv_error exist; the text stays until the next error replaces it.
                if (!(consumableEvent == null || consumableEvent.getContentIfNotHandled() == null)) {
                    View root = ForgotPasswordFragment.this.getView();
                    if (root != null) {
                        TextView errorView = root.findViewById(R.id.tv_error);
                        if (errorView != null) {
                            String peekContent = consumableEvent.peekContent();
                            errorView.setText(peekContent);
                        }
                    }

                }

            }
        });
        forgotPasswordViewModel = this.mViewModel;
        forgotPasswordViewModel.getMessageLiveData().observe(this, new Observer<ConsumableEvent<String>>() {

            @Override
            public void onChanged(ConsumableEvent<String> consumableEvent) {
                showMessage(consumableEvent);
            }

            public final void showMessage(ConsumableEvent<String> consumableEvent) {
                if (!(consumableEvent == null || consumableEvent.getContentIfNotHandled() == null)) {
                    // The dialog uses the host activity as its context and has a single OK button
                    // with no listener, so dismissing it triggers nothing further.
                    new AlertDialog.Builder(getHostActivity())
                            .setMessage(consumableEvent.peekContent()).setPositiveButton(android.R.string.ok, null)
                            .show();
                    // The back stack is cleared right after show() returns, without waiting for
                    // the user to dismiss the dialog.
                    FragmentManager childFragmentManager = getParentUi().getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "parentFragment.childFragmentManager");
                    ResponseUtils.popAllBackStack(childFragmentManager);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_forgot_password, viewGroup, false);
    }

    public final AppCompatActivity getHostActivity() {
        AppCompatActivity appCompatActivity = this.hostActivity;
        if (appCompatActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }
        return appCompatActivity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        // The view model is scoped to this fragment, so a configuration change returns the same
        // instance, along with any request still running.
        ForgotPasswordViewModel viewModel = ViewModelProviders.of(this, factory).get(ForgotPasswordViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ordViewModel::class.java)");
        this.mViewModel = viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The listener is attached only if the layout contains the button.
        Button button = view.findViewById(R.id.btn_submit);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View clicked) {
                    ForgotPasswordViewModel viewModel = getViewModel(ForgotPasswordFragment.this);
                    // The email is read at click time from the same view, so the current text is
                    // sent; emptiness is checked in the view model.
                    EditText editText = view.findViewById(R.id.et_email);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "view.et_email");
                    viewModel.requestPasswordReset(editText.getText().toString());
                }
            });
        }
        // Observers are registered after the listener is set, once per created view.
        observeViewModel();
    }

    public final AbstractZamaFragment getParentUi() {
        AbstractZamaFragment abstractZamaFragment = this.parentFragment;
        if (abstractZamaFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentFragment");
        }
        return abstractZamaFragment;
    }

    public void clearFindViewCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached view lookups together with the view.
        clearFindViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments Bundle stays empty because the fragment takes no parameters.
         */
        public final ForgotPasswordFragment create() {
            ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
            Bundle bundle = new Bundle();
            forgotPasswordFragment.setArguments(bundle);
            return forgotPasswordFragment;
        }
    }
}
