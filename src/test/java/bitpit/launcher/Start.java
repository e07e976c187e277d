/*
 * Runs the app the way a launcher would under Robolectric. It resolves the package's launch intent
 * and starts that activity through its lifecycle. It then prints what the device.compat helpers
 * report: the display id and physical width, the three accent colours, the permission check result
 * and the registered module names.
 */
package bitpit.launcher;

import android.content.Intent;
import android.view.Display;
import bitpit.launcher.ui.HomeActivity;
import device.compat.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The host's part: starts the app's launch activity and prints what the wrappers report. */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("bitpit.launcher");
    // asSubclass throws ClassCastException unless the launch activity is HomeActivity or a
    // subclass of it.
    Class<?> type = Class.forName(launch.getComponent().getClassName());
    HomeActivity home =
            Robolectric.buildActivity(type.asSubclass(HomeActivity.class), launch).setup().get();
    Display display = PlatformApiHelper.getActivityDisplay(home);
    System.out.println("display " + display.getDisplayId() + ", physical width "
            + SystemResourceHelper.getPhysicalWidth(display.getMode()));
    // %08x prints each colour int as eight hex digits, so an opaque colour starts with ff.
    System.out.printf("accents #%08x #%08x #%08x%n", SystemResourceHelper.getAccent1Color(home),
            SystemResourceHelper.getAccent2Color(home), SystemResourceHelper.getAccent3Color(home));
    System.out.println("UPDATE_DEVICE_STATS " + SystemResourceHelper.hasUpdateDeviceStatsPermission(home));
    ModuleRegistry.registerModule("media3.exoplayer");
    ModuleRegistry.registerModule("media3.ui");
    System.out.println("modules " + ModuleRegistry.moduleNames);
  }
}
