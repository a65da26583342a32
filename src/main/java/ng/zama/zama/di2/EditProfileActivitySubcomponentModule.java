package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.editprofile.EditProfileActivity;

public abstract class EditProfileActivitySubcomponentModule {
    /**
     * Members-injector contract for EditProfileActivity; Builder seeds the instance before
     * build().
     */
    public interface Subcomponent extends AndroidInjector<EditProfileActivity> {
        public abstract class Builder extends AndroidInjector.Builder<EditProfileActivity> {
        }
    }
}
