/*
 * Reads the theme's system accent colours, a display mode's physical width, a permission status
 * and the user service for a given context, each through one platform call.
 */
package device.compat;

import android.content.Context;
import android.os.UserManager;
import android.view.Display;

/** Static wrappers around platform resource and service lookups. */
public abstract class SystemResourceHelper {

  public static int getAccent1Color(android.view.ContextThemeWrapper contextThemeWrapper) {
    return contextThemeWrapper.getColor(android.R.color.system_accent1_500);
  }

  public static int getAccent2Color(android.view.ContextThemeWrapper contextThemeWrapper) {
    return contextThemeWrapper.getColor(android.R.color.system_accent2_500);
  }

  public static int getAccent3Color(android.view.ContextThemeWrapper contextThemeWrapper) {
    return contextThemeWrapper.getColor(android.R.color.system_accent3_500);
  }

  public static int getPhysicalWidth(Display.Mode mode) {
    return mode.getPhysicalWidth();
  }

  /**
   * The result is a permission status code, compared against PackageManager.PERMISSION_GRANTED,
   * and is not a boolean.
   */
  public static int hasUpdateDeviceStatsPermission(Context context) {
    return context.checkSelfPermission(android.Manifest.permission.UPDATE_DEVICE_STATS);
  }

  /**
   * The service is returned as Object, so callers must cast it to UserManager before use.
   */
  public static Object getUserManager(Context context) {
    return context.getSystemService(UserManager.class);
  }
}
