package ng.zama.zama.di2;

import dagger.android.AndroidInjector;
import ng.zama.zama.ui.editprofile.EditProfileActivity;

public abstract class EditProfileActivitySubcomponentModule {
    /**
     * Members-injector contract for EditProfileActivity; BuilderBase seeds the instance before
     * build().
     */
    public interface Builder extends AndroidInjector<EditProfileActivity> {
        public abstract class BuilderBase extends AndroidInjector.Builder<EditProfileActivity> {
        }
    }
}
