/*
 * Assigns the host activity, the shared view model, the parent fragment and the step navigator
 * into package-visible fields of the add/edit property fragment and its step fragments. There is
 * one static method per field per fragment type. Overloads are chosen by the static type of the
 * target argument. The setters only store references and do no null or order checks, so callers
 * must run the needed setters before a fragment reads these fields; PropertyTypeFragment, for
 * example, reads activity and viewModel while creating its view.
 */
package ng.zama.zama.ui.addeditproperty;

import androidx.appcompat.app.AppCompatActivity;

import ng.zama.zama.ui.AbstractZamaFragment;

/**
 * These write the fields of AddEditPropertyFragment and its step fragments directly, so those
 * fields must stay non-private and in this package.
 */
public final class AddEditPropertyFieldSetter {
  public static void setActivity(final AddEditPropertyFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  /**
   * Passing one view model instance to the container and to every step is what gives them a shared
   * form; the setter only stores the reference.
   */
  public static void setViewModel(final AddEditPropertyFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  /**
   * PropertyTypeFragment passes activity to each ArrayAdapter it builds, so this must be set
   * before that fragment's view is created.
   */
  public static void setActivity(final PropertyTypeFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setParentFragment(final PropertyTypeFragment target,
      final AbstractZamaFragment parentFragment) {
    target.parentFragment = parentFragment;
  }

  /**
   * The navigator receives goToPreviousStep when the type step's previous button is clicked.
   */
  public static void setNavigator(final PropertyTypeFragment target,
      final PropertyFormCallback navigator) {
    target.navigator = navigator;
  }

  /**
   * Without this, PropertyTypeFragment fails in onCreateView, where it registers observers on the
   * view model's data.
   */
  public static void setViewModel(final PropertyTypeFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void setActivity(final AddPropertyPricingFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setParentFragment(final AddPropertyPricingFragment target,
      final AbstractZamaFragment parentFragment) {
    target.parentFragment = parentFragment;
  }

  public static void setViewModel(final AddPropertyPricingFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void setActivity(final PropertyLocationFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setNavigator(final PropertyLocationFragment target,
      final PropertyFormCallback navigator) {
    target.navigator = navigator;
  }

  public static void setParentFragment(final PropertyLocationFragment target,
      final AbstractZamaFragment parentFragment) {
    target.parentFragment = parentFragment;
  }

  public static void setViewModel(final PropertyLocationFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void setActivity(final AddPropertyDescriptionFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setParentFragment(final AddPropertyDescriptionFragment target,
      final AbstractZamaFragment parentFragment) {
    target.parentFragment = parentFragment;
  }

  public static void setNavigator(final AddPropertyDescriptionFragment target,
      final PropertyFormCallback navigator) {
    target.navigator = navigator;
  }

  public static void setViewModel(final AddPropertyDescriptionFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void setActivity(final AddPropertyFeaturesFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setViewModel(final AddPropertyFeaturesFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void setActivity(final AddPropertyPicturesFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setViewModel(final AddPropertyPicturesFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
