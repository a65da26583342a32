/*
 * Collects an email, phone number and message, sends them as a RequestRatingForm to the view model
 * on submit, and reflects the view model's LiveData events in the UI. onCreateView binds the views
 * and then subscribes to four event streams. Progress toggles the spinner wrapper, errors fill the
 * error text, messages show a toast, and a true completion event finishes the host activity.
 * viewModel and activity are filled in through RequestRatingFragmentMembersInjector and must be
 * set before onAttach and onCreateView dereference them.
 */
package ng.zama.zama.ui.requestrating;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.model.RequestRatingForm;

public class RequestRatingFragment extends BaseFragment {

    public static final String TAG = "RequestRatingFragment";

    AppCompatActivity activity;

    @BindView(R.id.et_email)
    EditText email;
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.et_message)
    EditText message;
    @BindView(R.id.tv_error)
    TextView errorView;
    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    RequestRatingViewModel viewModel;

    /**
     * The arguments bundle is empty; this screen takes no parameters.
     */
    public static RequestRatingFragment newInstance() {
        Bundle args = new Bundle();
        RequestRatingFragment fragment = new RequestRatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showToast(ConsumableEvent<String> messageEvent) {
        // The guard goes through getContentIfNotHandled() and reads the text only afterwards with
        // peekContent(), so an event that call reports as already handled shows no toast.
        if (messageEvent == null || messageEvent.getContentIfNotHandled() == null) {
            return;
        }
        Toast.makeText(activity, messageEvent.peekContent(), Toast.LENGTH_SHORT).show();
    }

    private void observeViewModel() {
        // Every handler writes to ButterKnife-bound views, which is why this is called from
        // onCreateView only after bind().
        viewModel.getProgressData().observe(this, this::updateProgress);
        viewModel.getCompletedData().observe(this, this::closeOnSuccess);
        viewModel.getErrorData().observe(this, this::showError);
        viewModel.getMessageData().observe(this, this::showToast);
    }

    private void showError(ConsumableEvent<String> errorEvent) {
        if (errorEvent == null || errorEvent.getContentIfNotHandled() == null) {
            return;
        }
        errorView.setText(errorEvent.peekContent());
    }

    private void closeOnSuccess(ConsumableEvent<Boolean> succeededEvent) {
        if (succeededEvent == null || succeededEvent.getContentIfNotHandled() == null) {
            return;
        }
        // Only a true payload closes the activity; a false payload passes the guard and is
        // ignored.
        if (succeededEvent.peekContent())
            activity.finish();
    }

    private void updateProgress(ConsumableEvent<Boolean> inProgressEvent) {
        if (inProgressEvent == null || inProgressEvent.getContentIfNotHandled() == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the wrapper's layout space, so the form does not shift
        // when loading ends.
        progressBarWrapper.setVisibility(inProgressEvent.peekContent() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_rating, container, false);
        ButterKnife.bind(this, view);
        observeViewModel();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The title is set through the injected activity, not the context argument, so injection
        // must already have happened here.
        activity.setTitle(R.string.request_rating);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @OnClick(R.id.btn_submit)
    void send() {
        // Field text is copied as entered, empty strings included; checking it is left to
        // RequestRatingViewModel.submitRatingRequest, which calls validate on the form.
        RequestRatingForm form = new RequestRatingForm();
        form.message = message.getText().toString();
        form.email = email.getText().toString();
        form.phone = phone.getText().toString();

        viewModel.submitRatingRequest(form);
    }
}
