/*
 * Handles the last step of the property form, the pictures. Pictures live in the view model's
 * list, not in the form. Picking one appends a ZamaFile with its local Uri and starts an upload at
 * that list position. The view model reports progress by position through getUploadIndex and
 * failures through getPictureError. PictureAdapter draws only pictures not marked deleted and maps
 * rows back to list positions, so retry, delete and progress all address a picture by its list
 * position, never by its row.
 */
package ng.zama.zama.ui.addeditproperty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.FileUtils;
import ng.zama.zama.common.MediaPicker;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.common.UploadPartFactory;
import ng.zama.zama.data.dto.ZamaFile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Last step of the property form: pictures are picked one at a time and uploaded at once, each
 * row showing its progress; Submit sends the whole form through validateAndSubmit.
 */
public class AddPropertyPicturesFragment extends BaseFragment {
    public static final String TAG = AddPropertyPicturesFragment.class.getSimpleName();

    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private static final int REQUEST_PICK_PICTURE = 57;
    /**
     * The folder the server files property pictures under (the upload's dir_name part).
     */
    private static final String PICTURE_DIRECTORY = "properties";

    @BindView(R.id.prev_button)
    Button prevButton;

    @BindView(R.id.btn_submit_property)
    Button submitButton;

    @BindView(R.id.btn_add_picture)
    Button addPictureButton;

    @BindView(R.id.rv_pictures)
    RecyclerView picturesView;

    @BindView(R.id.tv_error)
    TextView errorView;

    /**
     * Set from outside like the other steps' fields: viewModel before onCreateView and activity
     * before a picture is picked.
     */
    AppCompatActivity activity;
    AddEditPropertyViewModel viewModel;

    /**
     * Made with the fragment and reattached whenever the view is recreated; setPictures replaces
     * its contents.
     */
    private final PictureAdapter pictureAdapter = new PictureAdapter();

    public static AddPropertyPicturesFragment newInstance() {
        Bundle args = new Bundle();
        AddPropertyPicturesFragment fragment = new AddPropertyPicturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_property_pictures, container, false);
        // Binding must come first, because the observers below write to the bound views.
        ButterKnife.bind(this, view);
        picturesView.setLayoutManager(new LinearLayoutManager(activity));
        picturesView.setAdapter(pictureAdapter);
        observeViewModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prevButton.setOnClickListener(this::onPrevClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
        addPictureButton.setOnClickListener(this::onAddPictureClicked);
    }

    private void observeViewModel() {
        // Every new picture list rebuilds all rows and the row mapping, while upload progress
        // redraws just one row through showUploadProgress.
        viewModel.getPictures().observe(getViewLifecycleOwner(), pictureAdapter::setPictures);
        viewModel.getUploadIndex().observe(getViewLifecycleOwner(), this::showUploadProgress);
        viewModel.getPictureError().observe(getViewLifecycleOwner(), this::showError);
    }

