/*
 * Wires AddEditAgentFragment's annotated fields to views found in the inflated layout, and routes
 * clicks on R.id.btn_submit to submitAgent. The constructor performs every lookup at once. unbind
 * reverses the work by nulling each field and removing the click listener, and it may be called
 * only once.
 */
package ng.zama.zama.ui.addeditagent;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class AddEditAgentFragment_ViewBinding implements Unbinder {
  private AddEditAgentFragment target;

  private View submitButton;

  public AddEditAgentFragment_ViewBinding(final AddEditAgentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change surfaces at bind time.
    target.emailField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailField'", EditText.class);
    target.phoneNumberField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'phoneNumberField'", EditText.class);
    target.errorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    target.passwordField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordField'", EditText.class);
    target.confirmPasswordField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPasswordField'", EditText.class);
    target.firstNameField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameField'", EditText.class);
    target.lastNameField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameField'", EditText.class);
    target.designation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sp_agent_designation, "field 'designation'", Spinner.class);
    // The wrapper is looked up as a plain View because only its visibility is changed.
    target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'submitAgent'");
    submitButton = view;
    // The debouncing listener filters rapid repeat taps, which keeps a double tap from calling
    // submitAgent twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          target.submitAgent();
      }
    });
  }

  @Override
  public void unbind() {
    AddEditAgentFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.phoneNumberField = null;
    target.errorView = null;
    target.passwordField = null;
    target.confirmPasswordField = null;
    target.firstNameField = null;
    target.lastNameField = null;
    target.designation = null;
    target.progressBarWrapper = null;

    // Removing the listener drops the button's reference back to the fragment.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
