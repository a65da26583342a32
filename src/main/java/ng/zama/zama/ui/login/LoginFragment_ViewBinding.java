/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up four views by id and
 * stores them in the fragment's fields. It also attaches click listeners to the submit, sign-up
 * and forgot-password views that call the matching fragment methods. The three clickable views are
 * kept so unbind() can remove their listeners and drop the references.
 */
package ng.zama.zama.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View submitView;

  private View signUpView;

  private View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // description names the field or method in that error.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordField'", EditText.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    target.progressWrapper = Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper, "field 'progressWrapper'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has accepted, so a
    // quick double tap on submit starts a single login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'signUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listeners stops clicks on the old views from reaching the fragment after
    // unbinding.
    this.target = null;

    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.signUpView.setOnClickListener(null);
    this.signUpView = null;
    this.forgotPasswordView.setOnClickListener(null);
    this.forgotPasswordView = null;
  }
}
