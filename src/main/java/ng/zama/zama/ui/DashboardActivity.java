/*
 * Hosts the signed-in dashboard: a navigation drawer whose header and menu follow the stored
 * current user, a content area that starts with DashboardFragment and swaps in one section
 * fragment at a time, and a toolbar with an unread-notification counter. onCreate binds views and
 * wires the drawer, then subscribes to the user JSON from AppPreferences and to
 * DashboardViewModel's progress, snackbar, unread-count and logout streams, all tied to this
 * activity's lifecycle. The progress, snackbar and logout streams carry ConsumableEvent wrappers,
 * while the user and unread count arrive as plain values. Both a successful logout and a user that
 * cannot be parsed end the activity with finish().
 */
package ng.zama.zama.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.dashboard.DashboardFragment;
import ng.zama.zama.ui.dashboard.DashboardViewModel;
import ng.zama.zama.ui.myagents.AgentsFragment;
import ng.zama.zama.ui.mylistings.MyListingsFragment;
import ng.zama.zama.ui.notifications.NotificationActivity;
import ng.zama.zama.ui.profile.ProfileFragment;
import ng.zama.zama.ui.register.UserRole;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;
import ng.zama.zama.ui.settings.SettingsActivity;
import ng.zama.zama.ui.subscriptions.SubscriptionsFragment;
import ng.zama.zama.widget.CircleTransform;

