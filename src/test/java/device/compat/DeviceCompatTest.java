/*
 * Checks the device.compat wrappers under Robolectric. Each test passes a platform object, either
 * built in the test or taken from the started home activity, through PlatformApiHelper or
 * SystemResourceHelper. It then compares the result with the platform's own getters or with known
 * values. startHome drives the activity to resumed, so tests that need a window, display or theme
 * can use it.
 */
package device.compat;

import static android.net.NetworkCapabilities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.graphics.*;
import android.net.*;
import android.os.UserManager;
import android.view.*;
import android.view.WindowInsets.Type;
import bitpit.launcher.ui.HomeActivity;
import java.io.ByteArrayInputStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceCompatTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private HomeActivity startHome() {
    // setup() runs create, start, postCreate, resume and visible, so the window and its insets
    // controller exist when the test asks for them.
    return Robolectric.buildActivity(HomeActivity.class,
            app.getPackageManager().getLaunchIntentForPackage("bitpit.launcher")).setup().get();
  }

  @Test
  public void launchIntentStartsHomeScreen() {
    assertEquals(HomeActivity.class.getName(),
            startHome().getIntent().getComponent().getClassName());
  }

  @Test
  public void registerModuleAppendsFirstTimeNamesOnly() {
    ModuleRegistry.registerModule("x");
    ModuleRegistry.registerModule("x");
    // The second registration of the same name adds nothing. The expected string shows that the
    // list already begins with media3.common and joins names with a comma and a space.
    assertEquals("media3.common, x", ModuleRegistry.moduleNames);
  }

  @Test
  public void exitInfoIsReadBack() throws Exception {
    ApplicationExitInfo info = ApplicationExitInfoBuilder.newBuilder().setPid(4242)
            .setProcessName("p").setImportance(100).setRss(2048)
            .setTraceInputStream(new ByteArrayInputStream(new byte[] {7})).build();
    assertEquals(4242, PlatformApiHelper.getPid(info));
    assertEquals("p", PlatformApiHelper.getProcessName(info));
    assertEquals(100, PlatformApiHelper.getImportance(info));
    assertEquals(2048, PlatformApiHelper.getRss(info));
    assertTrue(PlatformApiHelper.describeExitInfo(info).contains("pid=4242"));
    // The trace stream yields the single byte 7 given to the builder. A record built without a
    // trace stream gives null.
    assertEquals(7, PlatformApiHelper.getTraceInputStream(info).read());
    assertNull(PlatformApiHelper.getTraceInputStream(ApplicationExitInfoBuilder.newBuilder().build()));
  }

  @Test
  public void requestNeedsEveryCapabilityItAsks() {
    // clearCapabilities drops the builder's default capabilities, so the request asks for exactly
    // INTERNET and NOT_METERED.
    NetworkRequest request = new NetworkRequest.Builder().clearCapabilities()
            .addCapability(NET_CAPABILITY_INTERNET).addCapability(NET_CAPABILITY_NOT_METERED).build();
    NetworkCapabilities.Builder held = new NetworkCapabilities.Builder()
            .addCapability(NET_CAPABILITY_INTERNET);
    // Holding only INTERNET of the two requested capabilities is not enough. Once NOT_METERED is
    // added to the same builder, a fresh build satisfies the request.
    assertFalse(PlatformApiHelper.isSatisfiedBy(request, held.build()));
    held.addCapability(NET_CAPABILITY_NOT_METERED);
    assertTrue(PlatformApiHelper.isSatisfiedBy(request, held.build()));
  }

  @Test
  public void homeScreenDisplayHasPhysicalWidth() {
    Display display = PlatformApiHelper.getActivityDisplay(startHome());
    assertEquals(Display.DEFAULT_DISPLAY, display.getDisplayId());
    assertTrue(SystemResourceHelper.getPhysicalWidth(display.getMode()) > 0);
  }

  @Test
  public void frameRateIsSetOnLiveSurfaceOnly() {
    Surface surface = new Surface(new SurfaceTexture(0));
    // A frame rate of 0 on a live surface must not throw. After release, the same call is expected
    // to throw IllegalStateException.
    PlatformApiHelper.setFrameRate(surface, 0f, Surface.CHANGE_FRAME_RATE_ALWAYS);
    surface.release();
    assertThrows(IllegalStateException.class, () ->
            PlatformApiHelper.setFrameRate(surface, 60f, Surface.CHANGE_FRAME_RATE_ALWAYS));
  }

  @Test
  public void insetsOfSeveralTypesTakePerSideMaximum() {
    WindowInsets.Builder builder = new WindowInsets.Builder();
    PlatformApiHelper.setInsets(builder, Type.statusBars(), Insets.of(0, 50, 0, 0));
    PlatformApiHelper.setInsets(builder, Type.navigationBars(), Insets.of(10, 20, 0, 30));
    // systemBars covers both types, so each side takes the larger value: left max(0,10)=10, top
    // max(50,20)=50, right 0, bottom max(0,30)=30.
    assertEquals(Insets.of(10, 50, 0, 30),
            PlatformApiHelper.getInsets(builder.build(), Type.systemBars()));
  }

  @Test
  public void insetsAnimationKeepsTypeFractionAndBounds() {
    WindowInsetsAnimation animation = PlatformApiHelper.createAnimation(Type.ime(), null, 200);
    PlatformApiHelper.setFraction(animation, 0.5f);
    assertEquals(0.5f, animation.getFraction(), 0f);
    assertEquals(Type.ime(), PlatformApiHelper.getTypeMask(animation));
    Insets upper = Insets.of(0, 0, 0, 300);
    WindowInsetsAnimation.Bounds bounds = PlatformApiHelper.createBounds(Insets.NONE, upper);
    assertEquals(Insets.NONE, PlatformApiHelper.getLowerBound(bounds));
    assertEquals(upper, PlatformApiHelper.getUpperBound(bounds));
  }

  @Test
  public void insetsControllerHidesShowsAndTellsListener() {
    WindowInsetsController controller = startHome().getWindow().getInsetsController();
    List<WindowInsetsController> told = new ArrayList<>();
    // The listener is expected to be called once as soon as it is registered, before any hide or
    // show, which is why told already holds the controller.
    PlatformApiHelper.addControllableInsetsListener(controller, (c, types) -> told.add(c));
    assertEquals(List.of(controller), told);
    PlatformApiHelper.hide(controller, Type.statusBars());
    // A cleared status-bar bit in the requested visible types means hiding was requested. Showing
    // is expected to set the bit again.
    assertEquals(0, controller.getRequestedVisibleTypes() & Type.statusBars());
    PlatformApiHelper.show(controller, Type.statusBars());
    assertNotEquals(0, controller.getRequestedVisibleTypes() & Type.statusBars());
  }

  @Test
  public void homeScreenHasThreeAccentColours() {
    HomeActivity home = startHome();
    int accent2 = SystemResourceHelper.getAccent2Color(home);
    // Only accent 2 is compared with the others, so accents 1 and 3 may be equal.
    assertNotEquals(SystemResourceHelper.getAccent1Color(home), accent2);
    assertNotEquals(SystemResourceHelper.getAccent3Color(home), accent2);
  }

  @Test
  public void updateDeviceStatsPermissionIsDeniedUntilGranted() {
    // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED. Granting through the
    // application shadow flips the result.
    assertEquals(-1, SystemResourceHelper.hasUpdateDeviceStatsPermission(app));
    shadowOf(app).grantPermissions(Manifest.permission.UPDATE_DEVICE_STATS);
    assertEquals(0, SystemResourceHelper.hasUpdateDeviceStatsPermission(app));
  }

  @Test
  public void userManagerIsServedAndDoNothingDoesNothing() {
    assertTrue(SystemResourceHelper.getUserManager(app) instanceof UserManager);
    // This only checks that the call returns without throwing.
    PlatformApiHelper.doNothing();
  }
}
