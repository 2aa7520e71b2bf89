/*
 * Starts the Capacitor bridge activity and registers PairReceiver for pairing requests and
 * BondReceiver for bond-state changes. Both are registered in onCreate and unregistered in
 * onDestroy, so they only get broadcasts while this activity exists.
 */
package org.galtenia.bluelineble;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

	/**
	 * A high filter priority lets PairReceiver see the ordered pairing broadcast before
	 * lower-priority receivers, so it can abort it.
	 */
	private final int priority = 999;
	private PairReceiver mPairReceiver = null;
	private BondReceiver mBondReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("APP", "[APP] [NATIVE-DROID] MainActivity starting...");

		IntentFilter pairFilter = new IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST");
		pairFilter.setPriority(priority);
		mPairReceiver = new PairReceiver();
		registerReceiver(mPairReceiver, pairFilter);

		IntentFilter bondFilter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
		bondFilter.setPriority(priority);
		mBondReceiver = new BondReceiver();
		registerReceiver(mBondReceiver, bondFilter);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null checks skip receivers that onCreate never created.
		if(mPairReceiver != null) {
			unregisterReceiver(mPairReceiver);
		}
		if(mBondReceiver != null) {
			unregisterReceiver(mBondReceiver);
		}
	}
}
