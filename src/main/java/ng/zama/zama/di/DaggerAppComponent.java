/*
 * Builds and holds the app's whole object graph and performs every member injection itself.
 * initialize creates the root providers in dependency order, and most of them cache one instance
 * per component. The builder providers let DispatchingAndroidInjector, keyed by the exact runtime
 * class, build a small subcomponent for each injected object. Each subcomponent's inject method
 * then writes fields from the shared root providers, from the host activity or parent fragment, or
 * from a view model looked up in some owner's store. App must call inject before any activity,
 * fragment or service asks for its injector.
 */
package ng.zama.zama.di;

import android.app.Application;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import ng.zama.zama.App;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.SchedulerProviderFactory;
import ng.zama.zama.data.AppPreferences;
import ng.zama.zama.data.AppPreferencesFactory;
import ng.zama.zama.data.provider.AppRepository;
import ng.zama.zama.data.provider.AppRepositoryFactory;
import ng.zama.zama.data.provider.PlacesRepository;
import ng.zama.zama.data.provider.PlacesRepositoryFactory;
import ng.zama.zama.data.provider.PropertyRepository;
import ng.zama.zama.data.provider.PropertyRepositoryFactory;
import ng.zama.zama.data.provider.UserRepository;
import ng.zama.zama.data.provider.UserRepositoryFactory;
import ng.zama.zama.data.source.api.GeocodeApi;
import ng.zama.zama.data.source.api.MainApiService;
import ng.zama.zama.data.source.api.PropertyLookupApi;
import ng.zama.zama.data.source.api.UserApi;
import ng.zama.zama.data.source.local.AgentTypeAssetSource;
import ng.zama.zama.data.source.local.AgentTypeAssetSource_Factory;
import ng.zama.zama.data.source.local.AppDatabase;
import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.StatisticDao;
import ng.zama.zama.di.network.ApiServiceFactory;
import ng.zama.zama.di.network.AuthInterceptorFactory;
import ng.zama.zama.di.network.ConnectionSpecFactory;
import ng.zama.zama.di.network.GeocodeApiFactory;
import ng.zama.zama.di.network.GsonFactory;
import ng.zama.zama.di.network.LoggingInterceptorFactory;
import ng.zama.zama.di.network.OkHttpClientFactory;
import ng.zama.zama.di.network.PropertyLookupApiFactory;
import ng.zama.zama.di.network.UserApiFactory;
import ng.zama.zama.di.service.FirebaseServiceInjector;
import ng.zama.zama.di.viewmodel2.ViewModelFactory;
import ng.zama.zama.di.viewmodel2.ViewModelFactoryProvider;
import ng.zama.zama.di2.AddEditAgentActivityModule;
import ng.zama.zama.di2.AddEditAgentFragmentSubcomponentModule;
import ng.zama.zama.di2.AddEditPropertyActivityModule;
import ng.zama.zama.di2.AddEditPropertyFragmentSubcomponentModule;
import ng.zama.zama.di2.AgencyAgentsActivitySubcomponentModule;
import ng.zama.zama.di2.AgencyAgentsViewModelFactory;
import ng.zama.zama.di2.AgencyDetailsActivitySubcomponentModule;
import ng.zama.zama.di2.AgencyDetailsFragmentSubcomponentModule;
import ng.zama.zama.di2.AgencyDetailsViewModelFactory;
import ng.zama.zama.di2.AgentDetailsActivitySubcomponentModule;
import ng.zama.zama.di2.AgentDetailsFragmentModule;
import ng.zama.zama.di2.AgentPropertiesActivitySubcomponentModule;
import ng.zama.zama.di2.AgentPropertiesFragmentModule;
import ng.zama.zama.di2.AgentsFragmentModule;
import ng.zama.zama.di2.CartFragmentSubcomponentModule;
import ng.zama.zama.di2.CreditCardActivitySubcomponentModule;
import ng.zama.zama.di2.DashboardActivitySubcomponentModule;
import ng.zama.zama.di2.DashboardFragmentModule;
import ng.zama.zama.di2.EditProfileActivitySubcomponentModule;
import ng.zama.zama.di2.EditProfileFragmentModule;
import ng.zama.zama.di2.FavoritePropertiesActivitySubcomponentModule;
import ng.zama.zama.di2.FavoritePropertiesFragmentModule;
import ng.zama.zama.di2.FindAgenciesFragmentModule;
import ng.zama.zama.di2.FindAgentsActivitySubcomponentModule;
import ng.zama.zama.di2.FindAgentsFragmentModule;
import ng.zama.zama.di2.HomeFragmentModule;
import ng.zama.zama.di2.MainActivitySubcomponentModule;
import ng.zama.zama.di2.MoreFragmentModule;
import ng.zama.zama.di2.MyListingsFragmentModule;
import ng.zama.zama.di2.NotificationActivitySubcomponentModule;
import ng.zama.zama.di2.NotificationsFragmentModule;
import ng.zama.zama.di2.PackagesAdapterFactory;
import ng.zama.zama.di2.ProfileFragmentModule;
import ng.zama.zama.di2.PropertyDetailsActivitySubcomponentModule;
import ng.zama.zama.di2.PropertyDetailsFragmentModule;
import ng.zama.zama.di2.ProvideAgentDetailsViewModelFactory;
import ng.zama.zama.di2.ProvideFavoritePropertiesViewModelFactory;
import ng.zama.zama.di2.ProvideFindAgentsViewModelFactory;
import ng.zama.zama.di2.ProvideNotificationsViewModelFactory;
import ng.zama.zama.di2.ProvidePropertyItemsAdapterFactory;
import ng.zama.zama.di2.ProvideSubscriptionsViewModelFactory;
import ng.zama.zama.di2.RateAgencyFragmentSubcomponentModule;
import ng.zama.zama.di2.RateAgentFragmentModule;
import ng.zama.zama.di2.RequestRatingActivitySubcomponentModule;
import ng.zama.zama.di2.RequestRatingFragmentModule;
import ng.zama.zama.di2.ProvideRequestRatingViewModelFactory;
import ng.zama.zama.di2.SearchFragmentModule;
import ng.zama.zama.di2.SellFragmentModule;
import ng.zama.zama.di2.ServicesAdapterFactory;
import ng.zama.zama.di2.SettingsActivitySubcomponentModule;
import ng.zama.zama.di2.SettingsFragmentSubcomponentModule;
import ng.zama.zama.di2.SubscribeActivitySubcomponentModule;
import ng.zama.zama.di2.SubscribeFragmentSubcomponentModule;
import ng.zama.zama.di2.SubscribeViewModelFactory;
import ng.zama.zama.di2.SubscriptionsFragmentModule;
import ng.zama.zama.services.ZamaFirebaseService;
import ng.zama.zama.services.ZamaFirebaseServiceInjector;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.DashboardActivity;
import ng.zama.zama.ui.DashboardActivityInjector;
import ng.zama.zama.ui.MainActivity;
import ng.zama.zama.ui.MainActivityInjector;
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;
import ng.zama.zama.ui.addeditagent.AddEditAgentFragment;
import ng.zama.zama.ui.addeditagent.AddEditAgentFragmentInjector;
import ng.zama.zama.ui.addeditagent.AddEditAgentViewModel;
import ng.zama.zama.ui.addeditagent.AddEditAgentViewModel_Factory;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyFieldSetter;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyFragment;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyViewModel;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyViewModelFactory;
import ng.zama.zama.ui.addeditproperty.AddPropertyDescriptionFragment;
import ng.zama.zama.ui.addeditproperty.AddPropertyFeaturesFragment;
import ng.zama.zama.ui.addeditproperty.AddPropertyPicturesFragment;
import ng.zama.zama.ui.addeditproperty.AddPropertyPricingFragment;
import ng.zama.zama.ui.addeditproperty.PropertyFormCallback;
import ng.zama.zama.ui.addeditproperty.PropertyLocationFragment;
import ng.zama.zama.ui.addeditproperty.PropertyTypeFragment;
import ng.zama.zama.ui.agencyagents.AgencyAgentsActivity;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivityMembersInjector;
import ng.zama.zama.ui.agencydetails.AgencyDetailsFragment;
import ng.zama.zama.ui.agencydetails.AgencyDetailsFragmentMembersInjector;
import ng.zama.zama.ui.agencydetails.RateAgencyFragment;
import ng.zama.zama.ui.agencydetails.RateAgencyFragmentMembersInjector;
import ng.zama.zama.ui.agencydetails.RateAgencyViewModel;
import ng.zama.zama.ui.agencydetails.RateAgencyViewModel_Factory;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivityInjector;
import ng.zama.zama.ui.agentdetails.AgentDetailsFragment;
import ng.zama.zama.ui.agentdetails.AgentDetailsFragmentInjector;
import ng.zama.zama.ui.agentdetails.AgentDetailsViewModel;
import ng.zama.zama.ui.agentdetails.AgentDetailsViewModel_Factory;
import ng.zama.zama.ui.agentdetails.RateAgentFragment;
import ng.zama.zama.ui.agentdetails.RateAgentFragmentInjector;
import ng.zama.zama.ui.agentproperties.AgentPropertiesActivity;
import ng.zama.zama.ui.agentproperties.AgentPropertiesFragment;
import ng.zama.zama.ui.agentproperties.AgentPropertiesFragmentInjector;
import ng.zama.zama.ui.agentproperties.AgentPropertiesViewModel;
import ng.zama.zama.ui.agentproperties.AgentPropertiesViewModel_Factory;
import ng.zama.zama.ui.dashboard.DashboardFragment;
import ng.zama.zama.ui.dashboard.DashboardFragmentInjector;
import ng.zama.zama.ui.dashboard.DashboardViewModel;
import ng.zama.zama.ui.dashboard.DashboardViewModel_Factory;
import ng.zama.zama.ui.dashboard.UserActivitiesAdapter_Factory;
import ng.zama.zama.ui.editprofile.EditProfileActivity;
import ng.zama.zama.ui.editprofile.EditProfileFragment;
import ng.zama.zama.ui.editprofile.EditProfileFragmentInjector;
import ng.zama.zama.ui.editprofile.EditProfileViewModel;
import ng.zama.zama.ui.editprofile.EditProfileViewModel_Factory;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesActivity;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragment;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesFragmentInjector;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesViewModel;
import ng.zama.zama.ui.favoriteproperties.FavoritePropertiesViewModelFactory;
import ng.zama.zama.ui.findagents.FindAgenciesFragment;
import ng.zama.zama.ui.findagents.FindAgentsActivity;
import ng.zama.zama.ui.findagents.FindAgentsActivityInjector;
import ng.zama.zama.ui.findagents.FindAgentsFragment;
import ng.zama.zama.ui.findagents.FindAgenciesFragmentInjector;
import ng.zama.zama.ui.findagents.FindAgentsFragmentMembersInjector;
import ng.zama.zama.ui.findagents.FindAgentsViewModel;
import ng.zama.zama.ui.findagents.FindAgentsViewModelFactory;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordFragment;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordFragmentInjector;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordViewModel;
import ng.zama.zama.ui.forgotpassword.ForgotPasswordViewModel_Factory;
import ng.zama.zama.ui.home.HomeFragment;
import ng.zama.zama.ui.home.HomeFragment_MembersInjector;
import ng.zama.zama.ui.home.HomeViewModel;
import ng.zama.zama.ui.home.HomeViewModel_Factory;
import ng.zama.zama.ui.home.PropertyItemsAdapter;
import ng.zama.zama.ui.home.PropertyItemsAdapter_Factory;
import ng.zama.zama.ui.login.LoginFragment;
import ng.zama.zama.ui.login.LoginFragmentInjector;
import ng.zama.zama.ui.login.LoginViewModel;
import ng.zama.zama.ui.login.LoginViewModelFactory;
import ng.zama.zama.ui.more.MoreFragment;
import ng.zama.zama.ui.more.MoreFragmentInjector;
import ng.zama.zama.ui.myagents.AgentsFragment;
import ng.zama.zama.ui.myagents.AgentsFragmentInjector;
import ng.zama.zama.ui.myagents.AgentsViewModel;
import ng.zama.zama.ui.myagents.AgentsViewModelFactory;
import ng.zama.zama.ui.myagents.MyAgentsAdapterFactory;
import ng.zama.zama.ui.mylistings.ActiveListingsFragment;
import ng.zama.zama.ui.mylistings.ActiveListingsFragmentInjector;
import ng.zama.zama.ui.mylistings.ActiveListingsViewModel;
import ng.zama.zama.ui.mylistings.ActiveListingsViewModel_Factory;
import ng.zama.zama.ui.mylistings.IncompleteListingsFragment;
import ng.zama.zama.ui.mylistings.IncompleteListingsFragmentInjector;
import ng.zama.zama.ui.mylistings.IncompleteListingsViewModel;
import ng.zama.zama.ui.mylistings.MyListingsFragment;
import ng.zama.zama.ui.mylistings.MyListingsFragment_MembersInjector;
import ng.zama.zama.ui.mylistings.IncompleteListingsViewModel_Factory;
import ng.zama.zama.ui.mylistings.PendingListingsFragment;
import ng.zama.zama.ui.mylistings.PendingListingsFragment_MembersInjector;
import ng.zama.zama.ui.mylistings.PendingListingsViewModel;
import ng.zama.zama.ui.mylistings.SoldListingsFragment;
import ng.zama.zama.ui.mylistings.SoldListingsFragment_MembersInjector;
import ng.zama.zama.ui.mylistings.SoldListingsViewModel;
import ng.zama.zama.ui.mylistings.PendingListingsViewModel_Factory;
import ng.zama.zama.ui.mylistings.SoldListingsViewModel_Factory;
import ng.zama.zama.ui.notifications.NotificationActivity;
import ng.zama.zama.ui.notifications.NotificationsFragment;
import ng.zama.zama.ui.notifications.NotificationsFragment_MembersInjector;
import ng.zama.zama.ui.notifications.NotificationsViewModel;
import ng.zama.zama.ui.notifications.NotificationsViewModel_Factory;
import ng.zama.zama.ui.profile.ProfileFragment;
import ng.zama.zama.ui.profile.ProfileFragment_MembersInjector;
import ng.zama.zama.ui.profile.ProfileViewModel;
import ng.zama.zama.ui.profile.ProfileViewModel_Factory;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsFragment;
import ng.zama.zama.ui.propertydetails.PropertyDetailsFragmentInjector;
import ng.zama.zama.ui.propertydetails.PropertyDetailsViewModel;
import ng.zama.zama.ui.propertydetails.PropertyDetailsViewModel_Factory;
import ng.zama.zama.ui.register.RegisterFragment;
import ng.zama.zama.ui.register.RegisterFragmentInjector;
import ng.zama.zama.ui.register.RegisterViewModel;
import ng.zama.zama.ui.register.RegisterViewModel_Factory;
import ng.zama.zama.ui.requestrating.RequestRatingActivity;
import ng.zama.zama.ui.requestrating.RequestRatingFragment;
import ng.zama.zama.ui.requestrating.RequestRatingFragmentMembersInjector;
import ng.zama.zama.ui.requestrating.RequestRatingViewModel;
import ng.zama.zama.ui.requestrating.RequestRatingViewModelFactory;
import ng.zama.zama.ui.resetpassword.ResetPasswordFragment;
import ng.zama.zama.ui.search.SearchFragment;
import ng.zama.zama.ui.search.SearchFragmentMembersInjector;
import ng.zama.zama.ui.search.SearchScreen;
import ng.zama.zama.ui.search.SearchViewModel;
import ng.zama.zama.ui.search.SearchViewModel_Factory;
import ng.zama.zama.ui.search.listsearch.ListSearchFragment;
import ng.zama.zama.ui.search.listsearch.ListSearchFragmentInjector;
import ng.zama.zama.ui.search.mapsearch.MapSearchFragment;
import ng.zama.zama.ui.search.mapsearch.MapSearchFragmentInjector;
import ng.zama.zama.ui.sell.EmailConfirmViewModel;
import ng.zama.zama.ui.sell.EmailConfirmViewModelFactory;
import ng.zama.zama.ui.sell.SellFragment;
import ng.zama.zama.ui.sell.SellFragmentMembersInjector;
import ng.zama.zama.ui.sell.SellViewModel;
import ng.zama.zama.ui.sell.SellViewModelFactory;
import ng.zama.zama.ui.sell.ThanksFragment;
import ng.zama.zama.ui.sell.ThanksFragmentMembersInjector;
import ng.zama.zama.ui.settings.SettingsActivity;
import ng.zama.zama.ui.settings.SettingsFragment;
import ng.zama.zama.ui.submitcreditcardflow.CreditCardActivity;
import ng.zama.zama.ui.subscribe.CartFragment;
import ng.zama.zama.ui.subscribe.CartFragmentInjector;
import ng.zama.zama.ui.subscribe.PackagesAdapter;
import ng.zama.zama.ui.subscribe.ServicesAdapter;
import ng.zama.zama.ui.subscribe.SubscribeActivity;
import ng.zama.zama.ui.subscribe.SubscribeActivityInjector;
import ng.zama.zama.ui.subscribe.SubscribeFragment;
import ng.zama.zama.ui.subscribe.SubscribeFragmentInjector;
import ng.zama.zama.ui.subscribe.SubscribeViewModel;
import ng.zama.zama.ui.subscribe.SubscribeViewModel_Factory;
import ng.zama.zama.ui.subscriptions.SubscriptionsFragment;
import ng.zama.zama.ui.subscriptions.SubscriptionsFragmentInjector;
import ng.zama.zama.ui.subscriptions.SubscriptionsViewModel;
import ng.zama.zama.ui.subscriptions.SubscriptionsViewModel_Factory;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app component, written by hand in the shape dagger-compiler generates for AppComponent. The
 * root graph (application, Gson, preferences, the OkHttp client, the Retrofit APIs, Room, Picasso,
 * the repositories and the view model factory) holds one instance of each (DoubleCheck). The
 * DispatchingAndroidInjector it gives App covers every activity, fragment and the messaging
 * service; each binding injects through the class's existing *Injector / *MembersInjector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder provider returns a new builder on every get(). A builder keeps the one instance
   * it was seeded with, so DispatchingAndroidInjector gets a fresh builder for each object it
   * injects and no builder state is shared between injections. Example: two MainActivity instances
   * created one after the other are seeded into two separate builders and get two separate
   * subcomponents.
   */
  private Provider<MainActivitySubcomponentModule.Subcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<DashboardActivitySubcomponentModule.Subcomponent.Builder>
      dashboardActivitySubcomponentBuilderProvider;

  private Provider<FindAgentsActivitySubcomponentModule.Subcomponent.Builder>
      findAgentsActivitySubcomponentBuilderProvider;

  private Provider<SubscribeActivitySubcomponentModule.Subcomponent.Builder>
      subscribeActivitySubcomponentBuilderProvider;

  private Provider<AgentDetailsActivitySubcomponentModule.Subcomponent.Builder>
      agentDetailsActivitySubcomponentBuilderProvider;

  private Provider<AgencyDetailsActivitySubcomponentModule.Subcomponent.Builder>
      agencyDetailsActivitySubcomponentBuilderProvider;

  private Provider<AgencyAgentsActivitySubcomponentModule.Subcomponent.Builder>
      agencyAgentsActivitySubcomponentBuilderProvider;

  private Provider<CreditCardActivitySubcomponentModule.Subcomponent.Builder>
      creditCardActivitySubcomponentBuilderProvider;

  private Provider<AddEditAgentActivityModule.Subcomponent.Builder>
      addEditAgentActivitySubcomponentBuilderProvider;

  private Provider<AddEditPropertyActivityModule.Subcomponent.Builder>
      addEditPropertyActivitySubcomponentBuilderProvider;

  private Provider<AgentPropertiesActivitySubcomponentModule.Subcomponent.Builder>
      agentPropertiesActivitySubcomponentBuilderProvider;

  private Provider<EditProfileActivitySubcomponentModule.Subcomponent.Builder>
      editProfileActivitySubcomponentBuilderProvider;

  private Provider<PropertyDetailsActivitySubcomponentModule.Subcomponent.Builder>
      propertyDetailsActivitySubcomponentBuilderProvider;

  private Provider<RequestRatingActivitySubcomponentModule.Subcomponent.Builder>
      requestRatingActivitySubcomponentBuilderProvider;

  private Provider<NotificationActivitySubcomponentModule.Subcomponent.Builder>
      notificationActivitySubcomponentBuilderProvider;

  private Provider<FavoritePropertiesActivitySubcomponentModule.Subcomponent.Builder>
      favoritePropertiesActivitySubcomponentBuilderProvider;

  private Provider<SettingsActivitySubcomponentModule.Subcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  /**
   * Fragment bindings sit in this same root map, next to the activities, and not in per-activity
   * subcomponents. A fragment whose injector lookup ends at App therefore finds its binding here,
   * whatever activity hosts it.
   */
  private Provider<HomeFragmentModule.Subcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

  private Provider<SearchFragmentModule.Subcomponent.Builder>
      searchFragmentSubcomponentBuilderProvider;

  /**
   * Typed as AndroidInjector.Factory rather than as a module Builder, because the matching
   * builders further down extend AndroidInjector.Builder directly. DispatchingAndroidInjector only
   * needs the Factory view, so both kinds sit in the same map.
   */
  private Provider<AndroidInjector.Factory<ListSearchFragment>>
      listSearchFragmentSubcomponentBuilderProvider;

  private Provider<SellFragmentModule.Subcomponent.Builder> sellFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<LoginFragment>> loginFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<RegisterFragment>>
      registerFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<ForgotPasswordFragment>>
      forgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<ThanksFragment>>
      thanksFragmentSubcomponentBuilderProvider;

  private Provider<MoreFragmentModule.Subcomponent.Builder> moreFragmentSubcomponentBuilderProvider;

  private Provider<MyListingsFragmentModule.Subcomponent.Builder>
      myListingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<ActiveListingsFragment>>
      activeListingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<IncompleteListingsFragment>>
      incompleteListingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<PendingListingsFragment>>
      pendingListingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<SoldListingsFragment>>
      soldListingsFragmentSubcomponentBuilderProvider;

  private Provider<DashboardFragmentModule.Subcomponent.Builder>
      dashboardFragmentSubcomponentBuilderProvider;

  private Provider<AgentsFragmentModule.Subcomponent.Builder>
      agentsFragmentSubcomponentBuilderProvider;

  private Provider<ProfileFragmentModule.Subcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  private Provider<EditProfileFragmentModule.Subcomponent.Builder>
      editProfileFragmentSubcomponentBuilderProvider;

  private Provider<AddEditAgentFragmentSubcomponentModule.Subcomponent.Builder>
      addEditAgentFragmentSubcomponentBuilderProvider;

  private Provider<AgentPropertiesFragmentModule.Subcomponent.Builder>
      agentPropertiesFragmentSubcomponentBuilderProvider;

  private Provider<PropertyDetailsFragmentModule.Subcomponent.Builder>
      propertyDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FavoritePropertiesFragmentModule.Subcomponent.Builder>
      favoritePropertiesFragmentSubcomponentBuilderProvider;

  private Provider<FindAgentsFragmentModule.Subcomponent.Builder>
      findAgentsFragmentSubcomponentBuilderProvider;

  private Provider<FindAgenciesFragmentModule.Subcomponent.Builder>
      findAgenciesFragmentSubcomponentBuilderProvider;

  private Provider<NotificationsFragmentModule.Subcomponent.Builder>
      notificationsFragmentSubcomponentBuilderProvider;

  private Provider<SubscribeFragmentSubcomponentModule.Subcomponent.Builder>
      subscribeFragmentSubcomponentBuilderProvider;

  private Provider<CartFragmentSubcomponentModule.Subcomponent.Builder>
      cartFragmentSubcomponentBuilderProvider;

  private Provider<SubscriptionsFragmentModule.Subcomponent.Builder>
      subscriptionsFragmentSubcomponentBuilderProvider;

  private Provider<RequestRatingFragmentModule.Subcomponent.Builder>
      requestRatingFragmentSubcomponentBuilderProvider;

  private Provider<RateAgencyFragmentSubcomponentModule.Subcomponent.Builder>
      rateAgencyFragmentSubcomponentBuilderProvider;

  private Provider<AgencyDetailsFragmentSubcomponentModule.Subcomponent.Builder>
      agencyDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AgentDetailsFragmentModule.Subcomponent.Builder>
      agentDetailsFragmentSubcomponentBuilderProvider;

  private Provider<RateAgentFragmentModule.Subcomponent.Builder>
      rateAgentFragmentSubcomponentBuilderProvider;

  private Provider<AddEditPropertyFragmentSubcomponentModule.Subcomponent.Builder>
      addEditPropertyFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<PropertyLocationFragment>>
      propertyLocationFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<PropertyTypeFragment>>
      propertyTypeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<AddPropertyDescriptionFragment>>
      addPropertyDescriptionFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<AddPropertyPricingFragment>>
      addPropertyPricingFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<AddPropertyFeaturesFragment>>
      addPropertyFeaturesFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<AddPropertyPicturesFragment>>
      addPropertyPicturesFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<MapSearchFragment>>
      mapSearchFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<ResetPasswordFragment>>
      resetPasswordFragmentSubcomponentBuilderProvider;

  private Provider<SettingsFragmentSubcomponentModule.Subcomponent.Builder>
      settingsFragmentSubcomponentBuilderProvider;

  /**
   * The messaging service is injected through the same map as the screens, so it gets the very
   * singletons the UI sees, such as the one AppPreferences object.
   */
  private Provider<FirebaseServiceInjector.ServiceSubcomponent.ServiceSubcomponentBuilder>
      zamaFirebaseServiceSubcomponentBuilderProvider;

  /**
   * Wraps the Application given to the builder; it is the same object for the life of the
   * component.
   */
  private Provider<Application> applicationProvider;

  /**
   * The Context binding is the Application itself, so every class that takes a Context from this
   * graph (preferences, database, Picasso) gets the application context and never an activity.
   * This keeps the cached singletons from holding on to a screen.
   */
  private Provider<Context> contextProvider;

  /**
   * One Gson per component. It is shared by preferences, the four Retrofit APIs, the asset source,
   * the repositories, several view models, DashboardActivity and the messaging service.
   */
  private Provider<Gson> gsonProvider;

  /**
   * The single AppPreferences object. Every injector below hands out this same object, whether the
   * member is called session manager, preference helper or preferences.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Typed as a plain OkHttp Interceptor. Its factory receives the preferences provider, and it is
   * one of the three pieces handed to OkHttpClientFactory.
   */
  private Provider<Interceptor> authInterceptorProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<ConnectionSpec> connectionSpecProvider;

  /**
   * One OkHttpClient provider for the whole app. The four API factories and the Picasso downloader
   * all capture this same provider, so they all start from the same client instance and the
   * interceptors it was given.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Four separate Retrofit interfaces, each cached once, and all built from the same client and
   * Gson providers.
   */
  private Provider<MainApiService> mainApiServiceProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<PropertyLookupApi> propertyLookupApiProvider;

  private Provider<GeocodeApi> geocodeApiProvider;

  /**
   * The database is opened at most once per component. The three DAO providers below all read from
   * this one instance, so favorites, notifications and statistics share one database.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<FavoriteDao> favoriteDaoProvider;

  private Provider<InAppNotificationDao> inAppNotificationDaoProvider;

  private Provider<StatisticDao> statisticDaoProvider;

  /**
   * The downloader lets Picasso fetch images through the shared OkHttp client instead of a client
   * of its own.
   */
  private Provider<OkHttp3Downloader> downloaderProvider;

  /**
   * The one Picasso instance. Every adapter and fragment below that loads images gets this same
   * object, so its memory cache is shared across screens.
   */
  private Provider<Picasso> picassoProvider;

  /**
   * SchedulerProviderFactory builds a new SchedulerProvider on every call, so the DoubleCheck
   * wrapping in initialize is what makes this a single shared instance.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Reads the agent types asset. It is given applicationProvider rather than contextProvider, but
   * both return the same object.
   */
  private Provider<AgentTypeAssetSource> agentTypeAssetSourceProvider;

  /**
   * Repository providers cache one instance each, so every view model built for any screen talks
   * to the same repository objects and their shared APIs and DAOs.
   */
  private Provider<AppRepository> appRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<PropertyRepository> propertyRepositoryProvider;

  private Provider<PlacesRepository> placesRepositoryProvider;

  /**
   * View model providers are not wrapped in DoubleCheck: each get() goes back to its factory. Any
   * reuse of a view model has to come from a ViewModelStore, as in the helper methods further
   * down.
   */
  private Provider<ActiveListingsViewModel> activeListingsViewModelProvider;

  private Provider<AddEditAgentViewModel> addEditAgentViewModelProvider;

  private Provider<AddEditPropertyViewModel> addEditPropertyViewModelProvider;

  private Provider<AgentDetailsViewModel> agentDetailsViewModelProvider;

  private Provider<AgentPropertiesViewModel> agentPropertiesViewModelProvider;

  private Provider<AgentsViewModel> agentsViewModelProvider;

  private Provider<DashboardViewModel> dashboardViewModelProvider;

  private Provider<EditProfileViewModel> editProfileViewModelProvider;

  private Provider<EmailConfirmViewModel> emailConfirmViewModelProvider;

  private Provider<FavoritePropertiesViewModel> favoritePropertiesViewModelProvider;

  private Provider<FindAgentsViewModel> findAgentsViewModelProvider;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<IncompleteListingsViewModel> incompleteListingsViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  private Provider<PendingListingsViewModel> pendingListingsViewModelProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<PropertyDetailsViewModel> propertyDetailsViewModelProvider;

  private Provider<RateAgencyViewModel> rateAgencyViewModelProvider;

  private Provider<RegisterViewModel> registerViewModelProvider;

  private Provider<RequestRatingViewModel> requestRatingViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<SellViewModel> sellViewModelProvider;

  private Provider<SoldListingsViewModel> soldListingsViewModelProvider;

  private Provider<SubscribeViewModel> subscribeViewModelProvider;

  private Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;

  /**
   * Maps each view model class to its provider. Its get() returns the map of providers, not view
   * models, so reading it creates no view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every screen that receives a view model factory gets this very instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The same DoubleCheck as viewModelFactoryProvider under its ViewModelProvider.Factory type, so
   * asking for either binding yields the identical object.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so the only way in is builder().setApplication(...).build(). The whole root graph is
   * wired here, but DoubleCheck defers creating each singleton until something first asks for it.
   */
  private DaggerAppComponent(Application setApplicationParam) {
    initialize(setApplicationParam);
  }

  /**
   * Every call returns a new Builder, and every build() returns a new component with its own set
   * of singletons. App builds it once, in onCreate.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Built anew on each call. Only getDispatchingAndroidInjectorOfObject calls it, and only
   * injectApp calls that, so the map is assembled once per inject(App).
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The 61 is the expected size and matches the puts below: 17 activities, 43 fragments and the
    // messaging service. Keys are exact classes, because DispatchingAndroidInjector looks up the
    // object's runtime class; a subclass of a listed class needs an entry of its own. The raw
    // Provider casts drop each builder's concrete type so every entry fits
    // Provider<AndroidInjector.Factory<?>>. Adding a screen means adding a field, a provider in
    // initialize, a builder, an impl, and a put here.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(61)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(DashboardActivity.class, (Provider) dashboardActivitySubcomponentBuilderProvider)
        .put(FindAgentsActivity.class, (Provider) findAgentsActivitySubcomponentBuilderProvider)
        .put(SubscribeActivity.class, (Provider) subscribeActivitySubcomponentBuilderProvider)
        .put(AgentDetailsActivity.class, (Provider) agentDetailsActivitySubcomponentBuilderProvider)
        .put(AgencyDetailsActivity.class,
            (Provider) agencyDetailsActivitySubcomponentBuilderProvider)
        .put(AgencyAgentsActivity.class, (Provider) agencyAgentsActivitySubcomponentBuilderProvider)
        .put(CreditCardActivity.class, (Provider) creditCardActivitySubcomponentBuilderProvider)
        .put(AddEditAgentActivity.class, (Provider) addEditAgentActivitySubcomponentBuilderProvider)
        .put(AddEditPropertyActivity.class,
            (Provider) addEditPropertyActivitySubcomponentBuilderProvider)
        .put(AgentPropertiesActivity.class,
            (Provider) agentPropertiesActivitySubcomponentBuilderProvider)
        .put(EditProfileActivity.class, (Provider) editProfileActivitySubcomponentBuilderProvider)
        .put(PropertyDetailsActivity.class,
            (Provider) propertyDetailsActivitySubcomponentBuilderProvider)
        .put(RequestRatingActivity.class,
            (Provider) requestRatingActivitySubcomponentBuilderProvider)
        .put(NotificationActivity.class, (Provider) notificationActivitySubcomponentBuilderProvider)
        .put(FavoritePropertiesActivity.class,
            (Provider) favoritePropertiesActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
        .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
        .put(ListSearchFragment.class, (Provider) listSearchFragmentSubcomponentBuilderProvider)
        .put(SellFragment.class, (Provider) sellFragmentSubcomponentBuilderProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider)
        .put(RegisterFragment.class, (Provider) registerFragmentSubcomponentBuilderProvider)
        .put(ForgotPasswordFragment.class,
            (Provider) forgotPasswordFragmentSubcomponentBuilderProvider)
        .put(ThanksFragment.class, (Provider) thanksFragmentSubcomponentBuilderProvider)
        .put(MoreFragment.class, (Provider) moreFragmentSubcomponentBuilderProvider)
        .put(MyListingsFragment.class, (Provider) myListingsFragmentSubcomponentBuilderProvider)
        .put(ActiveListingsFragment.class,
            (Provider) activeListingsFragmentSubcomponentBuilderProvider)
        .put(IncompleteListingsFragment.class,
            (Provider) incompleteListingsFragmentSubcomponentBuilderProvider)
        .put(PendingListingsFragment.class,
            (Provider) pendingListingsFragmentSubcomponentBuilderProvider)
        .put(SoldListingsFragment.class, (Provider) soldListingsFragmentSubcomponentBuilderProvider)
        .put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentBuilderProvider)
        .put(AgentsFragment.class, (Provider) agentsFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentBuilderProvider)
        .put(EditProfileFragment.class, (Provider) editProfileFragmentSubcomponentBuilderProvider)
        .put(AddEditAgentFragment.class, (Provider) addEditAgentFragmentSubcomponentBuilderProvider)
        .put(AgentPropertiesFragment.class,
            (Provider) agentPropertiesFragmentSubcomponentBuilderProvider)
        .put(PropertyDetailsFragment.class,
            (Provider) propertyDetailsFragmentSubcomponentBuilderProvider)
        .put(FavoritePropertiesFragment.class,
            (Provider) favoritePropertiesFragmentSubcomponentBuilderProvider)
        .put(FindAgentsFragment.class, (Provider) findAgentsFragmentSubcomponentBuilderProvider)
        .put(FindAgenciesFragment.class, (Provider) findAgenciesFragmentSubcomponentBuilderProvider)
        .put(NotificationsFragment.class,
            (Provider) notificationsFragmentSubcomponentBuilderProvider)
        .put(SubscribeFragment.class, (Provider) subscribeFragmentSubcomponentBuilderProvider)
        .put(CartFragment.class, (Provider) cartFragmentSubcomponentBuilderProvider)
        .put(SubscriptionsFragment.class,
            (Provider) subscriptionsFragmentSubcomponentBuilderProvider)
        .put(RequestRatingFragment.class,
            (Provider) requestRatingFragmentSubcomponentBuilderProvider)
        .put(RateAgencyFragment.class, (Provider) rateAgencyFragmentSubcomponentBuilderProvider)
        .put(AgencyDetailsFragment.class,
            (Provider) agencyDetailsFragmentSubcomponentBuilderProvider)
        .put(AgentDetailsFragment.class, (Provider) agentDetailsFragmentSubcomponentBuilderProvider)
        .put(RateAgentFragment.class, (Provider) rateAgentFragmentSubcomponentBuilderProvider)
        .put(AddEditPropertyFragment.class,
            (Provider) addEditPropertyFragmentSubcomponentBuilderProvider)
        .put(PropertyLocationFragment.class,
            (Provider) propertyLocationFragmentSubcomponentBuilderProvider)
        .put(PropertyTypeFragment.class, (Provider) propertyTypeFragmentSubcomponentBuilderProvider)
        .put(AddPropertyDescriptionFragment.class,
            (Provider) addPropertyDescriptionFragmentSubcomponentBuilderProvider)
        .put(AddPropertyPricingFragment.class,
            (Provider) addPropertyPricingFragmentSubcomponentBuilderProvider)
        .put(AddPropertyFeaturesFragment.class,
            (Provider) addPropertyFeaturesFragmentSubcomponentBuilderProvider)
        .put(AddPropertyPicturesFragment.class,
            (Provider) addPropertyPicturesFragmentSubcomponentBuilderProvider)
        .put(MapSearchFragment.class, (Provider) mapSearchFragmentSubcomponentBuilderProvider)
        .put(ResetPasswordFragment.class,
            (Provider) resetPasswordFragmentSubcomponentBuilderProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider)
        .put(ZamaFirebaseService.class, (Provider) zamaFirebaseServiceSubcomponentBuilderProvider)
        .build();
  }

  /**
   * For each object it injects, DispatchingAndroidInjector finds the provider for that object's
   * class, calls get() for a fresh builder, creates an injector for the object and runs inject. An
   * object whose class is not in the map makes inject throw IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The second map, keyed by class name, is empty, so only the class-keyed entries above can
    // match.
    return DispatchingAndroidInjector_Factory.<Object>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Order matters here. Each create call captures the provider objects it is given, so a provider
   * must be assigned before any factory that takes it is created, or that factory would hold null.
   * The anonymous builder providers come first because they read nothing when created; they reach
   * the root fields only later, when an injection runs. The unchecked warnings come from the raw
   * Provider casts.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Application setApplicationParam) {
    // A plain Provider, not a DoubleCheck: get() constructs a new MainActivitySubcomponentBuilder
    // each time, so each MainActivity is seeded into its own builder.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public MainActivitySubcomponentModule.Subcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Same pattern for each activity below. The anonymous class only constructs the inner builder,
    // and the builder, being an inner class, reaches the root fields through the enclosing
    // component.
    this.dashboardActivitySubcomponentBuilderProvider =
        new Provider<DashboardActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public DashboardActivitySubcomponentModule.Subcomponent.Builder get() {
            return new DashboardActivitySubcomponentBuilder();
          }
        };
    this.findAgentsActivitySubcomponentBuilderProvider =
        new Provider<FindAgentsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public FindAgentsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new FindAgentsActivitySubcomponentBuilder();
          }
        };
    this.subscribeActivitySubcomponentBuilderProvider =
        new Provider<SubscribeActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public SubscribeActivitySubcomponentModule.Subcomponent.Builder get() {
            return new SubscribeActivitySubcomponentBuilder();
          }
        };
    this.agentDetailsActivitySubcomponentBuilderProvider =
        new Provider<AgentDetailsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AgentDetailsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new AgentDetailsActivitySubcomponentBuilder();
          }
        };
    this.agencyDetailsActivitySubcomponentBuilderProvider =
        new Provider<AgencyDetailsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AgencyDetailsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new AgencyDetailsActivitySubcomponentBuilder();
          }
        };
    this.agencyAgentsActivitySubcomponentBuilderProvider =
        new Provider<AgencyAgentsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AgencyAgentsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new AgencyAgentsActivitySubcomponentBuilder();
          }
        };
    this.creditCardActivitySubcomponentBuilderProvider =
        new Provider<CreditCardActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public CreditCardActivitySubcomponentModule.Subcomponent.Builder get() {
            return new CreditCardActivitySubcomponentBuilder();
          }
        };
    this.addEditAgentActivitySubcomponentBuilderProvider =
        new Provider<AddEditAgentActivityModule.Subcomponent.Builder>() {
          @Override
          public AddEditAgentActivityModule.Subcomponent.Builder get() {
            return new AddEditAgentActivitySubcomponentBuilder();
          }
        };
    this.addEditPropertyActivitySubcomponentBuilderProvider =
        new Provider<AddEditPropertyActivityModule.Subcomponent.Builder>() {
          @Override
          public AddEditPropertyActivityModule.Subcomponent.Builder get() {
            return new AddEditPropertyActivitySubcomponentBuilder();
          }
        };
    this.agentPropertiesActivitySubcomponentBuilderProvider =
        new Provider<AgentPropertiesActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AgentPropertiesActivitySubcomponentModule.Subcomponent.Builder get() {
            return new AgentPropertiesActivitySubcomponentBuilder();
          }
        };
    this.editProfileActivitySubcomponentBuilderProvider =
        new Provider<EditProfileActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public EditProfileActivitySubcomponentModule.Subcomponent.Builder get() {
            return new EditProfileActivitySubcomponentBuilder();
          }
        };
    this.propertyDetailsActivitySubcomponentBuilderProvider =
        new Provider<PropertyDetailsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public PropertyDetailsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new PropertyDetailsActivitySubcomponentBuilder();
          }
        };
    this.requestRatingActivitySubcomponentBuilderProvider =
        new Provider<RequestRatingActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public RequestRatingActivitySubcomponentModule.Subcomponent.Builder get() {
            return new RequestRatingActivitySubcomponentBuilder();
          }
        };
    this.notificationActivitySubcomponentBuilderProvider =
        new Provider<NotificationActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public NotificationActivitySubcomponentModule.Subcomponent.Builder get() {
            return new NotificationActivitySubcomponentBuilder();
          }
        };
    this.favoritePropertiesActivitySubcomponentBuilderProvider =
        new Provider<FavoritePropertiesActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public FavoritePropertiesActivitySubcomponentModule.Subcomponent.Builder get() {
            return new FavoritePropertiesActivitySubcomponentBuilder();
          }
        };
    this.settingsActivitySubcomponentBuilderProvider =
        new Provider<SettingsActivitySubcomponentModule.Subcomponent.Builder>() {
          @Override
          public SettingsActivitySubcomponentModule.Subcomponent.Builder get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };
    // From here on the providers serve fragments. They sit in the same root map as the activities,
    // so no activity subcomponent is involved in injecting a fragment.
    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<HomeFragmentModule.Subcomponent.Builder>() {
          @Override
          public HomeFragmentModule.Subcomponent.Builder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.searchFragmentSubcomponentBuilderProvider =
        new Provider<SearchFragmentModule.Subcomponent.Builder>() {
          @Override
          public SearchFragmentModule.Subcomponent.Builder get() {
            return new SearchFragmentSubcomponentBuilder();
          }
        };
    // Returns the builder as an AndroidInjector.Factory<ListSearchFragment>.
    // AndroidInjector.Builder implements that interface, and its create(instance) calls
    // seedInstance and then build.
    this.listSearchFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<ListSearchFragment>>() {
          @Override
          public AndroidInjector.Factory<ListSearchFragment> get() {
            return new ListSearchFragmentSubcomponentBuilder();
          }
        };
    this.sellFragmentSubcomponentBuilderProvider =
        new Provider<SellFragmentModule.Subcomponent.Builder>() {
          @Override
          public SellFragmentModule.Subcomponent.Builder get() {
            return new SellFragmentSubcomponentBuilder();
          }
        };
    // Login, register, forgot-password and thanks screens are bound the same way. Their injectors
    // read the parent fragment, so the values they receive depend on where the fragment is placed.
    this.loginFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<LoginFragment>>() {
          @Override
          public AndroidInjector.Factory<LoginFragment> get() {
            return new LoginFragmentSubcomponentBuilder();
          }
        };
    this.registerFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<RegisterFragment>>() {
          @Override
          public AndroidInjector.Factory<RegisterFragment> get() {
            return new RegisterFragmentSubcomponentBuilder();
          }
        };
    this.forgotPasswordFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<ForgotPasswordFragment>>() {
          @Override
          public AndroidInjector.Factory<ForgotPasswordFragment> get() {
            return new ForgotPasswordFragmentSubcomponentBuilder();
          }
        };
    this.thanksFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<ThanksFragment>>() {
          @Override
          public AndroidInjector.Factory<ThanksFragment> get() {
            return new ThanksFragmentSubcomponentBuilder();
          }
        };
    this.moreFragmentSubcomponentBuilderProvider =
        new Provider<MoreFragmentModule.Subcomponent.Builder>() {
          @Override
          public MoreFragmentModule.Subcomponent.Builder get() {
            return new MoreFragmentSubcomponentBuilder();
          }
        };
    this.myListingsFragmentSubcomponentBuilderProvider =
        new Provider<MyListingsFragmentModule.Subcomponent.Builder>() {
          @Override
          public MyListingsFragmentModule.Subcomponent.Builder get() {
            return new MyListingsFragmentSubcomponentBuilder();
          }
        };
    // The four listing tabs use the plain AndroidInjector.Builder form. Each needs its own binding
    // because lookups go by the exact class.
    this.activeListingsFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<ActiveListingsFragment>>() {
          @Override
          public AndroidInjector.Factory<ActiveListingsFragment> get() {
            return new ActiveListingsFragmentSubcomponentBuilder();
          }
        };
    this.incompleteListingsFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<IncompleteListingsFragment>>() {
          @Override
          public AndroidInjector.Factory<IncompleteListingsFragment> get() {
            return new IncompleteListingsFragmentSubcomponentBuilder();
          }
        };
    this.pendingListingsFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<PendingListingsFragment>>() {
          @Override
          public AndroidInjector.Factory<PendingListingsFragment> get() {
            return new PendingListingsFragmentSubcomponentBuilder();
          }
        };
    this.soldListingsFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<SoldListingsFragment>>() {
          @Override
          public AndroidInjector.Factory<SoldListingsFragment> get() {
            return new SoldListingsFragmentSubcomponentBuilder();
          }
        };
    this.dashboardFragmentSubcomponentBuilderProvider =
        new Provider<DashboardFragmentModule.Subcomponent.Builder>() {
          @Override
          public DashboardFragmentModule.Subcomponent.Builder get() {
            return new DashboardFragmentSubcomponentBuilder();
          }
        };
    this.agentsFragmentSubcomponentBuilderProvider =
        new Provider<AgentsFragmentModule.Subcomponent.Builder>() {
          @Override
          public AgentsFragmentModule.Subcomponent.Builder get() {
            return new AgentsFragmentSubcomponentBuilder();
          }
        };
    this.profileFragmentSubcomponentBuilderProvider =
        new Provider<ProfileFragmentModule.Subcomponent.Builder>() {
          @Override
          public ProfileFragmentModule.Subcomponent.Builder get() {
            return new ProfileFragmentSubcomponentBuilder();
          }
        };
    this.editProfileFragmentSubcomponentBuilderProvider =
        new Provider<EditProfileFragmentModule.Subcomponent.Builder>() {
          @Override
          public EditProfileFragmentModule.Subcomponent.Builder get() {
            return new EditProfileFragmentSubcomponentBuilder();
          }
        };
    this.addEditAgentFragmentSubcomponentBuilderProvider =
        new Provider<AddEditAgentFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AddEditAgentFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new AddEditAgentFragmentSubcomponentBuilder();
          }
        };
    this.agentPropertiesFragmentSubcomponentBuilderProvider =
        new Provider<AgentPropertiesFragmentModule.Subcomponent.Builder>() {
          @Override
          public AgentPropertiesFragmentModule.Subcomponent.Builder get() {
            return new AgentPropertiesFragmentSubcomponentBuilder();
          }
        };
    this.propertyDetailsFragmentSubcomponentBuilderProvider =
        new Provider<PropertyDetailsFragmentModule.Subcomponent.Builder>() {
          @Override
          public PropertyDetailsFragmentModule.Subcomponent.Builder get() {
            return new PropertyDetailsFragmentSubcomponentBuilder();
          }
        };
    this.favoritePropertiesFragmentSubcomponentBuilderProvider =
        new Provider<FavoritePropertiesFragmentModule.Subcomponent.Builder>() {
          @Override
          public FavoritePropertiesFragmentModule.Subcomponent.Builder get() {
            return new FavoritePropertiesFragmentSubcomponentBuilder();
          }
        };
    this.findAgentsFragmentSubcomponentBuilderProvider =
        new Provider<FindAgentsFragmentModule.Subcomponent.Builder>() {
          @Override
          public FindAgentsFragmentModule.Subcomponent.Builder get() {
            return new FindAgentsFragmentSubcomponentBuilder();
          }
        };
    this.findAgenciesFragmentSubcomponentBuilderProvider =
        new Provider<FindAgenciesFragmentModule.Subcomponent.Builder>() {
          @Override
          public FindAgenciesFragmentModule.Subcomponent.Builder get() {
            return new FindAgenciesFragmentSubcomponentBuilder();
          }
        };
    this.notificationsFragmentSubcomponentBuilderProvider =
        new Provider<NotificationsFragmentModule.Subcomponent.Builder>() {
          @Override
          public NotificationsFragmentModule.Subcomponent.Builder get() {
            return new NotificationsFragmentSubcomponentBuilder();
          }
        };
    this.subscribeFragmentSubcomponentBuilderProvider =
        new Provider<SubscribeFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public SubscribeFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new SubscribeFragmentSubcomponentBuilder();
          }
        };
    this.cartFragmentSubcomponentBuilderProvider =
        new Provider<CartFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public CartFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new CartFragmentSubcomponentBuilder();
          }
        };
    this.subscriptionsFragmentSubcomponentBuilderProvider =
        new Provider<SubscriptionsFragmentModule.Subcomponent.Builder>() {
          @Override
          public SubscriptionsFragmentModule.Subcomponent.Builder get() {
            return new SubscriptionsFragmentSubcomponentBuilder();
          }
        };
    this.requestRatingFragmentSubcomponentBuilderProvider =
        new Provider<RequestRatingFragmentModule.Subcomponent.Builder>() {
          @Override
          public RequestRatingFragmentModule.Subcomponent.Builder get() {
            return new RequestRatingFragmentSubcomponentBuilder();
          }
        };
    this.rateAgencyFragmentSubcomponentBuilderProvider =
        new Provider<RateAgencyFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public RateAgencyFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new RateAgencyFragmentSubcomponentBuilder();
          }
        };
    this.agencyDetailsFragmentSubcomponentBuilderProvider =
        new Provider<AgencyDetailsFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AgencyDetailsFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new AgencyDetailsFragmentSubcomponentBuilder();
          }
        };
    this.agentDetailsFragmentSubcomponentBuilderProvider =
        new Provider<AgentDetailsFragmentModule.Subcomponent.Builder>() {
          @Override
          public AgentDetailsFragmentModule.Subcomponent.Builder get() {
            return new AgentDetailsFragmentSubcomponentBuilder();
          }
        };
    this.rateAgentFragmentSubcomponentBuilderProvider =
        new Provider<RateAgentFragmentModule.Subcomponent.Builder>() {
          @Override
          public RateAgentFragmentModule.Subcomponent.Builder get() {
            return new RateAgentFragmentSubcomponentBuilder();
          }
        };
    this.addEditPropertyFragmentSubcomponentBuilderProvider =
        new Provider<AddEditPropertyFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public AddEditPropertyFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new AddEditPropertyFragmentSubcomponentBuilder();
          }
        };
    // The property form's step fragments are bound one by one. At injection time all of them go
    // through AddEditPropertyFieldSetter and receive the activity's AddEditPropertyViewModel.
    this.propertyLocationFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<PropertyLocationFragment>>() {
          @Override
          public AndroidInjector.Factory<PropertyLocationFragment> get() {
            return new PropertyLocationFragmentSubcomponentBuilder();
          }
        };
    this.propertyTypeFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<PropertyTypeFragment>>() {
          @Override
          public AndroidInjector.Factory<PropertyTypeFragment> get() {
            return new PropertyTypeFragmentSubcomponentBuilder();
          }
        };
    this.addPropertyDescriptionFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<AddPropertyDescriptionFragment>>() {
          @Override
          public AndroidInjector.Factory<AddPropertyDescriptionFragment> get() {
            return new AddPropertyDescriptionFragmentSubcomponentBuilder();
          }
        };
    this.addPropertyPricingFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<AddPropertyPricingFragment>>() {
          @Override
          public AndroidInjector.Factory<AddPropertyPricingFragment> get() {
            return new AddPropertyPricingFragmentSubcomponentBuilder();
          }
        };
    this.addPropertyFeaturesFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<AddPropertyFeaturesFragment>>() {
          @Override
          public AndroidInjector.Factory<AddPropertyFeaturesFragment> get() {
            return new AddPropertyFeaturesFragmentSubcomponentBuilder();
          }
        };
    this.addPropertyPicturesFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<AddPropertyPicturesFragment>>() {
          @Override
          public AndroidInjector.Factory<AddPropertyPicturesFragment> get() {
            return new AddPropertyPicturesFragmentSubcomponentBuilder();
          }
        };
    this.mapSearchFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<MapSearchFragment>>() {
          @Override
          public AndroidInjector.Factory<MapSearchFragment> get() {
            return new MapSearchFragmentSubcomponentBuilder();
          }
        };
    this.resetPasswordFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjector.Factory<ResetPasswordFragment>>() {
          @Override
          public AndroidInjector.Factory<ResetPasswordFragment> get() {
            return new ResetPasswordFragmentSubcomponentBuilder();
          }
        };
    this.settingsFragmentSubcomponentBuilderProvider =
        new Provider<SettingsFragmentSubcomponentModule.Subcomponent.Builder>() {
          @Override
          public SettingsFragmentSubcomponentModule.Subcomponent.Builder get() {
            return new SettingsFragmentSubcomponentBuilder();
          }
        };
    // The service builder has its own ServiceSubcomponentBuilder type but is stored in the same
    // map, keyed by ZamaFirebaseService.class.
    this.zamaFirebaseServiceSubcomponentBuilderProvider =
        new Provider<FirebaseServiceInjector.ServiceSubcomponent.ServiceSubcomponentBuilder>() {
          @Override
          public FirebaseServiceInjector.ServiceSubcomponent.ServiceSubcomponentBuilder get() {
            return new ZamaFirebaseServiceSubcomponentBuilder();
          }
        };
    // Starts the root graph. InstanceFactory rejects null, although the Builder has already
    // checked the application.
    this.applicationProvider = InstanceFactory.create(setApplicationParam);
    // A raw cast, because Provider<Application> is not a Provider<Context> under Java generics.
    // Both bindings return the very same object.
    this.contextProvider = (Provider) applicationProvider;
    // Gson comes first because preferences, the APIs, the asset source and the repositories all
    // capture its provider.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
    // AppPreferences needs context and Gson, and it must be assigned before the auth interceptor
    // and the asset source, which capture this provider.
    this.appPreferencesProvider =
        DoubleCheck.provider(AppPreferencesFactory.create(contextProvider, gsonProvider));
    this.authInterceptorProvider =
        DoubleCheck.provider(AuthInterceptorFactory.create(appPreferencesProvider));
    // The logging interceptor and the connection spec have no graph dependencies, so they only
    // have to come before the client.
    this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create());
    this.connectionSpecProvider = DoubleCheck.provider(ConnectionSpecFactory.create());
    // The client captures the three providers above. Each of them is cached, so the client and
    // anything else that asks get the same interceptor objects.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(
        authInterceptorProvider, loggingInterceptorProvider, connectionSpecProvider));
    // The four API providers share the client and Gson providers. They are assigned before the
    // repositories, which capture them.
    this.mainApiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(okHttpClientProvider, gsonProvider));
    this.userApiProvider =
        DoubleCheck.provider(UserApiFactory.create(okHttpClientProvider, gsonProvider));
    this.propertyLookupApiProvider =
        DoubleCheck.provider(PropertyLookupApiFactory.create(okHttpClientProvider, gsonProvider));
    this.geocodeApiProvider =
        DoubleCheck.provider(GeocodeApiFactory.create(okHttpClientProvider, gsonProvider));
    // The database provider captures contextProvider, so the database is created against the
    // Application, and not before something first asks for it.
    this.appDatabaseProvider =
        DoubleCheck.provider(ProvideAppDatabaseFactory.create(contextProvider));
    // Each DAO is cached on its own, but all three come from the single database provider above.
    this.favoriteDaoProvider =
        DoubleCheck.provider(ProvideFavoriteDaoFactory.create(appDatabaseProvider));
    this.inAppNotificationDaoProvider =
        DoubleCheck.provider(ProvideInAppNotificationDaoFactory.create(appDatabaseProvider));
    this.statisticDaoProvider =
        DoubleCheck.provider(ProvideStatisticDaoFactory.create(appDatabaseProvider));
    // Only the two factories below refer to this PicassoModule; nothing else in the component
    // keeps it.
    final PicassoModule picassoModule = new PicassoModule();
    // Must follow okHttpClientProvider, which it captures; Picasso in turn must follow the
    // downloader.
    this.downloaderProvider = DoubleCheck.provider(
        ProvideDownloaderFactory.create(picassoModule, okHttpClientProvider));
    // Picasso is built once, with the application context and the cached downloader.
    this.picassoProvider = DoubleCheck.provider(
        ProvidePicassoFactory.create(picassoModule, contextProvider, downloaderProvider));
    // Without DoubleCheck, every get() would reach SchedulerProviderFactory.provide() and return a
    // new SchedulerProvider. With it, the first instance is kept and returned alike to the view
    // models, ResetPasswordFragment and the messaging service.
    this.schedulerProvider = DoubleCheck.provider(SchedulerProviderFactory.getInstance());
    // Created after Gson and preferences because it captures both; the four repositories below
    // capture it in turn.
    this.agentTypeAssetSourceProvider = DoubleCheck.provider(AgentTypeAssetSource_Factory.create(
        applicationProvider, gsonProvider, appPreferencesProvider));
    // Repositories come after every API, DAO and the asset source, because each create call
    // captures those providers.
    this.appRepositoryProvider = DoubleCheck.provider(AppRepositoryFactory.create(
        mainApiServiceProvider, userApiProvider, statisticDaoProvider,
        inAppNotificationDaoProvider, agentTypeAssetSourceProvider));
    this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(
        userApiProvider, mainApiServiceProvider, agentTypeAssetSourceProvider, gsonProvider));
    // PropertyRepository is the only repository given the favorites DAO; AppRepository holds the
    // statistic and in-app notification DAOs.
    this.propertyRepositoryProvider = DoubleCheck.provider(PropertyRepositoryFactory.create(
        mainApiServiceProvider, userApiProvider, favoriteDaoProvider, gsonProvider,
        propertyLookupApiProvider, agentTypeAssetSourceProvider));
    // PlacesRepository is the only repository given the geocoding API and the preferences.
    this.placesRepositoryProvider = DoubleCheck.provider(PlacesRepositoryFactory.create(
        userApiProvider, mainApiServiceProvider, geocodeApiProvider, propertyLookupApiProvider,
        agentTypeAssetSourceProvider, gsonProvider, appPreferencesProvider));
    // From here to the map, each view model factory captures the application and the shared
    // singletons it needs. None is wrapped in DoubleCheck, so the graph itself keeps no view
    // model.
    this.activeListingsViewModelProvider = ActiveListingsViewModel_Factory.create(
        applicationProvider, schedulerProvider, propertyRepositoryProvider, appRepositoryProvider);
    this.addEditAgentViewModelProvider = AddEditAgentViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider);
    // The add/edit property view model is the only one given PlacesRepository, PropertyRepository
    // and preferences together.
    this.addEditPropertyViewModelProvider = AddEditPropertyViewModelFactory.create(
        applicationProvider, placesRepositoryProvider, propertyRepositoryProvider,
        schedulerProvider, appPreferencesProvider);
    this.agentDetailsViewModelProvider = AgentDetailsViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider, appPreferencesProvider);
    this.agentPropertiesViewModelProvider = AgentPropertiesViewModel_Factory.create(
        applicationProvider, propertyRepositoryProvider, schedulerProvider);
    this.agentsViewModelProvider = AgentsViewModelFactory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider);
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider, appPreferencesProvider,
        userRepositoryProvider);
    this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(
        applicationProvider, appPreferencesProvider, userRepositoryProvider, schedulerProvider,
        placesRepositoryProvider, gsonProvider);
    // EmailConfirmViewModelFactory and SellViewModelFactory are called through newInstance rather
    // than create, but the result is stored and mapped in the same way.
    this.emailConfirmViewModelProvider = EmailConfirmViewModelFactory.newInstance(
        applicationProvider, schedulerProvider, userRepositoryProvider, appPreferencesProvider);
    this.favoritePropertiesViewModelProvider = FavoritePropertiesViewModelFactory.create(
        applicationProvider, propertyRepositoryProvider, schedulerProvider);
    this.findAgentsViewModelProvider = FindAgentsViewModelFactory.create(
        applicationProvider, placesRepositoryProvider, schedulerProvider, appRepositoryProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(
        applicationProvider, userRepositoryProvider, schedulerProvider);
    this.homeViewModelProvider = HomeViewModel_Factory.create(
        applicationProvider, propertyRepositoryProvider, schedulerProvider);
    this.incompleteListingsViewModelProvider = IncompleteListingsViewModel_Factory.create(
        applicationProvider, schedulerProvider, propertyRepositoryProvider);
    this.loginViewModelProvider = LoginViewModelFactory.create(
        applicationProvider, userRepositoryProvider, schedulerProvider, appPreferencesProvider,
        gsonProvider);
    this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider);
    this.pendingListingsViewModelProvider = PendingListingsViewModel_Factory.create(
        applicationProvider, schedulerProvider, propertyRepositoryProvider, appRepositoryProvider);
    this.profileViewModelProvider = ProfileViewModel_Factory.create(
        applicationProvider, schedulerProvider, userRepositoryProvider, appPreferencesProvider,
        gsonProvider);
    this.propertyDetailsViewModelProvider = PropertyDetailsViewModel_Factory.create(
        applicationProvider, propertyRepositoryProvider, schedulerProvider);
    this.rateAgencyViewModelProvider = RateAgencyViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider, appPreferencesProvider);
    this.registerViewModelProvider = RegisterViewModel_Factory.create(
        applicationProvider, appPreferencesProvider, userRepositoryProvider, schedulerProvider);
    this.requestRatingViewModelProvider = RequestRatingViewModelFactory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider);
    // SearchViewModel draws on three repositories (property, app and places), more than any other
    // view model here.
    this.searchViewModelProvider = SearchViewModel_Factory.create(
        applicationProvider, schedulerProvider, propertyRepositoryProvider, appRepositoryProvider,
        placesRepositoryProvider);
    this.sellViewModelProvider = SellViewModelFactory.newInstance(
        applicationProvider, schedulerProvider, userRepositoryProvider, gsonProvider,
        appPreferencesProvider);
    this.soldListingsViewModelProvider = SoldListingsViewModel_Factory.create(
        applicationProvider, schedulerProvider, propertyRepositoryProvider, appRepositoryProvider);
    this.subscribeViewModelProvider = SubscribeViewModel_Factory.create(
        applicationProvider, userRepositoryProvider, schedulerProvider, appPreferencesProvider);
    this.subscriptionsViewModelProvider = SubscriptionsViewModel_Factory.create(
        applicationProvider, appRepositoryProvider, schedulerProvider);
    // The 27 matches the number of puts, and every view model field above appears once. The raw
    // casts let, for example, a Provider<HomeViewModel> stand as a Provider<ViewModel>.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27)
            .put(ActiveListingsViewModel.class, (Provider) activeListingsViewModelProvider)
            .put(AddEditAgentViewModel.class, (Provider) addEditAgentViewModelProvider)
            .put(AddEditPropertyViewModel.class, (Provider) addEditPropertyViewModelProvider)
            .put(AgentDetailsViewModel.class, (Provider) agentDetailsViewModelProvider)
            .put(AgentPropertiesViewModel.class, (Provider) agentPropertiesViewModelProvider)
            .put(AgentsViewModel.class, (Provider) agentsViewModelProvider)
            .put(DashboardViewModel.class, (Provider) dashboardViewModelProvider)
            .put(EditProfileViewModel.class, (Provider) editProfileViewModelProvider)
            .put(EmailConfirmViewModel.class, (Provider) emailConfirmViewModelProvider)
            .put(FavoritePropertiesViewModel.class, (Provider) favoritePropertiesViewModelProvider)
            .put(FindAgentsViewModel.class, (Provider) findAgentsViewModelProvider)
            .put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider)
            .put(HomeViewModel.class, (Provider) homeViewModelProvider)
            .put(IncompleteListingsViewModel.class, (Provider) incompleteListingsViewModelProvider)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .put(NotificationsViewModel.class, (Provider) notificationsViewModelProvider)
            .put(PendingListingsViewModel.class, (Provider) pendingListingsViewModelProvider)
            .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
            .put(PropertyDetailsViewModel.class, (Provider) propertyDetailsViewModelProvider)
            .put(RateAgencyViewModel.class, (Provider) rateAgencyViewModelProvider)
            .put(RegisterViewModel.class, (Provider) registerViewModelProvider)
            .put(RequestRatingViewModel.class, (Provider) requestRatingViewModelProvider)
            .put(SearchViewModel.class, (Provider) searchViewModelProvider)
            .put(SellViewModel.class, (Provider) sellViewModelProvider)
            .put(SoldListingsViewModel.class, (Provider) soldListingsViewModelProvider)
            .put(SubscribeViewModel.class, (Provider) subscribeViewModelProvider)
            .put(SubscriptionsViewModel.class, (Provider) subscriptionsViewModelProvider)
            .build();
    // The ViewModelFactory captures the map provider rather than the view model providers one by
    // one. Adding a view model therefore means adding its field, its create call and its put here.
    this.viewModelFactoryProvider = DoubleCheck.provider(
        ViewModelFactoryProvider.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Assigned last because it aliases a provider that only exists from this point. The injectors
    // read it at injection time, after initialize has finished.
    this.bindViewModelFactoryProvider = (Provider) viewModelFactoryProvider;
  }

  /**
   * The only member injection on the root component; App calls it once from onCreate.
   */
  @Override
  public void inject(App arg0) {
    injectApp(arg0);
  }

  /**
   * The class map is assembled when App is injected, while each subcomponent is built only when
   * its own object is injected.
   */
  private App injectApp(App instance) {
    // A direct field write. App returns this object from androidInjector(), which AndroidInjection
    // and AndroidSupportInjection reach through HasAndroidInjector.
    instance.androidInjector = getDispatchingAndroidInjectorOfObject();
    return instance;
  }

  /**
   * The activity a fragment is attached to, as the AppCompatActivity its fields hold.
   */
  private static AppCompatActivity appCompatActivityOf(Fragment fragment) {
    // requireActivity throws IllegalStateException for a fragment with no host, and the cast
    // throws ClassCastException for a host that is not an AppCompatActivity. When injection runs
    // in onAttach, as in BaseFragment, the host is already set, so a fragment inside a
    // BaseActivity passes both.
    return (AppCompatActivity) fragment.requireActivity();
  }

  /**
   * The parent fragment when it is an AbstractZamaFragment (SellFragment for the sign-in screens),
   * otherwise null.
   */
  private static AbstractZamaFragment abstractZamaFragmentOf(Fragment fragment) {
    // Only the direct parent is checked, so a fragment nested two levels below an
    // AbstractZamaFragment gets null. Example: LoginFragment placed in SellFragment gets
    // SellFragment; the same fragment added straight to an activity gets null, and so does its
    // injected host field.
    final Fragment parent = fragment.getParentFragment();
    return parent instanceof AbstractZamaFragment ? (AbstractZamaFragment) parent : null;
  }

  /**
   * The search screen's view model, kept by SearchFragment, so the list and map fragments inside
   * it (given their parent here) share it.
   */
  private SearchViewModel searchViewModelOf(Fragment searchFragment) {
    // ViewModelProviders.of(fragment, factory).get(...) returns the instance already in that
    // fragment's ViewModelStore and calls the factory only when there is none. SearchFragment
    // calls this with itself and ListSearchFragment with its parent, so when that parent is the
    // SearchFragment both receive one object. The store outlives configuration changes of its
    // owner.
    return ViewModelProviders.of(searchFragment, bindViewModelFactoryProvider.get())
        .get(SearchViewModel.class);
  }

  /**
   * The add/edit property form's view model, one per activity, so AddEditPropertyFragment and its
   * step fragments share it.
   */
  private AddEditPropertyViewModel addEditPropertyViewModelOf(Fragment fragment) {
    // Scoped to the activity, not the fragment, so the form's view model lives on while step
    // fragments are replaced and is cleared only with the activity's store. Example:
    // AddEditPropertyFragment and all six step fragments injected in one activity receive the same
    // object.
    return ViewModelProviders.of(fragment.requireActivity(), bindViewModelFactoryProvider.get())
        .get(AddEditPropertyViewModel.class);
  }

  /**
   * The agents list's view model, kept by the hosting activity: AgencyAgentsActivity (an agency's
   * agents) or FindAgentsActivity.
   */
  private FindAgentsViewModel findAgentsViewModelOf(Fragment fragment) {
    // Called for FindAgentsFragment and FindAgenciesFragment, so both tabs in one activity go
    // through the same branch.
    final FragmentActivity activity = fragment.requireActivity();
    // Example: FindAgenciesFragment hosted by AgencyAgentsActivity takes this branch, and hosted
    // by FindAgentsActivity it takes the one below. Under any other activity the cast below throws
    // ClassCastException.
    if (activity instanceof AgencyAgentsActivity) {
      return AgencyAgentsViewModelFactory.provideFindAgentsViewModel(
          (AgencyAgentsActivity) activity, bindViewModelFactoryProvider.get());
    }
    // FindAgentsActivitySubcomponentImpl uses the create form of the same factory class, with the
    // same activity and shared factory; keep the two paths in step when changing either.
    return ProvideFindAgentsViewModelFactory.proxyProvideFindAgentsViewModel(
        (FindAgentsActivity) activity, bindViewModelFactoryProvider.get());
  }

  /**
   * The subscription cart's view model, kept by the hosting SubscribeActivity.
   */
  private SubscribeViewModel subscribeViewModelOf(Fragment fragment) {
    // Shared by SubscribeFragment and CartFragment. The cast requires a SubscribeActivity host and
    // throws ClassCastException otherwise. The activity's own injector goes through
    // SubscribeViewModelFactory.create with the same activity and factory.
    return SubscribeViewModelFactory.provideSubscribeViewModel(
        (SubscribeActivity) fragment.requireActivity(), bindViewModelFactoryProvider.get());
  }

  /**
   * The agent's view model, kept by the hosting AgentDetailsActivity.
   */
  private AgentDetailsViewModel agentDetailsViewModelOf(Fragment fragment) {
    // Serves AgentDetailsFragment and RateAgentFragment. Both must sit in an AgentDetailsActivity,
    // whose injector uses the create form of the same factory class.
    return ProvideAgentDetailsViewModelFactory.proxyProvideAgentDetailsViewModel(
        (AgentDetailsActivity) fragment.requireActivity(), bindViewModelFactoryProvider.get());
  }

  /**
   * The agency's view model, kept by the hosting AgencyDetailsActivity.
   */
  private RateAgencyViewModel rateAgencyViewModelOf(Fragment fragment) {
    // The result is typed RateAgencyViewModel and goes to both AgencyDetailsFragment and
    // RateAgencyFragment. AgencyDetailsActivity's own injector reaches the same factory class
    // through create. The host must be an AgencyDetailsActivity, or the cast throws
    // ClassCastException.
    return AgencyDetailsViewModelFactory.provideAgencyDetailsViewModel(
        (AgencyDetailsActivity) fragment.requireActivity(), bindViewModelFactoryProvider.get());
  }

  /**
   * Static, unlike the subcomponent builders, because it runs before any component exists. It
   * collects the one required input.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application setApplication;

    @Override
    public Builder setApplication(Application application) {
      // A null application fails here at once with NullPointerException, rather than later inside
      // build.
      this.setApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setApplication was never called, so a component always
      // has its Application.
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      // Each build creates a separate graph: two components would hold two Gson instances, two
      // databases and two OkHttp clients.
      return new DaggerAppComponent(setApplication);
    }
  }

  /**
   * Receives the MainActivity being injected and builds its subcomponent.
   * DispatchingAndroidInjector gets one of these from mainActivitySubcomponentBuilderProvider per
   * injection, hands it the activity and calls build. The seed is stored only so that build can
   * check it was given.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponentModule.Subcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public void seedInstance(MainActivity arg0) {
      // A null activity fails here with NullPointerException, before any field is written.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public MainActivitySubcomponentModule.Subcomponent build() {
      // Fails with IllegalStateException if seedInstance was skipped.
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * An inner class, so it reads the root providers directly and shares their singletons; it keeps
   * no state of its own.
   */
  private final class MainActivitySubcomponentImpl
      implements MainActivitySubcomponentModule.Subcomponent {
    /**
     * The seed is not stored, because nothing MainActivity receives depends on the activity
     * itself.
     */
    private MainActivitySubcomponentImpl(MainActivity seedInstance) {
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Gives MainActivity the shared view model factory and the single AppPreferences as its
     * session manager. Each get() returns the cached instance, so every MainActivity receives
     * identical objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      MainActivityInjector.injectSessionManager(instance, appPreferencesProvider.get());
      return instance;
    }
  }

  private final class DashboardActivitySubcomponentBuilder
      extends DashboardActivitySubcomponentModule.Subcomponent.Builder {
    private DashboardActivity seedInstance;

    @Override
    public void seedInstance(DashboardActivity arg0) {
      // Same seeding rules as for MainActivity: non-null is required at once, and build refuses a
      // builder that was never seeded.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DashboardActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DashboardActivity.class);
      return new DashboardActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class DashboardActivitySubcomponentImpl
      implements DashboardActivitySubcomponentModule.Subcomponent {
    private DashboardActivitySubcomponentImpl(DashboardActivity seedInstance) {
    }

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    /**
     * DashboardActivity gets more root objects than any other activity: the view model factory,
     * Picasso, Gson and preferences, all cached singletons.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      DashboardActivityInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      DashboardActivityInjector.injectPicasso(instance, picassoProvider.get());
      DashboardActivityInjector.injectGson(instance, gsonProvider.get());
      DashboardActivityInjector.injectSessionManager(instance, appPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Seeds FindAgentsActivity. Unlike the builders above, the subcomponent it builds does use the
   * seed.
   */
  private final class FindAgentsActivitySubcomponentBuilder
      extends FindAgentsActivitySubcomponentModule.Subcomponent.Builder {
    private FindAgentsActivity seedInstance;

    @Override
    public void seedInstance(FindAgentsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FindAgentsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FindAgentsActivity.class);
      return new FindAgentsActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * Keeps the seeded activity in a provider so the view model provider can be bound to this exact
   * activity. A new impl is built for every injection, so the seed always matches the object being
   * injected.
   */
  private final class FindAgentsActivitySubcomponentImpl
      implements FindAgentsActivitySubcomponentModule.Subcomponent {
    private Provider<FindAgentsActivity> seedInstanceProvider;

    private Provider<FindAgentsViewModel> provideFindAgentsViewModelProvider;

    private FindAgentsActivitySubcomponentImpl(FindAgentsActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FindAgentsActivity seedInstance) {
      // Wraps the activity for the create-style factory below; InstanceFactory always returns this
      // same activity.
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // The view model provider captures the activity provider and the root view model factory
      // provider; it does its work only when inject calls get().
      this.provideFindAgentsViewModelProvider =
          ProvideFindAgentsViewModelFactory.create(
              seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(FindAgentsActivity arg0) {
      injectFindAgentsActivity(arg0);
    }

    private FindAgentsActivity injectFindAgentsActivity(FindAgentsActivity instance) {
      // One get() per injection: the activity receives whatever ProvideFindAgentsViewModelFactory
      // returns for itself and the shared factory.
      FindAgentsActivityInjector.injectViewModel(instance,
          provideFindAgentsViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Seeds SubscribeActivity. The subscribe and cart fragments later reach the view model through
   * subscribeViewModelOf instead of this subcomponent.
   */
  private final class SubscribeActivitySubcomponentBuilder
      extends SubscribeActivitySubcomponentModule.Subcomponent.Builder {
    private SubscribeActivity seedInstance;

    @Override
    public void seedInstance(SubscribeActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SubscribeActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SubscribeActivity.class);
      return new SubscribeActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * Holds the activity provider and a view model provider bound to it, both made in initialize
   * when the subcomponent is built.
   */
  private final class SubscribeActivitySubcomponentImpl
      implements SubscribeActivitySubcomponentModule.Subcomponent {
    private Provider<SubscribeActivity> seedInstanceProvider;

    private Provider<SubscribeViewModel> provideSubscribeViewModelProvider;

    private SubscribeActivitySubcomponentImpl(SubscribeActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SubscribeActivity seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // SubscribeViewModelFactory.create here and provideSubscribeViewModel in
      // subscribeViewModelOf are the two routes by which the activity and its fragments reach the
      // view model, so a change to one must be matched in the other.
      this.provideSubscribeViewModelProvider =
          SubscribeViewModelFactory.create(seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(SubscribeActivity arg0) {
      injectSubscribeActivity(arg0);
    }

    private SubscribeActivity injectSubscribeActivity(SubscribeActivity instance) {
      // Only the view model is injected; SubscribeActivity gets no factory or preferences from the
      // graph.
      SubscribeActivityInjector.injectViewModel(instance, provideSubscribeViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Seeds AgentDetailsActivity for a subcomponent that binds the view model to it.
   */
  private final class AgentDetailsActivitySubcomponentBuilder
      extends AgentDetailsActivitySubcomponentModule.Subcomponent.Builder {
    private AgentDetailsActivity seedInstance;

    @Override
    public void seedInstance(AgentDetailsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgentDetailsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgentDetailsActivity.class);
      return new AgentDetailsActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class AgentDetailsActivitySubcomponentImpl
      implements AgentDetailsActivitySubcomponentModule.Subcomponent {
    private Provider<AgentDetailsActivity> seedInstanceProvider;

    private Provider<AgentDetailsViewModel> provideAgentDetailsViewModelProvider;

    private AgentDetailsActivitySubcomponentImpl(AgentDetailsActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AgentDetailsActivity seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // Same pairing as for subscriptions: the activity uses
      // ProvideAgentDetailsViewModelFactory.create, and its fragments use
      // proxyProvideAgentDetailsViewModel through agentDetailsViewModelOf.
      this.provideAgentDetailsViewModelProvider =
          ProvideAgentDetailsViewModelFactory.create(
              seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(AgentDetailsActivity arg0) {
      injectAgentDetailsActivity(arg0);
    }

    private AgentDetailsActivity injectAgentDetailsActivity(AgentDetailsActivity instance) {
      // The activity's only injected member is its view model.
      AgentDetailsActivityInjector.injectViewModel(instance,
          provideAgentDetailsViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Seeds AgencyDetailsActivity; its subcomponent keeps the seed, like the two before it.
   */
  private final class AgencyDetailsActivitySubcomponentBuilder
      extends AgencyDetailsActivitySubcomponentModule.Subcomponent.Builder {
    private AgencyDetailsActivity seedInstance;

    @Override
    public void seedInstance(AgencyDetailsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgencyDetailsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgencyDetailsActivity.class);
      return new AgencyDetailsActivitySubcomponentImpl(seedInstance);
    }
  }

  private final class AgencyDetailsActivitySubcomponentImpl
      implements AgencyDetailsActivitySubcomponentModule.Subcomponent {
    private Provider<AgencyDetailsActivity> seedInstanceProvider;

    /**
     * Typed RateAgencyViewModel, the same type rateAgencyViewModelOf returns to the agency
     * fragments.
     */
    private Provider<RateAgencyViewModel> provideAgencyDetailsViewModelProvider;

    private AgencyDetailsActivitySubcomponentImpl(AgencyDetailsActivity seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AgencyDetailsActivity seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // AgencyDetailsViewModelFactory.create captures this activity and the shared factory; the
      // fragments call the same class's provideAgencyDetailsViewModel with the same pair.
      this.provideAgencyDetailsViewModelProvider =
          AgencyDetailsViewModelFactory.create(seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(AgencyDetailsActivity arg0) {
      injectAgencyDetailsActivity(arg0);
    }

    private AgencyDetailsActivity injectAgencyDetailsActivity(AgencyDetailsActivity instance) {
      // AgencyDetailsActivityMembersInjector.inject takes only the view model; nothing else is set
      // on this activity.
      AgencyDetailsActivityMembersInjector.inject(instance,
          provideAgencyDetailsViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Seeds AgencyAgentsActivity. The build check still runs, although the resulting injector sets
   * nothing.
   */
  private final class AgencyAgentsActivitySubcomponentBuilder
      extends AgencyAgentsActivitySubcomponentModule.Subcomponent.Builder {
    private AgencyAgentsActivity seedInstance;

    @Override
    public void seedInstance(AgencyAgentsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgencyAgentsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgencyAgentsActivity.class);
      return new AgencyAgentsActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * Injects nothing, yet the binding must exist: DispatchingAndroidInjector throws for a class
   * with no entry, so an activity that calls AndroidInjection.inject, as BaseActivity does, needs
   * one even without injected members. This activity's agent fragments get their view model
   * through findAgentsViewModelOf's first branch.
   */
  private final class AgencyAgentsActivitySubcomponentImpl
      implements AgencyAgentsActivitySubcomponentModule.Subcomponent {
    private AgencyAgentsActivitySubcomponentImpl(AgencyAgentsActivity seedInstance) {
    }

    @Override
    public void inject(AgencyAgentsActivity arg0) {
      injectAgencyAgentsActivity(arg0);
    }

    private AgencyAgentsActivity injectAgencyAgentsActivity(AgencyAgentsActivity instance) {
      return instance;
    }
  }

  private final class CreditCardActivitySubcomponentBuilder
      extends CreditCardActivitySubcomponentModule.Subcomponent.Builder {
    private CreditCardActivity seedInstance;

    @Override
    public void seedInstance(CreditCardActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CreditCardActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreditCardActivity.class);
      return new CreditCardActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * Holds nothing; its one write goes through a setter rather than a static injector.
   */
  private final class CreditCardActivitySubcomponentImpl
      implements CreditCardActivitySubcomponentModule.Subcomponent {
    private CreditCardActivitySubcomponentImpl(CreditCardActivity seedInstance) {
    }

    @Override
    public void inject(CreditCardActivity arg0) {
      injectCreditCardActivity(arg0);
    }

    private CreditCardActivity injectCreditCardActivity(CreditCardActivity instance) {
      // CreditCardActivity's preference helper is the single AppPreferences.
      instance.setPreferenceHelper(appPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Seeds AddEditAgentActivity. Its subcomponent, like the next several, performs no writes.
   */
  private final class AddEditAgentActivitySubcomponentBuilder
      extends AddEditAgentActivityModule.Subcomponent.Builder {
    private AddEditAgentActivity seedInstance;

    @Override
    public void seedInstance(AddEditAgentActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddEditAgentActivityModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddEditAgentActivity.class);
      return new AddEditAgentActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * An empty injector: AddEditAgentFragment, not the activity, receives the factory and host
   * activity.
   */
  private final class AddEditAgentActivitySubcomponentImpl
      implements AddEditAgentActivityModule.Subcomponent {
    private AddEditAgentActivitySubcomponentImpl(AddEditAgentActivity seedInstance) {
    }

    @Override
    public void inject(AddEditAgentActivity arg0) {
      injectAddEditAgentActivity(arg0);
    }

    private AddEditAgentActivity injectAddEditAgentActivity(AddEditAgentActivity instance) {
      return instance;
    }
  }

  private final class AddEditPropertyActivitySubcomponentBuilder
      extends AddEditPropertyActivityModule.Subcomponent.Builder {
    private AddEditPropertyActivity seedInstance;

    @Override
    public void seedInstance(AddEditPropertyActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddEditPropertyActivityModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddEditPropertyActivity.class);
      return new AddEditPropertyActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * An empty injector for AddEditPropertyActivity. The form's state sits in the view model that
   * addEditPropertyViewModelOf keeps in this activity's store.
   */
  private final class AddEditPropertyActivitySubcomponentImpl
      implements AddEditPropertyActivityModule.Subcomponent {
    private AddEditPropertyActivitySubcomponentImpl(AddEditPropertyActivity seedInstance) {
    }

    @Override
    public void inject(AddEditPropertyActivity arg0) {
      injectAddEditPropertyActivity(arg0);
    }

    private AddEditPropertyActivity injectAddEditPropertyActivity(
        AddEditPropertyActivity instance) {
      return instance;
    }
  }

  private final class AgentPropertiesActivitySubcomponentBuilder
      extends AgentPropertiesActivitySubcomponentModule.Subcomponent.Builder {
    private AgentPropertiesActivity seedInstance;

    @Override
    public void seedInstance(AgentPropertiesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgentPropertiesActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgentPropertiesActivity.class);
      return new AgentPropertiesActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * AgentPropertiesActivity injects nothing; its fragment gets the adapter, factory and Picasso.
   */
  private final class AgentPropertiesActivitySubcomponentImpl
      implements AgentPropertiesActivitySubcomponentModule.Subcomponent {
    private AgentPropertiesActivitySubcomponentImpl(AgentPropertiesActivity seedInstance) {
    }

    @Override
    public void inject(AgentPropertiesActivity arg0) {
      injectAgentPropertiesActivity(arg0);
    }

    private AgentPropertiesActivity injectAgentPropertiesActivity(
        AgentPropertiesActivity instance) {
      return instance;
    }
  }

  private final class EditProfileActivitySubcomponentBuilder
      extends EditProfileActivitySubcomponentModule.Subcomponent.Builder {
    private EditProfileActivity seedInstance;

    @Override
    public void seedInstance(EditProfileActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EditProfileActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EditProfileActivity.class);
      return new EditProfileActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * EditProfileActivity is bound only so that its inject call finds an entry; the fragment holds
   * the injected members.
   */
  private final class EditProfileActivitySubcomponentImpl
      implements EditProfileActivitySubcomponentModule.Subcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivity seedInstance) {
    }

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfileActivity(arg0);
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      return instance;
    }
  }

  private final class PropertyDetailsActivitySubcomponentBuilder
      extends PropertyDetailsActivitySubcomponentModule.Subcomponent.Builder {
    private PropertyDetailsActivity seedInstance;

    @Override
    public void seedInstance(PropertyDetailsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PropertyDetailsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PropertyDetailsActivity.class);
      return new PropertyDetailsActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * PropertyDetailsActivity has no members either; PropertyDetailsFragment receives the image
   * loader and factory.
   */
  private final class PropertyDetailsActivitySubcomponentImpl
      implements PropertyDetailsActivitySubcomponentModule.Subcomponent {
    private PropertyDetailsActivitySubcomponentImpl(PropertyDetailsActivity seedInstance) {
    }

    @Override
    public void inject(PropertyDetailsActivity arg0) {
      injectPropertyDetailsActivity(arg0);
    }

    private PropertyDetailsActivity injectPropertyDetailsActivity(
        PropertyDetailsActivity instance) {
      return instance;
    }
  }

  private final class RequestRatingActivitySubcomponentBuilder
      extends RequestRatingActivitySubcomponentModule.Subcomponent.Builder {
    private RequestRatingActivity seedInstance;

    @Override
    public void seedInstance(RequestRatingActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RequestRatingActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RequestRatingActivity.class);
      return new RequestRatingActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * RequestRatingActivity has no members. RequestRatingFragment's view model provider is bound to
   * the fragment, not to this activity.
   */
  private final class RequestRatingActivitySubcomponentImpl
      implements RequestRatingActivitySubcomponentModule.Subcomponent {
    private RequestRatingActivitySubcomponentImpl(RequestRatingActivity seedInstance) {
    }

    @Override
    public void inject(RequestRatingActivity arg0) {
      injectRequestRatingActivity(arg0);
    }

    private RequestRatingActivity injectRequestRatingActivity(RequestRatingActivity instance) {
      return instance;
    }
  }

  private final class NotificationActivitySubcomponentBuilder
      extends NotificationActivitySubcomponentModule.Subcomponent.Builder {
    private NotificationActivity seedInstance;

    @Override
    public void seedInstance(NotificationActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public NotificationActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, NotificationActivity.class);
      return new NotificationActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * NotificationActivity has no members, but NotificationsFragment casts its host to this class to
   * get its view model, so that fragment must live here.
   */
  private final class NotificationActivitySubcomponentImpl
      implements NotificationActivitySubcomponentModule.Subcomponent {
    private NotificationActivitySubcomponentImpl(NotificationActivity seedInstance) {
    }

    @Override
    public void inject(NotificationActivity arg0) {
      injectNotificationActivity(arg0);
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      return instance;
    }
  }

  private final class FavoritePropertiesActivitySubcomponentBuilder
      extends FavoritePropertiesActivitySubcomponentModule.Subcomponent.Builder {
    private FavoritePropertiesActivity seedInstance;

    @Override
    public void seedInstance(FavoritePropertiesActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FavoritePropertiesActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FavoritePropertiesActivity.class);
      return new FavoritePropertiesActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * FavoritePropertiesActivity has no members; its fragment binds its own view model and adapter
   * to itself.
   */
  private final class FavoritePropertiesActivitySubcomponentImpl
      implements FavoritePropertiesActivitySubcomponentModule.Subcomponent {
    private FavoritePropertiesActivitySubcomponentImpl(FavoritePropertiesActivity seedInstance) {
    }

    @Override
    public void inject(FavoritePropertiesActivity arg0) {
      injectFavoritePropertiesActivity(arg0);
    }

    private FavoritePropertiesActivity injectFavoritePropertiesActivity(
        FavoritePropertiesActivity instance) {
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentBuilder
      extends SettingsActivitySubcomponentModule.Subcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public void seedInstance(SettingsActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SettingsActivitySubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.class);
      return new SettingsActivitySubcomponentImpl(seedInstance);
    }
  }

  /**
   * SettingsActivity has no members, and SettingsFragment's binding is empty too.
   */
  private final class SettingsActivitySubcomponentImpl
      implements SettingsActivitySubcomponentModule.Subcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity seedInstance) {
    }

    @Override
    public void inject(SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      return instance;
    }
  }

  /**
   * Seeds HomeFragment, the first of the fragment builders. AndroidSupportInjection reaches these
   * through whichever HasAndroidInjector it finds on the way up, and App is the one that holds
   * this map.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends HomeFragmentModule.Subcomponent.Builder {
    private HomeFragment seedInstance;

    @Override
    public void seedInstance(HomeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public HomeFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, HomeFragment.class);
      return new HomeFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Holds nothing; every value it writes is looked up at inject time.
   */
  private final class HomeFragmentSubcomponentImpl implements HomeFragmentModule.Subcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment seedInstance) {
    }

    @Override
    public void inject(HomeFragment arg0) {
      injectHomeFragment(arg0);
    }

    /**
     * Writes the activity, then the factory, then an adapter. When injection runs in onAttach, all
     * three are in place before the fragment's onCreate.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.setActivity(instance, appCompatActivityOf(instance));
      HomeFragment_MembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      // A new PropertyItemsAdapter each time the fragment is injected, built with this fragment
      // and the shared Picasso.
      HomeFragment_MembersInjector.injectAdapter(instance,
          PropertyItemsAdapter_Factory.newAdapter(instance, picassoProvider.get()));
      return instance;
    }
  }

  private final class SearchFragmentSubcomponentBuilder
      extends SearchFragmentModule.Subcomponent.Builder {
    private SearchFragment seedInstance;

    @Override
    public void seedInstance(SearchFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SearchFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchFragment.class);
      return new SearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchFragmentModule.Subcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment seedInstance) {
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragment(arg0);
    }

    /**
     * SearchFragment gets both the factory and the view model. The view model comes from its own
     * store, which ListSearchFragment later reads through its parent.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentMembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      SearchFragmentMembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      SearchFragmentMembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      // Creates the search view model in this fragment's store on first injection; a later
      // injection of the same fragment object gets the stored instance back.
      SearchFragmentMembersInjector.injectViewModel(instance, searchViewModelOf(instance));
      return instance;
    }
  }

  /**
   * Extends AndroidInjector.Builder directly, so create(instance) runs seedInstance and then
   * build.
   */
  private final class ListSearchFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<ListSearchFragment> {
    private ListSearchFragment seedInstance;

    @Override
    public void seedInstance(ListSearchFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<ListSearchFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, ListSearchFragment.class);
      return new ListSearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * ListSearchFragment's injector is the one that relies on a parent: the navigator cast and the
   * search view model both come from getParentFragment().
   */
  private final class ListSearchFragmentSubcomponentImpl
      implements AndroidInjector<ListSearchFragment> {
    private ListSearchFragmentSubcomponentImpl(ListSearchFragment seedInstance) {
    }

    @Override
    public void inject(ListSearchFragment arg0) {
      injectListSearchFragment(arg0);
    }

    private ListSearchFragment injectListSearchFragment(ListSearchFragment instance) {
      // The activity and the factory are written first; neither depends on the parent.
      ListSearchFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      ListSearchFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      // Null unless the parent extends AbstractZamaFragment.
      ListSearchFragmentInjector.injectHostFragment(instance, abstractZamaFragmentOf(instance));
      // Uses the listsearch adapter factory, not the home one, with this fragment and the shared
      // Picasso.
      ListSearchFragmentInjector.injectAdapter(instance,
          ng.zama.zama.ui.search.listsearch.PropertyItemsAdapterFactory.provideAdapter(
              instance, picassoProvider.get()));
      // The parent must implement SearchScreen or this throws ClassCastException; a null parent
      // casts to null.
      ListSearchFragmentInjector.injectSearchNavigator(instance,
          (SearchScreen) instance.getParentFragment());
      // Reads the parent's store, so this fragment and its SearchFragment parent receive the same
      // SearchViewModel object. This needs a non-null parent fragment.
      ListSearchFragmentInjector.injectSearchViewModel(instance,
          searchViewModelOf(instance.getParentFragment()));
      return instance;
    }
  }

  private final class SellFragmentSubcomponentBuilder
      extends SellFragmentModule.Subcomponent.Builder {
    private SellFragment seedInstance;

    @Override
    public void seedInstance(SellFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SellFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SellFragment.class);
      return new SellFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SellFragmentSubcomponentImpl implements SellFragmentModule.Subcomponent {
    private SellFragmentSubcomponentImpl(SellFragment seedInstance) {
    }

    @Override
    public void inject(SellFragment arg0) {
      injectSellFragment(arg0);
    }

    /**
     * SellFragment gets only the factory. The sign-in fragments inside it find it as their
     * AbstractZamaFragment parent.
     */
    private SellFragment injectSellFragment(SellFragment instance) {
      SellFragmentMembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<LoginFragment> {
    private LoginFragment seedInstance;

    @Override
    public void seedInstance(LoginFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<LoginFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, LoginFragment.class);
      return new LoginFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class LoginFragmentSubcomponentImpl implements AndroidInjector<LoginFragment> {
    private LoginFragmentSubcomponentImpl(LoginFragment seedInstance) {
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    /**
     * LoginFragment takes its host activity, the factory, and its parent as activityHost. Placed
     * directly in an activity, its activityHost is null.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      LoginFragmentInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      LoginFragmentInjector.injectActivityHost(instance, abstractZamaFragmentOf(instance));
      return instance;
    }
  }

  private final class RegisterFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<RegisterFragment> {
    private RegisterFragment seedInstance;

    @Override
    public void seedInstance(RegisterFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<RegisterFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, RegisterFragment.class);
      return new RegisterFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class RegisterFragmentSubcomponentImpl
      implements AndroidInjector<RegisterFragment> {
    private RegisterFragmentSubcomponentImpl(RegisterFragment seedInstance) {
    }

    @Override
    public void inject(RegisterFragment arg0) {
      injectRegisterFragment(arg0);
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      // The same three inputs as LoginFragment, with the parent written through injectHost.
      RegisterFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      RegisterFragmentInjector.injectViewModelFactory(instance, bindViewModelFactoryProvider.get());
      RegisterFragmentInjector.injectHost(instance, abstractZamaFragmentOf(instance));
      return instance;
    }
  }

  private final class ForgotPasswordFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<ForgotPasswordFragment> {
    private ForgotPasswordFragment seedInstance;

    @Override
    public void seedInstance(ForgotPasswordFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<ForgotPasswordFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, ForgotPasswordFragment.class);
      return new ForgotPasswordFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ForgotPasswordFragmentSubcomponentImpl
      implements AndroidInjector<ForgotPasswordFragment> {
    private ForgotPasswordFragmentSubcomponentImpl(ForgotPasswordFragment seedInstance) {
    }

    @Override
    public void inject(ForgotPasswordFragment arg0) {
      injectForgotPasswordFragment(arg0);
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      // The forgot-password screen stores the same three inputs through injectHostActivity and
      // injectParentFragment.
      ForgotPasswordFragmentInjector.injectHostActivity(instance, appCompatActivityOf(instance));
      ForgotPasswordFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      ForgotPasswordFragmentInjector.injectParentFragment(instance,
          abstractZamaFragmentOf(instance));
      return instance;
    }
  }

  private final class ThanksFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<ThanksFragment> {
    private ThanksFragment seedInstance;

    @Override
    public void seedInstance(ThanksFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<ThanksFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, ThanksFragment.class);
      return new ThanksFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ThanksFragmentSubcomponentImpl implements AndroidInjector<ThanksFragment> {
    private ThanksFragmentSubcomponentImpl(ThanksFragment seedInstance) {
    }

    @Override
    public void inject(ThanksFragment arg0) {
      injectThanksFragment(arg0);
    }

    /**
     * ThanksFragment also receives the preferences as session manager, then the factory, parent
     * and activity; no value depends on an earlier write.
     */
    private ThanksFragment injectThanksFragment(ThanksFragment instance) {
      ThanksFragmentMembersInjector.injectSessionManager(instance, appPreferencesProvider.get());
      ThanksFragmentMembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      ThanksFragmentMembersInjector.injectParentFragment(instance,
          abstractZamaFragmentOf(instance));
      ThanksFragmentMembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class MoreFragmentSubcomponentBuilder
      extends MoreFragmentModule.Subcomponent.Builder {
    private MoreFragment seedInstance;

    @Override
    public void seedInstance(MoreFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public MoreFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MoreFragment.class);
      return new MoreFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MoreFragmentSubcomponentImpl implements MoreFragmentModule.Subcomponent {
    private MoreFragmentSubcomponentImpl(MoreFragment seedInstance) {
    }

    @Override
    public void inject(MoreFragment arg0) {
      injectMoreFragment(arg0);
    }

    /**
     * MoreFragment is given only its activity.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragmentInjector.setActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class MyListingsFragmentSubcomponentBuilder
      extends MyListingsFragmentModule.Subcomponent.Builder {
    private MyListingsFragment seedInstance;

    @Override
    public void seedInstance(MyListingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public MyListingsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyListingsFragment.class);
      return new MyListingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MyListingsFragmentSubcomponentImpl
      implements MyListingsFragmentModule.Subcomponent {
    private MyListingsFragmentSubcomponentImpl(MyListingsFragment seedInstance) {
    }

    @Override
    public void inject(MyListingsFragment arg0) {
      injectMyListingsFragment(arg0);
    }

    private MyListingsFragment injectMyListingsFragment(MyListingsFragment instance) {
      // MyListingsFragment is given only its activity; each listing tab below is injected on its
      // own when it attaches.
      MyListingsFragment_MembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class ActiveListingsFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<ActiveListingsFragment> {
    private ActiveListingsFragment seedInstance;

    @Override
    public void seedInstance(ActiveListingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<ActiveListingsFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, ActiveListingsFragment.class);
      return new ActiveListingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ActiveListingsFragmentSubcomponentImpl
      implements AndroidInjector<ActiveListingsFragment> {
    private ActiveListingsFragmentSubcomponentImpl(ActiveListingsFragment seedInstance) {
    }

    @Override
    public void inject(ActiveListingsFragment arg0) {
      injectActiveListingsFragment(arg0);
    }

    /**
     * Active listings get the activity, the factory and the shared Picasso as image loader.
     */
    private ActiveListingsFragment injectActiveListingsFragment(ActiveListingsFragment instance) {
      ActiveListingsFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      ActiveListingsFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      ActiveListingsFragmentInjector.injectImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class IncompleteListingsFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<IncompleteListingsFragment> {
    private IncompleteListingsFragment seedInstance;

    @Override
    public void seedInstance(IncompleteListingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<IncompleteListingsFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, IncompleteListingsFragment.class);
      return new IncompleteListingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class IncompleteListingsFragmentSubcomponentImpl
      implements AndroidInjector<IncompleteListingsFragment> {
    private IncompleteListingsFragmentSubcomponentImpl(IncompleteListingsFragment seedInstance) {
    }

    @Override
    public void inject(IncompleteListingsFragment arg0) {
      injectIncompleteListingsFragment(arg0);
    }

    /**
     * Incomplete listings get the same three members as active listings.
     */
    private IncompleteListingsFragment injectIncompleteListingsFragment(
        IncompleteListingsFragment instance) {
      IncompleteListingsFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      IncompleteListingsFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      IncompleteListingsFragmentInjector.injectImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class PendingListingsFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<PendingListingsFragment> {
    private PendingListingsFragment seedInstance;

    @Override
    public void seedInstance(PendingListingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<PendingListingsFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, PendingListingsFragment.class);
      return new PendingListingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class PendingListingsFragmentSubcomponentImpl
      implements AndroidInjector<PendingListingsFragment> {
    private PendingListingsFragmentSubcomponentImpl(PendingListingsFragment seedInstance) {
    }

    @Override
    public void inject(PendingListingsFragment arg0) {
      injectPendingListingsFragment(arg0);
    }

    private PendingListingsFragment injectPendingListingsFragment(
        PendingListingsFragment instance) {
      // Pending listings receive Picasso through injectPicasso rather than injectImageLoader; it
      // is the same singleton.
      PendingListingsFragment_MembersInjector.injectActivity(instance,
          appCompatActivityOf(instance));
      PendingListingsFragment_MembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      PendingListingsFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class SoldListingsFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<SoldListingsFragment> {
    private SoldListingsFragment seedInstance;

    @Override
    public void seedInstance(SoldListingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<SoldListingsFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, SoldListingsFragment.class);
      return new SoldListingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SoldListingsFragmentSubcomponentImpl
      implements AndroidInjector<SoldListingsFragment> {
    private SoldListingsFragmentSubcomponentImpl(SoldListingsFragment seedInstance) {
    }

    @Override
    public void inject(SoldListingsFragment arg0) {
      injectSoldListingsFragment(arg0);
    }

    /**
     * Sold listings get the same three members as pending listings.
     */
    private SoldListingsFragment injectSoldListingsFragment(SoldListingsFragment instance) {
      SoldListingsFragment_MembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      SoldListingsFragment_MembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      SoldListingsFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class DashboardFragmentSubcomponentBuilder
      extends DashboardFragmentModule.Subcomponent.Builder {
    private DashboardFragment seedInstance;

    @Override
    public void seedInstance(DashboardFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public DashboardFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DashboardFragment.class);
      return new DashboardFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class DashboardFragmentSubcomponentImpl
      implements DashboardFragmentModule.Subcomponent {
    private DashboardFragmentSubcomponentImpl(DashboardFragment seedInstance) {
    }

    @Override
    public void inject(DashboardFragment arg0) {
      injectDashboardFragment(arg0);
    }

    /**
     * DashboardFragment gets no view model factory from here; its members are the activity, the
     * preferences and an activities adapter.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      DashboardFragmentInjector.injectSessionManager(instance, appPreferencesProvider.get());
      // A new adapter per injection, built from this fragment alone.
      DashboardFragmentInjector.injectActivitiesAdapter(instance,
          UserActivitiesAdapter_Factory.provideAdapter(instance));
      return instance;
    }
  }

  private final class AgentsFragmentSubcomponentBuilder
      extends AgentsFragmentModule.Subcomponent.Builder {
    private AgentsFragment seedInstance;

    @Override
    public void seedInstance(AgentsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgentsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgentsFragment.class);
      return new AgentsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AgentsFragmentSubcomponentImpl implements AgentsFragmentModule.Subcomponent {
    private AgentsFragmentSubcomponentImpl(AgentsFragment seedInstance) {
    }

    @Override
    public void inject(AgentsFragment arg0) {
      injectAgentsFragment(arg0);
    }

    /**
     * AgentsFragment uses set-style injectors. The adapter is new each time and uses the shared
     * Picasso.
     */
    private AgentsFragment injectAgentsFragment(AgentsFragment instance) {
      AgentsFragmentInjector.setActivity(instance, appCompatActivityOf(instance));
      AgentsFragmentInjector.setViewModelFactory(instance, bindViewModelFactoryProvider.get());
      AgentsFragmentInjector.setAdapter(instance,
          MyAgentsAdapterFactory.createMyAgentsAdapter(instance, picassoProvider.get()));
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentBuilder
      extends ProfileFragmentModule.Subcomponent.Builder {
    private ProfileFragment seedInstance;

    @Override
    public void seedInstance(ProfileFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public ProfileFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProfileFragment.class);
      return new ProfileFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ProfileFragmentSubcomponentImpl
      implements ProfileFragmentModule.Subcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment seedInstance) {
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    /**
     * ProfileFragment receives the factory before the activity; neither write depends on the
     * other.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      ProfileFragment_MembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      ProfileFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class EditProfileFragmentSubcomponentBuilder
      extends EditProfileFragmentModule.Subcomponent.Builder {
    private EditProfileFragment seedInstance;

    @Override
    public void seedInstance(EditProfileFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public EditProfileFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EditProfileFragment.class);
      return new EditProfileFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class EditProfileFragmentSubcomponentImpl
      implements EditProfileFragmentModule.Subcomponent {
    private EditProfileFragmentSubcomponentImpl(EditProfileFragment seedInstance) {
    }

    @Override
    public void inject(EditProfileFragment arg0) {
      injectEditProfileFragment(arg0);
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      // EditProfileFragment gets its host activity, the factory and the image loader.
      EditProfileFragmentInjector.setHostActivity(instance, appCompatActivityOf(instance));
      EditProfileFragmentInjector.setViewModelFactory(instance, bindViewModelFactoryProvider.get());
      EditProfileFragmentInjector.setImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class AddEditAgentFragmentSubcomponentBuilder
      extends AddEditAgentFragmentSubcomponentModule.Subcomponent.Builder {
    private AddEditAgentFragment seedInstance;

    @Override
    public void seedInstance(AddEditAgentFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddEditAgentFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddEditAgentFragment.class);
      return new AddEditAgentFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddEditAgentFragmentSubcomponentImpl
      implements AddEditAgentFragmentSubcomponentModule.Subcomponent {
    private AddEditAgentFragmentSubcomponentImpl(AddEditAgentFragment seedInstance) {
    }

    @Override
    public void inject(AddEditAgentFragment arg0) {
      injectAddEditAgentFragment(arg0);
    }

    private AddEditAgentFragment injectAddEditAgentFragment(AddEditAgentFragment instance) {
      // AddEditAgentFragment gets its host activity and the factory only.
      AddEditAgentFragmentInjector.injectHostActivity(instance, appCompatActivityOf(instance));
      AddEditAgentFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AgentPropertiesFragmentSubcomponentBuilder
      extends AgentPropertiesFragmentModule.Subcomponent.Builder {
    private AgentPropertiesFragment seedInstance;

    @Override
    public void seedInstance(AgentPropertiesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgentPropertiesFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgentPropertiesFragment.class);
      return new AgentPropertiesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AgentPropertiesFragmentSubcomponentImpl
      implements AgentPropertiesFragmentModule.Subcomponent {
    private AgentPropertiesFragmentSubcomponentImpl(AgentPropertiesFragment seedInstance) {
    }

    @Override
    public void inject(AgentPropertiesFragment arg0) {
      injectAgentPropertiesFragment(arg0);
    }

    /**
     * Picasso reaches this fragment twice, inside the adapter and as its own field; both are the
     * same cached instance.
     */
    private AgentPropertiesFragment injectAgentPropertiesFragment(
        AgentPropertiesFragment instance) {
      // Fully qualified because ui.home's PropertyItemsAdapter_Factory is imported under the same
      // simple name.
      AgentPropertiesFragmentInjector.injectAdapter(instance,
          ng.zama.zama.ui.agentproperties.PropertyItemsAdapter_Factory
              .proxyProvidePropertyItemsAdapter(instance, picassoProvider.get()));
      AgentPropertiesFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      AgentPropertiesFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      AgentPropertiesFragmentInjector.injectPicasso(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class PropertyDetailsFragmentSubcomponentBuilder
      extends PropertyDetailsFragmentModule.Subcomponent.Builder {
    private PropertyDetailsFragment seedInstance;

    @Override
    public void seedInstance(PropertyDetailsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PropertyDetailsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PropertyDetailsFragment.class);
      return new PropertyDetailsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class PropertyDetailsFragmentSubcomponentImpl
      implements PropertyDetailsFragmentModule.Subcomponent {
    private PropertyDetailsFragmentSubcomponentImpl(PropertyDetailsFragment seedInstance) {
    }

    @Override
    public void inject(PropertyDetailsFragment arg0) {
      injectPropertyDetailsFragment(arg0);
    }

    private PropertyDetailsFragment injectPropertyDetailsFragment(
        PropertyDetailsFragment instance) {
      // PropertyDetailsFragment gets the activity, the factory and the image loader.
      PropertyDetailsFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      PropertyDetailsFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      PropertyDetailsFragmentInjector.injectImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class FavoritePropertiesFragmentSubcomponentBuilder
      extends FavoritePropertiesFragmentModule.Subcomponent.Builder {
    private FavoritePropertiesFragment seedInstance;

    @Override
    public void seedInstance(FavoritePropertiesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FavoritePropertiesFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FavoritePropertiesFragment.class);
      return new FavoritePropertiesFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Keeps the fragment in a provider so its view model and adapter providers can be bound to it. A
   * new impl per injection keeps that binding on the current fragment.
   */
  private final class FavoritePropertiesFragmentSubcomponentImpl
      implements FavoritePropertiesFragmentModule.Subcomponent {
    private Provider<FavoritePropertiesFragment> seedInstanceProvider;

    private Provider<FavoritePropertiesViewModel> provideFavoritePropertiesViewModelProvider;

    private Provider<PropertyItemsAdapter> providePropertyItemsAdapterProvider;

    private FavoritePropertiesFragmentSubcomponentImpl(FavoritePropertiesFragment seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavoritePropertiesFragment seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // The view model provider is given the fragment, not the activity.
      this.provideFavoritePropertiesViewModelProvider =
          ProvideFavoritePropertiesViewModelFactory.create(
              seedInstanceProvider, bindViewModelFactoryProvider);
      // The adapter type is ui.home's PropertyItemsAdapter; its factory captures the Picasso
      // provider rather than an instance.
      this.providePropertyItemsAdapterProvider =
          ProvidePropertyItemsAdapterFactory.create(seedInstanceProvider, picassoProvider);
    }

    @Override
    public void inject(FavoritePropertiesFragment arg0) {
      injectFavoritePropertiesFragment(arg0);
    }

    private FavoritePropertiesFragment injectFavoritePropertiesFragment(
        FavoritePropertiesFragment instance) {
      // The activity first, then the view model and the adapter, each from a single get() per
      // injection.
      FavoritePropertiesFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      FavoritePropertiesFragmentInjector.injectViewModel(instance,
          provideFavoritePropertiesViewModelProvider.get());
      FavoritePropertiesFragmentInjector.injectAdapter(instance,
          providePropertyItemsAdapterProvider.get());
      return instance;
    }
  }

  private final class FindAgentsFragmentSubcomponentBuilder
      extends FindAgentsFragmentModule.Subcomponent.Builder {
    private FindAgentsFragment seedInstance;

    @Override
    public void seedInstance(FindAgentsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FindAgentsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FindAgentsFragment.class);
      return new FindAgentsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class FindAgentsFragmentSubcomponentImpl
      implements FindAgentsFragmentModule.Subcomponent {
    private FindAgentsFragmentSubcomponentImpl(FindAgentsFragment seedInstance) {
    }

    @Override
    public void inject(FindAgentsFragment arg0) {
      injectFindAgentsFragment(arg0);
    }

    /**
     * FindAgentsFragment and FindAgenciesFragment get the same three members, so the same host
     * rules apply to both.
     */
    private FindAgentsFragment injectFindAgentsFragment(FindAgentsFragment instance) {
      // Written before the activity field, but findAgentsViewModelOf reads the host through
      // requireActivity, not through that field.
      FindAgentsFragmentMembersInjector.injectViewModel(instance, findAgentsViewModelOf(instance));
      FindAgentsFragmentMembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      FindAgentsFragmentMembersInjector.injectImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class FindAgenciesFragmentSubcomponentBuilder
      extends FindAgenciesFragmentModule.Subcomponent.Builder {
    private FindAgenciesFragment seedInstance;

    @Override
    public void seedInstance(FindAgenciesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FindAgenciesFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FindAgenciesFragment.class);
      return new FindAgenciesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class FindAgenciesFragmentSubcomponentImpl
      implements FindAgenciesFragmentModule.Subcomponent {
    private FindAgenciesFragmentSubcomponentImpl(FindAgenciesFragment seedInstance) {
    }

    @Override
    public void inject(FindAgenciesFragment arg0) {
      injectFindAgenciesFragment(arg0);
    }

    private FindAgenciesFragment injectFindAgenciesFragment(FindAgenciesFragment instance) {
      // The same three members as FindAgentsFragment; the host decides between the agency-agents
      // and the find-agents view model path.
      FindAgenciesFragmentInjector.injectViewModel(instance, findAgentsViewModelOf(instance));
      FindAgenciesFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      FindAgenciesFragmentInjector.injectImageLoader(instance, picassoProvider.get());
      return instance;
    }
  }

  private final class NotificationsFragmentSubcomponentBuilder
      extends NotificationsFragmentModule.Subcomponent.Builder {
    private NotificationsFragment seedInstance;

    @Override
    public void seedInstance(NotificationsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public NotificationsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, NotificationsFragment.class);
      return new NotificationsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class NotificationsFragmentSubcomponentImpl
      implements NotificationsFragmentModule.Subcomponent {
    private NotificationsFragmentSubcomponentImpl(NotificationsFragment seedInstance) {
    }

    @Override
    public void inject(NotificationsFragment arg0) {
      injectNotificationsFragment(arg0);
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      // The host must be a NotificationActivity; otherwise the cast throws ClassCastException
      // before any member is set.
      NotificationsFragment_MembersInjector.injectViewModel(instance,
          ProvideNotificationsViewModelFactory.proxyProvideNotificationsViewModel(
              (NotificationActivity) instance.requireActivity(),
              bindViewModelFactoryProvider.get()));
      // Written after the view model; both come from the same host.
      NotificationsFragment_MembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class SubscribeFragmentSubcomponentBuilder
      extends SubscribeFragmentSubcomponentModule.Subcomponent.Builder {
    private SubscribeFragment seedInstance;

    @Override
    public void seedInstance(SubscribeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SubscribeFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SubscribeFragment.class);
      return new SubscribeFragmentSubcomponentImpl(seedInstance);
    }
  }

  /**
   * Keeps providers for two adapters bound to this fragment; the view model instead comes from the
   * host activity.
   */
  private final class SubscribeFragmentSubcomponentImpl
      implements SubscribeFragmentSubcomponentModule.Subcomponent {
    private Provider<SubscribeFragment> seedInstanceProvider;

    private Provider<PackagesAdapter> providePackagesAdapterProvider;

    private Provider<ServicesAdapter> provideServicesAdapterProvider;

    private SubscribeFragmentSubcomponentImpl(SubscribeFragment seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SubscribeFragment seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // Both adapter factories take only the fragment provider.
      this.providePackagesAdapterProvider = PackagesAdapterFactory.create(seedInstanceProvider);
      this.provideServicesAdapterProvider = ServicesAdapterFactory.create(seedInstanceProvider);
    }

    @Override
    public void inject(SubscribeFragment arg0) {
      injectSubscribeFragment(arg0);
    }

    private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
      SubscribeFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      SubscribeFragmentInjector.injectPackagesAdapter(instance,
          providePackagesAdapterProvider.get());
      SubscribeFragmentInjector.injectServicesAdapter(instance,
          provideServicesAdapterProvider.get());
      // Written last; the cast inside subscribeViewModelOf requires a SubscribeActivity host.
      SubscribeFragmentInjector.injectViewModel(instance, subscribeViewModelOf(instance));
      return instance;
    }
  }

  private final class CartFragmentSubcomponentBuilder
      extends CartFragmentSubcomponentModule.Subcomponent.Builder {
    private CartFragment seedInstance;

    @Override
    public void seedInstance(CartFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public CartFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CartFragment.class);
      return new CartFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class CartFragmentSubcomponentImpl
      implements CartFragmentSubcomponentModule.Subcomponent {
    private CartFragmentSubcomponentImpl(CartFragment seedInstance) {
    }

    @Override
    public void inject(CartFragment arg0) {
      injectCartFragment(arg0);
    }

    /**
     * CartFragment gets no adapters, only its activity and the activity's subscribe view model.
     */
    private CartFragment injectCartFragment(CartFragment instance) {
      CartFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      // The same route as SubscribeFragment's view model, so the cart and subscribe screens in one
      // SubscribeActivity reach the view model the same way.
      CartFragmentInjector.injectViewModel(instance, subscribeViewModelOf(instance));
      return instance;
    }
  }

  private final class SubscriptionsFragmentSubcomponentBuilder
      extends SubscriptionsFragmentModule.Subcomponent.Builder {
    private SubscriptionsFragment seedInstance;

    @Override
    public void seedInstance(SubscriptionsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SubscriptionsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SubscriptionsFragment.class);
      return new SubscriptionsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SubscriptionsFragmentSubcomponentImpl
      implements SubscriptionsFragmentModule.Subcomponent {
    /**
     * Holds the fragment so the subscriptions view model provider is bound to it rather than to
     * the activity.
     */
    private Provider<SubscriptionsFragment> seedInstanceProvider;

    private Provider<SubscriptionsViewModel> provideSubscriptionsViewModelProvider;

    private SubscriptionsFragmentSubcomponentImpl(SubscriptionsFragment seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SubscriptionsFragment seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      this.provideSubscriptionsViewModelProvider =
          ProvideSubscriptionsViewModelFactory.create(
              seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(SubscriptionsFragment arg0) {
      injectSubscriptionsFragment(arg0);
    }

    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      SubscriptionsFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      // SubscriptionsFragment also gets the single AppPreferences as its session manager.
      SubscriptionsFragmentInjector.injectSessionManager(instance, appPreferencesProvider.get());
      SubscriptionsFragmentInjector.injectViewModel(instance,
          provideSubscriptionsViewModelProvider.get());
      return instance;
    }
  }

  private final class RequestRatingFragmentSubcomponentBuilder
      extends RequestRatingFragmentModule.Subcomponent.Builder {
    private RequestRatingFragment seedInstance;

    @Override
    public void seedInstance(RequestRatingFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RequestRatingFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RequestRatingFragment.class);
      return new RequestRatingFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class RequestRatingFragmentSubcomponentImpl
      implements RequestRatingFragmentModule.Subcomponent {
    private Provider<RequestRatingFragment> seedInstanceProvider;

    private Provider<RequestRatingViewModel> provideRequestRatingViewModelProvider;

    private RequestRatingFragmentSubcomponentImpl(RequestRatingFragment seedInstance) {
      initialize(seedInstance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RequestRatingFragment seedInstance) {
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      // Bound to the fragment as well; RequestRatingActivity itself receives nothing.
      this.provideRequestRatingViewModelProvider =
          ProvideRequestRatingViewModelFactory.create(seedInstanceProvider, bindViewModelFactoryProvider);
    }

    @Override
    public void inject(RequestRatingFragment arg0) {
      injectRequestRatingFragment(arg0);
    }

    private RequestRatingFragment injectRequestRatingFragment(RequestRatingFragment instance) {
      RequestRatingFragmentMembersInjector.injectViewModel(instance,
          provideRequestRatingViewModelProvider.get());
      RequestRatingFragmentMembersInjector.injectActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class RateAgencyFragmentSubcomponentBuilder
      extends RateAgencyFragmentSubcomponentModule.Subcomponent.Builder {
    private RateAgencyFragment seedInstance;

    @Override
    public void seedInstance(RateAgencyFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RateAgencyFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RateAgencyFragment.class);
      return new RateAgencyFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class RateAgencyFragmentSubcomponentImpl
      implements RateAgencyFragmentSubcomponentModule.Subcomponent {
    private RateAgencyFragmentSubcomponentImpl(RateAgencyFragment seedInstance) {
    }

    @Override
    public void inject(RateAgencyFragment arg0) {
      injectRateAgencyFragment(arg0);
    }

    private RateAgencyFragment injectRateAgencyFragment(RateAgencyFragment instance) {
      // Two inject overloads, chosen by argument type: one takes the view model, the other the
      // activity. Passing a value of another static type would change which overload runs.
      RateAgencyFragmentMembersInjector.inject(instance, rateAgencyViewModelOf(instance));
      RateAgencyFragmentMembersInjector.inject(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class AgencyDetailsFragmentSubcomponentBuilder
      extends AgencyDetailsFragmentSubcomponentModule.Subcomponent.Builder {
    private AgencyDetailsFragment seedInstance;

    @Override
    public void seedInstance(AgencyDetailsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgencyDetailsFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgencyDetailsFragment.class);
      return new AgencyDetailsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AgencyDetailsFragmentSubcomponentImpl
      implements AgencyDetailsFragmentSubcomponentModule.Subcomponent {
    private AgencyDetailsFragmentSubcomponentImpl(AgencyDetailsFragment seedInstance) {
    }

    @Override
    public void inject(AgencyDetailsFragment arg0) {
      injectAgencyDetailsFragment(arg0);
    }

    private AgencyDetailsFragment injectAgencyDetailsFragment(AgencyDetailsFragment instance) {
      // Three overloads of inject, told apart by their Picasso, RateAgencyViewModel and
      // AppCompatActivity argument types.
      AgencyDetailsFragmentMembersInjector.inject(instance, picassoProvider.get());
      // The same view model route as RateAgencyFragment, so both fragments of one
      // AgencyDetailsActivity reach it through the same factory call.
      AgencyDetailsFragmentMembersInjector.inject(instance, rateAgencyViewModelOf(instance));
      AgencyDetailsFragmentMembersInjector.inject(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class AgentDetailsFragmentSubcomponentBuilder
      extends AgentDetailsFragmentModule.Subcomponent.Builder {
    private AgentDetailsFragment seedInstance;

    @Override
    public void seedInstance(AgentDetailsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AgentDetailsFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AgentDetailsFragment.class);
      return new AgentDetailsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AgentDetailsFragmentSubcomponentImpl
      implements AgentDetailsFragmentModule.Subcomponent {
    private AgentDetailsFragmentSubcomponentImpl(AgentDetailsFragment seedInstance) {
    }

    @Override
    public void inject(AgentDetailsFragment arg0) {
      injectAgentDetailsFragment(arg0);
    }

    private AgentDetailsFragment injectAgentDetailsFragment(AgentDetailsFragment instance) {
      // AgentDetailsFragment receives both the factory and the view model; the view model comes
      // from the host through agentDetailsViewModelOf.
      AgentDetailsFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      AgentDetailsFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      AgentDetailsFragmentInjector.injectPicasso(instance, picassoProvider.get());
      // Requires an AgentDetailsActivity host; RateAgentFragment uses the same route.
      AgentDetailsFragmentInjector.injectViewModel(instance, agentDetailsViewModelOf(instance));
      return instance;
    }
  }

  private final class RateAgentFragmentSubcomponentBuilder
      extends RateAgentFragmentModule.Subcomponent.Builder {
    private RateAgentFragment seedInstance;

    @Override
    public void seedInstance(RateAgentFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public RateAgentFragmentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, RateAgentFragment.class);
      return new RateAgentFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class RateAgentFragmentSubcomponentImpl
      implements RateAgentFragmentModule.Subcomponent {
    private RateAgentFragmentSubcomponentImpl(RateAgentFragment seedInstance) {
    }

    @Override
    public void inject(RateAgentFragment arg0) {
      injectRateAgentFragment(arg0);
    }

    private RateAgentFragment injectRateAgentFragment(RateAgentFragment instance) {
      // RateAgentFragment receives only the agent view model from its AgentDetailsActivity host,
      // and the activity.
      RateAgentFragmentInjector.injectViewModel(instance, agentDetailsViewModelOf(instance));
      RateAgentFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      return instance;
    }
  }

  private final class AddEditPropertyFragmentSubcomponentBuilder
      extends AddEditPropertyFragmentSubcomponentModule.Subcomponent.Builder {
    private AddEditPropertyFragment seedInstance;

    @Override
    public void seedInstance(AddEditPropertyFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AddEditPropertyFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddEditPropertyFragment.class);
      return new AddEditPropertyFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddEditPropertyFragmentSubcomponentImpl
      implements AddEditPropertyFragmentSubcomponentModule.Subcomponent {
    private AddEditPropertyFragmentSubcomponentImpl(AddEditPropertyFragment seedInstance) {
    }

    @Override
    public void inject(AddEditPropertyFragment arg0) {
      injectAddEditPropertyFragment(arg0);
    }

    private AddEditPropertyFragment injectAddEditPropertyFragment(
        AddEditPropertyFragment instance) {
      // AddEditPropertyFieldSetter overloads setActivity, setViewModel and the other setters per
      // fragment type, so one class serves the form and each of its steps.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      // The same activity-scoped object that every step fragment below receives.
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      return instance;
    }
  }

  private final class PropertyLocationFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<PropertyLocationFragment> {
    private PropertyLocationFragment seedInstance;

    @Override
    public void seedInstance(PropertyLocationFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<PropertyLocationFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, PropertyLocationFragment.class);
      return new PropertyLocationFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class PropertyLocationFragmentSubcomponentImpl
      implements AndroidInjector<PropertyLocationFragment> {
    private PropertyLocationFragmentSubcomponentImpl(PropertyLocationFragment seedInstance) {
    }

    @Override
    public void inject(PropertyLocationFragment arg0) {
      injectPropertyLocationFragment(arg0);
    }

    private PropertyLocationFragment injectPropertyLocationFragment(
        PropertyLocationFragment instance) {
      // The location step takes the activity, the view model, the navigator and the parent.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      // The parent must implement PropertyFormCallback, or the cast throws ClassCastException;
      // with no parent, the navigator is null.
      AddEditPropertyFieldSetter.setNavigator(instance,
          (PropertyFormCallback) instance.getParentFragment());
      // Null unless the parent is an AbstractZamaFragment.
      AddEditPropertyFieldSetter.setParentFragment(instance, abstractZamaFragmentOf(instance));
      return instance;
    }
  }

  private final class PropertyTypeFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<PropertyTypeFragment> {
    private PropertyTypeFragment seedInstance;

    @Override
    public void seedInstance(PropertyTypeFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<PropertyTypeFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, PropertyTypeFragment.class);
      return new PropertyTypeFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class PropertyTypeFragmentSubcomponentImpl
      implements AndroidInjector<PropertyTypeFragment> {
    private PropertyTypeFragmentSubcomponentImpl(PropertyTypeFragment seedInstance) {
    }

    @Override
    public void inject(PropertyTypeFragment arg0) {
      injectPropertyTypeFragment(arg0);
    }

    private PropertyTypeFragment injectPropertyTypeFragment(PropertyTypeFragment instance) {
      // The same four inputs as the location step, written in another order; none depends on an
      // earlier one.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setParentFragment(instance, abstractZamaFragmentOf(instance));
      AddEditPropertyFieldSetter.setNavigator(instance,
          (PropertyFormCallback) instance.getParentFragment());
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      return instance;
    }
  }

  private final class AddPropertyDescriptionFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<AddPropertyDescriptionFragment> {
    private AddPropertyDescriptionFragment seedInstance;

    @Override
    public void seedInstance(AddPropertyDescriptionFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<AddPropertyDescriptionFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPropertyDescriptionFragment.class);
      return new AddPropertyDescriptionFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddPropertyDescriptionFragmentSubcomponentImpl
      implements AndroidInjector<AddPropertyDescriptionFragment> {
    private AddPropertyDescriptionFragmentSubcomponentImpl(
        AddPropertyDescriptionFragment seedInstance) {
    }

    @Override
    public void inject(AddPropertyDescriptionFragment arg0) {
      injectAddPropertyDescriptionFragment(arg0);
    }

    private AddPropertyDescriptionFragment injectAddPropertyDescriptionFragment(
        AddPropertyDescriptionFragment instance) {
      // The description step takes the same four inputs.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setParentFragment(instance, abstractZamaFragmentOf(instance));
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      AddEditPropertyFieldSetter.setNavigator(instance,
          (PropertyFormCallback) instance.getParentFragment());
      return instance;
    }
  }

  private final class AddPropertyPricingFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<AddPropertyPricingFragment> {
    private AddPropertyPricingFragment seedInstance;

    @Override
    public void seedInstance(AddPropertyPricingFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<AddPropertyPricingFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPropertyPricingFragment.class);
      return new AddPropertyPricingFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddPropertyPricingFragmentSubcomponentImpl
      implements AndroidInjector<AddPropertyPricingFragment> {
    private AddPropertyPricingFragmentSubcomponentImpl(AddPropertyPricingFragment seedInstance) {
    }

    @Override
    public void inject(AddPropertyPricingFragment arg0) {
      injectAddPropertyPricingFragment(arg0);
    }

    private AddPropertyPricingFragment injectAddPropertyPricingFragment(
        AddPropertyPricingFragment instance) {
      // The pricing step gets no navigator, only the view model, the activity and the parent.
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setParentFragment(instance, abstractZamaFragmentOf(instance));
      return instance;
    }
  }

  private final class AddPropertyFeaturesFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<AddPropertyFeaturesFragment> {
    private AddPropertyFeaturesFragment seedInstance;

    @Override
    public void seedInstance(AddPropertyFeaturesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<AddPropertyFeaturesFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPropertyFeaturesFragment.class);
      return new AddPropertyFeaturesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddPropertyFeaturesFragmentSubcomponentImpl
      implements AndroidInjector<AddPropertyFeaturesFragment> {
    private AddPropertyFeaturesFragmentSubcomponentImpl(AddPropertyFeaturesFragment seedInstance) {
    }

    @Override
    public void inject(AddPropertyFeaturesFragment arg0) {
      injectAddPropertyFeaturesFragment(arg0);
    }

    private AddPropertyFeaturesFragment injectAddPropertyFeaturesFragment(
        AddPropertyFeaturesFragment instance) {
      // The features step gets just the activity and the shared view model.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      return instance;
    }
  }

  private final class AddPropertyPicturesFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<AddPropertyPicturesFragment> {
    private AddPropertyPicturesFragment seedInstance;

    @Override
    public void seedInstance(AddPropertyPicturesFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<AddPropertyPicturesFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPropertyPicturesFragment.class);
      return new AddPropertyPicturesFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class AddPropertyPicturesFragmentSubcomponentImpl
      implements AndroidInjector<AddPropertyPicturesFragment> {
    private AddPropertyPicturesFragmentSubcomponentImpl(AddPropertyPicturesFragment seedInstance) {
    }

    @Override
    public void inject(AddPropertyPicturesFragment arg0) {
      injectAddPropertyPicturesFragment(arg0);
    }

    private AddPropertyPicturesFragment injectAddPropertyPicturesFragment(
        AddPropertyPicturesFragment instance) {
      // The pictures step likewise gets just the activity and the shared view model.
      AddEditPropertyFieldSetter.setActivity(instance, appCompatActivityOf(instance));
      AddEditPropertyFieldSetter.setViewModel(instance, addEditPropertyViewModelOf(instance));
      return instance;
    }
  }

  private final class MapSearchFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<MapSearchFragment> {
    private MapSearchFragment seedInstance;

    @Override
    public void seedInstance(MapSearchFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<MapSearchFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, MapSearchFragment.class);
      return new MapSearchFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class MapSearchFragmentSubcomponentImpl
      implements AndroidInjector<MapSearchFragment> {
    private MapSearchFragmentSubcomponentImpl(MapSearchFragment seedInstance) {
    }

    @Override
    public void inject(MapSearchFragment arg0) {
      injectMapSearchFragment(arg0);
    }

    private MapSearchFragment injectMapSearchFragment(MapSearchFragment instance) {
      // MapSearchFragment gets the factory but no SearchViewModel from here, unlike
      // ListSearchFragment.
      MapSearchFragmentInjector.injectActivity(instance, appCompatActivityOf(instance));
      MapSearchFragmentInjector.injectViewModelFactory(instance,
          bindViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ResetPasswordFragmentSubcomponentBuilder
      extends AndroidInjector.Builder<ResetPasswordFragment> {
    private ResetPasswordFragment seedInstance;

    @Override
    public void seedInstance(ResetPasswordFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AndroidInjector<ResetPasswordFragment> build() {
      Preconditions.checkBuilderRequirement(seedInstance, ResetPasswordFragment.class);
      return new ResetPasswordFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class ResetPasswordFragmentSubcomponentImpl
      implements AndroidInjector<ResetPasswordFragment> {
    private ResetPasswordFragmentSubcomponentImpl(ResetPasswordFragment seedInstance) {
    }

    @Override
    public void inject(ResetPasswordFragment arg0) {
      injectResetPasswordFragment(arg0);
    }

    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      // ResetPasswordFragment's fields are written directly, not through an injector class.
      instance.userRepository = userRepositoryProvider.get();
      // The single SchedulerProvider kept by DoubleCheck.
      instance.schedulers = schedulerProvider.get();
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentBuilder
      extends SettingsFragmentSubcomponentModule.Subcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public void seedInstance(SettingsFragment arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public SettingsFragmentSubcomponentModule.Subcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsFragment.class);
      return new SettingsFragmentSubcomponentImpl(seedInstance);
    }
  }

  private final class SettingsFragmentSubcomponentImpl
      implements SettingsFragmentSubcomponentModule.Subcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment seedInstance) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // SettingsFragment's injector writes nothing; the binding only lets an inject call on it
      // succeed.
      return instance;
    }
  }

  /**
   * Seeds the messaging service, which is bound under ZamaFirebaseService.class like the screens.
   */
  private final class ZamaFirebaseServiceSubcomponentBuilder
      extends FirebaseServiceInjector.ServiceSubcomponent.ServiceSubcomponentBuilder {
    private ZamaFirebaseService seedInstance;

    @Override
    public void seedInstance(ZamaFirebaseService arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public FirebaseServiceInjector.ServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ZamaFirebaseService.class);
      return new ZamaFirebaseServiceSubcomponentImpl(seedInstance);
    }
  }

  private final class ZamaFirebaseServiceSubcomponentImpl
      implements FirebaseServiceInjector.ServiceSubcomponent {
    private ZamaFirebaseServiceSubcomponentImpl(ZamaFirebaseService seedInstance) {
    }

    @Override
    public void inject(ZamaFirebaseService arg0) {
      injectZamaFirebaseService(arg0);
    }

    /**
     * The service gets the shared schedulers, Gson, UserRepository as its auth repository and
     * AppPreferences as its session manager: the same objects the screens use.
     */
    private ZamaFirebaseService injectZamaFirebaseService(ZamaFirebaseService instance) {
      ZamaFirebaseServiceInjector.injectSchedulerProvider(instance, schedulerProvider.get());
      ZamaFirebaseServiceInjector.injectGson(instance, gsonProvider.get());
      ZamaFirebaseServiceInjector.injectAuthRepository(instance, userRepositoryProvider.get());
      ZamaFirebaseServiceInjector.injectSessionManager(instance, appPreferencesProvider.get());
      return instance;
    }
  }
}