    private void showUploadProgress(ConsumableEvent<Integer> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // The value is a position in the view model's list; refreshPicture turns it into a row
            // and ignores positions of deleted pictures.
            pictureAdapter.refreshPicture(event.peekContent());
        }
    }

    private void showError(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            // The text stays until the next upload, retry or submit clears it.
            errorView.setText(event.peekContent());
        }
    }

    private void onAddPictureClicked(View view) {
        startActivityForResult(MediaPicker.getPickIntent(activity), REQUEST_PICK_PICTURE);
    }

    /**
     * The picked picture is appended to the view model's list and its upload starts right away
     * at the position it was appended to.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request's result leaves the list unchanged.
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri pictureUri = MediaPicker.getPickedUri(activity, data);
        // The file is resolved before anything is added, so a picture that cannot be read never
        // enters the list.
        File file = pictureUri != null ? FileUtils.getFile(activity, pictureUri) : null;
        if (file == null) {
            Toast.makeText(activity, R.string.property_picture_unreadable, Toast.LENGTH_LONG).show();
            return;
        }
        ZamaFile picture = new ZamaFile();
        picture.uri = pictureUri;
        viewModel.addPicture(picture);
        // Read after addPicture, so it is the new picture's position only if the list value
        // already includes it when addPicture returns. Deleted pictures stay in the list, so this
        // can exceed the number of shown rows.
        int position = viewModel.getPictures().getValue().size() - 1;
        upload(file, position);
    }

    private void upload(File file, int position) {
        errorView.setText(null);
        UploadPartFactory part = new UploadPartFactory(file, "image/*");
        // Sent as a plain form field next to the file part.
        RequestBody directory = RequestBody.create(MultipartBody.FORM, PICTURE_DIRECTORY);
        viewModel.uploadPicture(part, directory, position);
    }

    /**
     * A failed picture is sent again from its original file once its failure mark is cleared.
     */
    private void retryUpload(int position) {
        // The position comes from the row's bind, so it indexes the full list, deleted pictures
        // included.
        ZamaFile picture = viewModel.getPictures().getValue().get(position);
        File file = picture.uri != null ? FileUtils.getFile(activity, picture.uri) : null;
        if (file == null) {
            Toast.makeText(activity, R.string.property_picture_unreadable, Toast.LENGTH_LONG).show();
            return;
        }
        // Cleared only after the file is found, so an unreadable picture keeps its failed state
        // and its retry button.
        viewModel.clearPictureFailure(position);
        upload(file, position);
    }

    /**
     * Going back keeps the current form; formReady then moves the pager back.
     */
    private void onPrevClicked(View view) {
        // Pictures are not part of the form, so there is nothing to collect and null is passed.
        viewModel.markFormReady(null);
    }

    private void onSubmitClicked(View view) {
        // The old message is cleared first, so only an error from this submission shows.
        errorView.setText(null);
        viewModel.validateAndSubmit();
    }

    /**
     * Shows the pictures that are not deleted. Deleted pictures stay in the view model's list so
     * that running uploads keep their positions, so each row remembers its position in that list.
     */
    class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
        private List<ZamaFile> pictures = new ArrayList<>();
        /**
         * shownPositions.get(row) is the list position drawn in that row. Example: pictures [A, B
         * deleted, C] give [0, 2]. Row 1 shows C, refreshPicture(2) redraws row 1, and
         * refreshPicture(1) finds no row and does nothing.
         */
        private final List<Integer> shownPositions = new ArrayList<>();

        void setPictures(List<ZamaFile> pictures) {
            // The view model's list is kept by reference, so bind reads each picture's current
            // progress and state from it.
            this.pictures = pictures != null ? pictures : new ArrayList<>();
            shownPositions.clear();
            for (int i = 0; i < this.pictures.size(); i++) {
                if (!this.pictures.get(i).isDeleted) shownPositions.add(i);
            }
            // Every row is redrawn because hidden positions can shift which row shows which
            // picture.
            notifyDataSetChanged();
        }

        /**
         * Redraws the row of the picture at the given position of the view model's list.
         */
        void refreshPicture(int picturePosition) {
            int row = shownPositions.indexOf(picturePosition);
            if (row >= 0) notifyItemChanged(row);
        }

        @NonNull
        @Override
        public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_property_picture, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureViewHolder holder, int row) {
            // The row number is turned into a list position here; everything in bind works with
            // that position.
            holder.bind(shownPositions.get(row));
        }

        @Override
        public int getItemCount() {
            return shownPositions.size();
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            final ImageView picture;
            final ProgressBar progress;
            final TextView status;
            final Button retryButton;
            final ImageButton deleteButton;

            PictureViewHolder(View itemView) {
                super(itemView);
                picture = itemView.findViewById(R.id.iv_picture);
                progress = itemView.findViewById(R.id.pb_upload);
                status = itemView.findViewById(R.id.tv_upload_status);
                retryButton = itemView.findViewById(R.id.btn_retry_upload);
                deleteButton = itemView.findViewById(R.id.btn_delete);
            }

            /**
             * A picked picture shows from its local Uri; one loaded with the property has only its
             * URL.
             */
            void bind(int picturePosition) {
                ZamaFile file = pictures.get(picturePosition);
                if (file.uri != null) {
                    Picasso.with(itemView.getContext()).load(file.uri).fit().centerCrop()
                            .error(R.drawable.photo_not_available).into(picture);
                } else if (!StringUtils.isNullOrEmpty(file.imageUrl)) {
                    Picasso.with(itemView.getContext()).load(file.imageUrl).fit().centerCrop()
                            .error(R.drawable.photo_not_available).into(picture);
                } else {
                    picture.setImageResource(R.drawable.photo_not_available);
                }

                // Order matters: a failed mark wins over an id, and an id above 0 counts as
                // uploaded; otherwise the picture is taken to be still uploading.
                if (file.uploadFailed) {
                    progress.setVisibility(View.INVISIBLE);
                    status.setText(R.string.picture_upload_failed);
                    retryButton.setVisibility(View.VISIBLE);
                } else if (file.id > 0) {
                    progress.setVisibility(View.INVISIBLE);
                    status.setText(R.string.picture_uploaded);
                    retryButton.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    // The bar gets the value cast to int, while the status text is formatted from
                    // the value itself.
                    progress.setProgress((int) file.uploadProgress);
                    status.setText(getString(R.string.picture_upload_progress, file.uploadProgress));
                    retryButton.setVisibility(View.GONE);
                }

                // Holders are reused, so both listeners are set on every bind to point at the
                // position now shown.
                retryButton.setOnClickListener(v -> retryUpload(picturePosition));
                // Deleting goes through the view model; the row disappears only when setPictures
                // receives a list in which this picture is marked deleted.
                deleteButton.setOnClickListener(v -> viewModel.deletePicture(picturePosition));
            }
        }
    }
}
