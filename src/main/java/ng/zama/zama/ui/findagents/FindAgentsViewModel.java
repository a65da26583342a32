package ng.zama.zama.ui.findagents;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;

/**
 * Holds two agent lists plus states and cities for filtering. agents is optionally limited to an
 * agency and extended by loadMoreAgents; pagedAgents comes from searchAgencies. Each request kind
 * reports through its own loading and error events.
 */
public class FindAgentsViewModel extends AndroidViewModel {

    private final PlacesRepository locationRepository;
    private final ApiServiceProvider schedulerProvider;
    private final AppRepository agentRepository;
    private CompositeDisposable disposables;

    private MutableLiveData<List<State>> states;
    private MutableLiveData<List<City>> cities;
    private MutableLiveData<List<UserDetails>> agents;
    private MutableLiveData<List<UserDetails>> pagedAgents;
    private MutableLiveData<ConsumableEvent<Boolean>> stateLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agentsBottomLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> cityLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agentsLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> statesLoading;
    private MutableLiveData<ConsumableEvent<String>> errorMessage;
    private MutableLiveData<ConsumableEvent<String>> cityError;
    private MutableLiveData<ConsumableEvent<String>> agentError;
    private MutableLiveData<ConsumableEvent<String>> stateError;
    /**
     * Page counters restart at 1 on each first load. The last-page values come from the first
     * response and stay 0 until it arrives.
     */
    private int agentPage;
    private int pagedAgentsPage;
    private int agentsLastPage;
    private int pagedAgentsLastPage;
    /**
     * Stays 0 until selectState is called. Every agent request sends the current value.
     */
    private int stateId;

    public FindAgentsViewModel(
            Application application,
            PlacesRepository locationRepository,
            ApiServiceProvider schedulerProvider,
            AppRepository agentRepository
    ) {
        super(application);
        this.disposables = new CompositeDisposable();

        this.states = new MutableLiveData<>();
        this.cities = new MutableLiveData<>();
        this.agents = new MutableLiveData<>();

        this.pagedAgents = new MutableLiveData<>();

        this.stateLoading = new MutableLiveData<>();
        this.agentsBottomLoading = new MutableLiveData<>();
        this.cityLoading = new MutableLiveData<>();
        this.agentsLoading = new MutableLiveData<>();
        this.statesLoading = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.cityError = new MutableLiveData<>();
        this.agentError = new MutableLiveData<>();
        this.stateError = new MutableLiveData<>();

        this.locationRepository = locationRepository;
        this.schedulerProvider = schedulerProvider;
        this.agentRepository = agentRepository;

        // Both lists start empty rather than null, because the load methods call isEmpty on them
        // and the append methods add to them.
        this.agents.setValue(new ArrayList<>());
        this.pagedAgents.setValue(new ArrayList<>());
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Every request is held in disposables so that all of them can be ended together here.
        disposables.clear();
    }

    /**
     * Load list of states
     */
    void loadStates() {
        // Shares stateLoading with loadCities, so one indicator covers both place requests.
        disposables.add(locationRepository.getStates()
                .doOnSubscribe(this::startStateLoading)
                .doOnSuccess(this::stopStateLoading)
                .doOnError(this::stopStateLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::prependSelectState,
                        this::postErrorMessage
                )
        );


    }

    /**
     * Load list of cities
     *
     * @param stateIndex the state to load cities for
     */
    void loadCities(int stateIndex) {
        // The city list also gets a placeholder first entry; see prependSelectCity.
        disposables.add(locationRepository.getCities(stateIndex)
                .doOnSubscribe(this::startStateLoading)
                .doOnSuccess(this::stopStateLoading)
                .doOnError(this::stopStateLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::prependSelectCity,
                        this::postErrorMessage
                )
        );
    }

    /**
     * Load list of agents
     */
    void loadAgents(long agencyId) {
        // Does nothing when agents is already filled, so recreated screens and retries reuse the
        // list. selectState empties it first to force a new first page.
        if (!agents.getValue().isEmpty()) {
            return;
        }

        agentPage = 1;
        // A scroll before this page arrives must not page on with the last filter's last page.
        agentsLastPage = 0;
        disposables.add(agentRepository.searchAgents(agentPage, stateId, agencyId)
                .doOnSubscribe(this::startAgentsLoading)
                .doOnSuccess(this::stopAgentsLoading)
                .doOnError(this::stopAgentsLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::storeAgents,
                        this::postAgentError
                )
        );
    }

