/*
 * Binds an EditProfileFragment to its inflated layout. The constructor looks up each required view
 * in the source tree, stores it in a fragment field, and wires four buttons to fragment methods
 * through debounced click listeners. The four clickable views are also kept here so unbind can
 * detach their listeners later. Every lookup is required and fails when an id is missing, so
 * binding needs the full layout; only the first unbind call does anything.
 */
package ng.zama.zama.ui.editprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ng.zama.zama.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks this binding as already released.
     */
    private EditProfileFragment target;

    /**
     * Kept only so unbind can clear this button's listener; the same holds for the three view
     * fields below.
     */
    private View retryLoadingView;

    private View submitView;

    private View addCoverageView;

    private View pickPictureView;

    /**
     * The view fields are assigned before any listener is attached, so they are all set before a
     * click can reach the fragment. Each lookup goes through ButterKnife's Utils, which throws
     * when the id is absent from source or the view has another class; the quoted text names the
     * field or method in that error.
     */
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        // Reused for each of the four buttons in turn before being copied into that button's own
        // field.
        View view;
        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.iv_profile_picture, "field 'profilePicture'", ImageView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'address'", EditText.class);
        target.website = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'website'", EditText.class);
        target.youtubeVideoUrl = Utils.findRequiredViewAsType(source, R.id.et_youtube_video_url, "field 'youtubeVideoUrl'", EditText.class);
        target.industryYears = Utils.findRequiredViewAsType(source, R.id.et_industry_years, "field 'industryYears'", EditText.class);
        target.specialities = Utils.findRequiredViewAsType(source, R.id.et_specialities, "field 'specialities'", EditText.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.et_about, "field 'about'", EditText.class);
        target.addressState = Utils.findRequiredViewAsType(source, R.id.sp_states, "field 'addressState'", Spinner.class);
        target.addressCity = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'addressCity'", Spinner.class);
        target.videoType = Utils.findRequiredViewAsType(source, R.id.sp_video_type, "field 'videoType'", Spinner.class);
        target.coverage = Utils.findRequiredViewAsType(source, R.id.rv_coverage, "field 'coverage'", RecyclerView.class);
        target.nameWrapper = Utils.findRequiredViewAsType(source, R.id.name_wrapper, "field 'nameWrapper'", FrameLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
        target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'uploadProgress'", TextView.class);
        target.coverageLabel = Utils.findRequiredViewAsType(source, R.id.tv_coverage_label, "field 'coverageLabel'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.coverageGroup = Utils.findRequiredViewAsType(source, R.id.coverage_group, "field 'coverageGroup'", Group.class);
        target.uploadStatusGroup = Utils.findRequiredViewAsType(source, R.id.group_video_upload_status, "field 'uploadStatusGroup'", Group.class);
        target.uploadVideo = Utils.findRequiredViewAsType(source, R.id.tv_upload_video, "field 'uploadVideo'", TextView.class);
        target.uploadVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_upload_status, "field 'uploadVideoStatus'", TextView.class);
        target.cancelRetryVideoUploadButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel_retry_video_upload, "field 'cancelRetryVideoUploadButton'", Button.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'playerView'", PlayerView.class);
        // These four are looked up as plain View with no type check, so any view class under these
        // ids is accepted.
        target.videoWrapper = Utils.findRequiredView(source, R.id.video_wrapper, "field 'videoWrapper'");
        target.deleteVideoButton = Utils.findRequiredView(source, R.id.btn_delete_video, "field 'deleteVideoButton'");
        target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
        target.pageErrorView = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageErrorView'", TextView.class);
        // Retry goes through a debounced listener: taps that arrive before its posted re-enable
        // runs are dropped, so a burst of taps calls retryLoading once.
        view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'retryLoading'");
        retryLoadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retryLoading();
            }
        });
        // Submit uses the same debounce, which keeps a quick double tap from calling submitForm
        // twice.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitForm'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitForm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_coverage, "method 'addCoverage'");
        addCoverageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addCoverage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pick_picture, "method 'pickPicture'");
        pickPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pickPicture();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call returns here because the first one set target to null.
        if (target == null) {
            return;
        }
        target = null;

        // Removing the listeners drops the anonymous classes that capture target, so the buttons
        // stop calling into the fragment; the view fields assigned on the fragment are left as
        // they are.
        retryLoadingView.setOnClickListener(null);
        retryLoadingView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addCoverageView.setOnClickListener(null);
        addCoverageView = null;
        pickPictureView.setOnClickListener(null);
        pickPictureView = null;
    }
}
