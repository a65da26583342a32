/*
 * A search screen that hosts a map or list result view as a child fragment, a keyword field and a
 * filter dialog, all driven by an injected SearchViewModel. onCreate reads the keyword argument
 * and asks the view model for filter options. onCreateView binds views, hooks the keyboard search
 * action and subscribes to seven LiveData streams. onViewCreated installs the toolbar and shows
 * the map fragment on a fresh start. Menu items switch between map and list by showing and hiding
 * children, and the filter item builds the dialog once and reuses it. The dialog's spinners send
 * state and property-type choices back to the view model for cities and subtypes.
 */
package ng.zama.zama.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.AgentType;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.model.FilterFormData;
import ng.zama.zama.data.model.PropertyFilter;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.search.listsearch.ListSearchFragment;
import ng.zama.zama.ui.search.mapsearch.MapSearchFragment;

public class SearchFragment extends AbstractZamaFragment implements SearchScreen {

    /**
     * Bundle key for the keyword passed to newInstance; read back in onCreate.
     */
    private static final String SEARCH_KEYWORD_KEY = "SEARCH_KEYWORD_KEY";
    AppCompatActivity activity;
    ViewModelProvider.Factory viewModelFactory;

    AppPreferences preferences;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    EditText searchField;
    @BindView(R.id.tv_empty_data)
    TextView emptyListMessage;
    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;
    @BindView(R.id.progress_bar_wrapper_bottom)
    View progressBarBottom;
    @BindView(R.id.page_error_wrapper)
    View errorWrapper;
    @BindView(R.id.tv_page_error)
    TextView pageError;

    /**
     * Created on the first filter request and reused afterwards; the spinner fields below are
     * looked up from it and stay null until then.
     */
    private AlertDialog filterDialog;

    /**
     * Null until the dialog exists, which updateFilterLoading checks before touching it.
     */
    private View filterLoadWrapper;

    private Spinner stateSpinner;
    private Spinner citySpinner;
    private Spinner propertySubtypeSpinner;

    private String searchKeyword;

    /**
     * Saved in onCreateOptionsMenu so onOptionsItemSelected can swap which of the two view toggles
     * is visible.
     */
    private Menu menu;

    /**
     * Kept so the toggles can show or hide an existing child instead of adding another;
     * listFragment stays null until the list is first chosen.
     */
    private MapSearchFragment mapFragment;
    private ListSearchFragment listFragment;

    /**
     * Counts calls to onResume(); the tutorial is considered only when this reaches exactly 2.
     */
    private int resumeCount;

    SearchViewModel viewModel;

    private void postTutorial() {
        // Posting to the main-thread queue lets showTutorial run after already-queued work, when
        // the menu views it looks up are more likely to exist.
        new Handler().post(this::showTutorial);
    }

    /**
     * Reads every filter widget into a new PropertyFilter and passes it to the view model. The
     * dialog is then hidden rather than dismissed, so its selections remain for the next opening.
     */
    private void applyFilter(Spinner agentTypeSpinner, Spinner propertyTypeSpinner, EditText minPriceField, EditText maxPriceField, Spinner bedroomsSpinner, View view) {
        PropertyFilter propertyFilter = new PropertyFilter();
        // The agent type, property type and bedroom spinners must have a selection here, or the
        // cast or toString() fails.
        propertyFilter.setStateId(((State) stateSpinner.getSelectedItem()).id);
        propertyFilter.setAgentType(((AgentType) agentTypeSpinner.getSelectedItem()).value);
        propertyFilter.setPropertyTypeId(((PropertyType) propertyTypeSpinner.getSelectedItem()).id);
        // A subtype is optional: the subtype spinner can still be empty if no subtype list has
        // arrived for the chosen property type.
        if (propertySubtypeSpinner.getSelectedItem() != null)
            propertyFilter.setPropertySubtypeId(((NameIdModel) propertySubtypeSpinner.getSelectedItem()).id);
        // Position 0 counts as no city chosen. For example, position 3 sets that City on the
        // filter and also copies its name into the search field.
        if (citySpinner.getSelectedItemPosition() > 0) {
            City selected = (City) citySpinner.getSelectedItem();
            propertyFilter.setCity(selected);
            searchField.setText(selected.name);
        }
        propertyFilter.setMinPrice(minPriceField.getText().toString());
        propertyFilter.setMaxPrice(maxPriceField.getText().toString());
        // Bedrooms also treats position 0 as no choice and sends an empty string; position 2 sends
        // that item's text.
        propertyFilter.setNumOfRooms(bedroomsSpinner.getSelectedItemPosition() > 0 ? bedroomsSpinner.getSelectedItem().toString() : "");

        viewModel.applyFilter(propertyFilter);

        filterDialog.hide();
    }

