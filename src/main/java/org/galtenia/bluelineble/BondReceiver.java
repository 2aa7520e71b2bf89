/*
 * Logs each Bluetooth bond-state change, recording the new and previous bond states, and takes no
 * other action.
 */
package org.galtenia.bluelineble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BondReceiver extends BroadcastReceiver {

	public BondReceiver() {
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if( BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			// A missing extra reads as BluetoothDevice.ERROR, so the log line shows that value
			// instead of failing.
			final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
			final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
			Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_BOND_STATE_CHANGED - EXTRA_BOND_STATE:" + state );
			Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_BOND_STATE_CHANGED - EXTRA_PREVIOUS_BOND_STATE:" + prevState );

		}
	}
}
