package device.compat;

import android.view.WindowInsetsController;

/** Told when the insets types that a WindowInsetsController can control change. */
public interface ControllableInsetsChangeListener
        extends WindowInsetsController.OnControllableInsetsChangedListener {
}
