/*
 * Hosts the subscriptions screen, made of a list, a new-subscription button, an error panel with
 * retry, and a loading overlay. onCreateView binds the views, builds the adapter and observes the
 * view model's list, loading and error streams. onActivityCreated sets the title, starts the first
 * load and fetches the dashboard view model scoped to the activity. The activity, sessionManager
 * and subscriptionsViewModel fields are filled from outside by SubscriptionsFragmentInjector, and
 * activity and subscriptionsViewModel must be set before onCreateView reads them.
 */
package ng.zama.zama.ui.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.model.SubscriptionsItem;
import ng.zama.zama.ui.dashboard.DashboardViewModel;
import ng.zama.zama.ui.subscribe.SubscribeActivity;

public class SubscriptionsFragment extends BaseFragment {

    public static final String TAG = "SubscriptionsFragment";

    /**
     * Used as the context for the layout manager, the divider and the intent, and for setting the
     * screen title.
     */
    AppCompatActivity activity;

    @BindView(R.id.btn_new_subscription)
    Button newSubscription;

    @BindView(R.id.rv_subscriptions)
    RecyclerView subscriptionList;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;


    SubscriptionsViewModel subscriptionsViewModel;

    /**
     * Obtained in onActivityCreated from the host activity's ViewModelProviders, so it is scoped
     * to that activity. onResume reads it, and the fragment lifecycle runs onResume after
     * onActivityCreated.
     */
    DashboardViewModel dashboardViewModel;


    AppPreferences sessionManager;


    private SubscriptionsAdapter adapter;

    public static SubscriptionsFragment newInstance() {
        Bundle args = new Bundle();
        SubscriptionsFragment fragment = new SubscriptionsFragment();
        // The arguments bundle is empty; no state is passed in.
        fragment.setArguments(args);
        return fragment;
    }

    private void showProgress(final Boolean showLoading) {
        // INVISIBLE hides the overlay but keeps its space in the layout.
        progressBarWrapper.setVisibility((showLoading) ? View.VISIBLE : View.INVISIBLE);
    }

    private void setSubscriptions(List<SubscriptionsItem> subscriptions) {
        // A null list is shown as an empty one, which clears every row.
        subscriptions = subscriptions != null ? subscriptions : new ArrayList<>();
        adapter.setItems(subscriptions);
    }

    private void handleError(final ConsumableEvent<String> state) {
        // getContentIfNotHandled is called first, and nothing is shown unless it returns non-null;
        // peekContent then supplies the message. handleProgress follows the same pattern.
        if (state == null || state.getContentIfNotHandled() == null) {
            return;
        }
        showErrorMessage(state.peekContent());
    }

    private void observeViewModel() {
        // The fragment is the lifecycle owner for the list, loading and error streams, which feed
        // the adapter, the overlay and the error panel.
        subscriptionsViewModel.getSubscriptionsState().observe(this, this::setSubscriptions);
        subscriptionsViewModel.getLoadingState().observe(this, this::handleProgress);
        subscriptionsViewModel.getErrorState().observe(this, this::handleError);
    }

    private void setupRecyclerView() {
        adapter = new SubscriptionsAdapter();
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        subscriptionList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        subscriptionList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL);
        subscriptionList.addItemDecoration(itemDecoration);
        subscriptionList.setAdapter(adapter);
    }

    /**
     * Returning from SubscribeActivity resumes this fragment, and onResume then checks the
     * subscription-updated flag.
     */
    private void onNewSubscriptionClick(final View v) {
        final Intent intent = new Intent(activity, SubscribeActivity.class);
        startActivity(intent);
    }


    /**
     * SubscriptionsFragment_ViewBinding binds this to btn_retry_loading. The error panel is hidden
     * as soon as the load starts, and a new failure shows it again through handleError.
     */
    @OnClick
    void reload() {
        subscriptionsViewModel.loadSubscriptions();
        errorWrapper.setVisibility(View.INVISIBLE);
    }

    private void showErrorMessage(final String errorMessage) {
        pageError.setText(errorMessage);
        errorWrapper.setVisibility(View.VISIBLE);
    }


    private void handleProgress(final ConsumableEvent<Boolean> state) {
        if (state == null || state.getContentIfNotHandled() == null) {
            return;
        }
        showProgress(state.peekContent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload after a subscription was changed elsewhere
        if (sessionManager.isSubscriptionUpdated()) {
            subscriptionsViewModel.loadSubscriptions();
            dashboardViewModel.loadDashboard();
            // Clearing the flag after both reloads keeps later resumes from reloading again.
            sessionManager.setSubscriptionUpdated(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriptions, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        observeViewModel();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setTitle(R.string.subscriptions);
        // The first load starts here, and the observers registered in onCreateView receive its
        // results.
        subscriptionsViewModel.loadSubscriptions();

        dashboardViewModel = ViewModelProviders.of(activity).get(DashboardViewModel.class);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button listener is set after onCreateView has bound newSubscription.
        newSubscription.setOnClickListener(this::onNewSubscriptionClick);
    }
}
