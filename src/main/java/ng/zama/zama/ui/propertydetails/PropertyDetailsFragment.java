/*
 * Displays one property, fetched by id, with a picture carousel, price, rooms, floor size, agent,
 * nearby landmarks and a horizontal list of related agents. onCreate takes the id from the
 * arguments and obtains a PropertyDetailsViewModel. onCreateView binds the views, starts the load
 * and subscribes. Each non-null Property the view model publishes flows through onPropertyLoaded
 * into bindProperty. Tapping a carousel picture opens a full-screen carousel that the back key
 * closes. The call and message buttons read the latest loaded Property from the view model, and
 * taps on related agents open the agent detail or agent property screens.
 */
package ng.zama.zama.ui.propertydetails;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.synnapps.carouselview.CarouselView;

import java.util.Locale;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.DateUtils;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.NearbyLandmark;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;
import ng.zama.zama.widget.CircleTransform;

public class PropertyDetailsFragment extends BaseFragment {
    
    /**
     * Tag that the activity passes when placing this fragment.
     */
    public static final String TAG = PropertyDetailsFragment.class.getSimpleName();
    
    /**
     * Host activity; it supplies the action bar, the Context for intents and the list's layout
     * manager, and the Application passed to getOtherDetails.
     */
    AppCompatActivity activity;
    
    /**
     * Used by ViewModelProviders only when no PropertyDetailsViewModel is held for this fragment
     * yet.
     */
    ViewModelProvider.Factory viewModelFactory;
    
    /**
     * Picasso instance for the carousel pictures and the agent photo, also handed to
     * RelatedAgentsAdapter.
     */
    Picasso imageLoader;
    
    @BindView(R.id.carousel_view)
    CarouselView carouselView;
    
    @BindView(R.id.carousel_view_full)
    CarouselView carouselViewFull;
    
    @BindView(R.id.property_address)
    TextView address;
    
    @BindView(R.id.tv_property_title)
    TextView title;
    
    @BindView(R.id.tv_baths)
    TextView baths;
    
    @BindView(R.id.tv_bedrooms)
    TextView bedrooms;
    
    @BindView(R.id.tv_metre_square)
    TextView squareMetres;
    
    @BindView(R.id.tv_property_cost)
    TextView cost;
    
    @BindView(R.id.tv_cost_per_metre)
    TextView costPerMetre;
    
    @BindView(R.id.tv_description)
    TextView description;
    
    @BindView(R.id.tv_other_details)
    TextView otherDetail;
    
    @BindView(R.id.iv_agent_picture)
    ImageView agentPicture;
    
    @BindView(R.id.tv_agent_name)
    TextView agentName;
    
    /**
     * Built in setupRelatedAgents; bindProperty feeds it the related agents, so it must exist
     * before any Property arrives.
     */
    private RelatedAgentsAdapter relatedAgentsAdapter;
    
    @BindView(R.id.tv_time_added)
    TextView timeAdded;
    
    @BindView(R.id.btn_call)
    ImageButton callAgent;
    
    @BindView(R.id.btn_send_message)
    ImageButton messageAgent;
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarWrapper;
    
    @BindView(R.id.rv_related_agents)
    RecyclerView relatedAgents;
    
    @BindView(R.id.landmarks_wrapper)
    LinearLayout landmarksWrapper;
    
