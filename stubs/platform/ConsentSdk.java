// Stand-in for the consent platform's SDK facts: whether it runs on an emulator or test host.
package platform;

import android.os.Build;

public final class ConsentSdk {
    public static boolean isTestEnvironment() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }
}
