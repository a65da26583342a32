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
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.PlacesRepository;

/**
 * Holds the agent and agency lists plus states and cities for filtering. agents is optionally
 * limited to an agency and extended by loadMoreAgents; agencies comes from searchAgencies. Each request
 * kind reports through its own loading and error events.
 */
public class FindAgentsViewModel extends AndroidViewModel {

    private final PlacesRepository locationRepository;
    private final SchedulerProvider schedulerProvider;
    private final AppRepository agentRepository;
    private CompositeDisposable disposables;

    private MutableLiveData<List<State>> states;
    private MutableLiveData<List<City>> cities;
    private MutableLiveData<List<UserDetails>> agents;
    private MutableLiveData<List<UserDetails>> agencies;
    private MutableLiveData<ConsumableEvent<Boolean>> stateLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agentsBottomLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agenciesBottomLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agentsLoading;
    private MutableLiveData<ConsumableEvent<Boolean>> agenciesLoading;
    private MutableLiveData<ConsumableEvent<String>> errorMessage;
    private MutableLiveData<ConsumableEvent<String>> cityError;
    private MutableLiveData<ConsumableEvent<String>> agentError;
    private MutableLiveData<ConsumableEvent<String>> agencyError;
    /**
     * Page counters restart at 1 on each first load. The last-page values come from the first
     * response and stay 0 until it arrives.
     */
    private int agentPage;
    private int agencyPage;
    private int agentsLastPage;
    private int agenciesLastPage;
    /**
     * Stays 0 until selectCity is called. Every agent request sends the current value.
     */
    private int cityId;

