/*
 * Shows the subscription cart, with the chosen package and its quantity spinner, the chosen
 * services, and subtotal, tax and total, and drives card checkout. The fragment observes the view
 * model's cart, error, message, payment and progress streams; each cart update rebuilds the rows,
 * and each event is acted on once. Checkout opens the card screen with request code 90, and the
 * returned card goes to viewModel.checkout. A payment event posted by the view model is then
 * handed to the Paystack SDK, whose outcome goes back to the view model. Views are bound in
 * onCreateView before observers and the spinner adapter are set up, and listeners are attached in
 * onViewCreated.
 */
package ng.zama.zama.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.SubscriptionService;
import ng.zama.zama.data.model.Cart;
import ng.zama.zama.ui.submitcreditcardflow.CreditCardActivity;

public class CartFragment extends BaseFragment {
    public static final String TAG = CartFragment.class.getSimpleName();
    @BindView(R.id.services_wrapper) LinearLayout servicesWrapper;
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.btn_remove_cart_item) ImageButton removePackage;
    @BindView(R.id.sp_package_quantity) Spinner packageQuantity;
    @BindView(R.id.tv_package_price) TextView packagePrice;
    @BindView(R.id.tv_package_name) TextView packageName;
    @BindView(R.id.tv_total) TextView total;
    @BindView(R.id.tv_subtotal) TextView subtotal;
    @BindView(R.id.tv_tax) TextView tax;
    @BindView(R.id.package_cart_item) View packageItem;
    SubscribeViewModel viewModel;
    AppCompatActivity activity;

    public CartFragment() {}

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it here.
     */
    public static CartFragment newInstance() {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Hands the charge to the payment SDK and reports the outcome to the view model
    private void chargeCard(final co.paystack.android.model.Charge paymentTransaction) {
        // Progress is shown before the SDK call and hidden in both the success and error
        // callbacks, so either outcome clears it.
        setProgressVisible(true);
        co.paystack.android.PaystackSdk.chargeCard(activity, paymentTransaction, new co.paystack.android.Paystack.TransactionCallback() {

            // Left empty, so nothing happens here when the SDK is about to validate the
            // transaction.
            @Override
            public void beforeValidate(final co.paystack.android.Transaction transaction) {
            }

            @Override
            public void onSuccess(final co.paystack.android.Transaction transaction) {
                setProgressVisible(false);
                // The transaction reported by the SDK is passed to the view model to finish the
                // charge.
                viewModel.chargeCard(transaction);
            }

            @Override
            public void onError(final Throwable throwable, final co.paystack.android.Transaction transaction) {
                setProgressVisible(false);
                // On failure the transaction is logged through the view model and the throwable's
                // message is shown in a dialog that stays until OK is pressed.
                viewModel.logTransactionError(transaction);
                showErrorDialog(throwable.getMessage());
            }
        });
    }

    /**
     * Rebuilds the whole cart display on each update: the package row is hidden when no package is
     * chosen, the service rows are inflated again, and the three amounts are formatted again. A
     * null cart leaves the current display as it is.
     */
    private void bindCart(Cart cart) {
        if (cart == null) return;
        if (cart.subscriptionPackage == null) {
            packageItem.setVisibility(View.GONE);
        } else {
            // The package row takes the package color, and its price is the unit price times the
            // quantity; for example, a price of 5000 with quantity 3 shows 15000 with the
            // package's currency code.
            packageItem.setBackgroundColor(ResponseUtils.parseColor(cart.subscriptionPackage.color));
            packageItem.setVisibility(View.VISIBLE);
            // Spinner items run from 1 to 12, so quantity maps to index quantity - 1. For example,
            // quantity 3 selects index 2. Only a change is set: setSelection reports the item at
            // once, and the listener's new cart would bind here again without end.
            if (packageQuantity.getSelectedItemPosition() != cart.packageQuantity - 1)
                packageQuantity.setSelection(cart.packageQuantity - 1);
            packageName.setText(cart.subscriptionPackage.name);
            packageName.setText(cart.subscriptionPackage.name);
            packagePrice.setText(ResponseUtils.formatCurrencyWithCode(
                    cart.subscriptionPackage.price * cart.packageQuantity,
                    cart.subscriptionPackage.currency)
            );
        }

        LayoutInflater inflater = this.getLayoutInflater();

        // Old service rows are removed first so repeated cart updates don't stack duplicates; each
        // row gets its own holder bound to one service.
        servicesWrapper.removeAllViews();
        for (int i = 0; i < cart.subscriptionServices.size(); i++) {
            View view = inflater.inflate(R.layout.item_service_cart, servicesWrapper, false);
            ServiceCartViewHolder holder = new ServiceCartViewHolder(view);
            holder.bind(cart.subscriptionServices.get(i));
            servicesWrapper.addView(view);
        }

        // The total comes from cart.getTotal(), while subtotal and tax are shown as stored on the
        // cart.
        total.setText(ResponseUtils.formatCurrency(cart.getTotal()));
        subtotal.setText(ResponseUtils.formatCurrency(cart.subtotal));
        tax.setText(ResponseUtils.formatCurrency(cart.tax));
    }

    private void onLoadingChanged(ConsumableEvent<Boolean> consumableEvent) {
        // getContentIfNotHandled marks the event handled, and peekContent then reads the same
        // value again; a null or already handled event leaves the progress view unchanged.
        if (consumableEvent == null || consumableEvent.getContentIfNotHandled() == null) return;
        setProgressVisible(consumableEvent.peekContent());
    }

    private void setProgressVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the wrapper's space in the layout when hidden.
        progressBarWrapper.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the quantity spinner with the values 1 to 12, so index i holds quantity i + 1, the
     * mapping bindCart relies on.
     */
    private void setupPackageQuantity() {
        Integer[] options = new Integer[12];
        for (int i = 0; i < 12; i++)
            options[i] = i + 1;
        ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, options);
        packageQuantity.setAdapter(arrayAdapter);
    }

    private void observeData() {
        // Observers are tied to this fragment's lifecycle, so LiveData delivers only while it is
        // at least started and removes them when it is destroyed; a late observer still receives
        // the latest value.
        viewModel.getCart().observe(this, this::bindCart);
        viewModel.getCartError().observe(this, this::showError);
        viewModel.getCartMessage().observe(this, this::showMessageAndFinish);
        viewModel.getPaymentResult().observe(this, this::startCharge);
        viewModel.getProgress().observe(this, this::onLoadingChanged);
    }

    private void onRemovePackageClicked(View view) {
        // Only the view model is told; the package row changes only through whatever cart the cart
        // observer receives next.
        viewModel.clearSelection();
    }

    private void startCharge(ConsumableEvent<co.paystack.android.model.Charge> paymentEvent) {
        // A null or already handled payment result is ignored, so a charge starts once.
        if (paymentEvent != null && paymentEvent.getContentIfNotHandled() != null)
            chargeCard(paymentEvent.peekContent());
    }

    private void showErrorDialog(String error) {
        // The dialog has a single OK button with no handler, and setCanceledOnTouchOutside applies
        // to the dialog returned by show(), so a tap outside does not close it.
        new AlertDialog.Builder(activity)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
                .setCanceledOnTouchOutside(false);
    }

    private void showMessageAndFinish(ConsumableEvent<String> stringConsumableEvent) {
        // A null or already handled event does nothing; otherwise the message is shown as a long
        // toast and the hosting activity is finished, ending the subscribe flow.
        if (stringConsumableEvent == null || stringConsumableEvent.getContentIfNotHandled() == null)
            return;
        Toast.makeText(activity, stringConsumableEvent.peekContent(), Toast.LENGTH_LONG).show();
        activity.finish();
    }


    private void showError(ConsumableEvent<String> errorEvent) {
        // Same consume-once pattern as the other event handlers, shown in a blocking dialog
        // instead of a toast.
        if (errorEvent == null || errorEvent.getContentIfNotHandled() == null) return;
        showErrorDialog(errorEvent.peekContent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before observeData and setupPackageQuantity, because both use
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        observeData();
        setupPackageQuantity();
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The null-data branch is not limited to request code 90, and a non-OK result that still
        // carries data shows nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a card (e.g. cancelled on the card screen) shows payment_canceled.
        // 90 is the request code used when opening the card entry screen
        if (requestCode == 90 && resultCode == Activity.RESULT_OK && data != null) {
            // The card comes back as a Serializable extra under "CARD_BUNDLE_KEY" and is handed to
            // the view model to start checkout.
            final co.paystack.android.model.Card card = (co.paystack.android.model.Card) data.getSerializableExtra("CARD_BUNDLE_KEY");
            viewModel.checkout(card);
        } else if (data == null)
            Toast.makeText(activity, R.string.payment_canceled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so it cannot touch views; a cart it posts reaches the screen
        // once the observer registered there receives the latest value.
        viewModel.recalculateTotals(null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        packageQuantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The selected Integer, 1 to 12, is sent to the view model; bindCart sets the
                // spinner back only when the cart's quantity differs, which ends the round trip.
                viewModel.setPackageQuantity((Integer) packageQuantity.getSelectedItem());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // The package remove button is wired here, while the checkout button is wired through
        // @OnClick in the binding class.
        removePackage.setOnClickListener(this::onRemovePackageClicked);
    }

    @OnClick(R.id.btn_checkout)
    void checkOut() {
        // Sends the cart total, or 0 when no cart has been posted yet, to the card screen, and
        // waits under request code 90, which onActivityResult matches.
        final Intent intent = new Intent(activity, CreditCardActivity.class);
        intent.putExtra("PAYMENT_AMOUNT_BUNDLE_KEY",
                viewModel.getCart().getValue() != null ? viewModel.getCart().getValue().getTotal() : 0);
        startActivityForResult(intent, 90);
    }

    /**
     * Holder for one service row inflated by bindCart. It is not a RecyclerView holder, so it
     * keeps its own itemView; as an inner class it reaches the fragment's viewModel.
     */
    class ServiceCartViewHolder {
        @BindView(R.id.btn_remove_cart_item) ImageButton removeItem;
        @BindView(R.id.tv_service_name) TextView serviceName;
        @BindView(R.id.tv_service_price) TextView servicePrice;
        private final View itemView;

        ServiceCartViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        private void onRemoveService(SubscriptionService service, View v) {
            // The row's remove button deselects exactly the service that row shows.
            viewModel.deselectService(service);
        }

        void bind(final SubscriptionService service) {
            // Colors the row, shows the title and the price with its currency code, and captures
            // the service in the remove listener so each row removes its own service.
            itemView.setBackgroundColor(ResponseUtils.parseColor(service.color));
            serviceName.setText(service.title);
            servicePrice.setText(ResponseUtils.formatCurrencyWithCode(service.price, service.currency));
            removeItem.setOnClickListener(view -> onRemoveService(service, view));
        }
    }
}
