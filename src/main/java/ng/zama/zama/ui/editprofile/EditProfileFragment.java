/*
 * Lets a user view and edit their profile: the view model loads the user, populateForm fills the
 * inputs, and submitForm writes the edited inputs back onto that user and asks the view model to
 * save it. onCreateView subscribes to the view model's streams, which carry the user, the state,
 * city, video type and coverage lists, upload status and one-shot events. Picking a state loads
 * its cities, and the resulting lists go to the add-coverage dialog's spinners while it is open
 * and to the address spinners otherwise. A picture is picked, cropped and uploaded, and a video is
 * picked and uploaded, through activity results. Video upload status drives a player that is
 * created and released across lifecycle callbacks depending on the SDK level.
 */
package ng.zama.zama.ui.editprofile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import timber.log.Timber;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.FileUtils;
import ng.zama.zama.common.MediaPicker;
import ng.zama.zama.common.PermissionRequester;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.data.dto.ZamaFile;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.register.UserRole;
import ng.zama.zama.widget.CircleTransform;

public class EditProfileFragment extends BaseFragment {

    public static final String TAG = EditProfileFragment.class.getSimpleName();
    /**
     * Holds the coverage-validation flag both in the arguments set by newInstance and in the
     * saved-state bundle, so onCreate can read it from either.
     */
    private static final String COVERAGE_AREAS_VALIDATION_KEY = "COVERAGE_AREAS_VALIDATION_KEY";

