/*
 * Keeps two address-keyed lists behind one ListView: bonded devices added by the caller and
 * devices reported by a scan, with bonded rows shown first. A scan result whose address is bonded
 * never becomes a second row; it only marks that bonded row as in range, which getView shows after
 * the address. clearDevices resets the scanned rows and the in-range marks but keeps the bonded
 * rows.
 */
package com.qd.beatxp.pedometer.ble;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.realsil.ota.ExtendedBluetoothDevice;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List of Bluetooth devices: the bonded ones first, then those found by a scan, each address once.
 * clearDevices drops only the scanned ones.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ExtendedBluetoothDevice> mBondedDevices = new ArrayList<>();
    private final List<ExtendedBluetoothDevice> mScannedDevices = new ArrayList<>();
    /** Bonded devices that the running scan has seen. */
    private final Set<String> mBondedInRange = new HashSet<>();

    public DeviceListAdapter(Context context) {
        mContext = context;
    }

    public void addBondedDevice(ExtendedBluetoothDevice device) {
        if (indexOf(mBondedDevices, device.device.getAddress()) < 0) {
            mBondedDevices.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * Set.add returns false for an address already marked, so repeated scan hits on the same
     * bonded device cause no redraw.
     */
    public void updateRssiOfBondedDevice(String address) {
        if (indexOf(mBondedDevices, address) >= 0 && mBondedInRange.add(address)) {
            notifyDataSetChanged();
        }
    }

    public void addOrUpdateDevice(ExtendedBluetoothDevice device) {
        String address = device.device.getAddress();
        if (indexOf(mBondedDevices, address) >= 0) {
            updateRssiOfBondedDevice(address);
            return;
        }
        int index = indexOf(mScannedDevices, address);
        if (index >= 0) {
            // Replaced in place, so a device seen again keeps its row and carries its newest scan
            // data.
            mScannedDevices.set(index, device);
        } else {
            mScannedDevices.add(device);
        }
        notifyDataSetChanged();
    }

    public void clearDevices() {
        mScannedDevices.clear();
        mBondedInRange.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear search comparing addresses; -1 when none matches.
     */
    private static int indexOf(List<ExtendedBluetoothDevice> list, String address) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).device.getAddress().equals(address)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mBondedDevices.size() + mScannedDevices.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions run through the bonded list, then the scanned one: with 2 bonded and 3
        // scanned, position 3 is scanned index 1.
        if (position < mBondedDevices.size()) {
            return mBondedDevices.get(position);
        }
        return mScannedDevices.get(position - mBondedDevices.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so both text views are set below every time to replace the
        // previous device's text.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_device_list, parent, false);
        }
        ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) getItem(position);
        String name = device.device.getName();
        // A device with no name shows its address in the name field.
        String address = device.device.getAddress();
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(TextUtils.isEmpty(name) ? address : name);
        ((TextView) view.findViewById(R.id.tv_device_address)).setText(mBondedInRange.contains(address)
                ? address + " " + mContext.getString(R.string.device_in_range) : address);
        return view;
    }
}