    private void setPropertySubtypes(List<NameIdModel> propertySubtypes) {
        // Lists that arrive before the dialog exists are dropped, since propertySubtypeSpinner is
        // still null; each later list replaces the adapter.
        if (propertySubtypes != null && propertySubtypeSpinner != null) {
            ArrayAdapter<NameIdModel> propertySubtypeAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_1, propertySubtypes);

            propertySubtypeSpinner.setAdapter(propertySubtypeAdapter);
        }
    }

    private void updateFilterLoading(ConsumableEvent<Boolean> formLoadingEvent) {
        if (filterLoadWrapper == null) return;
        // A null event or one that fails either check hides the wrapper, instead of leaving it as
        // it was.
        filterLoadWrapper.setVisibility(formLoadingEvent != null &&
                formLoadingEvent.getContentIfNotHandled() != null &&
                formLoadingEvent.peekContent() ? View.VISIBLE : View.INVISIBLE);
    }

    private void showProgress(boolean visible) {
        progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action submits the text; returning false for other actions
        // leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.onSearchTextChanged(searchField.getText().toString());
            return true;
        }
        return false;
    }

    private void setupSearchField() {
        searchField.setOnEditorActionListener(this::onSearchAction);
    }

    private void observeViewModel() {
        // Each handler writes to bound views, so this must run after ButterKnife.bind.
        viewModel.getLoading().observe(this, this::handleLoadingState);
        viewModel.getLoadingMore().observe(this, this::updateBottomProgress);
        viewModel.getErrorMessage().observe(this, this::showErrorMessage);
        viewModel.getListLoading().observe(this, this::showNoResults);
        viewModel.getCities().observe(this, this::setCities);
        viewModel.getSubtypes().observe(this, this::setPropertySubtypes);
        viewModel.getFormLoading().observe(this, this::updateFilterLoading);
    }

    private void showMapFragment() {
        // replace puts a new MapSearchFragment into content_sub_main and reassigns mapFragment to
        // it.
        mapFragment = MapSearchFragment.newInstance();
        ResponseUtils.replaceFragmentNoBackStack(getChildFragmentManager(),
                mapFragment, MapSearchFragment.TAG, R.id.content_sub_main);
    }

    private void showFilterDialog() {
        FilterFormData filterFormData = viewModel.getFilterForm();

        // Until loadFilterOptions has delivered form data, the filter item does nothing.
        if (filterFormData == null) return;

        if (filterDialog != null) {
            filterDialog.show();
            return;
        }

        // The dialog is built on the first call only. show() comes before the findViewById calls
        // because the dialog inflates its custom view when first shown.
        filterDialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setView(R.layout.dialog_filter_properties).create();
        filterDialog.setCanceledOnTouchOutside(false);

        filterDialog.show();

        Window dialogWindow = filterDialog.getWindow();
        // getWindow() is non-null here because the dialog has already been shown.
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog);

        stateSpinner = filterDialog.findViewById(R.id.sp_state);
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1,
                filterFormData.states);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Fires on every state selection, including the automatic first one, and passes
                // that state's id to loadCities.
                viewModel.loadCities(((State) stateSpinner.getSelectedItem()).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        citySpinner = filterDialog.findViewById(R.id.sp_city);
        // Assigned here so formLoading events, which updateFilterLoading receives, can start
        // toggling it.
        filterLoadWrapper = filterDialog.findViewById(R.id.filter_load_wrapper);

        Spinner agentTypeSpinner = filterDialog.findViewById(R.id.sp_agent_type);
        ArrayAdapter<AgentType> agentTypeAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1,
                filterFormData.agentTypes);
        agentTypeSpinner.setAdapter(agentTypeAdapter);

        Spinner propertyTypeSpinner = filterDialog.findViewById(R.id.sp_property_type);
        ArrayAdapter<PropertyType> propertyTypeAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1,
                filterFormData.propertyTypes);
        propertyTypeSpinner.setAdapter(propertyTypeAdapter);
        propertyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every property type selection, including the automatic first one, requests
                // subtypes for that type; the list arrives through setPropertySubtypes.
                viewModel.loadPropertySubtypes(((PropertyType) propertyTypeSpinner.getSelectedItem()).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        propertySubtypeSpinner = filterDialog.findViewById(R.id.sp_property_subtype);

        ArrayAdapter<PropertyType> propertyTypeAdapterAgain = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1,
                filterFormData.propertyTypes);
        propertyTypeSpinner.setAdapter(propertyTypeAdapterAgain);

        Spinner bedroomsSpinner = filterDialog.findViewById(R.id.sp_bedrooms);
        ArrayAdapter<String> bedroomsAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1,
                filterFormData.beds);
        bedroomsSpinner.setAdapter(bedroomsAdapter);

        EditText minPriceField = filterDialog.findViewById(R.id.sp_min_price);
        EditText maxPriceField = filterDialog.findViewById(R.id.sp_max_price);

        // The lambda captures these local widgets; they stay in use because the same dialog is
        // reopened rather than rebuilt.
        filterDialog.findViewById(R.id.btn_apply_filter).setOnClickListener(
                applyButton -> applyFilter(agentTypeSpinner, propertyTypeSpinner, minPriceField,
                        maxPriceField, bedroomsSpinner, applyButton));

        filterDialog.findViewById(R.id.btn_cancel_filter).setOnClickListener(this::cancelFilter);
    }

    private void showTutorial() {
        // Both views are menu items looked up on the activity.
        View listItem = activity.findViewById(R.id.nav_list_view);
        View filterButton = activity.findViewById(R.id.nav_filter);
        // If either is missing it returns before the preference is written, so the hint is still
        // unrecorded.
        if (filterButton == null || listItem == null) {
            return;
        }

        // Shows two steps in order: first the list/map toggle, then the filter button.
        new com.erkutaras.showcaseview.ShowcaseManager.Builder().context(activity)
                .key("TOGGLE_MAP")
                .developerMode(true)
                .view(listItem)
                .descriptionTitle("LIST/MAP")
                .descriptionText("Toggle property listing method, either in map or in list.")
                .buttonText("Next")
                .add()
                .key("FILTER_PROPERTIES")
                .developerMode(true)
                .view(filterButton)
                .descriptionTitle("FILTER")
                .descriptionText("Filter down properties to your specific want.")
                .buttonText("Finish")
                .add()
                .build()
                .show();
        // Recorded right after show(), so a later instance of this fragment, whose resumeCount
        // starts again at 0, does not schedule the hint again.
        preferences.setHasShownSearchHint(true);
    }

    public static SearchFragment newInstance(String key) {
        Bundle args = new Bundle();
        // A null key is stored as is and becomes an empty keyword in onCreate.
        args.putString(SEARCH_KEYWORD_KEY, key);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void cancelFilter(View view) {
        // hide() keeps the dialog and its widget state for the next showFilterDialog call.
        filterDialog.hide();
    }

    private void setCities(List<City> cities) {
        // Ignored until the dialog has created citySpinner; each non-null list replaces the
        // adapter.
        if (cities == null || citySpinner == null) {
            return;
        }
        ArrayAdapter<City> cityAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, cities);
        citySpinner.setAdapter(cityAdapter);
    }

    private void showNoResults(ConsumableEvent<Boolean> noResultsEvent) {
        // Only an event that passes both checks and carries true shows the toast; every other case
        // hides emptyListMessage.
        if (noResultsEvent == null || noResultsEvent.getContentIfNotHandled() == null ||
                !noResultsEvent.peekContent()) {
            emptyListMessage.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(activity, R.string.no_property_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPageError(String message) {
        pageError.setText(message);
        // The panel stays visible until reload() hides it.
        errorWrapper.setVisibility(View.VISIBLE);
    }

    private void showErrorMessage(ConsumableEvent<String> errorMessageEvent) {
        if (errorMessageEvent == null || errorMessageEvent.getContentIfNotHandled() == null) {
            return;
        }

        showPageError(errorMessageEvent.peekContent());
    }

    private void updateBottomProgress(ConsumableEvent<Boolean> loadingEvent) {
        // Any event that fails a check, or carries false, hides the bottom spinner.
        progressBarBottom.setVisibility(loadingEvent != null && loadingEvent.getContentIfNotHandled() != null &&
                loadingEvent.peekContent() ? View.VISIBLE : View.INVISIBLE);
    }

    private void handleLoadingState(ConsumableEvent<Boolean> loadingEvent) {
        // Unlike updateBottomProgress, a failed check here leaves the main spinner unchanged.
        if (loadingEvent == null || loadingEvent.getContentIfNotHandled() == null) {
            return;
        }
        showProgress(loadingEvent.peekContent());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // The search hint is shown once, on the second call, if it was never shown before.
        if (resumeCount == 2) {
            if (!preferences.hasShownSearchHint()) {
                // Waits 1500 ms, and postTutorial then queues the tutorial once more behind
                // pending UI work.
                new Handler().postDelayed(() -> postTutorial(), 1500);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference is kept, so the next filter tap calls show() on this same dialog instead
        // of building a new one.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before the search field and observers are set up, because both use bound
        // views.
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        setupSearchField();
        observeViewModel();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            searchKeyword = args.getString(SEARCH_KEYWORD_KEY);
        }

        // Normalised to an empty string so searchKeyword is never null after onCreate.
        if (searchKeyword == null) {
            searchKeyword = "";
        }


        // viewModel must already be injected here. This loads the data that showFilterDialog reads
        // through getFilterForm.
        viewModel.loadFilterOptions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.nav_map_search, menu);
        // The screen starts in map mode, so only the list toggle is offered.
        menu.findItem(R.id.nav_map_view).setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar from this fragment's layout becomes the activity's action bar.
        activity.setSupportActionBar(toolbar);

        // On re-creation the child fragment manager restores the earlier child, so a map is added
        // only on a fresh start.
        if (savedInstanceState != null) {
            return;
        } else {
            showMapFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each toggle shows one child and hides the other in separate transactions, then flips the
        // menu so only the inactive mode is offered.
        final int id = item.getItemId();

        if (id == R.id.nav_list_view) {
            if (listFragment == null) {
                // The list is added beside the map rather than replacing it, so the map keeps its
                // state while hidden.
                listFragment = ListSearchFragment.newInstance();
                ResponseUtils.addFragment(getChildFragmentManager(),
                        listFragment, ListSearchFragment.TAG, R.id.content_sub_main);
            } else {
                getChildFragmentManager().beginTransaction().show(listFragment).commit();
            }

            if (mapFragment != null)
                getChildFragmentManager().beginTransaction().hide(mapFragment).commit();

            menu.findItem(R.id.nav_list_view).setVisible(false);
            menu.findItem(R.id.nav_map_view).setVisible(true);
        } else if (id == R.id.nav_map_view) {
            if (mapFragment == null) {
                showMapFragment();
            } else {
                getChildFragmentManager().beginTransaction().show(mapFragment).commit();
            }

            if (listFragment != null)
                getChildFragmentManager().beginTransaction().hide(listFragment).commit();

            menu.findItem(R.id.nav_map_view).setVisible(false);
            menu.findItem(R.id.nav_list_view).setVisible(true);
        } else if (id == R.id.nav_filter) {
            showFilterDialog();
        }

        // The result of super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * SearchFragment_ViewBinding wires this to btn_retry_loading.
     */
    @OnClick
    void reload() {
        // Reloads results and hides the error panel that showPageError opened.
        viewModel.loadProperties();
        errorWrapper.setVisibility(View.INVISIBLE);
    }
}
