/*
 * Robolectric tests for the consent flow. They cover MainActivity starting ConsentActivity for a
 * result in a listed country, the form's two answers and the reset from the main screen's button.
 * They also check hasConsent's reading of the IABTCF strings in the default shared preferences.
 * Locales are set per test with qualifiers: de-rDE is listed and the default locale is not. Each
 * start idles the main looper so the posted consent callbacks run before dialogs are checked, and
 * ShadowDialog.reset keeps one start's form apart from the next.
 */
package com.zenritix.japan9;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void setUp() {
        // Zeroing the click stamp lets the consent button's click through the rapid-repeat guard.
        Globals.lastClickTime = 0;
    }

    private static Intent nextConsentIntent(MainActivity main) {
        // Takes the next activity started for a result and asserts it is the consent screen, so
        // its intent can be passed to startConsent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConsentActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the consent screen with the given intent and runs its posted consent callbacks. */
    private static ConsentActivity startConsent(Intent intent) {
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return consent;
    }

    private static AlertDialog latestForm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was dismissed counts as no form.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void listedCountryOpensConsentStoresChoiceAndButtonReopensWithReset() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextConsentIntent(main);
        // The default is true, so false here proves the extra is present and set to false.
        assertFalse(intent.getBooleanExtra("isReset", true));
        // In a listed country the main screen shows the consent button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnConsent).getVisibility());

        ConsentActivity consent = startConsent(intent);
        AlertDialog form = latestForm();
        assertNotNull("the consent form is shown", form);
        assertFalse(consent.isFinishing());
        // The positive button gives consent, and hasConsent then reads the choice the form stored.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConsentActivity.hasConsent(consent));
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());

        // Next start, consent stored: the screen closes at once without a form.
        ShadowDialog.reset();
        // Started again with the same intent and consent stored, the screen finishes during the
        // start.
        assertTrue(startConsent(intent).isFinishing());
        assertNull(latestForm());

        // The main screen's consent button reopens it with a reset: the choice is cleared and the
        // form is asked again.
        main.findViewById(R.id.btnConsent).performClick();
        Intent reset = nextConsentIntent(main);
        // The default is false, so true here proves the extra is set.
        assertTrue(reset.getBooleanExtra("isReset", false));
        ConsentActivity again = startConsent(reset);
        assertFalse(again.isFinishing());
        // The reset cleared the stored choice.
        assertFalse(ConsentActivity.hasConsent(again));
        assertNotNull(latestForm());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void noConsentKeepsScreenOpenAndShowsNoFurtherForm() {
        // An intent without isReset acts as a first start.
        ConsentActivity consent = startConsent(new Intent());
        latestForm().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Clearing the dialog record before idling means any form the reloaded callbacks show
        // would become the latest.
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConsentActivity.hasConsent(consent));
        assertFalse(consent.isFinishing());
        // Status is now "obtained" (3): the reloaded form is not shown and the progress bar hides.
        assertNull(latestForm());
        assertEquals(View.GONE, consent.findViewById(R.id.pbConsent).getVisibility());
    }

    @Test
    public void unlistedCountryNeitherOpensConsentNorShowsItsButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started for a result, so the consent screen never opened.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(View.GONE, main.findViewById(R.id.btnConsent).getVisibility());
    }

    /**
     * Writes the four TCF strings and asks hasConsent. The purpose strings hold one character per
     * purpose. The vendor strings are 755 zeros except position 755 (index 754), which is set from
     * the two flags. commit writes synchronously, so hasConsent reads the new values at once.
     */
    private static boolean consentWith(String purposes, String purposeLi, boolean vendor, boolean vendorLi) {
        char[] v = new char[755];
        Arrays.fill(v, '0');
        // The clone gives the interest string its own zero-filled array, independent of the
        // consent one.
        char[] li = v.clone();
        v[754] = vendor ? '1' : '0';
        li[754] = vendorLi ? '1' : '0';
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_PurposeLegitimateInterests", purposeLi)
                .putString("IABTCF_VendorConsents", new String(v))
                .putString("IABTCF_VendorLegitimateInterests", new String(li))
                .commit();
        return ConsentActivity.hasConsent(context);
    }

    @Test
    public void hasConsentBitRules() {
        // Nothing stored, or one string missing: no consent.
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ConsentActivity.hasConsent(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("IABTCF_PurposeConsents", "1111111111").commit();
        // Purpose consents alone, without the other three strings, are not enough.
        assertFalse(ConsentActivity.hasConsent(context));

        // Every purpose consented and the vendor consented, with no interests at all, is consent.
        assertTrue(consentWith("1111111111", "0000000000", true, false));
        // Purpose 1 needs consent and the vendor (755) needs consent.
        assertFalse(consentWith("0111111111", "1111111111", true, true));
        assertFalse(consentWith("1111111111", "1111111111", false, true));
        // 2, 7, 9, 10 by legitimate interest count only with vendor legitimate interest.
        assertTrue(consentWith("1000000000", "0100001011", true, true));
        assertFalse(consentWith("1000000000", "0100001011", true, false));
        // One of them (9) with neither consent nor interest fails.
        assertFalse(consentWith("1100001001", "0000000000", true, true));

        // Positions are one-based; a string shorter than the position is no consent.
        assertTrue(ConsentActivity.isConsentBitSet("01", 2));
        // "01" has 0 as its first character, so position 1 is unset.
        assertFalse(ConsentActivity.isConsentBitSet("01", 1));
        assertFalse(ConsentActivity.isConsentBitSet("01", 3));
    }
}