    /**
     * Load list of agents for paging
     */
    void loadAgentsPage() {
        // Same guard as loadAgents, applied to pagedAgents.
        if (!pagedAgents.getValue().isEmpty()) {
            timber.log.Timber.d(pagedAgents.getValue().toString());
            return;
        }

        pagedAgentsPage = 1;
        pagedAgentsLastPage = 0;
        timber.log.Timber.d(pagedAgents.getValue().toString());
        disposables.add(agentRepository.searchAgencies(pagedAgentsPage, stateId)
                .doOnSubscribe(this::startStatesLoading)
                .doOnSuccess(this::stopStatesLoading)
                .doOnError(this::stopStatesLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::storePagedAgents,
                        this::postStateError
                )
        );
    }


    void selectState(int stateId) {
        // Pages still loading for the old filter are dropped, so their rows can't join the new lists.
        disposables.clear();
        // Both lists are emptied first so the isEmpty guards in the two load methods let the new
        // requests through.
        agents.setValue(new ArrayList<>());
        pagedAgents.setValue(new ArrayList<>());

        // Must be set before the loads, since both read stateId when building their requests.
        this.stateId = stateId;

        // The agent list is reloaded with agencyId 0, so it is not limited to an agency.
        loadAgents(0L);
        loadAgentsPage();
    }

    /**
     * Loads more pages of agents
     */
    void loadMoreAgents(long agencyId) {
        // Before the first page arrives agentsLastPage is 0, so this returns without a request.
        if (agentPage >= agentsLastPage) {
            return;
        }
        agentPage++;

        // Shows the bottom indicator rather than the main one. agencyId is passed so later pages
        // keep the same agency filter.
        disposables.add(agentRepository.searchAgents(agentPage, stateId, agencyId)
                .doOnSubscribe(this::startAgentsBottomLoading)
                .doOnSuccess(this::stopAgentsBottomLoading)
                .doOnError(this::stopAgentsBottomLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::appendAgents,
                        this::postErrorMessage2
                )
        );
    }

    /**
     * Loads more pages of paged agents
     */
    void loadMoreAgentsPage() {
        if (pagedAgentsPage >= pagedAgentsLastPage) {
            return;
        }
        pagedAgentsPage++;

        // Further pages of pagedAgents report progress through cityLoading and errors through
        // errorMessage.
        disposables.add(agentRepository.searchAgencies(pagedAgentsPage, stateId)
                .doOnSubscribe(this::startCityLoading)
                .doOnSuccess(this::stopCityLoading)
                .doOnError(this::stopCityLoading)
                .observeOn(schedulerProvider.getSecondaryService())
                .subscribeOn(schedulerProvider.getPrimaryService())
                .subscribe(
                        this::appendAgents2,
                        this::postErrorMessage2
                )
        );
    }

    /**
     * Gets list of cities
     *
     * @return list of cities
     */
    LiveData<List<City>> getCities() {
        return cities;
    }

    /**
     * Gets list of states
     *
     * @return list of states
     */
    LiveData<List<State>> getStates() {
        return states;
    }


    /**
     * Gets the loading status of the state and city requests
     *
     * @return loading status
     */
    public LiveData<ConsumableEvent<Boolean>> getStateLoading() {
        return stateLoading;
    }

    /**
     * Gets the error messages of failed requests
     *
     * @return error messages
     */
    public LiveData<ConsumableEvent<String>> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Gets the error messages of failed paged agent requests
     *
     * @return error messages
     */
    public MutableLiveData<ConsumableEvent<String>> getStateError() {
        return stateError;
    }

    /**
     * Gets the error messages of failed agent requests
     *
     * @return error messages
     */
    public MutableLiveData<ConsumableEvent<String>> getAgentError() {
        return agentError;
    }

    /**
     * Gets the list of agents
     *
     * @return list of agents
     */
    LiveData<List<UserDetails>> getAgents() {
        return agents;
    }

    /**
     * Gets the loading status of the first page of paged agents
     *
     * @return loading status
     */
    LiveData<ConsumableEvent<Boolean>> getStatesLoading() {
        return statesLoading;
    }

