/*
 * Shows the add/edit agent form and relays it to AddEditAgentViewModel. onCreate gets the view
 * model from the injected factory and, for a positive agent id, asks it to load that agent.
 * onCreateView binds the views and observes four LiveData streams, whose handlers fill the form,
 * show errors, toggle the progress overlay, or toast and close the host on success. Across
 * recreation the typed form travels through the saved state under FORM_BUNDLE_KEY and is put back
 * in onViewCreated. Submitting clears the error text and sends a freshly collected RegisterForm to
 * the view model.
 */
package ng.zama.zama.ui.addeditagent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.model.RegisterForm;

public class AddEditAgentFragment extends BaseFragment {
    public static final String TAG = "AddEditAgentFragment";
    /**
     * Set through AddEditAgentFragmentInjector and used for the success toast and for finishing
     * the screen.
     */
    AppCompatActivity hostActivity;

    /**
     * Also set by the injector and read in onCreate, so it has to be in place before onCreate
     * runs.
     */
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.et_email)
    EditText emailField;

    @BindView(R.id.et_contact_number)
    EditText phoneNumberField;

    @BindView(R.id.tv_error)
    TextView errorView;

    @BindView(R.id.et_password)
    EditText passwordField;

    @BindView(R.id.et_confirm_password)
    EditText confirmPasswordField;

    @BindView(R.id.et_first_name)
    EditText firstNameField;

    @BindView(R.id.et_last_name)
    EditText lastNameField;

    @BindView(R.id.sp_agent_designation)
    Spinner designation;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    /**
     * Stays 0 for a new agent; a positive id is loaded in onCreate and sent back inside every
     * submitted form.
     */
    private long agentId;
    private AddEditAgentViewModel viewModel;
    public AddEditAgentFragment() {
    }

    /**
     * The id is stored under AGENT_ID_KEY, the same key onCreate reads back.
     */
    public static AddEditAgentFragment newInstance(long agentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("AGENT_ID_KEY", agentId);
        AddEditAgentFragment fragment = new AddEditAgentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Called from onCreateView after ButterKnife.bind, so the handlers find their views
     * already bound.
     */
    private void observeViewModel() {
        viewModel.getErrorLiveData().observe(this, event -> handleErrorEvent(event));
        viewModel.getSuccessLiveData().observe(this, event -> handleSuccessEvent(event));
        viewModel.getProgressLiveData().observe(this, event -> handleProgressEvent(event));
        viewModel.getUserDetailsLiveData().observe(this, details -> showAgent(details));
    }

    /**
     * Fills the form with the agent being edited, its designation included; the password fields
     * stay empty.
     */
    private void showAgent(UserDetails details) {
        firstNameField.setText(details.firstName);
        lastNameField.setText(details.lastName);
        emailField.setText(details.email);
        phoneNumberField.setText(details.telephone);
        // The loop has no break, so the last item whose text matches case-insensitively wins. For
        // example, with items "Manager" and "Field" and a designation of "field", position 1 is
        // selected. No match leaves the current selection unchanged.
        for (int i = 0; i < designation.getCount(); i++) {
            if (designation.getItemAtPosition(i).toString().equalsIgnoreCase(details.designation)) {
                designation.setSelection(i);
            }
        }
    }

    private void showProgress(Boolean visible) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout, so hiding it does
        // not shift the views around it.
        if (visible){
            progressBarWrapper.setVisibility(View.VISIBLE);
        } else {
            progressBarWrapper.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Used only when restoring saved state. Unlike showAgent it also refills both password fields,
     * but it leaves the spinner as it is.
     */
    private void fillForm(RegisterForm form) {
        firstNameField.setText(form.firstname);
        lastNameField.setText(form.lastname);
        emailField.setText(form.email);
        phoneNumberField.setText(form.phoneNumber);
        passwordField.setText(form.password);
        confirmPasswordField.setText(form.confirmPassword);
    }

    private void handleProgressEvent(ConsumableEvent<Boolean> event) {
        // getContentIfNotHandled() serves only as the gate; the value applied is then read with
        // peekContent().
        if (event != null && event.getContentIfNotHandled() != null) {
            showProgress(event.peekContent());
        }
    }

    /**
     * Reads every field as plain text and attaches agentId, so the same object serves both a save
     * request and the saved instance state.
     */
    private RegisterForm collectForm(){
        RegisterForm registerForm = new RegisterForm();
        registerForm.firstname = firstNameField.getText().toString();
        registerForm.lastname = lastNameField.getText().toString();
        registerForm.email = emailField.getText().toString();
        registerForm.phoneNumber = phoneNumberField.getText().toString();
        registerForm.password = passwordField.getText().toString();
        registerForm.confirmPassword = confirmPasswordField.getText().toString();
        registerForm.designation = designation.getSelectedItem().toString();
        registerForm.id = agentId;
        return registerForm;
    }

    private void handleSuccessEvent(ConsumableEvent<String> event) {
        // On success the server's message is toasted against the host activity and the host is
        // finished, closing the form.
        if (event != null && event.getContentIfNotHandled() != null) {
            Toast.makeText(hostActivity, event.peekContent(), Toast.LENGTH_LONG).show();
            hostActivity.finish();
        }
    }

    private void handleErrorEvent(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null){
            // The message stays visible until submitAgent clears it before the next attempt.
            errorView.setText(event.peekContent());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_edit_agent, container, false);
        ButterKnife.bind(this, view);
        observeViewModel();
        return view;
    }

    /**
     * The id comes from getArguments() when that is non-null, otherwise from the saved state. With neither,
     * or a missing key, getLong yields 0 and no agent is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so after a configuration change the same
        // instance comes back with its LiveData values intact.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                                      .get(AddEditAgentViewModel.class);
        if (getArguments() != null){
            agentId = getArguments().getLong("AGENT_ID_KEY");
        } else if (savedInstanceState != null){
            agentId = savedInstanceState.getLong("AGENT_ID_KEY");
        }
        // This runs again on recreation, but loadAgent returns at once when an agent is already
        // held, so the agent is fetched once per view model.
        if (agentId > 0){
            viewModel.loadAgent(agentId);
        }

    }

    /**
     * Puts back the form that onSaveInstanceState saved under FORM_BUNDLE_KEY.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null){
            RegisterForm form = savedInstanceState.getParcelable("FORM_BUNDLE_KEY");
            if (form != null){
                fillForm(form);
                // The agent already shown is not put back over the edits restored here.
                if (viewModel.getUserDetailsLiveData().getValue() != null){
                    viewModel.getUserDetailsLiveData().removeObservers(this);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Passwords are saved as well, so they survive recreation together with the other fields.
        RegisterForm form = collectForm();
        outState.putParcelable("FORM_BUNDLE_KEY", form);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_submit)
    void submitAgent(){
        // The old error is cleared first, so only the outcome of this attempt is shown.
        errorView.setText("");
        RegisterForm registerForm = collectForm();
        // Validation happens in the view model; an invalid form comes back as an error event, not
        // as an exception here.
        viewModel.submitForm(registerForm);
    }


}