    /**
     * Bound by ButterKnife in onCreateView and null before that call.
     */
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.page_error_wrapper) View errorWrapper;
    @BindView(R.id.tv_upload_progress) TextView uploadProgress;

    @BindView(R.id.name_wrapper) FrameLayout nameWrapper;

    @BindView(R.id.et_email) EditText email;
    @BindView(R.id.et_phone) EditText phone;
    @BindView(R.id.et_about) EditText about;
    @BindView(R.id.et_youtube_video_url) EditText youtubeVideoUrl;
    @BindView(R.id.et_address) EditText address;
    @BindView(R.id.et_industry_years) EditText industryYears;
    @BindView(R.id.et_specialities) EditText specialities;
    @BindView(R.id.tv_upload_video) TextView uploadVideo;
    @BindView(R.id.tv_video_upload_status) TextView uploadVideoStatus;
    @BindView(R.id.btn_cancel_retry_video_upload) Button cancelRetryVideoUploadButton;
    @BindView(R.id.btn_delete_video) View deleteVideoButton;

    @BindView(R.id.et_website) EditText website;
    @BindView(R.id.videoView) PlayerView playerView;
    @BindView(R.id.video_wrapper) View videoWrapper;
    @BindView(R.id.sp_states) Spinner addressState;
    @BindView(R.id.sp_cities) Spinner addressCity;
    @BindView(R.id.sp_video_type) Spinner videoType;
    @BindView(R.id.iv_profile_picture) ImageView profilePicture;
    @BindView(R.id.tv_error) TextView errorView;
    @BindView(R.id.tv_coverage_label) TextView coverageLabel;
    @BindView(R.id.group_video_upload_status) Group uploadStatusGroup;
    @BindView(R.id.tv_page_error) TextView pageErrorView;
    @BindView(R.id.rv_coverage) RecyclerView coverage;
    @BindView(R.id.coverage_group) Group coverageGroup;

    @BindView(R.id.scrollView) ScrollView scrollView;

    /**
     * Non-null only while the add-coverage dialog is open: addCoverage assigns them and
     * onCitySelectorDismissed clears them. setStateOptions and setCityOptions check them to decide
     * whether a loaded list goes to the dialog or to the address spinners.
     */
    private Spinner stateSpinner;
    private Spinner citySpinner;
    private EditProfileViewModel viewModel;
    private CoverageAdapter coverageAdapter;
    /**
     * When true, the view scrolls to the coverage section and shows a prompt once created, and a
     * successful save also opens the dashboard before the activity finishes.
     */
    private boolean coverageAreasValidation;

    /**
     * activity is the context used for dialogs, adapters, toasts, the player and content
     * resolution, and it is the activity finished after a successful save.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject Picasso picasso;
    @Inject AppCompatActivity activity;

    /**
     * Only one group is filled per user: populateForm inflates either the first/last name layout
     * or the agency name layout according to the role, and buildUserFromForm reads the inputs for
     * that same role.
     */
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText agencyNameInput;
    /**
     * Null whenever released; playVideo and the lifecycle callbacks create a new one when they
     * find it null.
     */
    private SimpleExoPlayer player;

    /**
     * The flag is put in the arguments bundle so that it is kept when the fragment is recreated;
     * onCreate reads it back.
     */
    public static EditProfileFragment newInstance(boolean coverageAreasValidation) {
        Bundle args = new Bundle();
        args.putBoolean(COVERAGE_AREAS_VALIDATION_KEY, coverageAreasValidation);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CutPasteId")
    @OnClick
    void addCoverage() {
        // Without a loaded state list there is nothing to choose from, so no dialog is opened.
        List<State> states = viewModel.getStates().getValue();
        if (states == null || states.size() <= 0) {
            return;
        }
        // Touching outside does not cancel it, so the dialog closes through its cancel or add
        // button or another dismissal, and each of these reaches the dismiss listener that resets
        // the spinner fields.
        AlertDialog alertDialog = new AlertDialog
                .Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setView(R.layout.dialog_select_city)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The dialog's views are looked up only after show(), which creates its content view. The
        // refreshing observer drives the dialog's own progress indicator and is removed again when
        // the dialog is dismissed.
        stateSpinner = alertDialog.findViewById(R.id.sp_states);
        View progressWrapper = alertDialog.findViewById(R.id.progress_bar_wrapper);
        viewModel.getRefreshing()
                .observe(this, booleanConsumableEvent ->
                        setVisibilityFromEvent(progressWrapper, booleanConsumableEvent)
                );

        // The dialog's state spinner is given the same list object that the view model holds for
        // the form.
        stateSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, states));

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice, so only a real state loads cities; the result
                // reaches citySpinner through setCityOptions because citySpinner is set while the
                // dialog is open.
                if (position <= 0) {
                    return;
                }
                State state = (State) stateSpinner.getSelectedItem();
                viewModel.loadCities(state.id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySpinner = alertDialog.findViewById(R.id.sp_cities);
        TextView errorText = alertDialog.findViewById(R.id.tv_error);

        Button cancelBtn = alertDialog.findViewById(R.id.btn_cancel_landmark);
        Button addBtn = alertDialog.findViewById(R.id.btn_add_landmark);

        cancelBtn.setOnClickListener(view -> onCancelLandmarkClicked(alertDialog, view));

        addBtn.setOnClickListener(view -> onAddLandmarkClicked(errorText, alertDialog, view));

        // Every way of closing the dialog runs this listener, so the spinner fields are nulled and
        // later city lists go back to the form.
        alertDialog.setOnDismissListener(dialog -> onCitySelectorDismissed(dialog));
    }

    private void setupCoverageList() {
        // Coverage chips are laid out in a row and wrap onto new lines. The remove callback passes
        // a chip's adapter position to the view model, whose updated coverage list comes back
        // through setCoverage.
        coverage.setHasFixedSize(true);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        coverage.setLayoutManager(manager);
        coverageAdapter = new CoverageAdapter(position -> viewModel.removeCoverage(position));
        coverage.setAdapter(coverageAdapter);

        // Choosing a real state in the address section loads its cities; when they arrive,
        // setCityOptions fills addressCity and selects the user's saved city if it is in the list.
        addressState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }

                State state = (State) addressState.getSelectedItem();
                viewModel.loadCities(state.id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Clearing the fields sends later state and city lists back to the address spinners.
     * removeObservers(this) detaches every observer this fragment has on the refreshing stream,
     * and in this class only the dialog adds one.
     */
    private void onCitySelectorDismissed(DialogInterface dialog) {
        citySpinner = null;
        stateSpinner = null;
        viewModel.getRefreshing().removeObservers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Views are bound before setupCoverageList and observeViewModel, since both use bound
        // views.
        ButterKnife.bind(this, root);
        setupCoverageList();
        observeViewModel();
        return root;

    }

    /**
     * Creates the player when there is none (after a deleted video released it, or before
     * onResume on older SDKs). showVideo reaches here from populateForm and updateUploadStatus.
     */
    private void playVideo(Uri uri) {
        if (player == null) {
            createPlayer();
        }
        // Each call builds a new data source and media source for the given URI and prepares the
        // player with it, leaving playback paused until it is started.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                activity,
                Util.getUserAgent(activity, getString(R.string.app_name)),
                bandwidthMeter);

        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(videoSource);
        player.setPlayWhenReady(false);
    }

    /**
     * Acts only when getContentIfNotHandled yields a value, which is then read with peekContent.
     * true shows the target; false makes it invisible but keeps its layout space.
     */
    private static void setVisibilityFromEvent(View target, ConsumableEvent<Boolean> loading) {
        if (loading != null && loading.getContentIfNotHandled() != null) {
            int visibility = loading.peekContent() ? View.VISIBLE : View.INVISIBLE;
            target.setVisibility(visibility);
        }
    }

    private void onAddLandmarkClicked(TextView errorText, AlertDialog alertDialog, View view) {
        // Position 0 in either spinner counts as nothing chosen, as does -1 in the city spinner
        // before the state's cities have arrived. The dialog stays open with an error until a real
        // state and city are picked.
        if (stateSpinner.getSelectedItemPosition() == 0 || citySpinner.getSelectedItemPosition() <= 0) {
            errorText.setText(R.string.you_must_select_state_and_city);
            return;
        }

        City city = (City) citySpinner.getSelectedItem();
        viewModel.addCoverage(city);
        alertDialog.dismiss();
    }

    private static void onCancelLandmarkClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 56 is the request code pickPicture starts the picker with. A null MIME type, or any type
        // containing jpg, png or jpeg, goes to the crop screen: image/jpeg and image/png pass,
        // while image/gif only shows a toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 56) {
            Uri imageUri = MediaPicker.getPickedUri(activity, data);
            String mimeType = activity.getContentResolver().getType(imageUri);
            if (mimeType == null || mimeType.contains("jpg") || mimeType.contains("png") || mimeType.contains("jpeg")) {
                CropImage.activity(imageUri).start(getContext(), this);
            } else {
                Toast.makeText(activity, R.string.select_jpg_or_png, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the image crop screen
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = result.getUri();
                picasso.load(imageUri)
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .into(profilePicture);
                File file = FileUtils.getFile(activity, imageUri);
                UploadPartFactory part = new UploadPartFactory(file, "image/*");
                RequestBody body = RequestBody.create(MultipartBody.FORM, "users");
                viewModel.uploadPicture(part, body);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Only the crop error code shows a toast; any other non-OK result, such as a
                // cancelled crop, returns silently.
                Exception error = result.getError();
                Toast.makeText(activity, R.string.unable_to_read_file, Toast.LENGTH_LONG).show();
                Timber.d(error.getMessage());
            }
        } else if (requestCode == 21) {
            if (data != null && data.getData() != null) {
                Timber.d(data.getData().toString());
                String path = FileUtils.getPath(activity, data.getData());
                if (path != null && !path.isEmpty()) {
                    int lastSlash = path.lastIndexOf('/');
                    uploadVideo.setText(path.substring(lastSlash + 1));
                    uploadFile(data.getData());
                    return;
                }

                // Reached when a URI came back but no usable path could be resolved from it, so
                // nothing is uploaded.
                Toast.makeText(activity, getString(R.string.unable_to_read_file), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onCreateView, where observeViewModel and
        // setupCoverageList need it.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(EditProfileViewModel.class);

        Bundle args;
        // Arguments take priority over the saved bundle; with neither, the flag keeps its default
        // of false.
        if (getArguments() != null) {
            args = getArguments();
        } else if (savedInstanceState != null) {
            args = savedInstanceState;
        } else return;

        coverageAreasValidation = args.getBoolean(COVERAGE_AREAS_VALIDATION_KEY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setTitle(R.string.edit_profile);
        if (coverageAreasValidation) {
            // post runs the scroll after the pending layout pass, when coverageLabel.getTop()
            // reflects the label's real position instead of 0.
            coverageLabel.post(() -> scrollToCoverage());

            new AlertDialog
                    .Builder(activity)
                    .setMessage(R.string.add_coverage_areas_to_continue)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        // The video picker label and the cancel/retry button are wired here; the other buttons use
        // annotated click handlers.
        bindClickListeners();
    }

    /**
     * The player is created in onStart and released in onStop when Util.SDK_INT > 23, and in
     * onResume and onPause otherwise. The conditions are exact complements, so each creation has a matching
     * release in the paired callback.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            createPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the player unless playVideo already did. Above the threshold, this also rebuilds
        // a player that releasePlayer nulled, such as after a video is deleted.
        if (player == null) {
            createPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the flag is in the bundle that onCreate falls back to when there
        // are no arguments.
        outState.putBoolean(COVERAGE_AREAS_VALIDATION_KEY, coverageAreasValidation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @OnClick
    void pickPicture() {
        // The picture and video pickers ask for the same storage permission; only a full grant
        // starts the picker, and otherwise a dialog says the permission was not given.
        List<String> permissions = Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionRequester.requestPermissions(activity, permissions, new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // Request code 56 sends the result to the image branch of onActivityResult.
                    startActivityForResult(MediaPicker.getPickIntent(activity), 56);
                } else {
                    new AlertDialog
                            .Builder(activity)
                            .setMessage(R.string.permission_not_given_message)
                            .show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

            }
        });
    }

    @OnClick
    void retryLoading() {
        // The error panel is hidden at once; a new failure shows it again through showPageError.
        viewModel.loadProfile();
        errorWrapper.setVisibility(View.INVISIBLE);
    }

    @OnClick
    void submitForm() {
        // Nothing is saved before the profile has loaded: populateForm has not yet created the
        // name inputs that buildUserFromForm reads.
        if (viewModel.getUser().getValue() == null) {
            return;
        }
        viewModel.saveProfile(buildUserFromForm());
    }

    /**
     * Invisible rather than gone, so the wrapper keeps its layout space.
     */
    private void setProgressVisible(Boolean visible) {
        progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void onDeleteVideoClicked(String videoUrl, View view) {
        viewModel.deleteVideo(videoUrl);
    }

    /**
     * Runs on every user emission. Clearing nameWrapper first keeps exactly one name layout in it,
     * and the role decides which layout that is and which inputs buildUserFromForm reads later.
     */
    private void populateForm(User user) {
        nameWrapper.removeAllViews();

        if (user.getUserRole() != UserRole.AGENCY) {
            View nameView = getLayoutInflater().inflate(R.layout.inc_first_last_name, nameWrapper, true);
            firstNameInput = nameView.findViewById(R.id.et_first_name);
            lastNameInput = nameView.findViewById(R.id.et_last_name);
            firstNameInput.setText(user.firstName);
            lastNameInput.setText(user.lastName);
        } else {
            View view = getLayoutInflater().inflate(R.layout.inc_agency_name, nameWrapper, true);
            agencyNameInput = view.findViewById(R.id.et_agency_name);
            agencyNameInput.setText(user.agencyName);
        }

        email.setText(user.email);
        phone.setText(user.phoneNumber);
        about.setText(user.about);
        youtubeVideoUrl.setText(user.youtubeUrl);
        address.setText(user.address);
        specialities.setText(user.specialities);
        website.setText(user.website);
        industryYears.setText(user.industryYears);

        // A null or failing picture URL falls back to the placeholder drawable.
        picasso.load(user.pictureUrl)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .error(R.drawable.photo_not_available)
                .into(profilePicture);

        // A non-empty video URL shows the video area and prepares the player; otherwise the whole
        // video area is hidden.
        if (!StringUtils.isNullOrEmpty(user.videoUrl)) {
            showVideo(user.videoUrl);
        } else {
            videoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The branches are checked in order, so a deleted file wins over any progress value, and
     * progress above 0 is shown only while the upload has not failed. For uploadProgress 42.5 the
     * status text contains 42.50%. A file with progress 0 that has not failed and is not uploaded
     * changes nothing.
     */
    private void updateUploadStatus(ZamaFile uploadedFile) {
        if (uploadedFile.isDeleted) {
            uploadStatusGroup.setVisibility(View.GONE);
            uploadVideo.setText(R.string.select_video_file);
            Timber.d("PLAYER RELEASED...");
            // Stopped and then released; releasePlayer also nulls the field, so the next playVideo
            // or onResume builds a new player.
            if (player != null) {
                player.stop();
            }
            releasePlayer();
        } else if (uploadedFile.uploadProgress > 0 && !uploadedFile.uploadFailed) {
            uploadStatusGroup.setVisibility(View.VISIBLE);
            uploadVideoStatus.setText(getString(R.string.video_upload_percent,
                    String.format("%.2f%s", uploadedFile.uploadProgress, "%"))
            );
            cancelRetryVideoUploadButton.setText(R.string.cancel);
        } else if (uploadedFile.uploadFailed) {
            // The shared button switches to retry, and onRetryVideoClicked reads uploadFailed to
            // decide what a press does.
            uploadVideoStatus.setText(R.string.upload_failed);
            cancelRetryVideoUploadButton.setText(R.string.retry);
        } else if (uploadedFile.isUploaded()) {
            uploadStatusGroup.setVisibility(View.GONE);
            // The uploaded file's imageUrl is used as the video address for playback and for the
            // delete button.
            showVideo(uploadedFile.imageUrl);
        }
    }

    /**
     * Acts only when getContentIfNotHandled yields a value; the text shown comes from peekContent.
     */
    private void showPageError(ConsumableEvent<String> message) {
        if (message == null || message.getContentIfNotHandled() == null) {
            return;
        }

        pageErrorView.setText(message.peekContent());
        errorWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Observers are tied to the fragment's own lifecycle rather than the view's. The user stream
     * fills the form, the list streams feed the spinners and the coverage adapter, and the event
     * streams drive progress, messages and navigation.
     */
    private void observeViewModel() {
        viewModel.getUser().observe(this, this::populateForm);
        viewModel.getLoading().observe(this, this::onLoadingResult);
        viewModel.getSaving().observe(this, this::setUploadProgressVisible);
        viewModel.getErrorMessage().observe(this, this::showSnackbar);
        viewModel.getProfileUpdated().observe(this, this::onSaveResult);
        viewModel.getCoverageErrorMessage().observe(this, this::showErrorMessage);
        viewModel.getSuccessMessage().observe(this, this::showToast);
        viewModel.getCoverageRequired().observe(this, this::setCoverageGroupVisible);
        viewModel.getCities().observe(this, this::setCityOptions);
        viewModel.getStates().observe(this, this::setStateOptions);
        viewModel.getVideoTypes().observe(this, this::setVideoTypeOptions);
        viewModel.getCoverageAreas().observe(this, this::setCoverage);
        viewModel.getPageErrorMessage().observe(this, this::showPageError);
        viewModel.getUploadedFile().observe(this, this::updateUploadStatus);
    }

    private void createPlayer() {
        // The new player is attached to playerView immediately, so a later prepare plays in that
        // view.
        player = ExoPlayerFactory.newSimpleInstance(activity);
        playerView.setPlayer(player);
    }

    private void releasePlayer() {
        // Does nothing when no player exists; otherwise it releases the player and nulls the
        // field, so a null field tells the other methods that a player must be created.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void bindClickListeners() {
        uploadVideo.setOnClickListener(this::onUploadVideoClicked);
        cancelRetryVideoUploadButton.setOnClickListener(this::onRetryVideoClicked);
    }

    private void onUploadVideoClicked(View view) {
        List<String> permissions = Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionRequester.requestPermissions(activity, permissions, new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    ZamaFile uploadedFile = viewModel.getUploadedFile().getValue();
                    // A new video is picked only when there is no upload yet, or the last one was
                    // deleted or failed; while an upload is running or done, the click does
                    // nothing.
                    if (uploadedFile == null || uploadedFile.isDeleted || uploadedFile.uploadFailed) {
                        pickVideo();
                    }
                } else {
                    new AlertDialog
                            .Builder(activity)
                            .setMessage(R.string.permission_not_given_message)
                            .show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

            }
        });
    }

    private void pickVideo() {
        User user = this.viewModel.getUser().getValue();
        // An existing profile video blocks a new pick, and a toast asks the user to delete it
        // first.
        if (user != null && !StringUtils.isNullOrEmpty(user.videoUrl)) {
            Toast.makeText(activity, getString(R.string.delete_current_video_first), Toast.LENGTH_LONG).show();
            return;
        }

        String[] mimeTypes = new String[]{"video/mp4"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // From KitKat on, the allowed types go in EXTRA_MIME_TYPES. Below that, they are joined
        // with | and the trailing bar is cut off: with the single entry video/mp4 the builder
        // holds video/mp4| and the type set is video/mp4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes[0]);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            StringBuilder mimeTypesStr = new StringBuilder();
            for (String mimeType : mimeTypes) {
                mimeTypesStr.append(mimeType).append("|");
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        // Request code 21 sends the result to the video branch of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), 21);
    }

    private User buildUserFromForm() {
        // Edits are written onto the loaded user object itself, so fields the form does not show
        // keep their loaded values; a new User is created only when none is loaded.
        User user = viewModel.getUser().getValue();
        if (user == null) {
            user = new User();
        }

        // Uses the same role test as populateForm, so the inputs read here are the ones that
        // method created.
        if (user.getUserRole() != UserRole.AGENCY) {
            user.firstName = firstNameInput.getText().toString();
            user.lastName = lastNameInput.getText().toString();
        } else {
            user.agencyName = agencyNameInput.getText().toString();
        }

        user.email = email.getText().toString();
        user.phoneNumber = phone.getText().toString();
        user.about = about.getText().toString();
        user.youtubeUrl = youtubeVideoUrl.getText().toString();
        user.address = address.getText().toString();
        user.industryYears = industryYears.getText().toString();
        user.specialities = specialities.getText().toString();
        user.website = website.getText().toString();
        user.videoType = videoType.getSelectedItem()
                .toString();

        // Position 0 of the city spinner means no city, which leaves locationId as loaded;
        // otherwise the selected city's id is stored.
        if (addressCity.getSelectedItemPosition() > 0) {
            City city = (City) addressCity.getSelectedItem();
            user.locationId = city.id;
        }
        return user;
    }

    private void scrollToCoverage() {
        // getTop is the label's offset within its parent, and that offset is used directly as the
        // vertical scroll target.
        int coverageTop = coverageLabel.getTop();
        scrollView.smoothScrollTo(0, coverageTop);
        Timber.d("coverageTop: " + coverageTop);
    }

    private void uploadFile(Uri uri) {
        File file = FileUtils.getFile(activity, uri);
        UploadPartFactory part = new UploadPartFactory(file, "video/*");
        ZamaFile videoFile = new ZamaFile();
        videoFile.uri = uri;
        RequestBody body = RequestBody.create(MultipartBody.FORM, "users");
        viewModel.uploadVideo(videoFile, part, body);
    }

    /**
     * One button has two roles, matching the label updateUploadStatus gives it: after a failed
     * upload it re-uploads from the stored URI, and in any other state it asks the view model to
     * cancel.
     */
    private void onRetryVideoClicked(View view) {
        ZamaFile uploadedFile = viewModel.getUploadedFile().getValue();
        if (uploadedFile == null) return;
        if (uploadedFile.uploadFailed) {
            uploadFile(uploadedFile.uri);
        } else {
            viewModel.cancelUpload(uploadedFile);
        }
    }

    /**
     * Only false hides the coverage group; true leaves its visibility as it was.
     */
    private void setCoverageGroupVisible(Boolean coverageRequired) {
        if (coverageRequired == null) {
            return;
        }

        if (!coverageRequired) {
            coverageGroup.setVisibility(View.GONE);
        }
    }


    /**
     * The delete listener is set again on each call, so it captures the URL being shown now.
     */
    private void showVideo(String videoUrl) {
        videoWrapper.setVisibility(View.VISIBLE);
        playVideo(Uri.parse(videoUrl));
        deleteVideoButton.setOnClickListener(view -> onDeleteVideoClicked(videoUrl, view));
    }

    /**
     * After the adapter is replaced, the user's saved video type is selected by exact string
     * match; with no match, the spinner stays on its first entry.
     */
    private void setVideoTypeOptions(List<String> videoTypeOptions) {
        if (videoTypeOptions == null) return;
        videoType.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, videoTypeOptions));
        User user = viewModel.getUser().getValue();
        if (user == null || StringUtils.isNullOrEmpty(user.videoType)) {
            return;
        }

        for (int i = 0; i < videoTypeOptions.size(); i++) {
            String videoType = videoTypeOptions.get(i);
            if (user.videoType.equals(videoType)) {
                EditProfileFragment.this.videoType.setSelection(i);
                break;
            }
        }
    }

    private void setStateOptions(List<State> states) {
        if (states == null) {
            return;
        }

        // While the coverage dialog is open, states go only to its spinner and the address spinner
        // keeps its current list.
        if (stateSpinner != null) {
            stateSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, states));
            return;
        }

        addressState.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, states));
        User user = viewModel.getUser().getValue();
        if (user == null || user.location == null) {
            return;
        }

        // Selecting the user's state at a position above 0 fires the address listener, which loads
        // that state's cities, and setCityOptions then selects the saved city.
        for (int i = 0; i < states.size(); i++) {
            State targetState = states.get(i);
            if (user.location.stateId == targetState.id) {
                addressState.setSelection(i);
                break;
            }
        }
    }

    private void setCityOptions(List<City> cities) {
        if (cities == null) {
            return;
        }

        // While the dialog is open, cities fill only its spinner and the address spinner keeps its
        // previous list.
        if (citySpinner != null) {
            citySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cities));
            return;
        }

        addressCity.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cities));
        User user = viewModel.getUser().getValue();
        if (user == null || user.location == null) {
            return;
        }

        // The city is matched by comparing user.location.id with each city's id.
        for (int i = 0; i < cities.size(); i++) {
            City targetCity = cities.get(i);
            if (user.location.id == targetCity.id) {
                addressCity.setSelection(i);
                break;
            }
        }
    }

    /**
     * Takes the list the coverage stream delivers and passes it to the adapter as it is; a null
     * emission leaves the chips unchanged.
     */
    private void setCoverage(List cityItems) {
        if (cityItems == null) {
            return;
        }

        coverageAdapter.setCities(cityItems);
    }

    private void showToast(ConsumableEvent<String> message) {
        if (message != null && message.getContentIfNotHandled() != null) {
            Toast.makeText(activity, message.peekContent(), Toast.LENGTH_LONG).show();
        }
    }

    private void showErrorMessage(ConsumableEvent<String> message) {
        if (message != null && message.getContentIfNotHandled() != null) {
            errorView.setText(message.peekContent());
        }
    }

    private void onSaveResult(ConsumableEvent<Boolean> result) {
        if (result == null || result.getContentIfNotHandled() == null) {
            return;
        }

        // Only a true result acts: with coverage validation the dashboard is started before the
        // hosting activity finishes, and otherwise the activity just finishes. A false result
        // leaves the form open.
        Boolean success = result.peekContent();
        if (success) {
            if (coverageAreasValidation) {
                startActivity(new Intent(activity, DashboardActivity.class));
            }

            activity.finish();
        }
    }

    private void showSnackbar(ConsumableEvent<String> message) {
        if (message != null && message.getContentIfNotHandled() != null) {
            // The message is anchored to the fragment's root view and shown for a long duration.
            Snackbar.make(getView(), message.peekContent(), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Unlike the other event handlers, this one hides the label for every event it does not act
     * on: a null event, an event without unhandled content, and false all give INVISIBLE.
     */
    private void setUploadProgressVisible(ConsumableEvent<Boolean> saving) {
        int visibility = saving != null && saving.getContentIfNotHandled() != null && saving.peekContent()
                ? View.VISIBLE : View.INVISIBLE;
        uploadProgress.setVisibility(visibility);
    }

    private void onLoadingResult(ConsumableEvent<Boolean> loading) {
        // Only an event with unhandled content changes the progress wrapper; otherwise it keeps
        // its current visibility.
        if (loading != null && loading.getContentIfNotHandled() != null) {
            setProgressVisible(loading.peekContent());
        }
    }

}