public class DashboardActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.progress_bar_wrapper)
    FrameLayout progressBarWrapper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.num_of_unread)
    TextView numOfUnreads;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AppPreferences sessionManager;

    @Inject
    Gson gson;

    @Inject
    Picasso picasso;

    private DashboardViewModel dashboardViewModel;

    /**
     * INVISIBLE rather than GONE, so hiding the overlay keeps its layout space.
     */
    private void setProgressVisible(Boolean visible) {
        if (visible) progressBarWrapper.setVisibility(View.VISIBLE);
        else progressBarWrapper.setVisibility(View.INVISIBLE);
    }

    private void setUnreadCount(Integer unreadCount) {
        // A null count leaves whatever number is already shown.
        if (unreadCount != null) {
            numOfUnreads.setText(String.valueOf(unreadCount));
        }
    }

    /**
     * Runs on every change to the stored current-user JSON; a null or empty string is ignored, so
     * the header keeps its last values.
     */
    private void bindProfile(String profileJson) {
        if (StringUtils.isNullOrEmpty(profileJson)) return;
        
        User profile = gson.fromJson(profileJson, User.class);
        View headerView = navigationView.getHeaderView(0);
        TextView profileEmail = headerView.findViewById(R.id.tv_profile_email);
        TextView profileName = headerView.findViewById(R.id.tv_profile_name);
        ImageView photoView = headerView.findViewById(R.id.iv_profile_picture);
        // When Gson yields no User from non-empty JSON, the stored API token is cleared, the user
        // is told they were logged out, and the activity closes.
        if (profile != null) {
            profileEmail.setText(profile.email);
            profileName.setText(profile.getName());

            // The photo is requested only when details exist; Picasso shows the placeholder while
            // loading and the unavailable image on error, cropped into a circle.
            if (profile.details != null) {
                picasso
                        .load(profile.details.pictureUrl)
                        .error(R.drawable.photo_not_available)
                        .fit()
                        .centerCrop()
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_placeholder)
                        .into(photoView);
            }

            Menu menu = navigationView.getMenu();
            // Only the first role decides the menu, so roles must hold at least one entry:
            // agencies see My agents but not My listings or Subscriptions, and every other role
            // sees the reverse.
            if(profile.roles.get(0).getUserRole() == UserRole.AGENCY) {
                menu.findItem(R.id.nav_my_listings).setVisible(false);
                menu.findItem(R.id.nav_subscriptions).setVisible(false);
                menu.findItem(R.id.nav_my_agents).setVisible(true);
            } else {
                menu.findItem(R.id.nav_my_agents).setVisible(false);
                menu.findItem(R.id.nav_my_listings).setVisible(true);
                menu.findItem(R.id.nav_subscriptions).setVisible(true);
            }
        } else {
            sessionManager.setApiToken("");
            Toast.makeText(this, R.string.you_have_been_logged_out, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void handleLogoutResult(ConsumableEvent<Boolean> event) {
        // Nothing happens when the event is null or getContentIfNotHandled returns null; otherwise
        // the value from peekContent decides, and only true closes the activity.
        if (event == null || event.getContentIfNotHandled() == null) return;
        Boolean isLoggedOut = event.peekContent();
        if (isLoggedOut) {
            finish();
        }
    }

    private void showSnackbar(ConsumableEvent<String> event) {
        // Same guard as handleLogoutResult; the message is shown over the activity's root content
        // view for a long duration.
        if (event == null || event.getContentIfNotHandled() == null) return;
        String message = event.peekContent();
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void handleProgressResult(ConsumableEvent<Boolean> event) {
        // Same guard again; true shows the progress overlay and false hides it.
        if (event == null || event.getContentIfNotHandled() == null) return;
        Boolean isVisible = event.peekContent();
        setProgressVisible(isVisible);
    }

    /**
     * Each observer is bound to this activity's lifecycle, so callbacks stop when it is destroyed
     * and LiveData delivers the latest value again to a recreated activity.
     */
    private void observeViewModel() {

        dashboardViewModel.getProgress().observe(this,
                this::handleProgressResult);

        dashboardViewModel.getSnackbarMessage().observe(this,
                this::showSnackbar);

        dashboardViewModel.getUnreadCount().observe(this,
                this::setUnreadCount);

        dashboardViewModel.getLogoutStatus().observe(this,
                this::handleLogoutResult);


    }

    private void observeCurrentUser() {
        sessionManager.observeCurrentUser().observe(this,
                this::bindProfile);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every section entry first clears the whole back stack and then pushes its fragment, so
        // sections do not pile up on each other above DashboardFragment; Dashboard itself only
        // clears the stack.
        if (id == R.id.nav_dashboard) {
            ResponseUtils.popAllBackStack(getSupportFragmentManager());
        }else if (id == R.id.nav_my_agents) {
            ResponseUtils.popAllBackStack(getSupportFragmentManager());
            ResponseUtils.replaceFragmentWithBackStack(getSupportFragmentManager(), AgentsFragment.newInstance(),
                    AgentsFragment.TAG, R.id.content_dashboard);

        } else if (id == R.id.nav_my_listings) {
            ResponseUtils.popAllBackStack(getSupportFragmentManager());
            ResponseUtils.replaceFragmentWithBackStack(getSupportFragmentManager(), MyListingsFragment.newInstance(),
                    MyListingsFragment.TAG, R.id.content_dashboard);
        } else if (id == R.id.nav_profile) {
            ResponseUtils.popAllBackStack(getSupportFragmentManager());
            ResponseUtils.replaceFragmentWithBackStack(getSupportFragmentManager(), ProfileFragment.newInstance(),
                    ProfileFragment.TAG, R.id.content_dashboard);
        } else if (id == R.id.nav_subscriptions) {
            ResponseUtils.popAllBackStack(getSupportFragmentManager());
            ResponseUtils.replaceFragmentWithBackStack(getSupportFragmentManager(), SubscriptionsFragment.newInstance(),
                    SubscriptionsFragment.TAG, R.id.content_dashboard);
        } else if (id == R.id.nav_request_rating) {
            // Request rating and Settings open separate activities and leave the fragment stack as
            // it is.
            Intent intent = new Intent(this, RequestRatingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }

        // The drawer closes for every item, including unknown ids, and returning true marks the
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press first; only a closed drawer lets the default back
        // handling run.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding must come before setSupportActionBar and the drawer toggle, which both use the
        // bound toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        observeCurrentUser();

        navigationView.setNavigationItemSelectedListener(this);

        // Only on first creation; after recreation the fragment manager restores the fragments it
        // already holds, so adding here would place a second DashboardFragment in the container.
        if (savedInstanceState == null) {
            ResponseUtils.addFragment(getSupportFragmentManager(), DashboardFragment.newInstance(),
                    DashboardFragment.TAG, R.id.content_dashboard);
        }
        // The view model comes from the injected factory and must exist before observeViewModel
        // subscribes to it.
        dashboardViewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel.class);
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_logout) {
            // The outcome arrives through getLogoutStatus, and handleLogoutResult finishes the
            // activity.
            dashboardViewModel.logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @OnClick(R.id.action_notifications)
    void openNotifications() {
        startActivity(new Intent(this, NotificationActivity.class));
        // The counter is zeroed locally when the notifications screen opens; a later unread-count
        // value from the view model overwrites it.
        numOfUnreads.setText("0");
    }
}
