/*
 * Connects a RegisterFragment to its inflated view. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's matching field. It also attaches a debouncing click
 * listener to the submit button that calls submit. unbind reverses this exactly once, nulling
 * those fields and detaching the listener.
 */
package ng.zama.zama.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees that and throws.
     */
    private RegisterFragment target;

    /**
     * Kept so unbind can remove the click listener set below.
     */
    private View submitView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, and the quoted string names the field in that message, so a successful
        // bind leaves none of these fields null.
        target.userType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radio_group_user_type, "field 'userType'", RadioGroup.class);
        target.emailField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailField'", EditText.class);
        target.phoneNumberField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'phoneNumberField'", EditText.class);
        target.errorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
        target.passwordField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordField'", EditText.class);
        target.confirmPasswordField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPasswordField'", EditText.class);
        target.nameWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name_wrapper, "field 'nameWrapper'", FrameLayout.class);
        target.progressWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressWrapper'", FrameLayout.class);
        target.receiveNewsletter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.receive_newsletter, "field 'receiveNewsletter'", CheckBox.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitView = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted to the
        // main thread, so a rapid double tap runs submit only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeat call fails at the check above.
        this.target = null;

        target.userType = null;
        target.emailField = null;
        target.phoneNumberField = null;
        target.errorView = null;
        target.passwordField = null;
        target.confirmPasswordField = null;
        target.nameWrapper = null;
        target.progressWrapper = null;
        target.receiveNewsletter = null;

        // Removing the listener drops the anonymous class's reference to the fragment through
        // target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
