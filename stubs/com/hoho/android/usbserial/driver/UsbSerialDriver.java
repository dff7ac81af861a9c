// Stand-in for com.hoho.android.usbserial.driver.UsbSerialDriver of usb-serial-for-android (not on Maven Central): a USB serial device the prober recognised.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public interface UsbSerialDriver {
    UsbDevice getDevice();
}