    /**
     * Id to load; it stays 0 when neither the arguments nor the saved state contain the key.
     */
    private long propertyId;
    private PropertyDetailsViewModel viewModel;
    
    
    /**
     * The id goes in the arguments bundle under "PROPERTY_ID_KEY", the same key the activity reads
     * and onCreate reads back.
     */
    public static PropertyDetailsFragment newInstance(long propertyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("PROPERTY_ID_KEY", propertyId);
        PropertyDetailsFragment fragment = new PropertyDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Lays the related agents out as a horizontal row and routes the adapter's two callbacks to
     * screens. An agent tap opens AgentDetailsActivity with the agent's detailId and roleId; the
     * view-properties button opens AgentPropertiesActivity with the user id and display name.
     */
    private void setupRelatedAgents() {
        relatedAgents.setLayoutManager(
                new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        relatedAgents.setHasFixedSize(true);
        relatedAgentsAdapter = new RelatedAgentsAdapter(imageLoader, new RelatedAgentsAdapter.OnAgentClickListener() {
    
            @Override
            public void onAgentDetails(User user) {
                Intent intent = new Intent(activity, AgentDetailsActivity.class);
                intent.putExtra("AGENT_ID_KEY", user.detailId);
                intent.putExtra("AGENT_ROLE_KEY", user.roleId);
                timber.log.Timber.d("AGENT_ROLE: %s", user.roleId);
                startActivity(intent);
            }
    
            @Override
            public void onViewProperties(User user) {
                Intent intent = new Intent(activity, AgentPropertiesActivity.class);
                intent.putExtra("USER_ID_KEY", user.id);
                intent.putExtra("AGENT_NAME_KEY", user.getName());
                startActivity(intent);
            }
        });
        relatedAgents.setAdapter(relatedAgentsAdapter);
    }
    
    
    /**
     * Order matters. Views are bound first so the later steps can use them, then the load is
     * started and the adapter is created. The observers come last because each delivered Property
     * is pushed into that adapter. Every new view triggers a fresh load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_details, container, false);
        ButterKnife.bind(this, view);
        viewModel.loadProperty(propertyId);
        setupRelatedAgents();
        observeProperty();
        return view;
    }
    
    
    /**
     * The image listener is set before setPageCount, the same order bindProperty uses for the
     * small carousel. setPageCount starts the pages over at the first, so the tapped page is
     * chosen after it.
     */
    private void showFullscreenCarousel(int position, String[] images) {
        carouselViewFull.setVisibility(View.VISIBLE);
        carouselViewFull.setImageListener(
                (pos, imageView) -> loadFullscreenImage(images, pos, imageView));
        carouselViewFull.setPageCount(images.length);
        carouselViewFull.setCurrentItem(position);
        // SYSTEM_UI_FLAG_FULLSCREEN needs API 16, hence the version check; it hides the status bar
        // while the gallery is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            carouselViewFull.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        carouselViewFull.setFocusableInTouchMode(true);
        // The view must hold focus for its key listener to receive the back key.
        carouselViewFull.requestFocus();
        carouselViewFull.setOnKeyListener(this::onFullscreenKey);
    }
    
    /**
     * Copies the fields of the Property into the views and rebuilds the landmark rows; it runs
     * again for each value the view model publishes.
     */
    private void bindProperty(Property property) {
        // Both carousel callbacks capture this one array, so the page count and the loaded
        // pictures come from the same list.
        String[] propertyPictures = property.getPropertyPictures();
        carouselView.setImageListener((position, imageView) -> loadImage(propertyPictures, position, imageView));
        carouselView.setPageCount(propertyPictures.length);
        // A tap hands the same array and the tapped index to the full-screen carousel.
        carouselView.setImageClickListener(position -> openFullscreen(propertyPictures, position));
        relatedAgentsAdapter.setAgents(property.relatedAgents);
        otherDetail.setText(property.getOtherDetails(activity.getApplication()));
        title.setText(property.title);
        // createdAt is parsed and turned into relative text, which fills the placeholder of
        // property_added_with_value.
        String timeAgo = DateUtils.timeAgo(DateUtils.parseDate(property.createdAt));
        timeAdded.setText(getString(R.string.property_added_with_value, timeAgo));
        address.setText(property.getAddress());
        baths.setText(String.valueOf(property.bathroomNo));
        bedrooms.setText(String.valueOf(property.bedroomNo));
        squareMetres.setText(String.valueOf(property.floorSize));
        
        // The per-square-metre line is written only for commercial properties with a positive
        // price; otherwise the view keeps the text it had, so a pricePerSqm of 0 leaves it
        // untouched. When it is set, it reads "(" followed by the amount formatted with its
        // currency code, then "/sqm)".
        if (property.isCommercial() && property.pricePerSqm > 0) {
            String pricePerSqm = "(" + ResponseUtils
                    .formatCurrencyWithCode(property.pricePerSqm, property.currency) + "/sqm)";
            costPerMetre.setText(pricePerSqm);
        }
        
        cost.setText(ResponseUtils.formatCurrencyWithCode(property.price, property.currency));
        description.setText(property.description);
        // With no user, the agent name and picture are left as they were. The photo is cropped to
        // fill the view, made round by CircleTransform, and replaced by photo_not_available if
        // loading fails.
        if (property.user != null) {
            agentName.setText(property.user.getName());
            imageLoader
                    .load(property.user.pictureUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .error(R.drawable.photo_not_available)
                    .into(agentPicture);
        }
        
        if (property.landmarks != null) {
            // Old rows are cleared first so that a second delivery of the Property does not append
            // duplicates. Each row is inflated against the wrapper for its layout params but
            // attached only by addView.
            landmarksWrapper.removeAllViews();
            LayoutInflater inflater = getLayoutInflater();
            for (int i=0; i<property.landmarks.size(); i++) {
                View childView = inflater.inflate(R.layout.item_landmarks_display,
                        landmarksWrapper, false);
                LandmarkViewHolder landmarkViewHolder = new LandmarkViewHolder(childView);
                landmarkViewHolder.bind(property.landmarks.get(i));
                landmarksWrapper.addView(childView);
            }
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over saved state; saved state is read only when getArguments() is null.
        if (getArguments() != null) {
            timber.log.Timber.d(getArguments().toString());
            propertyId = getArguments().getLong("PROPERTY_ID_KEY");
        } else if (savedInstanceState != null) {
            propertyId = savedInstanceState.getLong("PROPERTY_ID_KEY");
        }
        // ViewModelProviders keeps the view model tied to this fragment, so a recreated fragment
        // gets the same instance together with the Property it already loaded.
        viewModel =
                ViewModelProviders
                        .of(this, viewModelFactory)
                        .get(PropertyDetailsViewModel.class);
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar becomes the host's action bar so the up arrow shows; the activity turns that
        // home item into a back press.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        // The title is hidden while the header is expanded and shows in white once it collapses;
        // onPropertyLoaded sets its text.
        toolbarWrapper.setExpandedTitleColor(Color.TRANSPARENT);
        toolbarWrapper.setCollapsedTitleTextColor(Color.WHITE);
        
        callAgent.setOnClickListener(this::onCallClick);
        messageAgent.setOnClickListener(this::onMessageClick);
        
    }
    
    /**
     * Click-listener adapter that swaps the argument order for showFullscreenCarousel.
     */
    private void openFullscreen(String[] propertyPictures, int position) {
        showFullscreenCarousel(position, propertyPictures);
    }
    
    private void loadFullscreenImage(String[] propertyPictures, int position, ImageView imageView) {
        // FIT_CENTER shows each whole picture scaled to fit instead of cropping it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageLoader
                .load(propertyPictures[position])
                .error(R.drawable.photo_not_available)
                .into(imageView);
    }
    
    // Back press closes the full-screen gallery instead of leaving the screen
    private boolean onFullscreenKey(View view, int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed; its up event and every other key return
        // false and fall through to normal handling. INVISIBLE, unlike GONE, keeps the view's
        // place in the layout.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            carouselViewFull.setVisibility(View.INVISIBLE);
            carouselViewFull.clearFocus();
            return true;
        } else {
            return false;
        }
    }
    
    private void observeProperty() {
        // The observers are tied to this fragment's lifecycle, so updates stop when it is destroyed.
        viewModel.getProperty().observe(this, this::onPropertyLoaded);
        viewModel.getErrorMessage().observe(this, this::showError);
    }
    
    /**
     * A null event, or one whose getContentIfNotHandled gives null, shows nothing; otherwise
     * peekContent supplies the text for a long snackbar anchored to the fragment's view.
     */
    private void showError(ConsumableEvent<String> error) {
        if (error != null && error.getContentIfNotHandled() != null) {
            Snackbar.make(getView(), error.peekContent(), Snackbar.LENGTH_LONG).show();
        }
    }
    
    /**
     * Opens a messaging app addressed to the agent's number; it does nothing until a Property with
     * a user and a non-empty phone number has loaded.
     */
    private void onMessageClick(View view) {
        Property property = viewModel.getProperty().getValue();
        if (property != null && property.user != null && !TextUtils.isEmpty(property.user.phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // fromParts encodes the number as the scheme-specific part of the sms URI.
            Uri uri = Uri.fromParts("sms", property.user.phoneNumber, null);
            intent.setData(uri);
            startActivity(intent);
        }
    }
    
    /**
     * Null values from the view model are ignored, so the views keep their last content.
     */
    private void onPropertyLoaded(Property property) {
        if (property == null) return;
        toolbarWrapper.setTitle(property.title);
        bindProperty(property);
    }
    
    /**
     * Loads one page of the small carousel; a failed load shows photo_not_available.
     */
    private void loadImage(String[] propertyPictures, int position, ImageView imageView) {
        imageLoader.load(propertyPictures[position]).error(R.drawable.photo_not_available).into(imageView);
    }
    
    /**
     * Opens the dialer with the agent's number filled in, without placing the call. The same null
     * and empty checks as in onMessageClick apply.
     */
    private void onCallClick(View view) {
        Property property = viewModel.getProperty().getValue();
        if (property != null && property.user != null && !TextUtils.isEmpty(property.user.phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + property.user.phoneNumber));
            startActivity(intent);
        }
    }
    
    /**
     * Holds the three text views of one landmark row; bindProperty creates a new holder for each
     * row and never reuses one.
     */
    class LandmarkViewHolder {
        
        @BindView(R.id.tv_place_name)
        TextView placeName;
        
        @BindView(R.id.tv_place_distance)
        TextView placeDistance;
        
        @BindView(R.id.tv_place_type)
        TextView placeType;
        
        LandmarkViewHolder(View childView) {
            super();
            ButterKnife.bind(this, childView);
        }
        
        void bind(NearbyLandmark place) {
            // The distance is shown only when it is positive, with two decimals and an English
            // locale so the separator is a dot: 1.5 becomes "1.50Km", while 0 leaves the layout's
            // text.
            if (place.distance > 0) {
                placeDistance.setText(
                        String.format(Locale.ENGLISH, "%.2fKm", place.distance));
            }
            placeName.setText(place.placeName);
            placeType.setText(place.placeType.name);
        }
    }
}
