/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * choosing the network by comparing adType with network names read from the "ibhanan" preferences,
 * and keeps per-day show and click counters in that same file. init must run before anything else,
 * because it fills the network names, the date separator and the request code, and setAdType must
 * be called before any load. Two slots exist: loadInterstitial fills the primary slot and shows it
 * once loaded (for AdMob through startAdFlow, which also counts the show), while
 * loadInterstitialAlt only preloads the alternate slot, which isAdReady checks and showAd later
 * displays. Both display paths either call showLoadedAd at once or first start deceased for a
 * result and resume in onActivityResult. The fromLoadCallback flag, set by whichever path ran
 * last, tells showLoadedAd which slot to show, and all state is static and shared across
 * activities.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one set of ad objects, activities and tags is shared by the whole
 * process, and a load from one activity replaces the ones recorded by another.
 */
public class AdManager {

    /**
     * Activity passed to the latest load call; toasts from load-time callbacks and startAdFlow's
     * intent use it, while the show and readiness paths toast through appContext instead.
     */
    private static Context toastContext;
    private static String emptyString;
    private static String typeUnity;
    private static String typeFacebook;
    private static String typeAdmob;
    private static String defaultValue;
    /**
     * Request code for starting deceased, parsed in init; onActivityResult ignores results that
     * carry any other code.
     */
    private static int intentRequestCode;
    /**
     * The "ibhanan" preferences; most methods reassign it from their activity argument first, but
     * showLoadedAd and onActivityResult use it as they find it, so an earlier call must have set
     * it.
     */
    private static SharedPreferences prefs;
    private static InterstitialAd admobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * Activity of the latest load in either slot; the show paths compare its class name with the
     * caller's, and the primary AdMob callback starts its flow on it.
     */
    private static Activity currentActivity;
    /**
     * Number of load calls in both slots since init; isAdReady answers false while it is zero.
     */
    private static int requestCount;
    private static Context appContext;
    /**
     * Placement id of the latest show, written by showAd and startAdFlow.
     */
    public static String currentPlacement;
    public static String unityPlacementId = "";
    public static String unityPlacementIdAlt = "";
    public static String unityGameId = "";
    public static String unityGameIdAlt = "";
    private static String placeholder;
    /**
     * Per-slot tags recorded at load time and used as the placement part of the click counter keys
     * in that slot's callbacks.
     */
    public static String adTag;
    public static String adTagAlt;
    public static String lastAdTag;
    /**
     * True after startAdFlow and false after showAd; showLoadedAd uses it to pick the primary or
     * alternate slot, so the later of the two calls decides which ad appears.
     */
    private static boolean fromLoadCallback;
    private static AdRequest adRequest;
    /**
     * Lower-cased network name from setAdType, compared with typeAdmob, typeFacebook and typeUnity
     * in every branch that touches a network.
     */
    private static String adType;
    public static InterstitialAd admobInterstitialAlt;
    /**
     * Activity that called showAd; deceased is started from it.
     */
    private static Activity pendingActivity;

    /**
     * Text read in init and appended to error codes and messages in logs and toasts.
     */
    private static String errorSuffix;
    /**
     * Set to a dash in init and removed from java.sql.Date text, which turns its yyyy-mm-dd form
     * into the yyyymmdd part of the counter keys.
     */
    private static String dateSeparator;

    /**
     * Every load, show and readiness check calls equals on adType, so this must run first. Because
     * the input is lower-cased, a network name stored with capitals can never match.
     */
    public static void setAdType(String adType) {
        AdManager.adType = adType.toLowerCase();
    }

