/* Stand-in for com.telr.mobile.sdk (TelrApplication), the Telr payment SDK, which no registry serves: a
 * plain Application base class. */
package com.telr.mobile.sdk;

import android.app.Application;

/**
 * Base class of the app's Application.
 */
public class TelrApplication extends Application {
}
