/*
 * Shows a dialog where the user picks a Bluetooth device for the host activity. Bonded devices are
 * listed at once. Classic discovery then runs, and its results arrive through a broadcast receiver
 * registered on the application context. Tapping a row stops discovery, cancels the dialog and
 * passes the plain BluetoothDevice to the host, which must implement OnDeviceSelectedListener. A
 * single button serves as the scan/cancel toggle, and mIsScanning decides which action it takes.
 * The receiver is registered in onCreate and removed in onDestroyView.
 */
package com.qd.beatxp.pedometer.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.qd.beatxp.pedometer.ble.DeviceListAdapter;
import com.realsil.ota.ExtendedBluetoothDevice;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Set;

public class ScannerFragment extends DialogFragment {
	private final static String TAG = "RA";
	/**
	 * Set by getInstance before the fragment is built, and used by onCreate and onDestroyView for
	 * the receiver, so instances must come from getInstance.
	 */
	private static Context mContext;

	private BluetoothAdapter mBluetoothAdapter;
	private DeviceListAdapter mAdapter;
	private Button mScanButton;
	private OnDeviceSelectedListener mListener;
	/**
	 * True from startScan until stopScan; it picks what the button does and makes a second
	 * stopScan call do nothing.
	 */
	private boolean mIsScanning = false;

	public static ScannerFragment getInstance(final Context context) {
		// Keeps the application context rather than the one passed in; the arguments bundle stays
		// empty.
		mContext = context.getApplicationContext();

		final ScannerFragment fragment = new ScannerFragment();
		final Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is rethrown with a message that names the activity.
			mListener = (OnDeviceSelectedListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnDeviceSelectedListener");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final IntentFilter discoveryFilter = new IntentFilter();
		discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// ACTION_FOUND delivers each discovered device; ACTION_DISCOVERY_FINISHED resets the
		// button through stopScan.
		mContext.registerReceiver(mReceiver, discoveryFilter);

		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
	}

	@Override
	public void onDestroyView() {
		// Discovery is cancelled and the scan flag reset before the receiver is unregistered.
		stopScan();
		mContext.unregisterReceiver(mReceiver);
		super.onDestroyView();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		final LayoutInflater dialogInflater = LayoutInflater.from(getActivity());
		final View dialogView = dialogInflater.inflate(R.layout.fragment_device_selection, null);

		final ListView deviceListView = (ListView) dialogView.findViewById(android.R.id.list);
		deviceListView.setEmptyView(dialogView.findViewById(android.R.id.empty));
		// mAdapter is created only here, and startScan, addBondedDevices and the receiver
		// callbacks all write to it, so they rely on this method having run.
		deviceListView.setAdapter(mAdapter = new DeviceListAdapter(getActivity()));
		dialogBuilder.setTitle(StringUtil.getInstance().getStringResources(R.string.scanner_title));

		final AlertDialog dialog = dialogBuilder.setView(dialogView).create();
		deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				stopScan();
				dialog.cancel();
				// Discovery is stopped and the dialog cancelled before the host is told; the row's
				// ExtendedBluetoothDevice is unwrapped to its BluetoothDevice.
				mListener.onDeviceSelected(((ExtendedBluetoothDevice) mAdapter.getItem(position)).device);
			}
		});
		// The view with id action_cancel is the scan/cancel toggle; startScan and stopScan switch
		// its label.
		mScanButton = (Button) dialogView.findViewById(R.id.action_cancel);
		mScanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final int id = v.getId();
				if (id == R.id.action_cancel) {
					if (mIsScanning) {
						dialog.cancel();
					} else {
						startScan();
					}
				}
			}
		});
		// Bonded devices go in first; a new scan starts only on first creation, not when restoring
		// from saved state.
		addBondedDevices();
		if (savedInstanceState == null) {
			startScan();
		}
		return dialog;
	}

	private void startScan() {
		mAdapter.clearDevices();
		mScanButton.setText(StringUtil.getInstance().getStringResources(R.string.cancel));
		// A discovery already running is cancelled first, so each press starts a fresh scan after
		// the list is cleared.
		if (mBluetoothAdapter.isDiscovering()) {
			mBluetoothAdapter.cancelDiscovery();
		}
		mBluetoothAdapter.startDiscovery();
		mIsScanning = true;
	}

	private void stopScan() {
		if (mIsScanning) {
			// Acts only while scanning: the label goes back to scan, discovery is cancelled, and
			// the flag is cleared.
			mScanButton.setText(StringUtil.getInstance().getStringResources(R.string.scan));
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.cancelDiscovery();
			}
			mIsScanning = false;
		}
	}

	private void addBondedDevices() {
		final Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
		for (final BluetoothDevice device : devices) {
			mAdapter.addBondedDevice(new ExtendedBluetoothDevice(device));
		}
	}

	private void addScannedDevice(final BluetoothDevice device) {
		// Adapter changes are posted to the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdapter.addOrUpdateDevice(new ExtendedBluetoothDevice(device));
			}
		});
	}

	private void updateScannedDevice(final BluetoothDevice device) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Refreshes the signal strength of a listed bonded device, matched by address.
				mAdapter.updateRssiOfBondedDevice(device.getAddress());
			}
		});
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Discovery has found a device. Get the BluetoothDevice
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Devices without a name are dropped. Only unbonded devices whose name equals the
				// fixed string below are added; bonded ones found here are only logged, since
				// addBondedDevices already listed them.
				String deviceName = device.getName();
				String deviceAddress = device.getAddress();
				LogConnect.d(TAG, "ACTION_FOUND " + "deviceName =" + deviceName + ",deviceAddress=" + deviceAddress);
				if (deviceName == null) {
					return;
				}

				//判断是否已经配对
				int bondState = device.getBondState();
				if (bondState != BluetoothDevice.BOND_BONDED) {
					//	未配对
					LogConnect.d(TAG, "未配对的0 =" + deviceName);
					if (deviceName.equals("TalkBand X1")) {
						LogConnect.d(TAG, "未配对的 TalkBand X1=" + deviceName);
						addScannedDevice(device);
					}

				} else {
					//	已配对
					LogConnect.d(TAG, "已配对" + "deviceName =" + deviceName + ",deviceAddress =" + deviceAddress);
					if (deviceName.equals("TalkBand X1")) {
						LogConnect.d(TAG, "已配对的 TalkBand X1=" + deviceName);
					}
				}


			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				// The end of discovery resets the label and flag, so the next press starts a new
				// scan.
				LogConnect.d(TAG, "ACTION_DISCOVERY_FINISHED");
				// Discovery has finished
				stopScan();
			}
		}
	};

	/**
	 * The host activity receives the chosen device through this interface.
	 */
	public interface OnDeviceSelectedListener {
		void onDeviceSelected(BluetoothDevice device);
	}
}