    public static void init(Activity activity) {
        // typeFacebook stays null only until the first run, so this body executes once per process
        // and later calls keep the values already read.
        if (typeFacebook == null) {
            prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE); //creating shared pref file or returning the one with the name
            requestCount = 0;
            emptyString = "";

            errorSuffix = prefs.getString("authorize", emptyString);
            defaultValue = prefs.getString("bowie", emptyString);
            typeFacebook = prefs.getString("locally", emptyString);
            typeAdmob = prefs.getString("ashland", emptyString);
            typeUnity = prefs.getString("cecil", emptyString);
            // The request code comes from the "hugh" string, falling back to the "bowie" string; a
            // value that is not a decimal integer throws NumberFormatException out of init, since
            // nothing here catches it.
            intentRequestCode = Integer.parseInt(prefs.getString("hugh", defaultValue));
            dateSeparator = "-";
        }
    }

    // show count -----------------------------------------------------------------------------------------------------------------

    public static long getDailyShowCount(Activity activity, String placementId) {
        // Key is "sanchez", today's date without dashes and the placement id, so each day starts
        // again from zero; showAd and startAdFlow increment keys of this same form.
        String key = "sanchez" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementId;
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // click count ----------------------------------------------------------------------------------------------------------------

    public static long getDailyClickCount(Activity activity, String placementId) {
        // Same scheme with the "indulgence" prefix, which the click, leave-application and Unity
        // finish callbacks increment.
        String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementId;
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // custom display policy ---------------------------------
    public static Boolean shouldShowInterstitial(Activity activity, String placementId, Long minCallCount, Long callInterval, Long slotLimit) {
        // Decides whether this call should show an ad, and counts every call, even when the answer
        // is false. Example: minCallCount 2 and callInterval 3 give true on calls 3, 6, 9 and so
        // on, as long as the "niral" slot stays below slotLimit.
        Boolean result = false;
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // The "disclosed" call counter is not split by day and is saved before the decision, so
        // calls that return false still advance it.
        String key = "disclosed" + placementId;
        Long callCount = prefs.getLong(key, 0);
        callCount++;
        editor.putLong(key, callCount);
        editor.apply();

        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        key = "niral" + placementId;
        // The "niral" value is only read here; this method never raises it, so returning true does
        // not by itself move it closer to slotLimit.
        Long slot = prefs.getLong(key, 0);
        // callInterval must not be zero, or the remainder throws ArithmeticException. Null
        // arguments fail when unboxed.
        Long modulus = callCount - minCallCount - 1;
        // With minCallCount 0 and callInterval 1, modulus is callCount minus 1 and any number
        // leaves remainder 0 when divided by 1, so every call is true while the slot stays below
        // slotLimit.
        if (callCount > minCallCount && (modulus % callInterval == 0) && slot < slotLimit)
            result = true;

        return result;
    }

    // load -------------------------------------------------------------------------------------------------------------------

    public static void loadInterstitial(String adKey, final Activity activity, final Long countdownMillis, final String tag) {
        // Builds a fresh primary ad object on every call, replacing the previous one. Listeners
        // print errors and toast them only while the boolean "filesize" preference is true, and
        // any exception, including one from an unset adType, ends in the catch at the bottom.
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            AdManager.adTag = tag;
            AdManager.lastAdTag = tag;

            // Counted before the network is matched, so even a call whose adType matches no
            // network lets isAdReady pass its zero check.
            requestCount++;

            if (adType.equals(typeAdmob)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adKey);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // destroyAds sets this field to null for AdMob, so the check keeps a load
                        // that finishes after teardown from starting a show.
                        if (admobInterstitial != null) {
                            // Counts the show and starts the display flow at once;
                            // countdownMillis decides whether deceased runs first.
                            startAdFlow(currentActivity, countdownMillis, tag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // A failed load is only reported; nothing here retries it.
                        if (prefs.getBoolean("filesize", false))
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A leave-application event counts as a click: today's counter for the
                        // slot tag and today's counter for the "croix" bucket each rise by one. If
                        // the tag equals the "croix" value, both puts use one key and read the
                        // same old value, so the count rises by one, not two.
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTag;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                        editor.apply();
                        // apply updates the in-memory values at once, so counts read afterwards
                        // already see the increment; the reassignment fetches the same file
                        // through the activity of the latest load.
                        prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                // Loading is asynchronous, and the outcome arrives only through the listener
                // above.
                admobInterstitial.loadAd(adRequest);

            } else if (adType.equals(typeFacebook)) {
                // The primary Facebook ad is shown straight from onAdLoaded, bypassing
                // startAdFlow, so no show is counted and deceased never runs for this network.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adKey);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("filesize", false))
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Clicks are counted under the same keys that the AdMob leave-application
                        // event uses.
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTag;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (adType.equals(typeUnity)) {
                // adKey must have the form "gameId#placementId", for example "g1#video", which
                // gives game id "g1" and placement "video". Any other number of parts leaves both
                // ids empty and only toasts the "cornwall" text when the flag is on.
                String[] split = adKey.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (split.length == 2) {
                    unityGameId = split[0];
                    unityPlacementId = split[1];

                    // If the placement is already ready, nothing more happens here; the ad then
                    // appears only when showLoadedAd runs with fromLoadCallback true.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The listener reads the static unityPlacementId when each callback fires,
                        // so a later primary load with another key changes which placement it
                        // waits for. The "filesize" flag is also passed as the last argument of
                        // initialize.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            boolean shown;

                            @Override
                            public void onUnityAdsReady(String s) {
                                // The listener is told about every placement that becomes ready,
                                // ours again after each show; only ours is shown, and only once.
                                if (s.equals(unityPlacementId) && !shown) {
                                    shown = true;
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both raise today's click counters for the
                                // slot tag and the "croix" bucket, while SKIPPED changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTag;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTag;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("filesize", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("filesize", false));
                    }
                } else if (prefs.getBoolean("filesize", false))
                    Toast.makeText(toastContext, prefs.getString("cornwall", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Printed to standard output and, only while the flag is on, toasted.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads the alternate slot without showing it: its onAdLoaded and onUnityAdsReady do
     * nothing, and display waits for isAdReady and showAd. Unlike the primary loader it logs under
     * the "anchorage" tag and toasts "cornwall" when adType matches no network, not when a Unity
     * key is malformed.
     */
    public static void loadInterstitialAlt(String adKey, final Activity activity, final String tag) {
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            toastContext = activity;
            AdManager.adTagAlt = tag;
            AdManager.lastAdTag = tag;

            requestCount++;

            if (adType.equals(typeAdmob)) {
                // Each call replaces the alternate ad object, so an ad loaded earlier and not yet
                // shown is dropped.
                admobInterstitialAlt = new InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adKey);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("anchorage", errorCode + errorSuffix);
                        if (prefs.getBoolean("filesize", false))
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Uses adTagAlt, so clicks on the alternate ad are counted under the tag
                        // of the latest alternate load.
                        String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTagAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobInterstitialAlt.loadAd(adRequest);

            } else if (adType.equals(typeFacebook)) {
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adKey);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("anchorage", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("filesize", false))
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTagAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            } else if (adType.equals(typeUnity)) {
                String[] split = adKey.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                // Same "gameId#placementId" format; a malformed key leaves both alternate ids
                // empty with no toast, and isAdReady then asks Unity about an empty placement.
                if (split.length == 2) {
                    unityGameIdAlt = split[0];
                    unityPlacementIdAlt = split[1];

                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            // Counts COMPLETED and ERROR as clicks under adTagAlt, the same way
                            // the primary listener does under adTag.
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTagAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + adTagAlt;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "indulgence" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("filesize", false))
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("filesize", false));
                    }
                }
            } else if (prefs.getBoolean("filesize", false))
                Toast.makeText(toastContext, toastContext.getSharedPreferences("ibhanan", Context.MODE_PRIVATE).getString("cornwall", emptyString), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Written both to standard output and to the "anchorage" log before the optional
            // toast.
            System.out.println(e.getMessage());
            Log.e("anchorage", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // show ------------------------------------------------------------------------------------------------------------------
    public static boolean isAdReady(Activity activity) {
        // Reports only on the alternate slot: true requires a load since init, a caller of the
        // same activity class as the latest load, and a network that reports the ad loaded.
        if (currentActivity == null)
            return false;
        if (activity == null)
            return false;
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        // Class names are compared, not instances, so a recreated activity of the same class still
        // matches.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            if (requestCount == 0)
                return false;

            if (adType.equals(typeAdmob)) {
                if (admobInterstitialAlt == null)
                    return false;
                else
                    return admobInterstitialAlt.isLoaded();
            } else if (adType.equals(typeFacebook)) {
                if (facebookInterstitialAlt == null)
                    return false;
                else
                    return facebookInterstitialAlt.isAdLoaded();
            } else if (adType.equals(typeUnity)) {
                // For Unity this check also clears the primary game and placement ids before
                // asking about the alternate placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else if (prefs.getBoolean("filesize", false))
                Toast.makeText(appContext, prefs.getString("cornwall", emptyString), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("anchorage", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Unknown networks and caught exceptions fall through to here and answer false.
        return false;
    }

    /**
     * Shows the alternate slot. The show is counted per placement and in the "croix" bucket before
     * display, so the count rises even if no ad ends up on screen. With a non-zero countdownMillis,
     * deceased runs first and the ad waits for onActivityResult.
     */
    public static void showAd(Activity activity, long countdownMillis, String placementId) {
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        fromLoadCallback = false;
        try {
            pendingActivity = activity;
            appContext = activity.getApplicationContext();
            // Showing from a different activity class than the latest load only toasts the
            // "slight" text while "filesize" is on, and nothing is counted or shown. Before any
            // load, currentActivity is null, the comparison throws and the catch reports it.
            if (!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if (prefs.getBoolean("filesize", false))
                    Toast.makeText(appContext, prefs.getString("slight", emptyString), Toast.LENGTH_LONG).show();
            } else {
                currentPlacement = placementId;
                SharedPreferences.Editor editor = prefs.edit();
                String key = "sanchez" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementId;
                editor.putLong(key, prefs.getLong(key, 0) + 1);

                String key2 = "sanchez" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
                editor.putLong(key2, prefs.getLong(key2, 0) + 1);

                editor.apply();prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);

                // Example: countdownMillis 3000 starts deceased with "noted" set to 3000 and
                // "nabhoj" copied from preferences, while 0 shows the alternate ad at once.
                if (countdownMillis != 0) {
                    Intent data = new Intent(appContext, deceased.class);
                    data.putExtra("noted", countdownMillis);
                    data.putExtra("nabhoj", prefs.getString("nabhoj", emptyString));
                    // Started from the calling activity with intentRequestCode, so its result
                    // carries the code that onActivityResult checks.
                    pendingActivity.startActivityForResult(data, intentRequestCode);
                } else
                    showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("anchorage", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Primary-slot counterpart of showAd, called by the primary AdMob onAdLoaded callback. It
     * counts the show without comparing activities and sets fromLoadCallback so that showLoadedAd
     * later picks the primary slot.
     */
    public static void startAdFlow(Activity activity, long countdownMillis, String placementId) {
        prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
        fromLoadCallback = true;
        try {
            currentPlacement = placementId;
            SharedPreferences.Editor editor = prefs.edit();
            String key = "sanchez" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementId;
            editor.putLong(key, prefs.getLong(key, 0) + 1);

            String key2 = "sanchez" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + prefs.getString("croix", emptyString);
            editor.putLong(key2, prefs.getLong(key2, 0) + 1);

            editor.apply();
            prefs = activity.getSharedPreferences("ibhanan", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // Before deceased starts, "nevada" takes the "redhat" value; showLoadedAd
                // overwrites it with the "program" value just before display.
                prefs.edit().putString("nevada", prefs.getString("redhat", emptyString)).apply();
                // The intent is built on toastContext and started from currentActivity, both from
                // the latest load, so the activity argument only supplies the preferences.
                Intent data = new Intent(toastContext, deceased.class);
                data.putExtra("noted", countdownMillis);
                data.putExtra("nabhoj", prefs.getString("nabhoj", emptyString));
                currentActivity.startActivityForResult(data, intentRequestCode);
            } else
                showLoadedAd();
        } catch (Exception e) {
            // Unlike the other catches, nothing is logged here; the error is only toasted while
            // the flag is on.
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // aux ----------------------------------------------------------------------------------------------------------------

    public static void destroyAds(Activity activity) {
        // For AdMob both references are only set to null, which makes isAdReady false and
        // showLoadedAd skip; for Facebook destroy is called but the references stay; Unity has
        // nothing to release. An unknown adType only toasts, and a null adType does nothing.
        try {
            if (adType != null) {
                if (adType.equals(typeAdmob)) {
                    if (admobInterstitialAlt != null) admobInterstitialAlt = null;
                    if (admobInterstitial != null) admobInterstitial = null;
                } else if (adType.equals(typeFacebook)) {
                    if (facebookInterstitialAlt != null) facebookInterstitialAlt.destroy();
                    if (facebookInterstitial != null) facebookInterstitial.destroy();
                } else if (!adType.equals(typeUnity))
                    if (prefs.getBoolean("filesize", false))
                        Toast.makeText(activity, prefs.getString("cornwall", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("anchorage", e.getMessage());
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resumes display after deceased: only a result with intentRequestCode and RESULT_OK shows the
     * ad, and any other result, such as RESULT_CANCELED, leaves the loaded ad unshown.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == intentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Shows the primary slot when fromLoadCallback is true and the alternate slot otherwise,
     * writing the "program" value into "nevada" right before each show. AdMob and Facebook skip a
     * null slot, while Unity calls show with no readiness check and always passes currentActivity,
     * which showAd has already matched by class with its caller.
     */
    static void showLoadedAd() {
        try {
            String adShowingState = prefs.getString("program", emptyString);
            if (adType.equals(typeAdmob)) {
                if (fromLoadCallback) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("nevada", adShowingState).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("nevada", adShowingState).apply();
                        admobInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(typeFacebook)) {
                if (fromLoadCallback) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("nevada", adShowingState).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("nevada", adShowingState).apply();
                        facebookInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(typeUnity)) {
                if (fromLoadCallback) {
                    prefs.edit().putString("nevada", adShowingState).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("nevada", adShowingState).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else if (prefs.getBoolean("filesize", false))
                Toast.makeText(appContext, prefs.getString("cornwall", emptyString), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("anchorage", e.getMessage());
            if (prefs.getBoolean("filesize", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
