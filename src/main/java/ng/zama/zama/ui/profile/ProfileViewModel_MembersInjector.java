/*
 * Sets ProfileViewModel's gson field, which onUserLoaded needs to serialize the user.
 */
package ng.zama.zama.ui.profile;

import com.google.gson.Gson;

public final class ProfileViewModel_MembersInjector {
    public static void injectGson(ProfileViewModel profileViewModel, Gson gson) {
        profileViewModel.gson = gson;
    }
}
