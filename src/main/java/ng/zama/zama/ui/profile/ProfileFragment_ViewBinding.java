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

        target.agentPicture = butterknife.a.b_2.b(source, R.id.iv_agent_picture, "field 'agentPicture'", ImageView.class);
        target.agentName = butterknife.a.b_2.b(source, R.id.tv_agent_name, "field 'agentName'", TextView.class);
        target.agentLocation = butterknife.a.b_2.b(source, R.id.tv_agent_location, "field 'agentLocation'", TextView.class);
        target.agentDescription = butterknife.a.b_2.b(source, R.id.tv_agent_description, "field 'agentDescription'", TextView.class);
        target.agentWebsite = butterknife.a.b_2.b(source, R.id.tv_website, "field 'agentWebsite'", TextView.class);
        target.agentEmail = butterknife.a.b_2.b(source, R.id.tv_email, "field 'agentEmail'", TextView.class);
        target.agentPhone = butterknife.a.b_2.b(source, R.id.tv_phone, "field 'agentPhone'", TextView.class);
        target.agentCoverage = butterknife.a.b_2.b(source, R.id.tv_coverage, "field 'agentCoverage'", TextView.class);
        // Both wrappers are typed as plain View in ProfileFragment, so they are looked up without
        // a target class.
        target.progressBarWrapper = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.errorWrapper = butterknife.a.b_2.a(source, R.id.page_error_wrapper, "field 'errorWrapper'");
        target.pageError = butterknife.a.b_2.b(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
        reloadButtonView = butterknife.a.b_2.a(source, R.id.btn_retry_loading, "method 'reload'");
        // The listener holds target, so the fragment stays reachable as long as the button keeps
        // this listener.
        reloadButtonView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.reload();
            }
        });
    }
}
