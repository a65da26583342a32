/*
 * Registration screen: the user picks a role in a radio group, which swaps the wrapper's content
 * between an agency-name field and first/last name fields, then fills in contact and password
 * details and submits. submit collects the views into a RegisterForm and hands it to
 * RegisterViewModel. That view model's message, error, success and progress events come back
 * through LiveData observers registered when the view is created. The form is parcelled on save
 * and written back on restore, and a success event clears the host's child back stack and shows
 * ThanksFragment.
 */
package ng.zama.zama.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.model.RegisterForm;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.sell.ThanksFragment;

public class RegisterFragment extends BaseFragment {
    public static final String TAG = RegisterFragment.class.getSimpleName();
    private static final String FORM_BUNDLE_KEY = "FORM_BUNDLE_KEY";
    @BindView(R.id.radio_group_user_type)
    RadioGroup userType;
    /**
     * Not bound with the other views: these point into whichever name layout onUserTypeChanged
     * last inflated, and the pair for the other role keeps references to detached views, so only
     * the fields matching the checked role are read or written.
     */
    private EditText firstNameField, lastNameField, agencyNameField;
    @BindView(R.id.et_email)
    EditText emailField;
    @BindView(R.id.et_contact_number)
    EditText phoneNumberField;
    /**
     * host, activity and viewModelFactory are assigned from outside by RegisterFragmentInjector;
     * host supplies the child fragment manager used for navigation, and activity is the Toast
     * context.
     */
    AbstractZamaFragment host;
    @BindView(R.id.tv_error)
    TextView errorView;
    @BindView(R.id.et_password)
    EditText passwordField;
    @BindView(R.id.et_confirm_password)
    EditText confirmPasswordField;
    @BindView(R.id.name_wrapper)
    FrameLayout nameWrapper;
    @BindView(R.id.progress_bar_wrapper)
    FrameLayout progressWrapper;
    AppCompatActivity activity;
    @BindView(R.id.receive_newsletter)
    CheckBox receiveNewsletter;
    private RegisterViewModel viewModel;
    private LayoutInflater layoutInflater;
    /**
     * Must be injected before onCreate, which passes it to ViewModelProviders to build or reuse
     * the RegisterViewModel scoped to this fragment.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until submit or a restore assigns it.
     */
    private RegisterForm form;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance() {
        // The arguments bundle is empty; nothing reads from it.
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        layoutInflater = inflater;
        // This uses viewModel, so onCreate(Bundle) must assign it before this method runs.
        observeViewModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userType.setOnCheckedChangeListener(this::onUserTypeChanged);
        if (savedInstanceState != null) {
            // This is the form stored by onSaveInstanceState(Bundle) under FORM_BUNDLE_KEY. It also
            // becomes the form field, so a registration that succeeds after recreation still has
            // its role for navigateToThanks.
            form = savedInstanceState.getParcelable(FORM_BUNDLE_KEY);
            populateForm(form);
        } else {
            // A fresh screen defaults to property owner; checking it fires onUserTypeChanged,
            // which inflates the first/last name fields so they exist before any buildForm call.
            userType.check(R.id.property_owner);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(RegisterViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Built from the live views rather than the form field, so edits that were never submitted
        // are kept too.
        RegisterForm form = buildForm();
        //Back up before the activity goes to bed
        outState.putParcelable(FORM_BUNDLE_KEY, form);
        super.onSaveInstanceState(outState);
    }

    private void onUserTypeChanged(RadioGroup radiogroup, int checkedId) {
        if (checkedId == R.id.agency) {
            // Clearing first keeps only one name layout in the wrapper. With attachToRoot true,
            // inflate returns the wrapper itself, so findViewById searches the newly added
            // children.
            nameWrapper.removeAllViews();
            View nameView = layoutInflater.inflate(R.layout.inc_agency_name, nameWrapper, true);
            agencyNameField = nameView.findViewById(R.id.et_agency_name);
        } else {
            nameWrapper.removeAllViews();
            View nameView = layoutInflater.inflate(R.layout.inc_first_last_name, nameWrapper, true);
            firstNameField = nameView.findViewById(R.id.et_first_name);
            lastNameField = nameView.findViewById(R.id.et_last_name);
        }
    }

    private void setProgressVisible(Boolean state) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout while it is hidden.
        progressWrapper.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }

    private void onLoadingChanged(ConsumableEvent<Boolean> event) {
        // An event is acted on only when getContentIfNotHandled returns non-null, and the value is
        // then read again with peekContent; onSuccess, showError and onMessage use the same guard.
        if (event != null && event.getContentIfNotHandled() != null)
            setProgressVisible(event.peekContent());
    }

    private void observeViewModel() {
        // Each observer is tied to this fragment's lifecycle, so LiveData removes it once the
        // fragment is destroyed.
        viewModel.getMessage().observe(this, this::onMessage);
        viewModel.getError().observe(this, this::showError);
        viewModel.getSuccess().observe(this, this::onSuccess);
        viewModel.getProgress().observe(this, this::onLoadingChanged);

    }

    private void populateForm(RegisterForm form) {
        // The radio button must be checked first: the change listener inflates the layout for that
        // role and assigns the field references that the setText calls below use. A roleId
        // matching none of the three cases leaves role and names untouched but still restores the
        // shared fields.
        if (form.roleId == UserRole.PROPERTY_OWNER.getRoleId()) {
            userType.check(R.id.property_owner);
            firstNameField.setText(form.firstname);
            lastNameField.setText(form.lastname);
        } else if (form.roleId == UserRole.INDEPENDENT_AGENT.getRoleId()) {
            userType.check(R.id.independent_agent);
            firstNameField.setText(form.firstname);
            lastNameField.setText(form.lastname);
        } else if (form.roleId == UserRole.AGENCY.getRoleId()) {
            userType.check(R.id.agency);
            agencyNameField.setText(form.agencyName);
        }
        emailField.setText(form.email);
        phoneNumberField.setText(form.phoneNumber);
        passwordField.setText(form.password);
        confirmPasswordField.setText(form.confirmPassword);
        receiveNewsletter.setChecked(form.receiveNewsletter);
    }

    private RegisterForm buildForm() {
        RegisterForm form = new RegisterForm();
        // getCheckedRadioButtonId returns -1 when nothing is checked; no case matches, so roleId
        // and the name fields keep RegisterForm's defaults.
        switch (userType.getCheckedRadioButtonId()) {
            case R.id.agency:
                form.roleId = UserRole.AGENCY.getRoleId();
                form.agencyName = agencyNameField.getText().toString();
                break;
            case R.id.independent_agent:
                form.roleId = UserRole.INDEPENDENT_AGENT.getRoleId();
                form.firstname = firstNameField.getText().toString();
                form.lastname = lastNameField.getText().toString();
                break;
            case R.id.property_owner:
                form.roleId = UserRole.PROPERTY_OWNER.getRoleId();
                form.firstname = firstNameField.getText().toString();
                form.lastname = lastNameField.getText().toString();
                break;
        }
        form.email = emailField.getText().toString();
        form.phoneNumber = phoneNumberField.getText().toString();
        form.password = passwordField.getText().toString();
        form.confirmPassword = confirmPasswordField.getText().toString();
        form.receiveNewsletter = receiveNewsletter.isChecked();

        return form;
    }

    private void navigateToThanks() {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        ResponseUtils.popAllBackStack(fragmentManager);
        // form is the field set by submit(), or restored with the fragment, so this must only run
        // after a submit. Its role is passed on to ThanksFragment.
        ResponseUtils.addFragmentWithBackStack(fragmentManager, ThanksFragment.newInstance(form.roleId), ThanksFragment.TAG, R.id.content_sub_main);
    }

    private void onSuccess(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            String message = event.peekContent();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            // clear view back stack and navigate to ThanksFragment
            navigateToThanks();
        }
    }

    private void showError(ConsumableEvent<String> event) {
        // A null message is skipped, while an empty one is set and so blanks the view.
        if (event != null && event.getContentIfNotHandled() != null)
            errorView.setText(event.peekContent());
    }

    private void onMessage(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            String message = event.peekContent();
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Runs from the btn_submit click listener attached by RegisterFragment_ViewBinding; validation
     * and the request itself happen in the view model.
     */
    @OnClick
    void submit() {
        form = buildForm();
        viewModel.register(form);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
