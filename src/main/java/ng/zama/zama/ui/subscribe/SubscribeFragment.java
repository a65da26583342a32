/*
 * Shows subscription packages and services in two wrapping flexbox lists, sends each tap to the
 * view model, and opens the cart fragment from the checkout button. onCreateView binds the views
 * first, then sets up both lists and the checkout listener, then subscribes to the view model's
 * progress, error, list and checkout-state streams. The later steps read the bound fields, so this
 * order must hold. Event streams arrive as ConsumableEvent values, and each handler returns early
 * when the event is null or getContentIfNotHandled() yields null; otherwise it reads the value
 * with peekContent().
 */
package ng.zama.zama.ui.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.SubscriptionPackage;
import ng.zama.zama.data.dto.SubscriptionService;

public class SubscribeFragment extends BaseFragment
        implements PackagesAdapter.PackageSelectionListener, ServicesAdapter.ServiceSelectionListener {

    public static final String TAG = "SubscribeFragment";

    @BindView(R.id.rv_packages)
    RecyclerView packages;

    @BindView(R.id.rv_services)
    RecyclerView services;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    @BindView(R.id.btn_checkout)
    Button checkout;

    @Inject
    ServicesAdapter servicesAdapter;

    @Inject
    PackagesAdapter packagesAdapter;

    @Inject
    SubscribeViewModel viewModel;

    /**
     * Used as the context for the layout managers and as the host whose fragment manager opens and
     * pops the cart.
     */
    @Inject
    AppCompatActivity activity;

    public SubscribeFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads arguments.
     */
    public static SubscribeFragment newInstance() {
        Bundle args = new Bundle();
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the injected activity with the one from getActivity(). Every later use of activity in
        // this fragment sees this value.
        activity = (AppCompatActivity) getActivity();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the wrapper keeps its space in the layout while hidden.
     */
    private void setProgressVisible(Boolean visible) {
        progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null lists are ignored, so the adapter keeps its last content.
     */
    private void showServices(List services) {
        if (services != null) {
            servicesAdapter.setServices(services);
        }
    }

    /**
     * The guard consumes the event through getContentIfNotHandled(), whose result is only
     * null-checked; the Boolean itself is then read with peekContent().
     */
    private void updateCheckoutState(ConsumableEvent event) {
        if (null == event || null == event.getContentIfNotHandled()) {
            return;
        }
        if ((Boolean) event.peekContent()) {
            checkout.setEnabled(false);
            // Pops the back stack and shows the empty-cart toast only when its entry count is
            // above zero.
            if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStackImmediate();
                Toast.makeText(activity, R.string.cart_is_empty, Toast.LENGTH_SHORT).show();
            }
        } else {
            checkout.setEnabled(true);
        }
    }

    /**
     * Both lists get identical flexbox settings: rows that wrap, centred on both axes. This runs
     * from onCreateView, before onResume, so the layout managers take the injected activity as
     * their context.
     */
    private void setupRecyclerViews() {
        FlexboxLayoutManager packagesManager = new FlexboxLayoutManager(activity);
        packagesManager.setFlexDirection(FlexDirection.ROW);
        packagesManager.setJustifyContent(JustifyContent.CENTER);
        packagesManager.setAlignItems(AlignItems.CENTER);
        packagesManager.setFlexWrap(FlexWrap.WRAP);
        packages.setHasFixedSize(true);
        packages.setLayoutManager(packagesManager);
        packages.setAdapter(packagesAdapter);

        FlexboxLayoutManager servicesManager = new FlexboxLayoutManager(activity);
        servicesManager.setFlexDirection(FlexDirection.ROW);
        servicesManager.setJustifyContent(JustifyContent.CENTER);
        servicesManager.setAlignItems(AlignItems.CENTER);
        servicesManager.setFlexWrap(FlexWrap.WRAP);
        services.setHasFixedSize(true);
        services.setLayoutManager(servicesManager);
        services.setAdapter(servicesAdapter);

        // Checkout is wired here in code, unlike the retry button, which the view binding wires to
        // reload().
        checkout.setOnClickListener(v -> onCheckoutClicked(v));
    }

    /**
     * Observers are tied to the fragment's own lifecycle, so LiveData stops delivering to them
     * once it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getProgress().observe(this, event -> handleProgress(event));
        viewModel.getServicesError().observe(this, event -> showSnackbar(event));
        viewModel.getPackagesError().observe(this, event -> showError(event));
        viewModel.getPackages().observe(this, packages -> showPackages(packages));
        viewModel.getServices().observe(this, services -> showServices(services));
        viewModel.getCheckoutEnabled().observe(this, event -> updateCheckoutState(event));
    }

    /**
     * Adds the cart fragment into content_subscribe with a back-stack entry, which
     * updateCheckoutState may later pop.
     */
    private void openCart() {
        ResponseUtils.addFragmentWithBackStack(activity.getSupportFragmentManager(),
                CartFragment.newInstance(), CartFragment.TAG,
                R.id.content_subscribe);
    }

    private void onCheckoutClicked(View v) {
        openCart();
    }

    private void showPackages(List packages) {
        if (packages != null) {
            packagesAdapter.setPackages(packages);
        }
    }

    /**
     * Shows the error text in the page error panel; reload() hides the panel again.
     */
    private void showError(ConsumableEvent event) {
        if (null == event || null == event.getContentIfNotHandled()) {
            // no error to handle
            return;
        }

        pageError.setText((CharSequence) event.peekContent());
        errorWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Service errors appear as a long snackbar on the root view instead of replacing the page.
     */
    private void showSnackbar(ConsumableEvent event) {
        if (null == event || null == event.getContentIfNotHandled()) {
            return;
        }
        Snackbar.make(getView(), (CharSequence) event.peekContent(), Snackbar.LENGTH_LONG).show();
    }

    private void handleProgress(ConsumableEvent event) {
        if (null == event || null == event.getContentIfNotHandled()) {
            return;
        }
        setProgressVisible((Boolean) event.peekContent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View layout = inflater.inflate(R.layout.fragment_subscribe, container, false);

        ButterKnife.bind(this, layout);

        setupRecyclerViews();

        observeViewModel();

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the error panel and requests both lists again; a successful reload also resets the
     * package selection in the view model.
     */
    @OnClick
    void reload() {
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadData();
    }

    @Override
    public void onPackageSelected(SubscriptionPackage subscriptionPackage, int position) {
        // Only the position is used; the view model deselects or moves the selection at that
        // index.
        viewModel.selectPackage(position);
    }

    @Override
    public void onServiceSelected(SubscriptionService service, int position) {
        // Flips the service at this position; the adapter is refreshed through the services
        // stream.
        viewModel.toggleService(position);
    }
}
