package bitpit.launcher.ui;

import android.app.Activity;

/** The launcher's home screen and the app's start. */
public class HomeActivity extends Activity {
}
