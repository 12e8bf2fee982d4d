package base;

import android.app.Application;

/**
 * Common application base; subclasses override attachBaseContext, onConfigurationChanged and
 * onCreate and call through to these.
 */
public class BaseApplication extends Application {
}
