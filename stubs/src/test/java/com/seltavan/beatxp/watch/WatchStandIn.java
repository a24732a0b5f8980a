// Stand-in for the watch: a BLE peer behind Robolectric's Bluetooth shadows that answers the app's commands.
package com.seltavan.beatxp.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.bpprotocol.CRCUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A watch at one address. Install it, fill in what it should report (version, battery, feature
 * lists, history added with the add* methods), and let the app connect through its own code. It
 * answers the commands WriteCommandToBLE sends (first byte names the command, see there) with the
 * packets DataProcessing parses, and keeps every command it received.
 */
public class WatchStandIn {
    public static final String DEFAULT_ADDRESS = "C0:FF:EE:00:00:01";

    public final String address;
    public String version = "RH10V1.0.0";
    public int battery = 80;
    /** The six 32-bit feature lists (GetFunctionList's first..sixth). */
    public final int[] features = new int[6];
    /** Reading reported when the app starts a heart rate, blood pressure, oxygen or mood test. */
    public int testRate = 75;
    public int testHigh = 120;
    public int testLow = 80;
    public int testOxygen = 97;
    public int testMood = 60;
    public int testPressure = 40;
    public int testFatigue = 30;
    /** The sports the watch offers (its 1-based ids, in its order), how many of the first it shows and the most it shows. */
    public int[] bandSports = {1, 9, 21, 8, 2};
    public int bandSportsShown = 4;
    public int bandSportsMax = 4;
    /**
     * What the watch measures during a multi-sport session, sent as its live readings each second
     * the app sends its workout: heart rate, and the session's calories, steps, distance (m) and
     * count so far, which start from zero with each session.
     */
    public int sportHeart;
    public int sportCalories;
    public int sportSteps;
    public int sportDistance;
    public int sportCount;
    /** Tenths of a degree Celsius. */
    public int testTemperature = 365;
    /** UV index reported when the app asks for a UV measurement. */
    public int uv = 3;
    /** Body composition as the watch sends it: hundredths of a kg, BMR in kcal. */
    public int bodyFat = 1500;
    public int bodyWater = 3900;
    public int bodyProtein = 1100;
    public int bodyMuscle = 5200;
    public int bodyBoneSalt = 300;
    public int bodyBmr = 1500;
    public int languageType = 1;
    /** The languages the watch can show: BandLanguagePage's display masks of groups 1 and 2. */
    public int languageDisplay1;
    public int languageDisplay2;
    public int quickSwitchSupport;
    public int quickSwitchStatus;
    /**
     * The ECG test the watch runs when asked (or started on it): heart rate, how much every other
     * RR interval is longer and the ones between shorter (ms), length, and how it ends (1 complete,
     * 0 failed).
     */
    public int ecgRate = 75;
    public int ecgRrJitterMs = 40;
    public int ecgSeconds = 30;
    public int ecgResult = 1;
    /** XORed into the sleep end marker's checksum: anything but 0 makes it wrong. */
    public int sleepChecksumError;
    /** The watch face screen: resolution, shape (0 round, 1 square) and the largest face file it takes. */
    public int dialWidth = 240;
    public int dialHeight = 240;
    public int dialShape;
    public int dialCapacity = 512 * 1024;
    /** XORed into the face file's checksum as the watch computes it: anything but 0 makes it wrong. */
    public int dialChecksumError;
    private final ByteArrayOutputStream dialData = new ByteArrayOutputStream();
    private byte[] dialFile;
    /** The watch's Bluetooth-classic (call and audio) part. */
    public String classicName = "Test Watch Call";
    public String classicAddress = "C0:FF:EE:00:30:01";
    /** The notification kinds it shows (AppRemindUtils' display masks 1 and 2). */
    public int pushDisplay1;
    public int pushDisplay2;
    /** Blood pressure calibration: whether it holds coefficients, the blocks it measures, how it ends (5 done). */
    public boolean bpCalibrated;
    public int bpCalibrationBlocks = 5;
    public int bpCalibrationEnd = 5;
    /** The labelled alarms as the app last sent them (AlarmUtil's records), or null. */
    private byte[] labelAlarms;
    /** A blood-pressure band (BpProtocolUtils' frames): its version number (15 on takes 12 timed tests). */
    public int bpVersion = 15;
    /** The timed tests (hour, minute, on) the app last set on a blood-pressure band. */
    private byte[] bpTimedTests = new byte[0];

