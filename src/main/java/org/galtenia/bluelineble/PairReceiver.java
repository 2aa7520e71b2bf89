/*
 * Answers Bluetooth pairing requests itself: it gives the requesting device a fixed PIN, asks it
 * to bond, and aborts the ordered broadcast only when setPin succeeded.
 */
package org.galtenia.bluelineble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PairReceiver extends BroadcastReceiver {

    /**
     * The same PIN bytes, encoded in the platform default charset, are offered to every device
     * that asks to pair.
     */
    private final byte[] pin = "123456".getBytes();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if( BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_PAIRING_REQUEST - pushing pin");
            boolean success = device.setPin(pin);
            Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_PAIRING_REQUEST - pushing pin done:" +success );
            Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_PAIRING_REQUEST - creating bond");
            // createBond runs inside the log message, so its result is only logged and has no
            // effect on aborting the broadcast.
            Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_PAIRING_REQUEST - creating bond, done, success:" +device.createBond() );

            if( success) {
                // stop the ordered broadcast so the system pairing dialog is not shown
                Log.i("BluetoothDevice", "[APP] [NATIVE-DROID] ACTION_PAIRING_REQUEST - creating bond, aborting broadcast");
                abortBroadcast();
            }
        }
    }

}
