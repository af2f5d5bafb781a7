package ru.rtlabs.ebs.sdk.adapter.androidx;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import ru.rtlabs.ebs.sdk.adapter.VerificationRequest;
import ru.rtlabs.ebs.sdk.adapter.VerificationResult;
import ru.rtlabs.ebs.sdk.adapter.VerificationState;

/**
 * Stand-in for the EBS (Unified Biometric System) SDK, not served by any registry. Verification runs
 * in the separate "Gosuslugi Biometrics" app: this checks that the app is installed, opens its store
 * page, starts it for a result with the request as extras, and reads the result it sends back
 * (extras "state", "valid", "secret"; no data or an unknown state reads as FAILURE).
 */
public final class EbsApi {

    public static final String EBS_APP_PACKAGE = "ru.rtlabs.mobile.ebs.gosuslugi";
    static final String ACTION_VERIFICATION = EBS_APP_PACKAGE + ".VERIFICATION";
    static final String EXTRA_STATE = "state";
    static final String EXTRA_VALID = "valid";
    static final String EXTRA_SECRET = "secret";

    private EbsApi() {
    }

    public static boolean isInstalledApp(Context context) {
        try {
            context.getPackageManager().getPackageInfo(EBS_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's page in the store, or in the browser when no store app is present. */
    public static void requestInstallApp(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + EBS_APP_PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + EBS_APP_PACKAGE))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static String getRequestInstallAppTitle(Context context) {
        return "Установите приложение «Госуслуги Биометрия»";
    }

    public static String getRequestInstallAppText(Context context) {
        return "Биометрическая верификация проходит в приложении «Госуслуги Биометрия». Установите его и вернитесь к этому шагу.";
    }

    public static void requestVerification(Fragment fragment, VerificationRequest request, int requestCode) {
        Intent intent = new Intent(ACTION_VERIFICATION)
                .setPackage(EBS_APP_PACKAGE)
                .putExtras(request.toBundle());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static VerificationResult getVerificationResult(Intent data) {
        if (data == null) {
            return new VerificationResult(VerificationState.FAILURE, false, null);
        }
        VerificationState state = VerificationState.FAILURE;
        String rawState = data.getStringExtra(EXTRA_STATE);
        if (rawState != null) {
            for (VerificationState value : VerificationState.values()) {
                if (value.name().equalsIgnoreCase(rawState)) {
                    state = value;
                }
            }
        }
        return new VerificationResult(state, data.getBooleanExtra(EXTRA_VALID, false), data.getStringExtra(EXTRA_SECRET));
    }
}
