// Stand-in for the consent platform's form flow: loading calls back on the main looper; showing is
// a plain dialog (consent / no consent) whose answer is stored as IAB TCF strings in the default
// SharedPreferences (every purpose and vendor up to 755 '1', or all '0'), with status obtained.
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ConsentFlow {
    private static final int PURPOSES = 11;
    private static final int VENDORS = 755;

    public final ConsentFactory service;
    public final ConsentFactory memoizedService;
    public final ConsentFactory handlerProvider;
    public final ConsentFactory backgroundProvider;
    public final ConsentFormBuilder formBuilder;
    public final ConsentFactory executorProvider;

    public ConsentFlow(ConsentFactory service, ConsentFactory memoizedService, ConsentFactory handlerProvider,
            ConsentFactory backgroundProvider, ConsentFormBuilder formBuilder, ConsentFactory executorProvider) {
        this.service = service;
        this.memoizedService = memoizedService;
        this.handlerProvider = handlerProvider;
        this.backgroundProvider = backgroundProvider;
        this.formBuilder = formBuilder;
        this.executorProvider = executorProvider;
    }

    public void load(ConsentForm form, ConsentCallback success, ConsentFailureListener failure) {
        ((Handler) handlerProvider.get()).post(() -> success.onConsentFormLoaded(form));
    }

    public void show(Activity activity, FormLoader loader, ConsentFormDismissListener dismissListener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads. Do you consent to the use of your data for ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> record(loader, true, dismissListener))
                .setNegativeButton("No consent", (dialog, which) -> record(loader, false, dismissListener))
                .show();
    }

    private static void record(FormLoader loader, boolean consent, ConsentFormDismissListener dismissListener) {
        char bit = consent ? '1' : '0';
        Map<String, String> values = new HashMap<>();
        values.put("IABTCF_PurposeConsents", bits(bit, PURPOSES));
        values.put("IABTCF_PurposeLegitimateInterests", bits(bit, PURPOSES));
        values.put("IABTCF_VendorConsents", bits(bit, VENDORS));
        values.put("IABTCF_VendorLegitimateInterests", bits(bit, VENDORS));
        // Only these four TCF bit strings are written, whereas the UMP SDK, as a TCF consent tool,
        // also stores keys such as IABTCF_TCString and IABTCF_gdprApplies, which this stub never
        // writes.
        loader.info.storage.writeValues(values);
        loader.info.storage.setConsentStatus(3);
        dismissListener.onConsentFormDismissed();
    }

    private static String bits(char bit, int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, bit);
        return new String(chars);
    }
}
