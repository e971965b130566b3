// Stand-in for the child's Bluetooth band (a device; test scope), built from Robolectric's Bluetooth
// shadows: switched on, it answers the LE scans at its MAC; a connection finds its service (the
// write and the notify-only characteristics, the 2902 descriptor); each request frame the app writes
// (CommandUtil's layout) gets the reply frame DataDeSerializationUtil decodes, sent as a
// notification once the app has enabled them, and a command it refuses gets 0x11.
package com.dratavia.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class StandInBand {
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public final BluetoothDevice device;
    /** Battery in millivolts; firmware as the reply carries it: mark (0/1), sensor version, version. */
    public int millivolts = 4157;
    public int[] firmware = {0, 2, 5};
    /** Heart rate a measurement reads now. */
    public int heartRate = 86;
    public boolean bound;
    /** Stored records, removed by the clear commands: {time (epoch seconds), steps, status}. */
    public final List<long[]> steps = new ArrayList<>();
    /** {time, status} */
    public final List<long[]> sleep = new ArrayList<>();
    /** {time, heart rate, status} */
    public final List<long[]> hearts = new ArrayList<>();
    /** {other band's id (48 bits), type, times met, time} */
    public final List<long[]> friends = new ArrayList<>();
    /** What the app has set: the clock, name, weight, height, alarms, heart-measure times, sleep windows, screen window, flowers. */
    public long clock;
    public String name;
    public int weight, height, flowers;
    public final List<String> alarms = new ArrayList<>();
    public final List<Long> heartTimes = new ArrayList<>();
    public final List<long[]> sleepWindows = new ArrayList<>();
    public int[] screenWindow;
    /** Command types the band refuses (answered with 0x11). */
    public final Set<Integer> refused = new HashSet<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService advertiser;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean notifying;

    private StandInBand(String mac) {
        this.mac = mac;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName("PaiBand");
        shadowOf(device).setGattConnectionInterceptor(this::connect);
    }

    /** Powers a band on: it advertises ten times a second to the LE scans the phone runs. */
    public static StandInBand switchOn(String mac) {
        StandInBand band = new StandInBand(mac);
        band.advertiser = Executors.newSingleThreadScheduledExecutor();
        band.advertiser.scheduleWithFixedDelay(() -> band.main.post(band::advertise), 0, 100, TimeUnit.MILLISECONDS);
        return band;
    }

    /** Powers it off: no more advertising, and a connection drops. */
    public void switchOff() {
        advertiser.shutdownNow();
        if (gatt != null) {
            main.post(() -> shadowOf(gatt).notifyDisconnection(mac));
        }
    }

    private void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            // Every scan hears the same RSSI, -60, and an empty scan record. On Android, each
            // report carries the measured signal and the bytes the device advertised.
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** The phone called connectGatt: the band offers its service and accepts the link a moment later. */
    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        this.gatt = gatt;
        app = shadow.getGattCallback();
        notifying = false;
        // Only connection changes and service discovery reach the app's own callback. The app's
        // onDescriptorWrite and onCharacteristicWrite are caught here and never called. On
        // Android, the app's callback is told of each completed write.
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
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                notifying = CCCD.equals(descriptor.getUuid())
                        && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                answer(characteristic.getValue());
            }
        });
        main.post(() -> shadow.notifyConnection(mac));
    }

    private synchronized void answer(byte[] f) {
        int type = f.length > 4 ? f[4] & 0xFF : -1;
        if (f.length < 5 || (f[0] & 0xFF) != 0xA5 || f[1] != f.length || refused.contains(type)) {
            send(reply(0x11, 6, type));
            return;
        }
        int op = f.length > 5 ? f[5] & 0xFF : -1;
        switch (type) {
            case 0x00:
                clock = le(f, 5, 4) - 28800;
                send(reply(0x00, 8, 1));
                break;
            case 0x01:
                weight = f[5] & 0xFF;
                height = f[6] & 0xFF;
                name = new String(f, 7, f.length - 7, StandardCharsets.UTF_8);
                send(reply(0x01, 8, 1));
                break;
            case 0x02:
                records(0x02, steps, r -> concat(le(r[0] + 28800, 4), le(r[1], 4), new byte[]{(byte) r[2], 0, 0}));
                break;
            case 0x03:
                records(0x03, sleep, r -> concat(le(r[0] + 28800, 4), new byte[]{(byte) r[1], 0, 0}));
                break;
            case 0x04:
                records(0x04, hearts, r -> concat(le(r[0] + 28800, 4), new byte[]{(byte) r[1], (byte) r[2], 0, 0}));
                break;
            case 0x07:
                records(0x07, friends, r -> concat(le(r[0], 6), new byte[]{(byte) r[1]}, le(r[2], 2), le(r[3] + 28800, 4), new byte[2]));
                break;
            case 0x05:
            case 0xF5:
                if (op != 0x00) {
                    send(reply(type, 8, heartRate));
                }
                break;
            case 0x06:
                if (op == 0x02) {
                    alarms.clear();
                } else {
                    alarms.add(hex(Arrays.copyOfRange(f, 6, f.length)));
                }
                send(reply(0x06, 8, 1));
                break;
            case 0x0A:
                send(reply(0x0A, 9, millivolts * 10 & 0xFF, millivolts * 10 >> 8));
                break;
            case 0x0B:
                byte[] version = reply(0x0B, 14);
                version[10] = (byte) (firmware[0] << 7 | firmware[1]);
                version[11] = (byte) firmware[2];
                send(version);
                break;
            case 0x0D:
                List<List<long[]>> stores = Arrays.asList(steps, sleep, hearts, friends);
                for (int i = 0; i < stores.size(); i++) {
                    if (op == 0 || op == i + 1) {
                        stores.get(i).clear();
                    }
                }
                send(reply(0x0D, 6, 1));
                break;
            case 0x0E:
                bound = op == 0x01;
                send(reply(0x0E, 6, 1));
                break;
            case 0x0F:
                screenWindow = new int[]{f[6], f[7], f[8], f[9]};
                send(reply(0x0F, 7, 0xF1, 1));
                break;
            case 0x12:
                flowers += (op == 0x01 ? 1 : -1) * (int) le(f, 6, 2);
                send(reply(0x12, 6, 1));
                break;
            case 0xF6:
                if (op == 0x02) {
                    heartTimes.clear();
                } else if (op == 0x00) {
                    heartTimes.remove(le(f, 6, 4) - 28800);
                } else {
                    heartTimes.add(le(f, 6, 4) - 28800);
                }
                send(reply(0xF6, 8, 1));
                break;
            case 0xF8:
                if (op == 0x02) {
                    sleepWindows.clear();
                } else {
                    sleepWindows.add(new long[]{le(f, 6, 4) - 28800, le(f, 10, 4) - 28800});
                }
                send(reply(0xF8, 8, 1));
                break;
            default:
                send(reply(0x11, 6, type));
        }
    }

    /** One packet a record, byte 3 counting down to 0 on the last; no records: an empty packet. */
    private void records(int type, List<long[]> store, Function<long[], byte[]> fields) {
        if (store.isEmpty()) {
            send(reply(type, 5));
        }
        for (int i = 0; i < store.size(); i++) {
            byte[] payload = fields.apply(store.get(i));
            byte[] packet = reply(type, 5 + payload.length);
            System.arraycopy(payload, 0, packet, 5, payload.length);
            packet[3] = (byte) (store.size() - 1 - i);
            send(packet);
        }
    }

    /** A reply frame: A5, length, 00, 00 (last packet), type, the fields, zeros up to length. */
    private static byte[] reply(int type, int length, int... fields) {
        byte[] f = new byte[length];
        f[0] = (byte) 0xA5;
        f[1] = (byte) length;
        f[4] = (byte) type;
        for (int i = 0; i < fields.length; i++) {
            f[5 + i] = (byte) fields[i];
        }
        return f;
    }

    private void send(byte[] frame) {
        if (notifying && gatt != null) {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    private static long le(byte[] f, int from, int bytes) {
        long v = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            v = v << 8 | (f[from + i] & 0xFF);
        }
        return v;
    }

    private static byte[] le(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] p : parts) {
            byte[] next = Arrays.copyOf(all, all.length + p.length);
            System.arraycopy(p, 0, next, all.length, p.length);
            all = next;
        }
        return all;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
