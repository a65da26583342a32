/*
 * Runs the step-by-step property form: a ViewPager of child step fragments, a step indicator and
 * an action-bar subtitle that follow the current step, and a view model whose LiveData streams
 * drive the progress overlay, error panel, dialogs, snackbars, toast-and-finish and step changes.
 * onAttach sets the title and loads the step titles that size the pager. onCreate reads the id and
 * drafted flag and asks the view model to load the property. onCreateView binds views, subscribes
 * and attaches the adapter. Steps change only through goToNextStep and goToPreviousStep, called
 * through PropertyFormCallback or by true saveSuccess and formReady events.
 */
package ng.zama.zama.ui.addeditproperty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.data.model.PropertyStatus;
import ng.zama.zama.ui.AbstractZamaFragment;

import params.com.stepview.StatusViewScroller;

public class AddEditPropertyFragment
       extends AbstractZamaFragment
       implements PropertyFormCallback {

	/**
	 * Both values go into the arguments under the same keys that onCreate(Bundle) reads back.
	 */
	public static AddEditPropertyFragment newInstance( long propertyId, boolean isDrafted ) {
		Bundle args = new Bundle();
		args.putLong("PROPERTY_ID_KEY", propertyId);
		args.putBoolean("IS_DRAFTED_PROPERTY_KEY", isDrafted);
		AddEditPropertyFragment fragment = new AddEditPropertyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * INVISIBLE rather than GONE keeps the overlay's space in the layout while it is hidden.
	 */
	private void setProgressVisible ( Boolean visible ) {
		progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Positions 0 to 4 map to fixed steps and every other position maps to the pictures step. The
	 * page count comes from the title array, so the titles resource decides how many pages exist.
	 */
	class StepsPagerAdapter extends FragmentPagerAdapter {
		
		StepsPagerAdapter ( FragmentManager fm ) { super(fm); }
		
		@Override
		public Fragment getItem( int position ) {
			switch ( position ) {
				case 0:  return PropertyLocationFragment.newInstance();
				case 1:  return PropertyTypeFragment.newInstance();
				case 2:  return AddPropertyDescriptionFragment.newInstance();
				case 3:  return AddPropertyPricingFragment.newInstance();
				case 4:  return AddPropertyFeaturesFragment.newInstance();
				default: return AddPropertyPicturesFragment.newInstance();
			}
		}
		
		@Override public int      getCount      () { return stepTitles.length; }
		/**
		 * Valid only for positions below stepTitles.length, which getCount guarantees for calls
		 * made by the pager.
		 */
		@Override public CharSequence getPageTitle(int      position ) { return stepTitles[position]; }
	}
	
	public static final String TAG = AddEditPropertyFragment.class.getSimpleName();
	@BindView(R.id.statusViewScroller) StatusViewScroller stepsView;
	@BindView(R.id.form_view_pager)    ViewPager viewPager;
	@BindView(R.id.progress_bar_wrapper) View   progressBarWrapper;
	@BindView(R.id.page_error_wrapper)   View   errorWrapper;
	@BindView(R.id.tv_page_error) TextView      pageErrorView;
	@BindView(R.id.tv_empty_data) TextView      emptyDataView;
	
	/**
	 * Repeats the load with the same id and drafted flag and hides the error panel; a new load
	 * error shows the panel again through showPageError.
	 */
	@OnClick(R.id.btn_retry_loading) void retryLoading () {
		viewModel.loadProperty(propertyId, isDrafted);
		errorWrapper.setVisibility(View.INVISIBLE);
	}
	
	private boolean     isDrafted;
	private MenuItem saveDraftMenuItem;
	private long        propertyId;
	/**
	 * Empty until onAttach(Context) loads the titles, so the pager reports zero pages before then.
	 */
	private String [] stepTitles = new String[0];
	    /**
	     * Must be non-null by onCreate, which starts the load through it.
	     */
	    AddEditPropertyViewModel viewModel;
	    /**
	     * Must be non-null by onAttach, which sets the action-bar title through it.
	     */
	    AppCompatActivity activity;
	
	/**
	 * Save draft stays visible for drafts and for a status that PropertyStatus does not recognise
	 * (null), and is hidden for any other status. A form that arrives before the menu is inflated
	 * leaves the item unchanged.
	 */
	private void updateMenuVisibility( CreatePropertyForm form ) {
		if ( form != null && saveDraftMenuItem != null ) {
			PropertyStatus status = PropertyStatus.typeFromVal(form.status);
			saveDraftMenuItem.setVisible(status == null || status == PropertyStatus.DRAFT);
		}
	}
	/**
	 * The event content is read as a Boolean: true shows the overlay and false hides it. Nothing
	 * happens when getContentIfNotHandled returns null.
	 */
	private void handleProgressResource( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			setProgressVisible((Boolean) consumableEvent.peekContent());
		}
	}
	private void setupViewPager () { viewPager.setAdapter(new StepsPagerAdapter(getChildFragmentManager())); }
	/**
	 * Observers use the fragment itself as lifecycle owner. Each handler casts the event content
	 * to the type it expects, so the view model must post CharSequence for messages and Boolean
	 * for flags.
	 */
	private void observeViewModel () {
		viewModel.getLoadError()        .observe(this, this::showPageError);
		viewModel.getSubscriptionInactive().observe(this, this::setEmptyDataVisible);
		viewModel.getForm()             .observe(this, this::updateMenuVisibility);
		viewModel.getSuccessMessage()   .observe(this, this::showToastAndFinish);
		viewModel.getSubmitError()      .observe(this, this::showErrorDialog);
		viewModel.getErrorMessage()     .observe(this, this::showMessageSnackbar);
		viewModel.getSaveSuccess()      .observe(this, this::handleGoForwardResource);
		viewModel.getFormReady()        .observe(this, this::handleGoBackResource);
		viewModel.getLoadingState()     .observe(this, this::handleProgressResource);
	}
	
	/**
	 * Sets the subtitle and the one-based indicator count from the pager's current item; for
	 * example, item 2 gives count 3 and stepTitles[2].
	 */
	private void syncStepView() {
		int curItemPos = viewPager.getCurrentItem();
		activity.getSupportActionBar().setSubtitle(stepTitles[curItemPos]);
		stepsView.getStatusView().setCurrentCount(curItemPos + 1);
	}
	
	/**
	 * A null value counts as not inactive and hides the notice.
	 */
	private void setEmptyDataVisible ( Boolean subscriptionIsInactive ) {
		if ( subscriptionIsInactive != null && subscriptionIsInactive ) {
			emptyDataView.setText(R.string.create_property_unsubscribed_message);
			emptyDataView.setVisibility(View.VISIBLE);
		} else {
			emptyDataView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A true event moves one step back through goToPreviousStep; false does nothing.
	 */
	private void handleGoBackResource ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			if ( (Boolean) consumableEvent.peekContent() ) {
				goToPreviousStep();
			}
		}
	}
	/**
	 * A true event moves one step forward through goToNextStep; false does nothing.
	 */
	private void handleGoForwardResource ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			if ( (Boolean) consumableEvent.peekContent() ) {
				goToNextStep();
			}
		}
	}
	private void showMessageSnackbar   ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			// Requires the fragment's view to exist, since the snackbar is anchored to getView().
			Snackbar.make(getView(), (CharSequence) consumableEvent.peekContent(), Snackbar.LENGTH_LONG)
			        .show();
		}
	}
	private void showErrorDialog ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			new AlertDialog.Builder(activity)
					.setMessage((CharSequence) consumableEvent.peekContent())
					.setPositiveButton(android.R.string.ok, null)
					.show();
		}
	}
	private void showToastAndFinish    ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			// The toast is shown before finishing, so the message stays visible while the screen
			// closes.
			Toast.makeText(activity, (CharSequence) consumableEvent.peekContent(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
	private void showPageError         ( ConsumableEvent consumableEvent ) {
		if ( consumableEvent != null && consumableEvent.getContentIfNotHandled() != null ) {
			pageErrorView.setText((CharSequence) consumableEvent.peekContent());
			errorWrapper.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clears the step subtitle so it does not stay on the activity's action bar after this view is
	 * gone.
	 */
	@Override public void onDestroyView () { activity.getSupportActionBar().setSubtitle(""); super.onDestroyView(); }
	@Override public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate(R.layout.fragment_add_edit_property, container, false);
		// Views are bound before observers are added because the handlers write to bound views.
		// The adapter is attached last, after onAttach has loaded stepTitles, so getCount is
		// non-zero.
		ButterKnife.bind(this, view);
		observeViewModel();
		setupViewPager();
		return view;
	}
	
	@Override
	public void goToPreviousStep () {
		// At the first step this does nothing. From position 3 it moves to 2 without animation,
		// scrolls the indicator to step 2, sets its count to 3 and shows stepTitles[2].
		int curPosition = viewPager.getCurrentItem();
		if ( curPosition > 0 ) {
			curPosition--;
			viewPager.setCurrentItem(curPosition, false);
			stepsView.scrollToStep(curPosition);
			stepsView.getStatusView().setCurrentCount(curPosition + 1);
			activity.getSupportActionBar().setSubtitle(stepTitles[curPosition]);
		}
	}
	
	@Override
	public void onAttach ( Context context ) {
		super.onAttach(context);
		// onAttach runs before onCreate, so the id is read straight from the arguments. An id of 0
		// gives the add title and any other id gives the edit title.
		int stringResource = (getArguments().getLong("PROPERTY_ID_KEY") == 0L) ? R.string.add_property : R.string.edit_property;
		activity.getSupportActionBar().setTitle(stringResource);
		stepTitles = getResources().getStringArray(R.array.create_property_step_titles);
	}
	
	/**
	 * Arguments take priority, and the saved bundle is used only when no arguments were set. With
	 * neither, the id stays 0 and the flag stays false.
	 */
	@Override public void onCreate ( Bundle bundle ) {
		super.onCreate(bundle);
		Bundle arguments = getArguments();
		if ( arguments != null ) {
		    propertyId = arguments.getLong("PROPERTY_ID_KEY");
		    isDrafted  = arguments.getBoolean("IS_DRAFTED_PROPERTY_KEY");
		} else if ( bundle != null ) {
		    propertyId = bundle.getLong("PROPERTY_ID_KEY");
            isDrafted  = bundle.getBoolean("IS_DRAFTED_PROPERTY_KEY");
        }
        // Runs on every creation, including after recreation, so the property is requested again
        // each time.
        viewModel.loadProperty(propertyId, isDrafted);
		// Without this, onCreateOptionsMenu would not be called and the save-draft item would
		// never exist.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu ( Menu menu, MenuInflater inflater ) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.nav_add_edit_property, menu);
		// Kept so updateMenuVisibility can show or hide the item as forms arrive.
		saveDraftMenuItem = menu.findItem(R.id.action_save_draft_property);
	}
	
	@Override
	public boolean onOptionsItemSelected ( MenuItem item ) {
		if ( item.getItemId() == R.id.action_save_draft_property ) {
			// The result comes back through the view model's observed streams, not through a
			// return value.
			viewModel.saveDraftIfValid(propertyId);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void goToNextStep () {
		int curPosition = viewPager.getCurrentItem();
		// The last index is stepTitles.length - 1, so with no titles loaded the bound is -1 and
		// the pager never moves. Otherwise this mirrors goToPreviousStep; for example, it moves
		// from 1 to 2 and sets count 3.
		if ( curPosition < stepTitles.length - 1 ) {
			curPosition++;
			viewPager.setCurrentItem(curPosition, false);
			stepsView.scrollToStep(curPosition);
			stepsView.getStatusView().setCurrentCount(curPosition + 1);
			activity.getSupportActionBar().setSubtitle(stepTitles[curPosition]);
		}
	}
	
	@Override
	public void onSaveInstanceState ( Bundle outState ) {
		super.onSaveInstanceState(outState);
		// Stores the one-based indicator count, so step position 2 is saved as 3.
		outState.putInt("CURRENT_POSITION_KEY", stepsView.getStatusView().getCurrentCount());
	}
	
	@Override public void onActivityCreated ( Bundle savedInstanceState ) {
		super.onActivityCreated(savedInstanceState);
		// Posting waits until the indicator view has been laid out, so the current page, count and
		// subtitle are applied after restoration.
		stepsView.post(this::syncStepView);
		
	}
}