    private final List<byte[]> steps = new ArrayList<>();
    private final List<byte[]> sleep = new ArrayList<>();
    private final List<byte[]> rates = new ArrayList<>();
    private final List<byte[]> rates24 = new ArrayList<>();
    private final List<byte[]> bloodPressure = new ArrayList<>();
    private final List<byte[]> oxygen = new ArrayList<>();
    private final List<byte[]> temperatures = new ArrayList<>();
    private final List<byte[]> moods = new ArrayList<>();
    private final List<byte[]> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    private WatchStandIn(String address) {
        this.address = address;
    }

    /**
     * Turns the phone's Bluetooth on and puts a watch at address, advertising.
     */
    public static WatchStandIn install(String address) {
        return install(address, "Test Watch");
    }

    /** The same, advertising name: one starting with W8 is a blood-pressure band. */
    public static WatchStandIn install(String address, String name) {
        WatchStandIn watch = new WatchStandIn(address);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // the phone it pairs with has a Bluetooth LE radio
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(watch::attach);
        // it advertises: a scan the app starts finds it
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
        return watch;
    }

    /*------------------------------------ what the watch reports ------------------------------------*/

    /** Steps walked in one hour of a day (yyyyMMdd). */
    public void addSteps(String day, int hour, int count) {
        steps.add(packet(0xB2, day, hour, count >> 8, count));
    }

    /** A sleep point: at minute of day, the rolls since the previous point. */
    public void addSleep(String day, int minute, int rolls) {
        sleep.add(packet(0xB3, day, minute / 60, minute % 60, rolls >> 8, rolls));
    }

    /** A heart rate reading at minute of day. */
    public void addRate(String day, int minute, int rate) {
        rates.add(packet(0xE6, day, minute / 60, minute % 60, rate));
    }

    /** The twelve 10-minute heart rate readings that end at hour (0 meaning midnight). */
    public void addRate24(String day, int hour, int... twelveRates) {
        int[] values = new int[13];
        values[0] = hour;
        System.arraycopy(twelveRates, 0, values, 1, 12);
        rates24.add(packet(0xE7, day, values));
    }

    /** A blood pressure reading at minute of day. */
    public void addBloodPressure(String day, int minute, int high, int low) {
        bloodPressure.add(packet(0xF1, day, minute / 60, minute % 60, high, low));
    }

    /** A blood oxygen reading at minute of day. */
    public void addOxygen(String day, int minute, int value) {
        oxygen.add(packet(0xF3, day, minute / 60, minute % 60, value));
    }

    /** A temperature the watch measured by itself at second of day, in tenths of a degree Celsius. */
    public void addTemperature(String day, int second, int tenths) {
        temperatures.add(packet(0xF4, day, second / 3600, second / 60 % 60, second % 60, tenths >> 8, tenths));
    }

    /** A mood, pressure and fatigue reading the watch took by itself at minute of day. */
    public void addMood(String day, int minute, int mood, int pressure, int fatigue) {
        moods.add(packet(0xF5, day, minute / 60, minute % 60, mood, pressure, fatigue));
    }

    /** The commands received so far, in order. */
    public List<byte[]> received() {
        return new ArrayList<>(received);
    }

    /** The commands received so far that start with header. */
    public List<byte[]> received(int header) {
        List<byte[]> list = new ArrayList<>();
        for (byte[] b : received) {
            if ((b[0] & 0xff) == header) {
                list.add(b);
            }
        }
        return list;
    }

    /** The timed tests a blood-pressure band holds: hour, minute and on (1) of each slot. */
    public byte[] bpTimedTests() {
        return bpTimedTests.clone();
    }

    /** The last watch face file received whole (checksum right, not too large), or null. */
    public byte[] dialFile() {
        return dialFile;
    }

    /** Sends a packet to the app unasked, as the watch does with live steps or rates. */
    public void notifyApp(byte[] packet) {
        handler.post(() -> app.onCharacteristicChanged(gatt, notify, packet));
    }

    /** Live steps of the current hour (hour > 0). */
    public void sendRealTimeSteps(String day, int hour, int count) {
        notifyApp(packet(0xB1, day, hour, count >> 8, count));
    }

    /** The shutter key of the watch in camera mode: {AF, 1}. */
    public void pressShutter() {
        notifyApp(bytes(0xAF, 1));
    }

