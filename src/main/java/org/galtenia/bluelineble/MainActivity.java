package org.galtenia.bluelineble;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

	private final int priority = 999;
	private PairReceiver mPairReceiver = null;
	private BondReceiver mBondReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("APP", "[APP] [NATIVE-DROID] MainActivity starting...");

		IntentFilter filter = new IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST");
		filter.setPriority(priority);
		mPairReceiver = new PairReceiver();
		registerReceiver(mPairReceiver, filter);

		IntentFilter filter2 = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
		filter2.setPriority(priority);
		mBondReceiver = new BondReceiver();
		registerReceiver(mBondReceiver, filter2);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mPairReceiver != null) {
			unregisterReceiver(mPairReceiver);
		}
		if(mBondReceiver != null) {
			unregisterReceiver(mBondReceiver);
		}
	}
}
