/*
 * onCreate binds the views, builds a two-page pager tied to the tab strip, requests the states and
 * then subscribes to states, cities, state loading and errors. The spinner listeners are attached
 * later, in onPostCreate. Each spinner listener ignores position 0. Otherwise a state pick loads
 * its cities, and a city pick passes its id to selectCity and closes the filter panel. The filter
 * panel opens from the menu action and closes through the cancel button or a city pick.
 */
package ng.zama.zama.ui.findagents;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;

/**
 * Hosts the agents and agencies tabs and a state-then-city filter panel. Picking a city loads
 * agents and agencies covering it.
 */
public class FindAgentsActivity extends BaseActivity {
    /**
     * Must be set before onCreate, which calls loadStates on it.
     */
    FindAgentsViewModel viewModel;

    @BindView(R.id.progress_bar_wrapper) FrameLayout progressBarWrapper;
    @BindView(R.id.sp_states) Spinner statesSpinner;
    @BindView(R.id.sp_cities) Spinner citiesSpinner;
    @BindView(R.id.filter_wrapper) LinearLayout filterWrapper;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.view_pager) ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_agents);
        setTitle(R.string.find_agents_agencies);
        ButterKnife.bind(this);

        setupViewPager();
        // Loading starts before the observers are added. LiveData gives its latest value to an
        // observer when it becomes active, so a result that arrives early is not lost.
        viewModel.loadStates();
        observeViewModel();
        // This relies on the activity having an action bar. The up arrow it shows is handled in
        // onOptionsItemSelected by calling finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_find_agents, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter_agents) {
            filterWrapper.setVisibility(View.VISIBLE);
        } else if (id == android.R.id.home) {
            finish();
        }
        // Both handled ids still reach the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_cancel_filter)
    void cancelFilter() {
        filterWrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        progressBarWrapper.setBackgroundResource(R.color.colorWhite);
        statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipping position 0 means the first entry never loads cities, whether the user
                // picks it or the Spinner selects it on its own after a new adapter is set.
                if (position == 0) return;
                State state = (State) statesSpinner.getSelectedItem();
                viewModel.loadCities(state.id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;
                City city = (City) citiesSpinner.getSelectedItem();
                // Only the city id reaches the view model. The panel closes only when a city past
                // position 0 is chosen.
                viewModel.selectCity(city.id);
                filterWrapper.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void showProgress(Boolean show) {
        if (show) {
            progressBarWrapper.setVisibility(View.VISIBLE);
        } else {
            progressBarWrapper.setVisibility(View.INVISIBLE);
        }
    }

    private void setCities(List<City> cities) {
        // A new adapter is set for each city list. The Spinner then starts at position 0, which
        // the listener ignores, so no city is chosen until the user picks one.
        ArrayAdapter<City> citiesAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, cities);
        citiesSpinner.setAdapter(citiesAdapter);
    }

    private void showError(ConsumableEvent<String> error) {
        if (error != null && error.getContentIfNotHandled() != null){
            Snackbar.make(findViewById(android.R.id.content), error.peekContent(),
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    private void setStates(List<State> states) {
        ArrayAdapter<State> statesAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, states);
        statesSpinner.setAdapter(statesAdapter);
    }

    private void onProgressChanged(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null){
            showProgress(event.peekContent());
        }
    }

    private void observeViewModel() {
        viewModel.getStates().observe(this, states -> {
            this.setStates(states);
        });
        viewModel.getCities().observe(this, cities -> {
            this.setCities(cities);
        });
        // Only the state-loading stream drives this screen's progress overlay.
        viewModel.getStateLoading().observe(this, event -> {
            this.onProgressChanged(event);
        });
        viewModel.getErrorMessage().observe(this, event -> {
            this.showError(event);
        });
    }

    private void setupViewPager() {
        AgentsPagerAdapter pagerAdapter = new AgentsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                timber.log.Timber.d("onTabSelected(TabLayout.Tab tab)");
                // Moves the pager to the tapped tab's index and logs the tap.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Two fixed pages: index 0 is the agents fragment and index 1 the agencies fragment, and
     * getPageTitle uses the same split so the tab labels match. FragmentPagerAdapter calls getItem
     * only when the fragment manager has no fragment for that page yet, so newInstance does not
     * run on every swipe.
     */
    public class AgentsPagerAdapter extends FragmentPagerAdapter {
        AgentsPagerAdapter(AppCompatActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FindAgentsFragment.newInstance();
            } else {
                return FindAgenciesFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.agents);
            } else {
                return getString(R.string.agencies);
            }
        }
    }
}