    /** Find phone on the watch: start (true) or stop ringing the phone, {AF, 2 / 3}. */
    public void findPhone(boolean start) {
        notifyApp(bytes(0xAF, start ? 2 : 3));
    }

    /** A music key: 7 play/pause, 8 next, 9 previous, 10 volume up, 11 volume down, 12 mute the ringer. */
    public void pressMusicKey(int key) {
        notifyApp(bytes(0xAF, key));
    }

    /** The wearer starts an ECG test on the watch itself. */
    public void startEcgOnWatch() {
        notifyApp(bytes(0xF6, 0x11));
        streamEcg();
    }

    /**
     * The test's samples (100 a second, R peaks pointing to smaller values, as the app draws larger
     * ones lower), nine to a packet every 90 ms from half a second on, then the end packet.
     */
    private void streamEcg() {
        int n = ecgSeconds * 100;
        List<Integer> beats = new ArrayList<>();
        for (int t = 10, k = 0; t < n + 100; t += 6000 / ecgRate + (k++ % 2 == 0 ? 1 : -1) * ecgRrJitterMs / 10) {
            beats.add(t);
        }
        for (int p = 0; p * 9 + 9 <= n; p++) {
            int[] packet = new int[20];
            packet[0] = 0xF6;
            packet[1] = 0x01;
            for (int j = 0; j < 9; j++) {
                double v = 1200;
                for (int b : beats) {
                    double dt = (p * 9 + j - b) / 100.0;
                    v -= 800 * Math.exp(-dt * dt / 0.000288) + 150 * Math.exp(-(dt - 0.25) * (dt - 0.25) / 0.0032);
                }
                packet[2 + j * 2] = (int) Math.round(v) >> 8;
                packet[3 + j * 2] = (int) Math.round(v);
            }
            byte[] b = bytes(packet);
            handler.postDelayed(() -> app.onCharacteristicChanged(gatt, notify, b), 500 + p * 90L);
        }
        byte[] end = bytes(0xF6, 0x02, ecgResult);
        handler.postDelayed(() -> app.onCharacteristicChanged(gatt, notify, end), 500 + (n / 9 + 1) * 90L);
    }

    /** The wearer ends the multi-sport session of this type (the app's sport + 1) on the watch. */
    public void endSportOnWatch(int type) {
        notifyApp(bytes(0x9B, 0x78, 0, type));
    }

    /** The watch goes out of range. */
    public void disconnect() {
        handler.post(() -> shadowOf(gatt).notifyDisconnection(address));
    }

