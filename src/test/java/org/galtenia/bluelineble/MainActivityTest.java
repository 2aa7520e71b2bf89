/*
 * Robolectric tests for the activity's Bluetooth broadcast handling: which receivers it registers
 * and at what priority, how a pairing request is answered, and what a bond-state change writes to
 * the log. JUnit creates a new test object for each test method, so each test gets its own
 * activity from the field.
 */
package org.galtenia.bluelineble;

import static android.bluetooth.BluetoothDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication.Wrapper;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start and resume, so the receivers are already registered when each
	 * test starts.
	 */
	private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

	private List<Wrapper> receivers() {
		return shadowOf(app.get().getApplication()).getRegisteredReceivers();
	}

	@Test
	public void registersBothReceiversAtPriority999UntilDestroyed() {
		String seen = "";
		for (Wrapper w : receivers()) {
			seen += w.broadcastReceiver.getClass().getSimpleName() + " " + w.intentFilter.getAction(0) + " " + w.intentFilter.getPriority() + ";";
		}
		// The order is fixed: the pairing receiver must come first, and both receivers must use
		// priority 999.
		assertEquals("PairReceiver " + ACTION_PAIRING_REQUEST + " 999;BondReceiver " + ACTION_BOND_STATE_CHANGED + " 999;", seen);
		// Destroying the activity must unregister both receivers, or the list would not be empty.
		app.destroy();
		assertTrue(receivers().isEmpty());
	}

	@Test
	public void pairingRequestSetsPinBondsAndHidesTheSystemDialog() {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		// Without this, the shadow's createBond would fail and the bond state would not reach
		// bonded.
		shadowOf(device).setCreatedBond(true);
		boolean[] dialogShown = {false};
		// This receiver uses the default priority 0, below 999, so it runs only if the pairing
		// receiver does not abort the broadcast.
		app.get().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				dialogShown[0] = true;
			}
		}, new IntentFilter(ACTION_PAIRING_REQUEST));

		// The broadcast must be ordered, because only an ordered broadcast can be aborted.
		app.get().sendOrderedBroadcast(new Intent(ACTION_PAIRING_REQUEST).putExtra(EXTRA_DEVICE, device), null);
		// Delivers the queued broadcasts before the asserts run.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("123456", new String(shadowOf(device).getPin()));
		assertEquals(BOND_BONDED, device.getBondState());
		assertFalse(dialogShown[0]);
	}

	@Test
	public void bondStateChangeLogsNewAndPreviousStateOrError() {
		app.get().sendBroadcast(new Intent(ACTION_BOND_STATE_CHANGED).putExtra(EXTRA_BOND_STATE, BOND_BONDED).putExtra(EXTRA_PREVIOUS_BOND_STATE, BOND_BONDING));
		// With no extras, both states must be logged as ERROR, the fallback value.
		app.get().sendBroadcast(new Intent(ACTION_BOND_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();

		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BluetoothDevice")) {
			// Keeps only the text from the last colon on, so each item reduces to ":" plus its
			// state number.
			logged += item.msg.substring(item.msg.lastIndexOf(':')) + " ";
		}
		// Each broadcast logs the new state, then the previous one. For example, the first intent
		// gives ":12 :11", since BOND_BONDED is 12 and BOND_BONDING is 11.
		assertEquals(":" + BOND_BONDED + " :" + BOND_BONDING + " :" + ERROR + " :" + ERROR + " ", logged);
	}
}
