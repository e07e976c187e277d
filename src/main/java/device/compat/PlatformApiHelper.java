/*
 * Apart from one empty method, each static method forwards its arguments to a single platform call
 * and returns that result unchanged. This gives callers one class for exit records, network
 * matching, displays, surface frame rates and window insets. No state is kept between calls, and
 * no call order is required. Callers combine the inset helpers themselves, for example reading two
 * Insets with getInsets and pairing them through createBounds.
 */
package device.compat;

import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.view.Display;
import android.view.Surface;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import bitpit.launcher.ui.HomeActivity;

import java.io.IOException;
import java.io.InputStream;

/** Static wrappers around platform APIs that are only available on newer Android versions. */
public abstract class PlatformApiHelper {

  /**
   * Reading trace data can fail, so the IOException reaches the caller unhandled.
   */
  public static InputStream getTraceInputStream(ApplicationExitInfo applicationExitInfo)
          throws IOException {
    return applicationExitInfo.getTraceInputStream();
  }

  public static void doNothing() {
  }

  /**
   * Returns true when the given capabilities meet every requirement of the request.
   */
  public static boolean isSatisfiedBy(NetworkRequest networkRequest, NetworkCapabilities networkCapabilities) {
    return networkRequest.canBeSatisfiedBy(networkCapabilities);
  }

  public static Display getActivityDisplay(HomeActivity activity) {
    return activity.getDisplay();
  }

  /**
   * The strategy int goes to the platform unchanged and is not checked here.
   */
  public static void setFrameRate(Surface surface, float frameRate, int changeFrameRateStrategy) {
    surface.setFrameRate(frameRate, changeFrameRateStrategy);
  }

  public static void setFraction(WindowInsetsAnimation windowInsetsAnimation, float fraction) {
    windowInsetsAnimation.setFraction(fraction);
  }

  /**
   * The type mask may combine several inset types, and the returned Insets covers all of them
   * together.
   */
  public static Insets getInsets(WindowInsets windowInsets, int typeMask) {
    return windowInsets.getInsets(typeMask);
  }

  public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }

  /**
   * The duration is given in milliseconds and passed through without any conversion.
   */
  public static WindowInsetsAnimation createAnimation(
          int typeMask, Interpolator interpolator, long durationMillis
  ) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }

  /**
   * The lower bound comes first, matching the order of the platform constructor.
   */
  public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }

  /**
   * The listener goes straight to the controller, so any ControllableInsetsChangeListener passed
   * here must be accepted by that call.
   */
  public static void addControllableInsetsListener(WindowInsetsController windowInsetsController, ControllableInsetsChangeListener listener) {
    windowInsetsController.addOnControllableInsetsChangedListener(listener);
  }

  public static void show(WindowInsetsController windowInsetsController, int typeMask) {
    windowInsetsController.show(typeMask);
  }

  public static void hide(WindowInsetsController windowInsetsController, int typeMask) {
    windowInsetsController.hide(typeMask);
  }

  public static int getTypeMask(WindowInsetsAnimation windowInsetsAnimation) {
    return windowInsetsAnimation.getTypeMask();
  }

  public static Insets getLowerBound(WindowInsetsAnimation.Bounds bounds) {
    return bounds.getLowerBound();
  }

  public static Insets getUpperBound(WindowInsetsAnimation.Bounds bounds) {
    return bounds.getUpperBound();
  }

  public static int getImportance(ApplicationExitInfo info) {
    return info.getImportance();
  }

  public static int getPid(ApplicationExitInfo info) {
    return info.getPid();
  }

  /**
   * Resident set size is returned as a long, exactly as the platform reports it.
   */
  public static long getRss(ApplicationExitInfo info) {
    return info.getRss();
  }

  public static String getProcessName(ApplicationExitInfo info) {
    return info.getProcessName();
  }

  /**
   * Builds the description only from the record's own toString.
   */
  public static String describeExitInfo(ApplicationExitInfo previousExitInfo) {
    return previousExitInfo.toString();
  }
}
