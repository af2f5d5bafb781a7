package app.device;

import android.os.Build;

/** Device maker and model as reported to the push server. */
public class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    public String getVendorInfo() {
        return Build.MANUFACTURER;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
