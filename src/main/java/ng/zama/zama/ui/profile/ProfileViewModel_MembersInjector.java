package ng.zama.zama.ui.profile;

import com.google.a.f_2;

/**
 * Writes the package-private gson field; must run before onUserLoaded does.
 */
public final class ProfileViewModel_MembersInjector {
    public static void injectGson(ProfileViewModel profileViewModel, f_2 gson) {
        profileViewModel.gson = gson;
    }
}
