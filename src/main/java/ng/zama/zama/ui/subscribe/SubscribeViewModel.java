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
import ng.zama.zama.common.ApiServiceProvider;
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

    private final ApiServiceProvider schedulers;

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
    private MutableLiveData<Charge> paymentResult = new MutableLiveData<>();
    /**
     * Index of the selected package in packages, or -1 when none is selected. At most one package
     * has isSelected set.
     */
    private int selectedPackageIndex = -1;

    @Inject
    SubscribeViewModel(Application application,
                       UserRepository repository,
                       ApiServiceProvider schedulers,
                       AppPreferences appRepository) {
        super(application);
        this.repository = repository;
        this.schedulers = schedulers;
        this.appRepository = appRepository;
        // Loading starts as soon as the view model is built, before any observer subscribes.
        loadData();
        cart.b(new Cart());
    }

    private ArrayResponse mergeResponses(ArrayResponse r1, ArrayResponse r2) {
        // A fresh package list is arriving, so an old index would point into a list that is no
        // longer shown.
        selectedPackageIndex = -1;
        // Both lists are posted here inside the zip. That is why the success consumer has nothing
        // left to do.
        packages.a((List<SubscriptionPackage>) r1.data);
        services.a((List<SubscriptionService>) r2.data);
        return r1;
    }

    private void onLoadStarted(Disposable d) {
        progress.a(new ConsumableEvent<>(true));
    }

    private void startPaystackTransaction(Card card, SingleResponse response) {
        Charge charge = new Charge();
        charge.a(((InitiatePaystackPaymentResponse) response.data).accessCode);
        charge.setCard(card);
        paymentResult.b(charge);
    }

    private void postCartError(Throwable t) {
        servicesError.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private static void discardResponse(ArrayResponse response) {
        // ignore
    }

    private void onSubscriptionSucceeded(SingleResponse response) {
        appRepository.setSubscriptionUpdated(true);
        cartMessage.b(new ConsumableEvent<>(response.message));
    }

    private void onPaymentStarted(Disposable d) {
        progress.a(new ConsumableEvent<>(true));
    }

    private void onLoadFailed(Throwable t) {
        progress.a(new ConsumableEvent<>(false));
    }

    private void hideProgressOnSuccess(ArrayResponse response) {
        progress.a(new ConsumableEvent<>(false));
    }

    private void hideProgressOnSubscribe(SingleResponse response) {
        progress.a(new ConsumableEvent<>(false));
    }

    private void onServicesStarted(Disposable d) {
        progress.a(new ConsumableEvent<>(true));
    }

    private void postPaymentError(Throwable t) {
        cartError.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private void hideProgressOnCharge(SingleResponse response) {
        progress.a(new ConsumableEvent<>(false));
    }

    private void hideProgressOnError(Throwable t) {
        progress.a(new ConsumableEvent<>(false));
    }

    private void postPackagesError(Throwable t) {
        packagesError.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(t)));
    }

    private void hideProgressOnFailure(Throwable t) {
        progress.a(new ConsumableEvent<>(false));
    }

    /**
     * Posts true when nothing is selected, and the fragment reads true as "disable checkout". The
     * services list must already be loaded.
     */
    private void updateCheckoutEnabled() {
        List<SubscriptionService> services = this.services.b();
        int serviceCounter = 0;
        for (int index = 0; index < services.size(); index++ ) {
            SubscriptionService service = services.get(index);
            if (service.isSelected) {
                serviceCounter++;
            }
        }
        // Example: no package and two selected services gives false.
        if (selectedPackageIndex < 0 && serviceCounter <= 0) {
            checkoutEnabled.b(new ConsumableEvent<>(true));
        } else {
            checkoutEnabled.b(new ConsumableEvent<>(false));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any request still running, so its callbacks do not fire after the view model is
        // gone.
        disposables.c();
    }

    void selectPackage(int position) {
        List<SubscriptionPackage> packages = this.packages.b();
        if (null != packages) {
            // Tapping the selected package again clears the selection. Tapping another package
            // moves the selection to it.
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
        this.packages.b(packages);
        updateCheckoutEnabled();
    }

    void checkout(Card card) {
        // Stops before any request is sent when card.a() is false.
        if (!card.a()) {
            cartError.b(new ConsumableEvent<>(getApplication().getString(R.string.invalid_card_details)));
            return;
        }

        Cart cart = this.cart.b();
        // Progress shows on subscribe and hides on either outcome. The access code from the
        // response goes into a Charge, which is posted to paymentResult together with the card.
        disposables.a(repository.initiatePaystackPayment(cart.toPaymentRequest())
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a(this::onPaymentStarted)
                .c(this::hideProgressOnError)
                .b(this::hideProgressOnCharge)
                .subscribe(response -> startPaystackTransaction(card, response),
                        this::postPaymentError));
    }

    void chargeCard(Transaction transaction) {
        // On success, marks the subscription as updated in preferences and posts the server
        // message to cartMessage. Errors are posted to servicesError.
        disposables.a(repository.confirmSubscription(transaction)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a(this::onLoadStarted)
                .c(this::onLoadFailed)
                .b(this::hideProgressOnSubscribe)
                .subscribe(this::onSubscriptionSucceeded,
                        this::postCartError));
    }

    void deselectService(SubscriptionService service) {
        int index = 0;
        List<SubscriptionService> services = this.services.b();
        for (SubscriptionService element : services) {
            if (element.id == service.id) {
                service.isSelected = false;
                services.set(index, element);
                break;
            }
            index++;
        }
        this.services.b(services);
        recalculateTotals(null);
        updateCheckoutEnabled();
    }

    /**
     * Rebuilds the cart from the current selections. Passing null uses the stored cart. Both lists
     * must be loaded, and requireNonNull throws if packages is not.
     */
    void recalculateTotals(Cart cart) {
        List<SubscriptionPackage> packages = Objects.requireNonNull(this.packages.b());
        double price = 0.0;

        if (null == cart) {
            cart = this.cart.b();
        }
        if (selectedPackageIndex > -1) {
            cart.subscriptionPackage = packages.get(selectedPackageIndex);
            // Only the package price scales with quantity, and each selected service counts once.
            // Example: a package at 1000 with quantity 2, plus services at 300 and 200, gives a
            // subtotal of 2500.
            price += cart.subscriptionPackage.price * cart.packageQuantity;
        } else {
            cart.subscriptionPackage = null;
        }
        cart.subscriptionServices = new ArrayList<>();
        List<SubscriptionService> services = this.services.b();
        for (int index = 0; index < services.size(); index++) {
            if (services.get(index).isSelected) {
                cart.subscriptionServices.add(services.get(index));
                price += services.get(index).price;
            }
        }
        cart.subtotal = price;
        // Tax is reset to zero on every recalculation.
        cart.tax = 0;
        this.cart.b(cart);
    }

    /**
     * Flips one service, then posts the same list again so observers redraw it.
     */
    void toggleService(int position) {
        List<SubscriptionService> services = this.services.b();
        if (null != services) {
            SubscriptionService service = services.get(position);
            service.isSelected = !service.isSelected;
        }
        this.services.b(services);
        updateCheckoutEnabled();
    }

    void logTransactionError(Transaction transaction) {
        g.a.a_2.a("Transaction error:- ref: %s", transaction.b());
    }

    void loadData() {
        // zip waits for both requests. If either fails, neither list is updated and the error goes
        // to packagesError.
        disposables.a(Single.zip(repository.getSubscriptionPackages(),
                repository.getSubscriptionServices(), this::mergeResponses)
                .b(schedulers.getPrimaryService())
                .a(schedulers.getSecondaryService())
                .a(this::onServicesStarted)
                .c(this::hideProgressOnFailure)
                .b(this::hideProgressOnSuccess)
                .subscribe(SubscribeViewModel::discardResponse,
                        this::postPackagesError));
    }

    void setPackageQuantity(int quantity) {
        Cart cart = this.cart.b();
        // There is no range check. Quantity 0 drops the package from the subtotal but keeps it in
        // the cart.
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

    LiveData<Charge> getPaymentResult() { return paymentResult; }

    LiveData<ConsumableEvent<String>> getCartMessage() { return cartMessage; }

    /**
     * Clears only the package. Selected services stay in the cart.
     */
    void clearSelection() {
        if (selectedPackageIndex > -1) {
            List<SubscriptionPackage> packages = this.packages.b();
            SubscriptionPackage selected = packages.get(selectedPackageIndex);
            selected.isSelected = false;
            this.packages.b(packages);
        }
        selectedPackageIndex = -1;
        recalculateTotals(null);
        updateCheckoutEnabled();
    }
}
