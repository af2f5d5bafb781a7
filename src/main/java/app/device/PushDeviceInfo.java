package app.device;

import android.os.Build;

/** Device maker and model as reported to the push server. */
public class PushDeviceInfo {
    private static final PushDeviceInfo INSTANCE = new PushDeviceInfo();

    public static PushDeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getVendorInfo() {
        return Build.MANUFACTURER;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
