// Stand-in for com.hoho.android.usbserial.driver.UsbSerialProber of usb-serial-for-android: finds the attached USB serial chips.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The default prober recognises the USB serial chips by vendor id, as the library's default
 * table does for its drivers: Silicon Labs CP210x, FTDI, QinHeng CH34x, Prolific, and CDC ACM
 * devices of Arduino-like boards and of the Raspberry Pi RP2040.
 */
public final class UsbSerialProber {
    private static final Set<Integer> VENDORS = Set.of(0x10C4, 0x0403, 0x1A86, 0x067B, 0x2341, 0x239A, 0x2E8A, 0x303A);

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (VENDORS.contains(device.getVendorId())) {
                drivers.add(() -> device);
            }
        }
        return drivers;
    }
}
