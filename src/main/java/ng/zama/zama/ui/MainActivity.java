/*
 * Runs the main screen: a four-page ViewPager of Home, Search, Sell and More fragments driven by a
 * bottom navigation bar, with a one-time showcase tour of the tabs. Choosing Sell while an API
 * token and a stored user exist does not show the Sell page. Instead it opens DashboardActivity,
 * or EditProfileActivity when the user has no coverage areas, and then moves the bar back to
 * Search. onCreate reads verify and reset-password deep links, stores their token in pendingExtras
 * and makes Sell the initial tab, so SellFragment receives that bundle when the pager creates it.
 */
package ng.zama.zama.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;
import java.util.Scanner;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.ui.home.HomeFragment;
import ng.zama.zama.ui.more.MoreFragment;
import ng.zama.zama.ui.search.SearchFragment;
import ng.zama.zama.ui.sell.SellFragment;
import ng.zama.zama.ui.sell.SellViewModel;

public class MainActivity extends BaseActivity
        implements SellFragment.OnSellFragmentListener {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.main_view_pager)
    ViewPager mainViewPager;

    @Inject
    AppPreferences sessionManager;
    private SellViewModel sellViewModel;
    private MainPagerAdapter pagerAdapter;

    HomeFragment homeFragment;

    SellFragment sellFragment;

    SearchFragment searchFragment;

    MoreFragment moreFragment;

    /**
     * Tab applied by setupViewPager; Search unless a deep link switches it to Sell.
     */
    private int selectedTabId = R.id.nav_search;
    private User currentUser;

    /**
     * Handed to SellFragment when the pager first creates page 2; onCreate fills it before the
     * pager is set up.
     */
    Bundle pendingExtras = new Bundle();

    /**
     * Menu ids map to pages 0 to 3 in the same order as MainPagerAdapter.getItem; passing false to
     * setCurrentItem switches without the swipe animation.
     */
    private boolean handleNavigationItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                mainViewPager.setCurrentItem(0, false);
                return true;
            case R.id.nav_search:
                mainViewPager.setCurrentItem(1, false);
                return true;
            // Returning false keeps Sell from becoming the selected tab, since the user is sent to
            // another screen instead; without a token or a stored user the Sell page is shown.
            case R.id.nav_sell:
                currentUser = sessionManager.getCurrentUser();
                if (!TextUtils.isEmpty(sessionManager.getApiToken()) && currentUser != null) {
                    onSellAuthRequired();
                    return false;
                }
                mainViewPager.setCurrentItem(2, false);
                return true;
            case R.id.nav_more:
                mainViewPager.setCurrentItem(3, false);
                return true;

        }

        // Unknown ids are accepted without moving the pager.
        return true;
    }

    private void setupBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                this::handleNavigationItem
        );

        // The tour is posted so that it runs after the bar has laid out the item views it anchors
        // to; it is scheduled only until the flag below is saved.
        if (!sessionManager.hasShownBottomNavHint()) {
            bottomNavigationView.post(this::showTutorial);
        }
    }

    private void showTutorial() {
        View homeSellView = bottomNavigationView.findViewById(R.id.nav_sell);
        View homeSearchView = bottomNavigationView.findViewById(R.id.nav_search);
        View homeHomeView = bottomNavigationView.findViewById(R.id.nav_home);
        View homeMoreView = bottomNavigationView.findViewById(R.id.nav_more);

        new com.erkutaras.showcaseview.ShowcaseManager.Builder()
                .context(this)
                .key("HOME_HOME")
                .developerMode(true)
                .view(homeHomeView)
                .descriptionTitle(getString(R.string.home_caps))
                .descriptionText(getString(R.string.home_tips_description))
                .buttonText(getString(R.string.next))
                .add()
                .key("SEARCH_HOME")
                .developerMode(true)
                .view(homeSearchView)
                .descriptionTitle(getString(R.string.search_caps))
                .descriptionText(getString(R.string.search_hint_description))
                .buttonText(getString(R.string.next))
                .add()
                .key("SELL_HOME")
                .developerMode(true)
                .view(homeSellView)
                .descriptionTitle(getString(R.string.sell_caps))
                .descriptionText(getString(R.string.sell_hint_description))
                .buttonText(getString(R.string.next))
                .add()
                .key("MORE_HOME")
                .developerMode(true)
                .view(homeMoreView)
                .descriptionTitle(getString(R.string.more_caps))
                .descriptionText(getString(R.string.more_hint_description))
                .buttonText(getString(R.string.next))
                .add()
                .build()
                .show();

        // The flag is saved right after the tour is shown, whether or not the user goes through
        // every step, so the tour is offered only once.
        sessionManager.setHasShownBottomNavHint(true);
    }

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(this);
        mainViewPager.setAdapter(pagerAdapter);
        // With the listener already registered by setupBottomNavigation, selecting the tab here
        // runs handleNavigationItem, which moves the pager or, for Sell with a signed-in user,
        // starts the dashboard flow.
        bottomNavigationView.setSelectedItemId(selectedTabId);
    }

    /**
     * currentUser must be non-null here; an empty or missing coverage-area list sends the user to
     * EditProfileActivity with a validation flag instead of the dashboard.
     */
    private void openDashboardOrProfile() {

        Intent intent;
        if (currentUser.coverageAreas == null || currentUser.coverageAreas.size() == 0) {
            intent = new Intent(this, EditProfileActivity.class);
            intent.putExtra("COVERAGE_AREAS_VALIDATION_KEY", true);
        } else {
            intent = new Intent(this, DashboardActivity.class);
        }
        startActivity(intent);
    }

    private void selectSearchTab() {
        mainViewPager.setCurrentItem(1);
        bottomNavigationView.setSelectedItemId(R.id.nav_search);
    }

    @Override
    public void onSellAuthRequired() {
        // Also reachable from SellFragment through its listener interface; with no user in memory
        // or in storage it does nothing.
        if (currentUser == null) {
            currentUser = sessionManager.getCurrentUser();
            if (currentUser == null) return;
        }
        openDashboardOrProfile();
        // Posted rather than called directly, so the switch back to Search happens after the
        // current navigation callback has returned.
        new Handler().post(this::selectSearchTab);
    }

    @Override
    public void onBackPressed() {
        // Back is first offered to child fragment managers. The first visible fragment whose child
        // manager has back stack entries gets popBackStack(), and that consumes the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                FragmentManager childFm = fragment.getChildFragmentManager();
                if (childFm.getBackStackEntryCount() > 0) {
                    childFm.popBackStack();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        sellViewModel = ViewModelProviders.of(this, viewModelFactory).get(SellViewModel.class);

        if (!TextUtils.isEmpty(sessionManager.getApiToken())) {
            sellViewModel.loadCurrentUser();
        }

        //Deep Links Handling
        Intent intent = getIntent();
        intent.getAction();
        Uri data = intent.getData();
        String deepLink;
        // For a verify link whose path continues with abc123?x=1, the prefix is removed and the
        // Scanner, splitting on any run of characters that are not letters or digits, returns the
        // first run, abc123.
        if (data != null && (deepLink = data.toString()).startsWith("https://listings.example/verify/")) {
            selectedTabId = R.id.nav_sell;
            String emailConfirmToken = deepLink.replace("https://listings.example/verify/", "");
            String token = new Scanner(emailConfirmToken).useDelimiter("[^\\p{L}\\p{Nd}]+").next();
            pendingExtras.putString("EMAIL_CONFIRM_TOKEN_KEY", token);
        } else if (data != null && (deepLink = data.toString()).startsWith("https://listings.example/reset-password/")) {
            selectedTabId = R.id.nav_sell;
            String resetPassword = deepLink.replace("https://listings.example/reset-password/", "");
            String token = new Scanner(resetPassword).useDelimiter("[^\\p{L}\\p{Nd}]+").next();
            pendingExtras.putString("RESET_PASSWORD_KEY", token);
        }
        //DeepLinks handling end


        setupBottomNavigation();
        setupViewPager();

        timber.log.Timber.d("FCM Token present: " + !TextUtils.isEmpty(sessionManager.getFcmToken()));
    }

    /**
     * FragmentPagerAdapter calls getItem only for a page it has not created yet, so each fragment
     * field holds the instance made for its page; fragments restored after recreation are reused,
     * and these fields may then stay null.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(AppCompatActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                homeFragment = HomeFragment.newInstance();
                return homeFragment;
            } else if (position == 1) {
                searchFragment = SearchFragment.newInstance("");
                return searchFragment;
            } else if (position == 2) {
                sellFragment = SellFragment.newInstance(pendingExtras);
                return sellFragment;
            } else {
                moreFragment = MoreFragment.newInstance();
                return moreFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the four pages handled by getItem and the four tabs in
            // handleNavigationItem.
            return 4;
        }
    }
}
