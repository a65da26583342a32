/*
 * Fetches a single Property through PropertyRepository and exposes it, and any error message, as
 * LiveData for the details screen. loadProperty subscribes on the io scheduler, records loading
 * flags from side-effect hooks, and delivers the result or error on the main thread. Subscriptions
 * are held in a CompositeDisposable that is cleared in onCleared.
 */
package ng.zama.zama.ui.propertydetails;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.PropertyRepository;

public class PropertyDetailsViewModel extends AndroidViewModel {
	
	/**
	 * Becomes true when the request is subscribed and false once it succeeds or fails.
	 */
	private MutableLiveData<ConsumableEvent<Boolean>> loadingState = new MutableLiveData<>();
	private MutableLiveData<ConsumableEvent<String>> errorState = new MutableLiveData<>();
	private final CompositeDisposable disposables = new CompositeDisposable();
	private final PropertyRepository repository;
	private final SchedulerProvider schedulers;
	private MutableLiveData<Property> propertyData = new MutableLiveData<>();
	
	public PropertyDetailsViewModel(
			Application application, PropertyRepository repository,
			SchedulerProvider schedulers) {
		super(application);
		this.repository = repository;
		this.schedulers = schedulers;
	}
	
	private void onSubscribe(Disposable disposable) {
		this.loadingState.postValue(new ConsumableEvent<>(true));
	}
	
	private void onError(Throwable throwable) {
		this.errorState.setValue(new ConsumableEvent<>(
				ResponseUtils.getErrorMessage(throwable)));
	}
	
	private void onPropertyResponse(SingleResponse<Property> response) {
		this.propertyData.setValue(response.data);
		timber.log.Timber.d(response.data.toString());
	}
	
	private void onLoadFailed(Throwable throwable) {
		this.loadingState.postValue(new ConsumableEvent<>(false));
	}
	
	private void onResponseReceived(SingleResponse<Property> response) {
		this.loadingState.postValue(new ConsumableEvent<>(false));
	}
	
	@Override
	protected void onCleared() {
		super.onCleared();
		// Disposes the pending request so its callbacks no longer reach this view model.
		this.disposables.clear();
	}
	
	/**
	 * doOnSuccess and doOnError sit before observeOn, so they run on whatever thread the source
	 * emits on; postValue is the LiveData setter allowed off the main thread. The subscribe
	 * callbacks run after observeOn(mainThread) and use setValue. Each call adds one more
	 * subscription.
	 */
	void loadProperty(long propertyId) {
		disposables
				.add(repository
						.getPropertyById(propertyId)
						.subscribeOn(schedulers.io())
						.doOnSubscribe(this::onSubscribe)
						.doOnSuccess(this::onResponseReceived)
						.doOnError(this::onLoadFailed)
						.observeOn(schedulers.mainThread())
						.subscribe(response -> {
							onPropertyResponse(response);
						}, throwable -> {
							onError(throwable);
						}));
	}
	
	public MutableLiveData<Property> getProperty() {
		return this.propertyData;
	}
	
	LiveData<ConsumableEvent<String>> getErrorMessage() {
		return this.errorState;
	}
	
}
