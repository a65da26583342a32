/*
 * Shows the dashboard: a view model shared with the host activity supplies statistics, activity
 * entries and progress, snackbar and page-error events, and each LiveData change redraws part of
 * the layout. Statistics become cards in a flexbox wrapper, while activity entries go through the
 * injected RecyclerView adapter. The activity, preferences and adapter fields must be injected
 * before onAttach. A two-step hint tour runs about a second after view creation until the
 * preferences record it as shown.
 */
package ng.zama.zama.ui.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.Statistic;
import ng.zama.zama.data.dto.UserActivity;
import ng.zama.zama.ui.DashboardActivity;

public class DashboardFragment extends BaseFragment implements UserActivitiesAdapter.ActivityListener {

    public static final String TAG = DashboardActivity.class.getSimpleName();

    @BindView(R.id.rv_activities) RecyclerView activitiesRecyclerView;
    @BindView(R.id.stats_wrapper) FlexboxLayout statWrapper;
    @BindView(R.id.page_error_wrapper) View errorWrapper;
    @BindView(R.id.tv_page_error) TextView pageError;
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.tv_empty_data) TextView emptyDataView;
    @BindView(R.id.activities_header) TextView activitiesHeader;

    AppCompatActivity activity;
    AppPreferences sessionManager;
    UserActivitiesAdapter activitiesAdapter;

    private DashboardViewModel viewModel;

    public static DashboardFragment newInstance() {
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateActivities(List<UserActivity> activities) {
        activitiesAdapter.setActivities(activities);
    }

    /**
     * Acts only when getContentIfNotHandled returns non-null, and the text shown is then read with
     * peekContent. The error panel stays visible until reload hides it.
     */
    private void showError(ConsumableEvent<String> stringConsumableEvent) {
        if (stringConsumableEvent != null && stringConsumableEvent.getContentIfNotHandled() != null) {
            pageError.setText(stringConsumableEvent.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the injected activity as the layout manager's context, so injection must happen before
     * onCreateView.
     */
    private void setupRecyclerView() {
        activitiesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activitiesRecyclerView.setHasFixedSize(true);
        activitiesRecyclerView.setAdapter(activitiesAdapter);
    }

    /**
     * Every observer uses the fragment itself as its lifecycle owner and is called on the main
     * thread.
     */
    private void observeViewModel() {
        viewModel.getSnackbarMessage().observe(this, this::showSnackbar);
        viewModel.getProgress().observe(this, this::updateProgress);
        viewModel.getStatistics().observe(this, this::showStatistics);
        viewModel.getActivities().observe(this, this::updateActivities);
        viewModel.getPageErrorMessage().observe(this, this::showError);
    }

    /**
     * Posts showShowcase to the current thread's queue instead of calling it directly, so it runs
     * in a later message.
     */
    private void scheduleShowcase() {
        new Handler().post(this::showShowcase);
    }

    private void showShowcase() {
        // Both anchors are looked up in the activity's view tree, not the fragment's, so the
        // activity layout must contain them.
        View destToggleView = activity.findViewById(R.id.toggle_hint_placeholder);
        View logoutView = activity.findViewById(R.id.logout_hint_placeholder);

        com.erkutaras.showcaseview.ShowcaseManager.Builder config = new com.erkutaras.showcaseview.ShowcaseManager.Builder();
        config.context(activity)
                .key("NAVIGATION")
                .developerMode(true)
                .view(destToggleView)
                .descriptionTitle("Navigate.")
                .descriptionText("Navigate through the dashboard for different features available for your account")
                .buttonText("Next")
                .add()
                .key("LOGOUT")
                .developerMode(true)
                .view(logoutView)
                .descriptionTitle("Logout")
                .descriptionText("Logout of account for security reasons")
                .buttonText("Finish")
                .add()
                .build()
                .show();

        // Set after show() returns, so the tour is not scheduled again on later view creations.
        sessionManager.setHasShownDashboardHint(true);
    }

    /**
     * Rebuilds every card from scratch: old cards are removed, then one card is inflated for each
     * statistic. The list must be non-null, and an empty list leaves the wrapper empty.
     */
    private void showStatistics(List<Statistic> statistics) {
        LayoutInflater inflater = getLayoutInflater();
        statWrapper.removeAllViews();

        View view;
        for (Statistic statistic : statistics) {
            // Inflating with the wrapper as parent but attachToRoot false gives the card the
            // wrapper's layout params, and addView then attaches it.
            view = inflater.inflate(R.layout.item_dashboard_stat, statWrapper, false);
            statWrapper.addView(view);
            new StatisticViewHolder(view).bind(statistic);
        }
    }

    /**
     * Shows the bar only when getContentIfNotHandled returns non-null and peekContent is true.
     * Every other case, including a null event, makes the bar invisible.
     */
    private void updateProgress(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null && event.peekContent()) {
            progressBarWrapper.setVisibility(View.VISIBLE);
        }else {
            progressBarWrapper.setVisibility(View.INVISIBLE);
        }
    }

    private void showSnackbar(ConsumableEvent<String> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            Snackbar.make(getView(), event.peekContent(), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, v);
        setupRecyclerView();
        observeViewModel();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the injected activity right after super.onAttach, so the activity field must
        // already be set here.
        activity.setTitle(getString(R.string.dashboard));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity lets it outlive this fragment and be shared with
        // anything asking the same activity. Its constructor starts the first load.
        viewModel = ViewModelProviders.of(activity).get(DashboardViewModel.class);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean hasSeenShowcase = sessionManager.hasShownDashboardHint();
        if (!hasSeenShowcase) {
            // Waits one second and then schedules the tour. It is skipped once the preferences say
            // the tour was shown.
            new Handler().postDelayed(this::scheduleShowcase, 1000);
        }
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // Hides the error panel first; the new load then reports progress and any new error
        // through the observers.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadDashboard();
    }

    class StatisticViewHolder {

        @BindView(R.id.tv_value) TextView valueView;
        @BindView(R.id.tv_label) TextView labelView;

        StatisticViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(Statistic s) {
            labelView.setText(s.getLabel());
            valueView.setText(s.getValue());
        }
    }

}
