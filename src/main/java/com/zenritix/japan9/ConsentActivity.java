/*
 * Checks whether the consent strings stored in default SharedPreferences, in IAB TCF form, grant
 * what the app's ads need, and drives the consent library to refresh consent information and load
 * its form. onCreate requests a consent update, first wiping stored consent state when the
 * launching intent carries isReset, wires the consent button, and finishes with RESULT_OK right
 * away if hasConsent already holds. hasConsent reads four bit strings and combines per-purpose
 * checks with one vendor position. loadConsentForm builds the form from providers on the consent
 * holder and must run on the main thread; its results go to callback objects built with this
 * activity.
 */
package com.zenritix.japan9;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.callbacks.ConsentButtonListener;
import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.FailureCallback;
import app.callbacks.MultiCallbackHandler;

import handlers.ConsentCallback;

import java.util.ArrayList;
import java.util.HashSet;

import consent.ConsentInformationHolder;
import consent.ConsentFormSource;
import consent.ConsentStorage;
import consent.ConsentForm;
import consent.ConsentFormHolder;
import consent.FormLoader;
import consent.ConsentFormBuilder;
import consent.ConsentTasks;
import consent.ConsentFormState;
import consent.ConsentFactory;
import consent.ConsentFlow;
import consent.ConsentError;
import consent.ConsentInfo;
import consent.ConsentUtils;
import consent.MainThread;

import flow.ConsentTask;

import platform.ConsentSdk;

import requests.ConsentRequestSettings;

import services.ParcelUtil;

import tasks.ListenerAdapter;

public class ConsentActivity extends AppCompatActivity {
    /**
     * Assigned in initConsent; the reset path and the update request both work through it.
     */
    public ConsentInfo consentInfo;
    public ConsentForm consentForm;

    /**
     * Needs all four TCF strings to be non-empty. Purpose 1 must have its consent bit together
     * with vendor consent, and each of purposes 2, 7, 9 and 10 must pass through either consent or
     * legitimate interest. Both checks look up the same vendor position.
     */
    public static boolean hasConsent(Context context) {

        SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(context);

        String PurposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        String VendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String VendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String PurposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

        // A missing key reads as an empty string, so a user who has never completed the form
        // counts as having no consent.
        if(PurposeConsents.equals("") ||
                VendorConsents.equals("") ||
                VendorLegitimateInterests.equals("") ||
                PurposeLegitimateInterests.equals("")){
            // データ未取得
            return false;
        }

        // AdMobベンダーのID（適宜調整）
        int googleId = 755;

        // 4. Vendor Consent
        boolean hasGoogleVendorConsent = isConsentBitSet(VendorConsents,googleId);

        // 5. Vendor Legitimate Interest
        boolean hasGoogleVendorLI = isConsentBitSet(VendorLegitimateInterests, googleId);

        // 1. Consent to store information on the device.
        ArrayList<Integer> storageAgreement = new ArrayList<Integer>();
        storageAgreement.add(1);

        // 2. Consent(or Legitimate Interest) to personalization, content delivery, ad delivery and measurement.
        ArrayList<Integer> personalization = new ArrayList<Integer>();
        personalization.add(2);
        personalization.add(7);
        personalization.add(9);
        personalization.add(10);

// 1,3,4 Consent
        Log.d("app_consent","hasConsentFor="+Boolean.toString(hasAllConsents(PurposeConsents,storageAgreement,hasGoogleVendorConsent)));

// 3,5 Consent or Legitimate Interest

        Log.d("app_consent","hasConsentOrLegitimateInterestFor="+Boolean.toString(hasConsentOrLegitimateInterest(personalization,PurposeConsents,PurposeLegitimateInterests,hasGoogleVendorConsent,hasGoogleVendorLI)));

        // The two checks are run again after logging; because && short-circuits, the second check
        // is skipped when the first fails.
        return      hasAllConsents(PurposeConsents,storageAgreement,hasGoogleVendorConsent) &&
                hasConsentOrLegitimateInterest(personalization,PurposeConsents,PurposeLegitimateInterests,hasGoogleVendorConsent,hasGoogleVendorLI);

    }

