// Stand-in for Capacitor's BridgeActivity, the host that runs the app's web part; not served here.
package com.getcapacitor;

import android.app.Activity;

/**
 * The body is empty. Capacitor's real BridgeActivity sets up its web view bridge when created.
 */
public class BridgeActivity extends Activity {
}
