/*
 * Keeps the state behind the subscription screens: packages and services loaded from a
 * UserRepository, the index of the one selected package, a Cart with computed totals, and one-shot
 * events for progress, errors, messages and payment. Screens change selection through
 * selectPackage, toggleService, deselectService and clearSelection. These flip isSelected flags
 * inside the current lists, republish them and refresh the checkout-enabled event. Payment takes
 * two calls: checkout() validates the card and requests an access code, publishing a Charge on
 * paymentResult; chargeCard() then sends the finished transaction and marks the subscription as
 * updated. Every request is held in one CompositeDisposable that is cleared with the view model.
 */
package ng.zama.zama.ui.subscribe;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.ArrayResponse;
import ng.zama.zama.data.dto.InitiatePaystackPaymentResponse;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.SubscriptionPackage;
import ng.zama.zama.data.dto.SubscriptionService;
import ng.zama.zama.data.model.Cart;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Handler to provide and control access to the subscription API.
 */
public class SubscribeViewModel extends AndroidViewModel {

    private final AppPreferences appRepository;

    private final UserRepository repository;

    private final SchedulerProvider schedulers;

    /**
     * Holds every running request so onCleared() can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<ConsumableEvent<Boolean>> progress = new MutableLiveData();
    private MutableLiveData<ConsumableEvent<Boolean>> checkoutEnabled = new MutableLiveData();
    private MutableLiveData<ConsumableEvent<String>> packagesError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> servicesError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> cartError = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<String>> cartMessage = new MutableLiveData<>();
    private MutableLiveData<List<SubscriptionPackage>> packages = new MutableLiveData<>();
    private MutableLiveData<List<SubscriptionService>> services = new MutableLiveData<>();
    private MutableLiveData<Cart> cart = new MutableLiveData<>();
    private MutableLiveData<ConsumableEvent<Charge>> paymentResult = new MutableLiveData<>();
    /**
     * Position in the packages list of the selected package, or -1 when none is selected; it must
     * stay in step with the isSelected flags in that list.
     */
    private int selectedPackageIndex = -1;

    @Inject
    SubscribeViewModel(Application application,
                       UserRepository repository,
                       SchedulerProvider schedulers,
                       AppPreferences appRepository) {
        super(application);
        this.repository = repository;
        this.schedulers = schedulers;
        this.appRepository = appRepository;
        // The cart starts empty, and later code mutates and republishes this same Cart object.
        loadData();
        cart.setValue(new Cart());
    }

    /**
     * Zip combiner: publishes both lists and resets the selection, since a new packages list
     * invalidates the old index. It may run off the main thread, because observeOn comes after the
     * zip, so it uses postValue; its return value is discarded downstream.
     */
    private ArrayResponse mergeResponses(ArrayResponse packagesResponse, ArrayResponse servicesResponse) {
        selectedPackageIndex = -1;
        packages.postValue((List<SubscriptionPackage>) packagesResponse.data);
        services.postValue((List<SubscriptionService>) servicesResponse.data);
        return packagesResponse;
    }

    private void onLoadStarted(Disposable d) {
        progress.postValue(new ConsumableEvent<>(true));
    }

    /**
     * Runs on the main thread after a successful checkout request and wraps the response's access
     * code and the card in a Charge for the screen to process.
     */
    private void startPaystackTransaction(Card card, SingleResponse response) {
        Charge charge = new Charge();
        charge.setAccessCode(((InitiatePaystackPaymentResponse) response.data).accessCode);
        charge.setCard(card);
        paymentResult.setValue(new ConsumableEvent<>(charge));
    }