    /*------------------------------------ the link ------------------------------------*/

    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] command = c.getValue().clone();
                received.add(command);
                app.onCharacteristicWrite(g, c, status);
                for (byte[] answer : answer(command)) {
                    notifyApp(answer);
                }
            }
        });
        handler.post(() -> shadow.notifyConnection(address));
    }

    /*------------------------------------ answers ------------------------------------*/

    private List<byte[]> answer(byte[] c) {
        List<byte[]> out = new ArrayList<>();
        int head = c[0] & 0xff;
        int arg = c.length > 1 ? c[1] & 0xff : -1;
        if (arg == 0xFA) {
            switch (head) {
                case 0xB2:
                    out.addAll(steps);
                    break;
                case 0xB3:
                    out.addAll(sleep);
                    int crc = 0;
                    for (byte[] p : sleep) {
                        crc ^= p[7] ^ p[8];
                    }
                    out.add(bytes(0xB3, 0xFD, crc ^ sleepChecksumError));
                    return out;
                case 0xE6:
                    out.addAll(rates);
                    break;
                case 0xE7:
                    out.addAll(rates24);
                    break;
                case 0xF1:
                    out.addAll(bloodPressure);
                    break;
                case 0xF3:
                    out.addAll(oxygen);
                    break;
                case 0xF4:
                    out.addAll(temperatures);
                    break;
                case 0xF5:
                    out.addAll(moods);
                    break;
                case 0xC5:
                    ByteArrayOutputStream alarms = new ByteArrayOutputStream();
                    alarms.write(0xC5);
                    alarms.write(0xFA);
                    alarms.writeBytes(labelAlarms == null ? new byte[7] : labelAlarms);
                    out.add(alarms.toByteArray());
                    break;
            }
            out.add(bytes(head, 0xFD));
            return out;
        }
        switch (head) {
            case 0xA1:
                ByteArrayOutputStream v = new ByteArrayOutputStream();
                v.write(0xA1);
                v.writeBytes(version.getBytes(StandardCharsets.US_ASCII));
                out.add(v.toByteArray());
                break;
            case 0xA2:
                byte[] f = new byte[25];
                f[0] = (byte) 0xA2;
                for (int i = 0; i < 6; i++) {
                    for (int j = 0; j < 4; j++) {
                        f[1 + i * 4 + j] = (byte) (features[i] >> (24 - j * 8));
                    }
                }
                out.add(f);
                break;
            case 0xA4:
                out.add(bytes(0xA4, battery));
                break;
            case 0xC1:
                int bits = arg == 1 ? quickSwitchSupport : quickSwitchStatus;
                byte[] q = new byte[20];
                q[0] = (byte) 0xC1;
                q[1] = (byte) arg;
                q[2] = (byte) (bits >> 16);
                q[3] = (byte) (bits >> 8);
                q[4] = (byte) bits;
                out.add(q);
                break;
            case 0xCB:
                out.add(bytes(0xCB, languageType, languageDisplay1 >> 16, languageDisplay1 >> 8, languageDisplay1,
                        languageDisplay2 >> 16, languageDisplay2 >> 8, languageDisplay2));
                break;
            case 0xE5:
                if (arg == 0x11) {
                    out.add(bytes(0xE5, 0x11));
                    out.add(bytes(0xE5, 0x01, 0x00, testRate));
                    out.add(bytes(0xE5, 0x00, 0x00, testRate));
                } else {
                    out.add(bytes(0xE5, 0xFD));
                }
                break;
            case 0xF2:
                out.add(arg == 0x11 ? bytes(0xF2, 0x00, 0x00, testHigh, testLow) : bytes(0xF2, 0x00, 0x01, 0, 0));
                break;
            case 0xF3:
                if (arg == 0x11) {
                    out.add(bytes(0xF3, 0x01, 0));
                    out.add(bytes(0xF3, 0x00, testOxygen));
                } else {
                    // a stop or a status query: not measuring; a setting: taken
                    out.add(arg == 0x00 || arg == 2 ? bytes(0xF3, 0x00, 0) : bytes(0xF3, 0x00));
                }
                break;
            case 0xAC:
                if (arg == 2) {
                    ByteArrayOutputStream bt3 = new ByteArrayOutputStream();
                    bt3.write(0xAC);
                    bt3.write(2);
                    for (String part : classicAddress.split(":")) {
                        bt3.write(Integer.parseInt(part, 16));
                    }
                    bt3.writeBytes(classicName.getBytes(StandardCharsets.UTF_8));
                    out.add(bt3.toByteArray());
                } else {
                    out.add(bytes(0xAC, 0));
                }
                break;
            case 0xC4:
                out.add(arg == 0xFF ? bytes(0xC4, 0xFF, pushDisplay1 >> 24, pushDisplay1 >> 16, pushDisplay1 >> 8, pushDisplay1,
                        pushDisplay2 >> 24, pushDisplay2 >> 16, pushDisplay2 >> 8, pushDisplay2) : bytes(0xC4, 0));
                break;
            case 0xC5:
                if (arg == 0x20) {
                    labelAlarms = java.util.Arrays.copyOfRange(c, 2, c.length);
                }
                out.add(bytes(0xC5, 0));
                break;
            case 0xED:
                // 1 calibrate: calibrating, then done; 2 back to the default: 253; 0 stop: done
                if (arg == 1) {
                    out.add(bytes(0xED, 1));
                }
                out.add(bytes(0xED, arg == 2 ? 253 : 0));
                break;
            case 0x9A:
                if (arg == 1) {
                    out.add(bytes(0x9A, 1, bpCalibrated ? 1 : 0));
                } else if (arg == 2) {
                    out.add(bytes(0x9A, 2, 0));
                    // the measured blocks: the reading it takes, with the block number
                    for (int i = 0; i < bpCalibrationBlocks; i++) {
                        out.add(bytes(0x9A, 0x10, i, testHigh, testLow, testRate));
                    }
                    out.add(bytes(0x9A, 2, bpCalibrationEnd));
                } else {
                    if (arg == 4) {
                        bpCalibrated = false;
                    } else if (arg == 5) {
                        bpCalibrated = c.length > 2;
                    }
                    out.add(bytes(0x9A, arg, arg == 5 && !bpCalibrated ? 1 : 0));
                }
                break;
            case 0xF5:
                if (arg <= 2) {
                    out.add(bytes(0xF5, 17));
                    out.add(bytes(0xF5, 0, testMood, testPressure, testFatigue));
                }
                break;
            case 0xEB:
                out.add(bytes(0xEB, 0, uv));
                break;
            case 0xF4:
                out.add(c.length == 1 ? bytes(0xF4, 0, testTemperature >> 8, testTemperature) : bytes(0xF4, 0));
                break;
            case 0xF7:
                out.add(bytes(0xF7, 0));
                if (arg == 1) {
                    java.util.Calendar now = java.util.Calendar.getInstance();
                    int year = now.get(java.util.Calendar.YEAR);
                    out.add(bytes(0xF7, 0, 1, year >> 8, year, now.get(java.util.Calendar.MONTH) + 1,
                            now.get(java.util.Calendar.DAY_OF_MONTH), now.get(java.util.Calendar.HOUR_OF_DAY),
                            now.get(java.util.Calendar.MINUTE), bodyWater >> 8, bodyWater, bodyMuscle >> 8, bodyMuscle,
                            bodyProtein >> 8, bodyProtein, bodyBoneSalt >> 8, bodyBoneSalt, bodyFat >> 8, bodyFat, bodyBmr >> 8));
                    // height, weight (hundredths), age and gender as the command gave them
                    out.add(bytes(0xF7, 0, 2, bodyBmr, c[4] & 0xff, c[5] & 0xff, c[6] & 0xff, c[3] & 0xff, c[2] & 0xff));
                }
                break;
            case 0x9D:
                if (arg == 1) {
                    int[] frame = new int[4 + bandSports.length * 3];
                    frame[0] = 0x9D;
                    frame[1] = 1;
                    for (int i = 0; i < bandSports.length; i++) {
                        frame[4 + i * 3] = bandSports[i];
                        frame[5 + i * 3] = i < bandSportsShown ? 1 : 0;
                        frame[6 + i * 3] = i;
                    }
                    out.add(bytes(frame));
                    out.add(bytes(0x9D, 3, 0, 0, 0, 0, 1, 0, bandSportsMax));
                    out.add(bytes(0x9D, 0xFD));
                } else {
                    out.add(bytes(0x9D, 0));
                }
                break;
            case 0x9B:
                // {9B, 1 / 0, type} starts / ends a session: {9B, 0x77 / 0x78, 11 running / 0 ended, type};
                // the app's workout {9B, 22 paused / 33 resumed / 44 running, type, ...}: the live readings
                if (arg <= 1) {
                    if (arg == 1) {
                        sportCalories = sportSteps = sportDistance = sportCount = 0;
                    }
                    out.add(bytes(0x9B, arg == 1 ? 0x77 : 0x78, arg * 11, c[2]));
                } else {
                    out.add(bytes(0x9B, 0x7A, arg == 22 ? 22 : 11, c[2], sportHeart, sportCalories >> 8, sportCalories,
                            sportSteps >> 16, sportSteps >> 8, sportSteps, sportDistance >> 16, sportDistance >> 8, sportDistance,
                            sportCount >> 8, sportCount));
                }
                break;
            case 0x9E:
                if (arg == 1) {
                    out.add(bytes(0x9E, 1, dialWidth >> 8, dialWidth, dialHeight >> 8, dialHeight, dialShape));
                } else if (arg == 2) {
                    dialData.reset();
                    out.add(bytes(0x9E, 2));
                } else if (arg == 3) {
                    dialData.write(c, 2, c.length - 2);
                    out.add(bytes(0x9E, 0));
                } else if (arg == 0xFD) {
                    byte[] file = dialData.toByteArray();
                    int crc = dialChecksumError;
                    for (byte b : file) {
                        crc ^= b;
                    }
                    int result = file.length > dialCapacity ? 2 : (crc & 0xff) != (c[2] & 0xff) ? 1 : 0;
                    if (result == 0) {
                        dialFile = file;
                    }
                    out.add(bytes(0x9E, 0xFD, result));
                }
                break;
            case 0xBE:
                out.addAll(answerBp(c));
                break;
            case 0xF6:
                out.add(bytes(0xF6, 0x00));
                streamEcg();
                break;
            default:
                out.add(bytes(head, 0x00));
                break;
        }
        return out;
    }

    /**
     * A blood-pressure band's frame {BE, B0, length, instruction, ..., checksum}: the answer
     * {BE, B0, length (2 bytes), instruction, fields BpProtocolUtils reads, checksum}.
     */
    private List<byte[]> answerBp(byte[] c) {
        List<byte[]> out = new ArrayList<>();
        int instruction = c[3] & 0xff;
        switch (instruction) {
            case 0xA8:
                int[] mac = new int[7];
                mac[0] = bpVersion;
                String[] parts = address.split(":");
                for (int i = 0; i < 6; i++) {
                    mac[1 + i] = Integer.parseInt(parts[i], 16);
                }
                out.add(bpFrame(0xA8, mac));
                break;
            case 0xA7:
                // status 0: idle
                out.add(bpFrame(0xA7, 0, battery));
                break;
            case 0xA1:
                // the readings it holds, all of user 1
                out.add(bpFrame(0xA1, bloodPressure.size(), 0));
                break;
            case 0xA3:
                // {.., 1, id}: the reading of that number (1 the oldest), year from 2000
                int id = c[5] & 0xff;
                if (id > 0 && id <= bloodPressure.size()) {
                    byte[] p = bloodPressure.get(id - 1);
                    out.add(bpFrame(0xA3, id, ((p[1] & 0xff) << 8 | p[2] & 0xff) - 2000, p[3], p[4], p[5], p[6], p[7] & 0xff, p[8] & 0xff));
                } else {
                    out.add(bpFrame(0xA3, id));
                }
                break;
            case 0xA6:
                // the newest day's steps (today when none), with 0.7 m and 0.04 kcal a step: distance in tenths of a km
                String day = null;
                for (byte[] p : steps) {
                    day = day == null || day.compareTo(day(p)) < 0 ? day(p) : day;
                }
                day = day == null ? new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()) : day;
                int total = 0;
                for (byte[] p : steps) {
                    total += day.equals(day(p)) ? (p[6] & 0xff) << 8 | p[7] & 0xff : 0;
                }
                int distance = total * 7 / 1000;
                int kcal = total / 25;
                out.add(bpFrame(0xA6, 1, Integer.parseInt(day.substring(2, 4)), Integer.parseInt(day.substring(4, 6)),
                        Integer.parseInt(day.substring(6)), total >> 8, total, distance >> 24, distance >> 16, distance >> 8, distance,
                        kcal >> 24, kcal >> 16, kcal >> 8, kcal));
                break;
            case 0xA5:
                bpTimedTests = java.util.Arrays.copyOfRange(c, 4, c.length - 1);
                int[] slots = new int[bpTimedTests.length];
                for (int i = 0; i < slots.length; i++) {
                    slots[i] = bpTimedTests[i] & 0xff;
                }
                out.add(bpFrame(0xA5, slots));
                break;
            case 0xC0:
                // it measures: taken, then the reading as its F2 result (done, valid)
                out.add(bpFrame(0xC0));
                out.add(bytes(0xF2, 0x00, 0x00, testHigh, testLow));
                break;
            case 0xC1:
                out.add(bpFrame(0xC1));
                out.add(bytes(0xF2, 0x00, 0x01, 0, 0));
                break;
            default:
                // wake (B0), time (A4): taken
                out.add(bpFrame(instruction));
                break;
        }
        return out;
    }

    /** The day (yyyyMMdd) of a history packet. */
    private static String day(byte[] p) {
        return String.format(java.util.Locale.US, "%04d%02d%02d", (p[1] & 0xff) << 8 | p[2] & 0xff, p[3], p[4]);
    }

    private static byte[] bpFrame(int instruction, int... fields) {
        int[] all = new int[6 + fields.length];
        all[0] = 0xBE;
        all[1] = 0xB0;
        all[2] = (fields.length + 1) >> 8;
        all[3] = fields.length + 1;
        all[4] = instruction;
        System.arraycopy(fields, 0, all, 5, fields.length);
        byte[] frame = bytes(all);
        frame[frame.length - 1] = CRCUtils.calcCrc8ContainsCrc(frame);
        return frame;
    }

    private static byte[] packet(int head, String day, int... rest) {
        int year = Integer.parseInt(day.substring(0, 4));
        int[] all = new int[5 + rest.length];
        all[0] = head;
        all[1] = year >> 8;
        all[2] = year;
        all[3] = Integer.parseInt(day.substring(4, 6));
        all[4] = Integer.parseInt(day.substring(6, 8));
        System.arraycopy(rest, 0, all, 5, rest.length);
        return bytes(all);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
