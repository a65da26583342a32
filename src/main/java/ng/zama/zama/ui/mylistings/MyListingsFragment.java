/*
 * Hosts the four listing tabs, Active, Pending, Incomplete and Sold, in a view pager with a
 * sliding tab strip. It also opens the add/edit screen when the add button is tapped. The pager
 * adapter uses the child fragment manager, so the tab fragments belong to this fragment rather
 * than to the activity. The tab count and titles come from tabTitles, while getItem picks each
 * fragment by position, so the two must be changed together.
 */
package ng.zama.zama.ui.mylistings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;
import ng.zama.zama.widget.SlidingTabLayout;

public class MyListingsFragment extends AbstractZamaFragment {

  public static final String TAG = "MyListingsFragment";

  @BindView(R.id.form_view_pager)
  ViewPager listingsViewPager;

  @BindView(R.id.sliding_tabs)
  SlidingTabLayout slidingTabLayout;

  /**
   * The order must match the cases in getItem: index 0 is Active and index 3 is Sold.
   */
  List<String> tabTitles = Arrays.asList("Active", "Pending", "Incomplete", "Sold");

  private MyListingsPagerAdapter pagerAdapter;

  @Inject AppCompatActivity activity;

  public static MyListingsFragment newInstance() {

    Bundle args = new Bundle();

    MyListingsFragment fragment = new MyListingsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setupViewPager() {
    pagerAdapter = new MyListingsPagerAdapter(getChildFragmentManager());
    listingsViewPager.setAdapter(pagerAdapter);
    slidingTabLayout.setViewPager(listingsViewPager);
  }

  @OnClick(R.id.btn_add_property)
  void addProperty() {
    // Starts the add/edit screen with no extras, unlike the draft edit path, which passes an id.
    startActivity(new Intent(activity, AddEditPropertyActivity.class));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_my_listings, container, false);

    ButterKnife.bind(this, view);
    setupViewPager();

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Sets the host activity's title each time this view is created.
    activity.setTitle(R.string.my_listings);
  }

  class MyListingsPagerAdapter extends FragmentPagerAdapter {

    public MyListingsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

      // Position 3 falls through to default and gives the Sold tab. getCount keeps positions in
      // the range 0 to 3.
      switch (position) {
        case 0:
          return ActiveListingsFragment.newInstance();
        case 1:
          return PendingListingsFragment.newInstance();
        case 2:
          return IncompleteListingsFragment.newInstance();
        default:
          return SoldListingsFragment.newInstance();
      }
    }

    @Override
    public int getCount() {
      return tabTitles.size();
    }
  }
}
