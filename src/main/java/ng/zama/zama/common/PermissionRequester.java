/*
 * Requests several Android runtime permissions at once through Dexter, which reports the combined
 * result to the given listener.
 */
package ng.zama.zama.common;

import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionRequester {

  public static void requestPermissions(Activity activity, List<String> permissions,
                                        MultiplePermissionsListener listener) {
    // check() starts the request, and the outcome arrives asynchronously on the listener.
    Dexter.withActivity(activity)
        .withPermissions(permissions)
        .withListener(listener)
        .check();
  }
}