    /**
     * Gets the agent loading status
     *
     * @return loading status
     */
    LiveData<ConsumableEvent<Boolean>> getAgentsLoading() {
        return agentsLoading;
    }

    /**
     * Gets the loading status of further pages of paged agents
     *
     * @return loading status
     */
    LiveData<ConsumableEvent<Boolean>> getCityLoading() {
        return cityLoading;
    }


    /**
     * Gets the  bottom agent loading status
     *
     * @return bottom loading status
     */
    LiveData<ConsumableEvent<Boolean>> getAgentsBottomLoading() {
        return agentsBottomLoading;
    }

    /**
     * Gets the list of paged agents
     *
     * @return list of agents
     */
    LiveData<List<UserDetails>> getPagedAgents() {
        return pagedAgents;
    }

    /**
     * The Disposable argument is unused; it is there only to fit the subscription callback.
     */
    private void startCityLoading(Disposable disposable) {
        cityLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startStateLoading(Disposable disposable) {
        stateLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startAgentsLoading(Disposable disposable) {
        agentsLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startStatesLoading(Disposable disposable) {
        statesLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startAgentsBottomLoading(Disposable disposable) {
        agentsBottomLoading.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Overloads take either the response or the error, so the indicator is reset to false on both
     * success and failure.
     */
    private void stopCityLoading(ArrayResponse response) {
        cityLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopCityLoading(Throwable error) {
        cityLoading.postValue(new ConsumableEvent<>(false));
    }


    /**
     * Inserts a placeholder with only its name set at index 0, changing response.data itself. Real
     * cities start at index 1.
     */
    private void prependSelectCity(ArrayResponse<City> response) {
        City city = new City();
        city.name = getApplication().getString(R.string.select_city);
        response.data.add(0, city);

        this.cities.setValue(response.data);
    }

    private void postErrorMessage(Throwable error) {
        errorMessage.postValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void stopStateLoading(ArrayResponse response) {
        stateLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopStateLoading(Throwable error) {
        stateLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgentsLoading(ArrayResponse response) {
        agentsLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgentsLoading(Throwable error) {
        agentsLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgentsBottomLoading(ArrayResponse response) {
        agentsBottomLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgentsBottomLoading(Throwable error) {
        agentsBottomLoading.postValue(new ConsumableEvent<>(false));
    }


    private void stopStatesLoading(ArrayResponse response) {
        statesLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopStatesLoading(Throwable error) {
        statesLoading.postValue(new ConsumableEvent<>(false));
    }



    private void appendAgents(ArrayResponse<UserDetails> response) {
        // The stored list is extended in place rather than replaced, so any holder of that list
        // sees the new items.
        List<UserDetails> agents = this.agents.getValue();
        assert agents != null;
        agents.addAll(response.data);
        this.agents.setValue(agents);
    }

    private void appendAgents2(ArrayResponse<UserDetails> response) {
        List<UserDetails> pagedAgents = this.pagedAgents.getValue();
        assert pagedAgents != null;
        pagedAgents.addAll(response.data);
        this.pagedAgents.setValue(pagedAgents);
    }


    /**
     * As in prependSelectCity, index 0 of states is the select-state placeholder, not a real
     * state.
     */
    private void prependSelectState(ArrayResponse<State> response) {
        State state = new State();
        state.name = getApplication().getString(R.string.select_state);
        response.data.add(0, state);

        this.states.setValue(response.data);
    }

    /**
     * Replaces the list with the first page and records lastPage, which gates loadMoreAgents.
     */
    private void storeAgents(ArrayResponse<UserDetails> response) {
        this.agents.setValue(response.data);
        this.agentsLastPage = response.lastPage;
    }

    /**
     * Records pagedAgentsLastPage, which gates loadMoreAgentsPage.
     */
    private void storePagedAgents(ArrayResponse<UserDetails> response) {
        pagedAgents.setValue(response.data);
        this.pagedAgentsLastPage = response.lastPage;
    }

    private void postErrorMessage2(Throwable error) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postCityError(Throwable error) {
        cityError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postAgentError(Throwable error) {
        agentError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postStateError(Throwable error) {
        stateError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

}
