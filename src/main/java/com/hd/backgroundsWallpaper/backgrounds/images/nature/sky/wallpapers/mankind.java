/*
 * Shows a rate-or-continue screen whose button labels, texts, links and state markers all come
 * from the "ibhanan" preferences, and which may load or show interstitials through AdManager.
 * onCreate reads those values and the JSON in "sermon", then decides whether to show the rating
 * bar and a centred review-only button. It also preloads ads under two rule sets built from
 * slippers31 and slippers32. The review button opens the store page, a review link or the wilkins
 * screen, while continue shows a ready ad or finishes. The "nevada" preference is written here and
 * by other screens, and from the second resume on, onResume reads it to decide whether to stay.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class mankind extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Each of these is read once in onCreate and defaults to "" when its key is absent.
     * resultState, countdownState and reviewState are the markers written to or compared against
     * "nevada".
     */
    String marketUriPrefix, errorSuffix, resultPlacementAlt, fileBaseName, fileExtension, gilbert, linkPrefix, pathSeparator, blank
            , resultState, marsh, webUriPrefix, storePackage, extension
            , fileSuffix, reviewEveryOtherMode, defaultLinkFlags, rateOnlyValue, reviewAlwaysMode,
            allPlacements, resultPlacement, countdownState, reviewState;
    /**
     * These are loaded from preferences in onCreate. rateCount and rateOnlyCount are also raised
     * in memory next to their "concerts" and "ladders" preferences, so later checks in this
     * instance see the new value without re-reading.
     */
    long resumeCount, totalWallpapers, totalDownloads, sessionDownloads, sessionWallpapers, rateCount, rateOnlyCount, launchCount;
    /**
     * Passed to addFlags on the review-link intent in PrimaryClickListener.
     */
    int linkFlags;
    spruce config;
    Button reviewButton, continueButton;

    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts onResume calls. The first resume after onCreate only brings it to 1, so the
        // "nevada" check in onResume starts with the second.
        resumeCount = 0;
        config = new spruce();
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        resultState = prefs.getString("provincial", "");
        resultPlacement = prefs.getString("burst", "");
        resultPlacementAlt = prefs.getString("merit", "");
        countdownState = prefs.getString("redhat", "");
        adShowingState = prefs.getString("program", "");
        reviewState = prefs.getString("airways", "");
        allPlacements = prefs.getString("croix", "");
        reviewEveryOtherMode = prefs.getString("swansea", "");
        reviewAlwaysMode = prefs.getString("shaping", "");
        storePackage = prefs.getString("identity", "");
        blank = "";
        errorSuffix = prefs.getString("authorize", "");
        fileBaseName = prefs.getString("agharna", "");
        fileSuffix = prefs.getString("banners", "");
        gilbert = prefs.getString("gilbert", "");
        pathSeparator = prefs.getString("scott", "");
        fileExtension = prefs.getString("shrivatsa", "");
        extension = prefs.getString("wounds", "");
        marketUriPrefix = prefs.getString("faisal", "");
        webUriPrefix = prefs.getString("skies", "");
        linkPrefix = prefs.getString("faults", "");
        marsh = prefs.getString("marsh", "");
        defaultLinkFlags = prefs.getString("coil", "");
        rateOnlyValue = prefs.getString("bake", "");
        // Falls back to the "coil" string when "grinding" is absent. Either value must parse as an
        // int, or onCreate throws NumberFormatException.
        linkFlags = Integer.parseInt(prefs.getString("grinding", defaultLinkFlags));

        SharedPreferences.Editor ed = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
        // Sets "nevada" to resultState so that the next resume matches it and keeps the screen.
        ed.putString("nevada", resultState).apply();

        Gson gson = new Gson();
        // Later lines read settings fields directly, so "sermon" must hold a JSON object for this
        // screen to open.
        spruce settings = gson.fromJson(prefs.getString("sermon", ""), spruce.class);
        sessionWallpapers = prefs.getLong("prevents", 0);
        sessionDownloads = prefs.getLong("anglican", 0);
        totalWallpapers = prefs.getLong("incubus", 0);
        totalDownloads = prefs.getLong("shatrughnashatrughan", 0);
        launchCount = prefs.getLong("proof", 0);
        rateCount = prefs.getLong("concerts", 0);
        rateOnlyCount = prefs.getLong("ladders", 0);

        // The layout must be set before the findViewById calls below can find the buttons.
        setContentView(R.layout.kartar);

        reviewButton = findViewById(R.id.bennett);
        reviewButton.setText(prefs.getString("abhinav", ""));
        continueButton = findViewById(R.id.adequacy);
        continueButton.setText(prefs.getString("willie", ""));
        reviewButton.setOnClickListener(new PrimaryClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));
        Button backButton = findViewById(R.id.gray);
        RatingBar rb = findViewById(R.id.omanand);
        // The rating bar starts hidden and becomes visible only in the allowed branch below.
        rb.setVisibility(View.GONE);
        backButton.setOnClickListener(new BackClickListener(this));
        promotions primaryRules;
        boolean adAllowed, allowed;

        // promotions splits this string. An empty string gives a single field and all-zero limits,
        // so openLimit 0 makes the first adAllowed test (count < 0) false.
        if (settings.slippers31 == null) {
            settings.slippers31 = "";
        }
        AdManager.init(this);
        primaryRules = new promotions(settings.slippers31);
        // All five checks must hold. For example, openLimit 3 with 1 click, showLimit 5 with 2
        // shows, "concerts" 0 and "softball" true still needs shouldShowInterstitial to agree.
        adAllowed = AdManager.getDailyClickCount(this, resultPlacement) < primaryRules.openLimit
                && AdManager.getDailyShowCount(this, resultPlacement) < primaryRules.showLimit
                && prefs.getLong("concerts", 0) < 1
                && prefs.getBoolean("softball", false)
                && AdManager.shouldShowInterstitial(this, resultPlacement, primaryRules.minCallCount, primaryRules.callInterval, primaryRules.slotLimit);

        // True only when adAllowed is false, "concerts" is still 0 and "ladders" is below 5.
        allowed = AdManager.getDailyClickCount(this, allPlacements) == 0
                && !adAllowed
                && rateCount < 1
                && rateOnlyCount < 5;


        // The "grape" text is used when rating is not offered, and the "billboard" text when it
        // is.
        if (!allowed) {
            TextView lp = findViewById(R.id.ortho);
            lp.setText(prefs.getString("grape", ""));
        } else {
            TextView lp = findViewById(R.id.ortho);
            lp.setText(prefs.getString("billboard", ""));
            rb.setVisibility(View.VISIBLE);
            Gson gs = new Gson();
            // settings is parsed again here, and the slippers32 fallback set on it also serves the
            // alternate rule set below.
            settings = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
            if (settings.slippers32 == null) {
                settings.slippers32 = "";
            }
            new promotions(settings.slippers32);

            // && binds tighter than ||, so this is (A && B && C) || (D && E). For example,
            // totalWallpapers + totalDownloads = 16 with sessionWallpapers + sessionDownloads = 2
            // passes regardless of softball; settings.porsche must be non-null when it is reached.
            allowed = (!prefs.getBoolean("softball", false) || AdManager.getDailyClickCount(this, allPlacements) == 0)
                    && sessionWallpapers + sessionDownloads > settings.gamecube
                    && settings.porsche.equals(rateOnlyValue) || totalWallpapers + totalDownloads > 15 && sessionWallpapers + sessionDownloads > 1;
            // Hides the continue button, centres the review button and counts this in "ladders".
            // Five such counts turn the rating off for later screens.
            if (allowed) {
                Button hiddenButton = findViewById(R.id.adequacy);
                hiddenButton.setVisibility(View.GONE);
                Button reviewView = findViewById(R.id.bennett);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)reviewView.getLayoutParams();
                // A value of 0 removes the rule and RelativeLayout.TRUE sets it, so the button
                // moves from the right edge to the centre.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                reviewView.setLayoutParams(params);
                editor = prefs.edit();
                editor.putLong("ladders", prefs.getLong("ladders", 0) + 1);
                editor.apply();
                // prefs is fetched again after the write so that later reads see the "ladders"
                // count.
                prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
                rateOnlyCount += 1;
            }
        }

        // These two texts are filled on every path, whichever branch ran above.
        TextView lp = findViewById(R.id.carlsbad);
        lp.setText(prefs.getString("honest", ""));
        lp = findViewById(R.id.actress);
        lp.setText(prefs.getString("drives", ""));

        // The primary interstitial is preloaded only when the stricter check above passed, using
        // the countdown and placement from slippers31.
        if (adAllowed) {
            AdManager.setAdType(primaryRules.adType);
            AdManager.loadInterstitial(primaryRules.adKey, this, primaryRules.countdownMillis, resultPlacement);
        }

        promotions altRules;

        if (settings.slippers32 == null) {
            settings.slippers32 = "";
        }
        altRules = new promotions(settings.slippers32);

        // allowed is reused for the second rule set. Unlike ContinueClickListener, this check has
        // no shouldShowInterstitial condition.
        allowed = AdManager.getDailyClickCount(this, resultPlacementAlt) < altRules.openLimit
                && AdManager.getDailyShowCount(this, resultPlacementAlt) < altRules.showLimit
                && prefs.getLong("concerts", 0) < 1
                && prefs.getBoolean("softball", false);

        if (allowed) {
            AdManager.setAdType(altRules.adType);
            AdManager.loadInterstitialAlt(altRules.adKey, this, resultPlacementAlt);
        }
    }

    /**
     * Assigned from "program" in onCreate. onResume uses it to keep the screen only while
     * AdManager.currentPlacement is resultPlacement.
     */
    String adShowingState;

    /**
     * Finishes without touching preferences, and onDestroy then resets "nevada".
     */
    class BackClickListener implements View.OnClickListener {
        final mankind activity;
        BackClickListener (mankind va) {
            activity = va;
        }
        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Re-reads "sermon" on every click, so it uses current prefs. It finishes the activity unless
     * the rule checks pass and AdManager.isAdReady returns true.
     */
    class ContinueClickListener implements View.OnClickListener
    {
        final mankind activity;
        ContinueClickListener (mankind w)
        {
            activity=w;
        }
        @Override
        public void onClick(View view)
        {
            promotions altRules;
            Gson gso = new Gson();
            // Like onCreate, this needs "sermon" to hold a JSON object.
            spruce settings = gso.fromJson(prefs.getString("sermon", ""), spruce.class);
            if (settings.slippers32 == null) {
                settings.slippers32 = "";
            }
            altRules = new promotions(settings.slippers32);
            // This matches the onCreate alternate check plus shouldShowInterstitial, evaluated at
            // click time with the current counts.
            boolean adAllowed = (AdManager.getDailyClickCount(activity, resultPlacementAlt) < altRules.openLimit
                    && AdManager.getDailyShowCount(activity, resultPlacementAlt) < altRules.showLimit
                    && prefs.getLong("concerts", 0) < 1
                    && prefs.getBoolean("softball", false)
                    && AdManager.shouldShowInterstitial(activity, resultPlacementAlt, altRules.minCallCount, altRules.callInterval, altRules.slotLimit));

            if (adAllowed) {
                // When no ad has loaded, the screen finishes at once instead of waiting for one.
                if (AdManager.isAdReady(activity)) {
                    AdManager.showAd(activity, altRules.countdownMillis, resultPlacementAlt);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }
    /**
     * settings is parsed once when the listener is built, so later changes to "sermon" are not seen
     * by clicks.
     */
    class PrimaryClickListener implements View.OnClickListener {
        spruce settings;
        final mankind activity;
        PrimaryClickListener (mankind w) {
            activity = w;
            Gson gs = new Gson();
            settings = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
        }
        @Override
        public void onClick(View view) {
            // This matches the onCreate rating test without the adAllowed term. So once "concerts"
            // has been counted, or five "ladders" have been counted, the store branch is skipped.
            boolean allowed = AdManager.getDailyClickCount(activity, allPlacements) == 0
                    && rateCount < 1
                    && rateOnlyCount < 5;
            if (allowed) {
                try {
                    // The "concerts" increment comes after openInStore, so a launch that throws
                    // skips it and the branch can run again.
                    openInStore(activity, activity.getPackageName());
                    editor = prefs.edit();
                    editor.putLong("concerts", prefs.getLong("concerts", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
                    // Once rateCount is 1 this branch never runs again for this instance.
                    rateCount = rateCount + 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if (((sessionWallpapers + sessionDownloads) % 2 == 0 && 
                        settings.resize.toLowerCase().equals(reviewEveryOtherMode))
                    || settings.resize.toLowerCase().equals(reviewAlwaysMode)){
                // The link is linkPrefix followed by the "chandrabhan" preference, with the flags
                // parsed from "grinding".
                Intent reviewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + activity.prefs.getString("chandrabhan", "")));
                reviewIntent.addFlags(linkFlags);
                try {
                    SharedPreferences.Editor edt = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
                    // "nevada" is set to reviewState before the view intent is launched.
                    edt.putString("nevada", reviewState).apply();
                    activity.startActivity(reviewIntent);
                } catch (ActivityNotFoundException ee) {
                        activity.finish();
                }
            } else {
                // When neither the store nor the review path applies, the button opens the wilkins
                // screen.
                Intent moreAppsIntent = new Intent(activity, wilkins.class);
                activity.startActivity(moreAppsIntent);
            }
        }
    }

    /**
     * Resets "nevada" to resultState when the activity is destroyed.
     */
    @Override
    protected void onDestroy () {
        SharedPreferences.Editor edt = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
        edt.putString("nevada", resultState).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume () {
        super.onResume();
        resumeCount++;
        promotions altRules;
        boolean adAllowed;
        boolean stay = false;
        // From the second resume on, "nevada" decides the path. A value equal to countdownState or
        // resultState continues. A value equal to adShowingState continues only when
        // AdManager.currentPlacement equals resultPlacement. Anything else finishes the activity.
        if (resumeCount > 1) {
            if (!getSharedPreferences("ibhanan", MODE_PRIVATE).getString("nevada", "")
                    .equals(countdownState)) {
                if (!getSharedPreferences("ibhanan", MODE_PRIVATE).getString("nevada", "")
                        .equals(adShowingState)) {
                    if (!getSharedPreferences("ibhanan", MODE_PRIVATE).getString("nevada", "")
                            .equals(resultState)) {
                        stay = false;
                    } else {
                        stay = true;
                    }
                } else {
                    // AdManager.currentPlacement must be non-null, because equals is called on it.
                    if (!AdManager.currentPlacement.equals(resultPlacement)) {
                        stay = false;
                    } else {
                        stay = true;
                    }
                }
            } else {
                stay = true;
            }
            if (stay) {
                // settings is parsed again so that the alternate rule set reflects the current
                // "sermon" value on each qualifying resume.
                Gson gs = new Gson();
                spruce settings = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
                if (settings.slippers32 == null) {
                    settings.slippers32 = "";
                }
                altRules = new promotions(settings.slippers32);
                adAllowed = AdManager.getDailyClickCount(this, resultPlacementAlt) < altRules.openLimit
                        && AdManager.getDailyShowCount(this, resultPlacementAlt) < altRules.showLimit
                        && prefs.getLong("concerts", 0) < 1
                        && prefs.getBoolean("softball", false);

                if (adAllowed) {
                    // An ad that is ready but was loaded for another placement is destroyed and
                    // reloaded under resultPlacementAlt.
                    if (AdManager.isAdReady(this)) {
                        // When AdManager.isAdReady is true, these calls are skipped if
                        // AdManager.adTagAlt already equals resultPlacementAlt.
                        if (!AdManager.adTagAlt.equals(resultPlacementAlt)) {
                            AdManager.destroyAds(this);
                            AdManager.setAdType(altRules.adType);
                            AdManager.loadInterstitialAlt(altRules.adKey, this, resultPlacementAlt);
                        }
                    } else {
                        AdManager.setAdType(altRules.adType);
                        AdManager.loadInterstitialAlt(altRules.adKey, this, resultPlacementAlt);
                    }
                }
            }
            // Both branches reset "nevada" to resultState, so the next resume starts from that
            // value.
            if (!stay) {
                SharedPreferences.Editor edt = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
                edt.putString("nevada", resultState).apply();
                finish();
            }  else {
                SharedPreferences.Editor edt = getSharedPreferences("ibhanan",
                        MODE_PRIVATE).edit();
                edt.putString("nevada", resultState).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to AdManager so that it can process returns from its own flows.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the given package in the store app when installed, otherwise through the web URI
    public void openInStore(Context context, String packageName) {
        // found stays false unless a resolver from storePackage handles the market URI.
        boolean found = false;
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketUriPrefix + packageName));
        PackageManager pm = context.getPackageManager();
        // queryIntentActivities lists every app that can view marketUriPrefix plus the package.
        // Only the one whose package equals storePackage is targeted.
        List<ResolveInfo> matches = pm.queryIntentActivities(rateIntent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                // NEW_TASK lets startActivity work from any Context. The other two flags reuse an
                // existing store task and clear activities above the target.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(component);
                context.startActivity(rateIntent);
                found = true;
                break;
            }
        }
        if(!found) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix +
                    packageName));
            // This web intent can still throw ActivityNotFoundException, which
            // PrimaryClickListener catches by finishing.
            context.startActivity(webIntent);
        }
    }

}