    /**
     * Treats the string as one character per position, counted from 1, and returns true only for a
     * '1'. For "0110", pos 2 takes substring(1,2) = "1" and returns true, while pos 5 is past the
     * end and returns false. pos must be at least 1.
     */
    public static boolean isConsentBitSet(String Consents, int pos) {     // pos is one based
        if(Consents.length() < pos)  return false;
        // （２） 目的の位置を部分文字列として取り出し
        String curVal = Consents.substring(pos-1,pos);
        if(Consents.length() < pos || !curVal.equals("1") )  return false;
        return true;
    }

    /**
     * Returns true only if every listed purpose bit is '1' and boolVendor is true; with an empty
     * list the result is just boolVendor.
     */
    public static boolean hasAllConsents(String Consents,ArrayList<Integer> consentArray,boolean boolVendor){
        // PurposeConsents の場合

        boolean hasAllConsents = true;

        for (int elem : consentArray) {
            boolean boolPurpose = isConsentBitSet(Consents,elem);

            if(!boolPurpose)hasAllConsents =false;

        }

        return hasAllConsents && boolVendor;

    }

    /**
     * Each purpose passes through legitimate interest with the vendor's legitimate-interest flag,
     * or through consent with the vendor's consent flag; if any purpose fails, the result is
     * false. Example: purpose 7 with legitimate interest '0', consent '1' and vendor consent true
     * passes. An empty list returns true.
     */
    public static boolean hasConsentOrLegitimateInterest(ArrayList<Integer> consentArray,String consets,String legitimates , boolean vendorConsetns,boolean vendorLegitimates){
        // （PurposeConsents と PurposeLegitimateInterests）の場合

        boolean hasConsentOrLegitimateInterest = true;

        for (int elem : consentArray) {
            boolean boolPurpose = (isConsentBitSet(legitimates, elem) && vendorLegitimates)
                    || (isConsentBitSet(consets, elem) && vendorConsetns);

            if(!boolPurpose)hasConsentOrLegitimateInterest =false;

        }

        return hasConsentOrLegitimateInterest;

    }

    /**
     * Gets the shared ConsentInfo from the holder's provider. With isReset it drops the pending
     * form, the values recorded as written, the fixed preference keys and the update-requested
     * flag, so the following request starts from a blank state. It then always requests an update,
     * with callbacks bound to this activity.
     */
    public final void initConsent(boolean isReset){

        consentInfo = (ConsentInfo) ((ConsentFactory) ConsentInformationHolder.from(this).consentInfoProvider).get();

        if(isReset){

            consentInfo.formHolder.pendingForm.set(null);

            // Clear shared-prefs
            ConsentStorage storage = consentInfo.storage;
            HashSet sharedPreferencesListeners =
                    storage.writtenKeys;
            // Must run before the key set is cleared on the next line, because it relies on those
            // recorded keys to know what to erase.
            ParcelUtil.clearValues(storage.context, sharedPreferencesListeners);
            sharedPreferencesListeners.clear();
            SharedPreferences.Editor editor = storage.prefs.edit();
            editor
                    .remove("stored_info")
                    .remove("consent_status")
                    .remove("consent_type")
                    .remove("privacy_options_requirement_status")
                    .remove("is_pub_misconfigured")
                    .remove("written_values")
                    .apply();
            // updateRequested is guarded by consentInfo.lock, so it is reset under that lock.
            synchronized (consentInfo.lock) {
                consentInfo.updateRequested = false;
            }
        }

        ArrayList<String> testDeviceHashedIds = new ArrayList<>();
        Context context = getApplicationContext();
        if (!ConsentSdk.isTestEnvironment()) {
            String hashedId = ConsentUtils.hashedDeviceId(context);
            testDeviceHashedIds.contains(hashedId);
        }

        // The request carries no tag, no app id and no debug configuration.
        ConsentRequestSettings debugSettings = new ConsentRequestSettings();
        debugSettings.tagged = false;
        debugSettings.appId = null;
        debugSettings.debugConfig = null;

        consentInfo.requestUpdate(this,debugSettings, new ConsentCallback(21,this),
                new ListenerAdapter(25,this)
        );

    }