    private void postCartError(Throwable t) {
        servicesError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private static void discardResponse(ArrayResponse response) {
        // ignore
    }

    private void onSubscriptionSucceeded(SingleResponse response) {
        appRepository.setSubscriptionUpdated(true);
        cartMessage.setValue(new ConsumableEvent<>(response.message));
    }

    private void onPaymentStarted(Disposable d) {
        progress.postValue(new ConsumableEvent<>(true));
    }

    /**
     * This and the hideProgress handlers all post false, so the progress view hides on either
     * outcome.
     */
    private void onLoadFailed(Throwable t) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    private void hideProgressOnSuccess(ArrayResponse response) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    private void hideProgressOnSubscribe(SingleResponse response) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    private void onServicesStarted(Disposable d) {
        progress.postValue(new ConsumableEvent<>(true));
    }

    private void postPaymentError(Throwable t) {
        cartError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private void hideProgressOnCharge(SingleResponse response) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    private void hideProgressOnError(Throwable t) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    private void postPackagesError(Throwable t) {
        packagesError.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private void hideProgressOnFailure(Throwable t) {
        progress.postValue(new ConsumableEvent<>(false));
    }

    /**
     * Counts the selected services, then posts true only when that count is zero and no package
     * index is set, and false otherwise; for example, one selected service gives false. It needs a
     * loaded services list, since a null list throws here.
     */
    private void updateCheckoutEnabled() {
        List<SubscriptionService> services = this.services.getValue();
        int serviceCounter = 0;
        for (int index = 0; index < services.size(); index++ ) {
            SubscriptionService service = services.get(index);
            if (service.isSelected) {
                serviceCounter++;
            }
        }
        if (selectedPackageIndex < 0 && serviceCounter <= 0) {
            checkoutEnabled.setValue(new ConsumableEvent<>(true));
        } else {
            checkoutEnabled.setValue(new ConsumableEvent<>(false));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes running requests so their callbacks stop after the screen is gone,
        // while leaving the container usable.
        disposables.clear();
    }

    /**
     * Tapping the selected package deselects it, and tapping another one moves the selection.
     * Example: with index 2 selected, selectPackage(0) clears package 2, marks package 0 and
     * stores 0; calling selectPackage(0) again clears it and stores -1. The position must be a
     * valid index once the list is loaded.
     */
    void selectPackage(int position) {
        List<SubscriptionPackage> packages = this.packages.getValue();
        if (null != packages) {
            if (selectedPackageIndex != position) {
                if (selectedPackageIndex != -1) {
                    SubscriptionPackage previousPackage = packages.get(selectedPackageIndex);
                    previousPackage.isSelected = false;
                }
                SubscriptionPackage packageChange = packages.get(position);
                packageChange.isSelected = true;
                selectedPackageIndex = position;
            } else {
                SubscriptionPackage packageChange = packages.get(position);
                packageChange.isSelected = false;
                selectedPackageIndex = -1;
            }
        }
        // setValue with the same list object still notifies observers, so adapters redraw the
        // changed flags.
        this.packages.setValue(packages);
        updateCheckoutEnabled();
    }

    void checkout(Card card) {
        // Stops before any request is sent when card.isValid() is false.
        if (!card.isValid()) {
            cartError.setValue(new ConsumableEvent<>(getApplication().getString(R.string.invalid_card_details)));
            return;
        }

        // Not null here, because the constructor sets the cart and no shown code replaces it with
        // null.
        Cart cart = this.cart.getValue();
        disposables.add(repository.checkout(cart.toPaymentRequest())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::onPaymentStarted)
                .doOnError(this::hideProgressOnError)
                .doOnSuccess(this::hideProgressOnCharge)
                .subscribe(response -> startPaystackTransaction(card, response),
                        this::postPaymentError));
    }

    /**
     * Second payment step: sends the finished Paystack transaction. Success sets the subscription
     * flag and the cart message; failure posts an error message.
     */
    void chargeCard(Transaction transaction) {
        disposables.add(repository.subscribe(transaction)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::onLoadStarted)
                .doOnError(this::onLoadFailed)
                .doOnSuccess(this::hideProgressOnSubscribe)
                .subscribe(this::onSubscriptionSucceeded,
                        this::postCartError));
    }

    /**
     * Looks for the first list entry whose id equals the given service's id and stops there; with
     * no match, the list is republished unchanged. The cart totals and the checkout event are then
     * recomputed.
     */
    void deselectService(SubscriptionService service) {
        int index = 0;
        List<SubscriptionService> services = this.services.getValue();
        for (SubscriptionService element : services) {
            if (element.id == service.id) {
                service.isSelected = false;
                services.set(index, element);
                break;
            }
            index++;
        }
        this.services.setValue(services);
        recalculateTotals(null);
        updateCheckoutEnabled();
    }

    /**
     * Rebuilds the cart from the current selection: package price times packageQuantity, plus each
     * selected service's price, with tax 0. Example: a package of 5000 at quantity 2 plus services
     * of 300 and 700 gives a subtotal of 11000. A null argument means the stored cart, and
     * packages must be loaded or requireNonNull throws.
     */
    void recalculateTotals(Cart cart) {
        List<SubscriptionPackage> packages = Objects.requireNonNull(this.packages.getValue());
        double price = 0.0;

        if (null == cart) {
            cart = this.cart.getValue();
        }
        if (selectedPackageIndex > -1) {
            cart.subscriptionPackage = packages.get(selectedPackageIndex);
            price += cart.subscriptionPackage.price * cart.packageQuantity;
        } else {
            cart.subscriptionPackage = null;
        }
        // Builds a fresh list each time, so services deselected since the last call drop out.
        cart.subscriptionServices = new ArrayList<>();
        List<SubscriptionService> services = this.services.getValue();
        for (int index = 0; index < services.size(); index++) {
            if (services.get(index).isSelected) {
                cart.subscriptionServices.add(services.get(index));
                price += services.get(index).price;
            }
        }
        cart.subtotal = price;
        cart.tax = 0;
        this.cart.setValue(cart);
    }

    /**
     * Flips one service's flag; a second call at the same position undoes the first.
     */
    void toggleService(int position) {
        List<SubscriptionService> services = this.services.getValue();
        if (null != services) {
            SubscriptionService service = services.get(position);
            service.isSelected = !service.isSelected;
        }
        this.services.setValue(services);
        updateCheckoutEnabled();
    }

    void logTransactionError(Transaction transaction) {
        timber.log.Timber.e("Transaction error:- ref: %s", transaction.getReference());
    }

    /**
     * Both requests must succeed: if either fails, zip fails, progress is hidden and the message
     * goes to packagesError. On success the combiner has already published the lists, so the final
     * value is dropped.
     */
    void loadData() {
        disposables.add(Single.zip(repository.getSubscriptionPackages(),
                repository.getVasServices(), this::mergeResponses)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(this::onServicesStarted)
                .doOnError(this::hideProgressOnFailure)
                .doOnSuccess(this::hideProgressOnSuccess)
                .subscribe(SubscribeViewModel::discardResponse,
                        this::postPackagesError));
    }

    /**
     * No range check here: zero gives a zero package cost, and negative values lower the subtotal.
     */
    void setPackageQuantity(int quantity) {
        Cart cart = this.cart.getValue();
        cart.packageQuantity = quantity;
        // recalculate totals
        recalculateTotals(cart);
    }

    LiveData<ConsumableEvent<String>> getPackagesError() {
        return packagesError;
    }

    LiveData<ConsumableEvent<String>> getServicesError() {
        return servicesError;
    }

    LiveData<ConsumableEvent<Boolean>> getProgress() {
        return progress;
    }

    LiveData<List<SubscriptionPackage>> getPackages() { return packages; }

    LiveData<List<SubscriptionService>> getServices() { return services; }

    LiveData<Cart> getCart() { return cart; }

    LiveData<ConsumableEvent<Boolean>> getCheckoutEnabled() { return checkoutEnabled; }

    LiveData<ConsumableEvent<String>> getCartError() { return cartError; }

    LiveData<ConsumableEvent<Charge>> getPaymentResult() { return paymentResult; }

    LiveData<ConsumableEvent<String>> getCartMessage() { return cartMessage; }

    /**
     * Clears the package flag and index, then recomputes the cart and the checkout event; services
     * stay selected.
     */
    void clearSelection() {
        if (selectedPackageIndex > -1) {
            List<SubscriptionPackage> packages = this.packages.getValue();
            SubscriptionPackage selected = packages.get(selectedPackageIndex);
            selected.isSelected = false;
            this.packages.setValue(packages);
        }
        selectedPackageIndex = -1;
        recalculateTotals(null);
        updateCheckoutEnabled();
    }
}