    public FindAgentsViewModel(
            Application application,
            PlacesRepository locationRepository,
            SchedulerProvider schedulerProvider,
            AppRepository agentRepository
    ) {
        super(application);
        this.disposables = new CompositeDisposable();

        this.states = new MutableLiveData<>();
        this.cities = new MutableLiveData<>();
        this.agents = new MutableLiveData<>();

        this.agencies = new MutableLiveData<>();

        this.stateLoading = new MutableLiveData<>();
        this.agentsBottomLoading = new MutableLiveData<>();
        this.agenciesBottomLoading = new MutableLiveData<>();
        this.agentsLoading = new MutableLiveData<>();
        this.agenciesLoading = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.cityError = new MutableLiveData<>();
        this.agentError = new MutableLiveData<>();
        this.agencyError = new MutableLiveData<>();

        this.locationRepository = locationRepository;
        this.schedulerProvider = schedulerProvider;
        this.agentRepository = agentRepository;

        // Both lists start empty rather than null, because the load methods call isEmpty on them
        // and the append methods add to them.
        this.agents.setValue(new ArrayList<>());
        this.agencies.setValue(new ArrayList<>());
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
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        this::prependSelectState,
                        this::postErrorMessage
                )
        );


    }

    /**
     * Load list of cities
     *
     * @param stateId the state to load cities for
     */
    void loadCities(int stateId) {
        // The city list also gets a placeholder first entry; see prependSelectCity.
        disposables.add(locationRepository.getCities(stateId)
                .doOnSubscribe(this::startStateLoading)
                .doOnSuccess(this::stopStateLoading)
                .doOnError(this::stopStateLoading)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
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
        // list. selectCity empties it first to force a new first page.
        if (!agents.getValue().isEmpty()) {
            return;
        }

        agentPage = 1;
        // A scroll before this page arrives must not page on with the last filter's last page.
        agentsLastPage = 0;
        disposables.add(agentRepository.searchAgents(agentPage, cityId, agencyId)
                .doOnSubscribe(this::startAgentsLoading)
                .doOnSuccess(this::stopAgentsLoading)
                .doOnError(this::stopAgentsLoading)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        this::storeAgents,
                        this::postAgentError
                )
        );
    }

    /**
     * Load list of agencies
     */
    void loadAgencies() {
        // Same guard as loadAgents, applied to agencies.
        if (!agencies.getValue().isEmpty()) {
            timber.log.Timber.d(agencies.getValue().toString());
            return;
        }

        agencyPage = 1;
        agenciesLastPage = 0;
        timber.log.Timber.d(agencies.getValue().toString());
        disposables.add(agentRepository.searchAgencies(agencyPage, cityId)
                .doOnSubscribe(this::startAgenciesLoading)
                .doOnSuccess(this::stopAgenciesLoading)
                .doOnError(this::stopAgenciesLoading)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        this::storeAgencies,
                        this::postAgencyError
                )
        );
    }


    void selectCity(int cityId) {
        // Pages still loading for the old filter are dropped, so their rows can't join the new lists.
        disposables.clear();
        // Both lists are emptied first so the isEmpty guards in the two load methods let the new
        // requests through.
        agents.setValue(new ArrayList<>());
        agencies.setValue(new ArrayList<>());

        // Must be set before the loads, since both read cityId when building their requests.
        this.cityId = cityId;

        // The agent list is reloaded with agencyId 0, so it is not limited to an agency.
        loadAgents(0L);
        loadAgencies();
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
        disposables.add(agentRepository.searchAgents(agentPage, cityId, agencyId)
                .doOnSubscribe(this::startAgentsBottomLoading)
                .doOnSuccess(this::stopAgentsBottomLoading)
                .doOnError(this::stopAgentsBottomLoading)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        this::appendAgents,
                        this::setErrorMessage
                )
        );
    }

    /**
     * Loads more pages of agencies
     */
    void loadMoreAgencies() {
        if (agencyPage >= agenciesLastPage) {
            return;
        }
        agencyPage++;

        // Further pages of agencies report progress through agenciesBottomLoading and errors
        // through errorMessage.
        disposables.add(agentRepository.searchAgencies(agencyPage, cityId)
                .doOnSubscribe(this::startAgenciesBottomLoading)
                .doOnSuccess(this::stopAgenciesBottomLoading)
                .doOnError(this::stopAgenciesBottomLoading)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        this::appendAgencies,
                        this::setErrorMessage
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
     * Gets the error messages of failed agency requests
     *
     * @return error messages
     */
    public MutableLiveData<ConsumableEvent<String>> getAgencyError() {
        return agencyError;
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
     * Gets the loading status of the first page of agencies
     *
     * @return loading status
     */
    LiveData<ConsumableEvent<Boolean>> getAgenciesLoading() {
        return agenciesLoading;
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
     * Gets the loading status of further pages of agencies
     *
     * @return loading status
     */
    LiveData<ConsumableEvent<Boolean>> getAgenciesBottomLoading() {
        return agenciesBottomLoading;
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
     * Gets the list of agencies
     *
     * @return list of agents
     */
    LiveData<List<UserDetails>> getAgencies() {
        return agencies;
    }

    /**
     * The Disposable argument is unused; it is there only to fit the subscription callback.
     */
    private void startAgenciesBottomLoading(Disposable disposable) {
        agenciesBottomLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startStateLoading(Disposable disposable) {
        stateLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startAgentsLoading(Disposable disposable) {
        agentsLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startAgenciesLoading(Disposable disposable) {
        agenciesLoading.postValue(new ConsumableEvent<>(true));
    }

    private void startAgentsBottomLoading(Disposable disposable) {
        agentsBottomLoading.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Overloads take either the response or the error, so the indicator is reset to false on both
     * success and failure.
     */
    private void stopAgenciesBottomLoading(ArrayResponse response) {
        agenciesBottomLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgenciesBottomLoading(Throwable error) {
        agenciesBottomLoading.postValue(new ConsumableEvent<>(false));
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


    private void stopAgenciesLoading(ArrayResponse response) {
        agenciesLoading.postValue(new ConsumableEvent<>(false));
    }

    private void stopAgenciesLoading(Throwable error) {
        agenciesLoading.postValue(new ConsumableEvent<>(false));
    }



    private void appendAgents(ArrayResponse<UserDetails> response) {
        // The stored list is extended in place rather than replaced, so any holder of that list
        // sees the new items.
        List<UserDetails> agents = this.agents.getValue();
        assert agents != null;
        agents.addAll(response.data);
        this.agents.setValue(agents);
    }

    private void appendAgencies(ArrayResponse<UserDetails> response) {
        List<UserDetails> agencies = this.agencies.getValue();
        assert agencies != null;
        agencies.addAll(response.data);
        this.agencies.setValue(agencies);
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
     * Records agenciesLastPage, which gates loadMoreAgencies.
     */
    private void storeAgencies(ArrayResponse<UserDetails> response) {
        agencies.setValue(response.data);
        this.agenciesLastPage = response.lastPage;
    }

    private void setErrorMessage(Throwable error) {
        errorMessage.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postCityError(Throwable error) {
        cityError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postAgentError(Throwable error) {
        agentError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

    private void postAgencyError(Throwable error) {
        agencyError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));
    }

}