    /**
     * Throws if called off the main thread. Without a pending form it reports a failure with error
     * code 3 and loads nothing. Otherwise it builds the flow from the holder's service, handler,
     * background and executor providers, memoizes it as the builder's delegate and loads the form,
     * reporting to the success and failure callbacks created at the top.
     */
    public final void loadConsentForm(){

        MultiCallbackHandler successCallback = new MultiCallbackHandler(24,this);
        FailureCallback failureCallback = new FailureCallback(21,this);

            ConsentFormHolder consentForm = (ConsentFormHolder) ((ConsentFactory) ConsentInformationHolder.from(this).formHolderProvider).get();

            Handler handler = MainThread.handler;

            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            FormLoader delegate = (FormLoader) consentForm.pendingForm.get();
            if (delegate == null) {
                // No form is available, show an error.
                failureCallback.onFailure(new ConsentError("No available form can be built.", 3).toFormError());
            } else {
                ConsentFormSource formSource = (ConsentFormSource) consentForm.sourceProvider.get();
                ConsentInformationHolder holder = formSource.holder;
                ConsentFactory consentExecutor = (ConsentFactory) holder.serviceProvider;
                ConsentFactory memoizedService = ConsentTasks.memoize(new FailureCallback(17, consentExecutor));
                ListenerAdapter showPopupSubtask = new ListenerAdapter(22, delegate);

                ConsentFormBuilder formBuilder = new ConsentFormBuilder();
                ConsentFactory consentService = (ConsentFactory) holder.serviceProvider;
                ConsentFactory handlerProvider = (ConsentFactory) holder.handlerProvider;
                ConsentFactory backgroundProvider = (ConsentFactory) holder.backgroundProvider;
                ConsentFactory executorProvider = (ConsentFactory) holder.executorProvider;
                ConsentFlow consentFlow = new ConsentFlow(consentService, memoizedService, handlerProvider, backgroundProvider, formBuilder, executorProvider);
                ConsentFormState formState = new ConsentFormState(memoizedService, consentFlow);
                ConsentFactory browserLauncher = (ConsentFactory) holder.browserProvider;
                ConsentTask flowRunnableSubtask = new ConsentTask(consentService, browserLauncher, memoizedService, executorProvider, showPopupSubtask, formState);
                ConsentFactory flowProvider = ConsentTasks.memoize(flowRunnableSubtask);
                // The builder's delegate may be assigned only once; a fresh builder always passes
                // this check.
                if (formBuilder.delegate != null) {
                    throw new IllegalStateException();
                }
                formBuilder.delegate = flowProvider;
                ConsentForm consentForm1 = (ConsentForm) formBuilder.get();
                consentForm1.load(successCallback, failureCallback);
            }

    }

    /**
     * Returns RESULT_OK with an intent that carries no extras.
     */
    public final void finishWithResult(){
        Intent intent = new Intent();

        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * initConsent runs before the consent check, so an update request is issued even when the
     * stored strings already grant consent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        Globals globals = (Globals) getApplication();

        Log.d("app_consent", "consent_onCreate");

        Intent intent = getIntent();

        initConsent(intent.getBooleanExtra("isReset",false));

        findViewById(R.id.btnConsent).setOnClickListener(new ConsentButtonListener(
                4, this));

        // Reads the strings as stored before the update requested above has any result, and
        // finishes straight away when they already pass.
        if(hasConsent(this)){
            finishWithResult();
        }

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume(){
        super.onResume();
    }

}
