/*
 * Reads the radio settings held in Compose state, parses them with defaults and clamps, checks the
 * chosen link, writes them to the "rnode" preferences and restarts the RNS network if it is
 * active. It runs as a no-argument function. Each check can stop early with a toast, and nothing
 * is saved when a check fails.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.widget.Toast;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import tech.melvonex.store.R;

public final class ApplyRnodeSettingsAction implements Function0 {
    public final Context context;
    /**
     * Holds "bt" or "usb"; any other value skips both link checks and is saved as it is.
     */
    public final MutableState sourceSetting;
    public final MutableState btAddressSetting;
    public final MutableState frequency;
    public final MutableState bandwidth;
    public final MutableState spreadingFactor;
    public final MutableState codingRate;
    public final MutableState txPower;

    public ApplyRnodeSettingsAction(Context context, MutableState sourceSetting, MutableState btAddressSetting, MutableState frequency, MutableState bandwidth, MutableState spreadingFactor, MutableState codingRate, MutableState txPower) {
        this.context = context;
        this.sourceSetting = sourceSetting;
        this.btAddressSetting = btAddressSetting;
        this.frequency = frequency;
        this.bandwidth = bandwidth;
        this.spreadingFactor = spreadingFactor;
        this.codingRate = codingRate;
        this.txPower = txPower;
    }

    @Override
    public final Object invoke() {
        String source = (String)this.sourceSetting.getValue();
        String btAddress = (String)this.btAddressSetting.getValue();
        // Frequency is entered in kHz and stored in Hz, and text that is not a whole number falls
        // back to the default: "868000" becomes 868000000 and "abc" becomes 914875000.
        Long frequencyKhz = StringsKt.toLongOrNull((String)this.frequency.getValue());
        long frequencyHz = (frequencyKhz != null ? frequencyKhz.longValue() : 914875L) * 1000L;
        Integer bandwidthKhz = StringsKt.toIntOrNull((String)this.bandwidth.getValue());
        // Bandwidth is also kHz to Hz with no range check, so "250" gives 250000 and unparsable
        // text gives 125000.
        int bandwidthHz = (bandwidthKhz != null ? bandwidthKhz.intValue() : 125) * 1000;
        Integer sfValue = StringsKt.toIntOrNull((String)this.spreadingFactor.getValue());
        // The spreading factor is kept in 5..12 with default 8, so "15" becomes 12.
        int sf = RangesKt.coerceIn(sfValue != null ? sfValue.intValue() : 8, 5, 12);
        Integer crValue = StringsKt.toIntOrNull((String)this.codingRate.getValue());
        // The coding rate is kept in 5..8 with default 5, so "4" becomes 5.
        int cr = RangesKt.coerceIn(crValue != null ? crValue.intValue() : 5, 5, 8);
        Integer powerValue = StringsKt.toIntOrNull((String)this.txPower.getValue());
        // Power is kept in 0..22 with default 17, so "30" becomes 22 and "-3" becomes 0.
        int power = RangesKt.coerceIn(powerValue != null ? powerValue.intValue() : 17, 0, 22);
        // Bluetooth needs a chosen address; without one the user is asked to pick a device and
        // nothing is stored.
        if (source.equals("bt") && btAddress.length() == 0) {
            Toast.makeText(context, R.string.rnode_bt_choose, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        } else {
            if (source.equals("usb")) {
                Object service = context.getSystemService(Context.USB_SERVICE);
                // Acts as a null check: a missing USB service throws here instead of at the cast.
                service.getClass();
                UsbManager usbManager = (UsbManager)service;
                // Only the first serial driver found by the default prober is used, and finding
                // none ends the action with a toast.
                UsbSerialDriver driver = CollectionsKt.firstOrNull(UsbSerialProber.getDefaultProber().findAllDrivers(usbManager));
                if (driver == null) {
                    Toast.makeText(context, R.string.rnode_usb_none, Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }

                // Permission is only requested here, not awaited, so the settings below are saved
                // whether or not it is granted.
                if (!usbManager.hasPermission(driver.getDevice())) {
                    // FLAG_MUTABLE is required from API 31 on
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, (new Intent("tech.melvonex.store.USB")).setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                    usbManager.requestPermission(driver.getDevice(), permissionIntent);
                }
            }

            // commit writes before returning, so the new values are stored by the time the network
            // is restarted below.
            PrefsProvider.INSTANCE.open(context, "rnode").edit().putString("source", source).putString("bt", btAddress).putLong("frequence", frequencyHz).putInt("bande", bandwidthHz).putInt("sf", sf).putInt("cr", cr).putInt("puissance", power).commit();
            Set activeNetworks = NetworkManager.INSTANCE.activeNetworks(context);
            // The restart happens only when "rns" is among the active networks; otherwise the
            // values just stay in preferences.
            if (activeNetworks.contains("rns")) {
                NetworkType type = NetworkType.RNS;
                // restart the RNS network so the new radio settings are picked up
                NetworkManager.INSTANCE.setNetworkActive(context, type, false);
                NetworkManager.INSTANCE.setNetworkActive(context, type, true);
            }

            Toast.makeText(context, R.string.rnode_applied, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
    }
}
