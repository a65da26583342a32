/*
 * Connects a ProfileFragment to views in an inflated layout. The constructor looks up each view by
 * id, stores it into the fragment's fields and wires the retry button to reload. unbind reverses
 * this by nulling every field and removing the click listener. One instance allows a single
 * unbind.
 */
package ng.zama.zama.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    private View reloadButtonView;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong type fails here with a message
        // naming the field, not later as a null field.
        target.agentPicture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
        target.agentName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
        target.agentLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_agent_location, "field 'agentLocation'", TextView.class);
        target.agentDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_agent_description, "field 'agentDescription'", TextView.class);
        target.agentWebsite = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'agentWebsite'", TextView.class);
        target.agentEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'agentEmail'", TextView.class);
        target.agentPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'agentPhone'", TextView.class);
        target.agentCoverage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_coverage, "field 'agentCoverage'", TextView.class);
        target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.errorWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
        target.pageError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
        reloadButtonView = butterknife.internal.Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not start two reloads.
        reloadButtonView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reload();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // before doing anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agentPicture = null;
        target.agentName = null;
        target.agentLocation = null;
        target.agentDescription = null;
        target.agentWebsite = null;
        target.agentEmail = null;
        target.agentPhone = null;
        target.agentCoverage = null;
        target.progressBarWrapper = null;
        target.errorWrapper = null;
        target.pageError = null;

        // The anonymous listener captured the constructor's target, so removing it also releases
        // the button's reference to the fragment.
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
    }
}
