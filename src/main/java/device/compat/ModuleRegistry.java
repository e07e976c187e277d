/*
 * Keeps each registered name once in a set and appends new ones to a comma-separated string, under
 * a class-wide lock.
 */
package device.compat;

import java.util.HashSet;

/** Records the names of registered Media3 modules. */
public abstract class ModuleRegistry {

  public static final HashSet<String> registeredModules = new HashSet<>();
  public static String moduleNames = "media3.common";

  public static void registerModule(String moduleName) {
    synchronized (ModuleRegistry.class) {
      // add returns false for a duplicate, so the string grows only on a first registration.
      if (registeredModules.add(moduleName)) {
        moduleNames += ", " + moduleName;
      }
    }
  }
}
