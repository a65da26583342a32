/*
 * Creates ViewModels for ViewModelProvider from a map of class to Provider. It looks up the exact
 * requested class first, and otherwise falls back to the first map key that is a subtype of it.
 */
package ng.zama.zama.di.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        // If two subtypes of the requested class are registered, the one chosen depends on the
        // map's iteration order.
        if (creator == null) {
            // fall back to the first registered subtype of the requested class
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // The unchecked cast relies on each key being paired with a provider of that class; any
        // exception from the provider is rethrown wrapped in a RuntimeException.
        try {
            //noinspection unchecked
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
