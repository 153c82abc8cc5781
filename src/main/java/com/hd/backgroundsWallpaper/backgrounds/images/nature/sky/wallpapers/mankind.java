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

/**
 * Screen from layout kartar. Nearly every text, limit and key comes from the "ibhanan" prefs, and
 * the JSON under "sermon" is parsed into spruce.
 */
public class mankind extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String marketUriPrefix, authorize, resultPlacementAlt, agharna, shrivatsa, gilbert, linkPrefix, scott, blank
            , resultState, marsh, webUriPrefix, storePackage, wounds
            , banners, swansea, defaultLinkFlags, bake, shaping,
            allPlacements, resultPlacement, countdownState, reviewState;
    long resumeCount, incubus, shatrughna, anglican, prevents, concerts, ladders, proof;
    int linkFlags;
    spruce config;
    Button reviewButton, continueButton;

    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter starts at 0 for each instance, so onResume's checks run only from the second
        // resume on.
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
        swansea = prefs.getString("swansea", "");
        shaping = prefs.getString("shaping", "");
        storePackage = prefs.getString("identity", "");
        blank = "";
        authorize = prefs.getString("authorize", "");
        agharna = prefs.getString("agharna", "");
        banners = prefs.getString("banners", "");
        gilbert = prefs.getString("gilbert", "");
        scott = prefs.getString("scott", "");
        shrivatsa = prefs.getString("shrivatsa", "");
        wounds = prefs.getString("wounds", "");
        marketUriPrefix = prefs.getString("faisal", "");
        webUriPrefix = prefs.getString("skies", "");
        linkPrefix = prefs.getString("faults", "");
        marsh = prefs.getString("marsh", "");
        defaultLinkFlags = prefs.getString("coil", "");
        bake = prefs.getString("bake", "");
        // "grinding" or, failing that, "coil" must hold an integer string; Integer.parseInt throws
        // NumberFormatException otherwise, e.g. when both are unset.
        linkFlags = Integer.parseInt(prefs.getString("grinding", defaultLinkFlags));

        SharedPreferences.Editor ed = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
        ed.putString("nevada", resultState).apply();

        Gson gson = new Gson();
        // "sermon" must hold a JSON object: Gson returns null for an empty string, and settings is
        // dereferenced below.
        spruce settings = gson.fromJson(prefs.getString("sermon", ""), spruce.class);
        prevents = prefs.getLong("prevents", 0);
        anglican = prefs.getLong("anglican", 0);
        incubus = prefs.getLong("incubus", 0);
        // The key is "shatrughnashatrughan", not the field name; writers must use the same key.
        shatrughna = prefs.getLong("shatrughnashatrughan", 0);
        proof = prefs.getLong("proof", 0);
        concerts = prefs.getLong("concerts", 0);
        ladders = prefs.getLong("ladders", 0);

        setContentView(R.layout.kartar);

        reviewButton = (Button) findViewById(R.id.bennett);
        reviewButton.setText(prefs.getString("abhinav", ""));
        continueButton = (Button) findViewById(R.id.adequacy);
        continueButton.setText(prefs.getString("willie", ""));
        reviewButton.setOnClickListener(new PrimaryClickListener(this));
        continueButton.setOnClickListener(new ContinueClickListener(this));
        Button backButton = (Button) findViewById(R.id.gray);
        RatingBar rb = (RatingBar) findViewById(R.id.omanand);
        rb.setVisibility(View.GONE);
        backButton.setOnClickListener(new BackClickListener(this));
        promotions opRules;
        boolean compli, compji;

        // A null rule string is replaced by "" because promotions calls split on it; "" gives
        // all-zero limits.
        if (settings.slippers31 == null) {
            settings.slippers31 = "";
        }
        AdManager.init(this);
        opRules = new promotions(settings.slippers31);
        compli = AdManager.getDailyClickCount(this, resultPlacement) < opRules.openLimit
                && AdManager.getDailyShowCount(this, resultPlacement) < opRules.showLimit
                && prefs.getLong("concerts", 0) < (long) 1
                && prefs.getBoolean("softball", false)
                && AdManager.shouldShowInterstitial(this, resultPlacement, opRules.minCallCount, opRules.callInterval, opRules.slotLimit);

        // True only when compli is false, "concerts" is still 0 and "ladders" is below 5.
        compji = AdManager.getDailyClickCount(this, allPlacements) == 0
                && !compli
                && concerts < (long) 1
                && ladders < (long) 5;


        if (!compji) {
            TextView lp = (TextView) findViewById(R.id.ortho);
            lp.setText(prefs.getString("grape", ""));
        } else {
            TextView lp = (TextView) findViewById(R.id.ortho);
            lp.setText(prefs.getString("billboard", ""));
            rb.setVisibility(View.VISIBLE);
            Gson gs = new Gson();
            // settings is re-parsed here, and the later code from the slippers32 check on uses
            // this copy.
            settings = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
            if (settings.slippers32 == null) {
                settings.slippers32 = "";
            }
            new promotions(settings.slippers32);

            // && binds tighter than ||, so this is (A && B && C) || (D && E). For example, incubus
            // + shatrughna = 16 with prevents + anglican = 2 passes regardless of softball;
            // settings.porsche must be non-null when it is reached.
            compji = (!prefs.getBoolean("softball", false) || AdManager.getDailyClickCount(this, allPlacements) == 0)
                    && prevents + anglican > settings.gamecube
                    && settings.porsche.equals(bake) || incubus + shatrughna > (long) 15 && prevents + anglican > (long) 1;
            // Hides the continue button, centres the review button and counts this in "ladders".
            // Five such counts turn compji off for later screens.
            if (compji) {
                Button hiddenButton = (Button)findViewById(R.id.adequacy);
                hiddenButton.setVisibility(View.GONE);
                Button rolev = (Button)findViewById(R.id.bennett);
                RelativeLayout.LayoutParams brps = (RelativeLayout.LayoutParams)rolev.getLayoutParams();
                // A value of 0 removes the rule and -1 sets it, so the button moves from the right
                // edge to the centre.
                brps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                brps.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                rolev.setLayoutParams(brps);
                editor = prefs.edit();
                editor.putLong("ladders", prefs.getLong("ladders", 0) + (long) 1);
                editor.apply();
                prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
                // The field is bumped too, so PrimaryClickListener sees the new count without
                // reading prefs again.
                ladders += (long) 1;
            }
        }

        TextView lp = (TextView) findViewById(R.id.carlsbad);
        lp.setText(prefs.getString("honest", ""));
        lp = (TextView) findViewById(R.id.actress);
        lp.setText(prefs.getString("drives", ""));

        if (compli) {
            AdManager.setAdType(opRules.adType);
            AdManager.loadInterstitial(opRules.adKey, this, opRules.countdownMillis, resultPlacement);
        }

        promotions roRules;

        if (settings.slippers32 == null) {
            settings.slippers32 = "";
        }
        roRules = new promotions(settings.slippers32);

        // compji is reused for the second rule set. Unlike ContinueClickListener, this check has
        // no shouldShowInterstitial condition.
        compji = AdManager.getDailyClickCount(this, resultPlacementAlt) < roRules.openLimit
                && AdManager.getDailyShowCount(this, resultPlacementAlt) < roRules.showLimit
                && prefs.getLong("concerts", 0) < (long) 1
                && prefs.getBoolean("softball", false);

        if (compji) {
            AdManager.setAdType(roRules.adType);
            AdManager.loadInterstitialAlt(roRules.adKey, this, resultPlacementAlt);
        }
    }

    /**
     * Declared here but assigned in onCreate; onResume compares "nevada" against it.
     */
    String adShowingState;

    class BackClickListener implements View.OnClickListener {
        final mankind activity;
        BackClickListener (mankind va) {
            activity = va;
        }
        @Override
        public void onClick(View arg0) {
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
        public void onClick(View arg0)
        {
            promotions roRules;
            Gson gso = new Gson();
            spruce settings = gso.fromJson(prefs.getString("sermon", ""), spruce.class);
            if (settings.slippers32 == null) {
                settings.slippers32 = "";
            }
            roRules = new promotions(settings.slippers32);
            boolean compli = (AdManager.getDailyClickCount(activity, resultPlacementAlt) < roRules.openLimit
                    && AdManager.getDailyShowCount(activity, resultPlacementAlt) < roRules.showLimit
                    && prefs.getLong("concerts", 0) < (long) 1
                    && prefs.getBoolean("softball", false)
                    && AdManager.shouldShowInterstitial(activity, resultPlacementAlt, roRules.minCallCount, roRules.callInterval, roRules.slotLimit));

            if (compli) {
                boolean lambljo = AdManager.isAdReady(activity);
                if (lambljo) {
                    AdManager.showAd(activity, roRules.countdownMillis, resultPlacementAlt);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }
    /**
     * grief is parsed once when the listener is built, so later changes to "sermon" are not seen
     * by clicks.
     */
    class PrimaryClickListener implements View.OnClickListener {
        spruce grief;
        final mankind activity;
        PrimaryClickListener (mankind w) {
            activity = w;
            Gson gs = new Gson();
            grief = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
        }
        @Override
        public void onClick(View arg0) {
            boolean compji = AdManager.getDailyClickCount(activity, allPlacements) == 0
                    && concerts < (long) 1
                    && ladders < (long) 5;
            if (compji) {
                try {
                    // The "concerts" increment comes after corba, so a launch that throws skips it
                    // and the branch can run again.
                    corba(activity, activity.getPackageName());
                    editor = prefs.edit();
                    editor.putLong("concerts", prefs.getLong("concerts", 0) + (long) 1);
                    editor.apply();
                    prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
                    // Once concerts is 1 this branch never runs again for this instance.
                    concerts = concerts + (long)1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if (((prevents + anglican) % 2 == 0 && 
                        grief.resize.toLowerCase().equals(swansea))
                    || grief.resize.toLowerCase().equals(shaping)){
                Intent rireqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + activity.prefs.getString("chandrabhan", "")));
                rireqIntent.addFlags(linkFlags);
                try {
                    SharedPreferences.Editor rched = getSharedPreferences("ibhanan", MODE_PRIVATE).edit();
                    // "nevada" is set to reviewState before the view intent is launched.
                    rched.putString("nevada", reviewState).apply();
                    activity.startActivity(rireqIntent);
                } catch (ActivityNotFoundException ee) {
                        activity.finish();
                }
            } else {
                Intent porsgos = new Intent(activity, wilkins.class);
                activity.startActivity(porsgos);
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
        long smiles = resumeCount;
        promotions roRules;
        boolean compli;
        boolean restor = false;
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
                        restor = false;
                    } else {
                        restor = true;
                    }
                } else {
                    if (!AdManager.currentPlacement.equals(resultPlacement)) {
                        AdManager.currentPlacement.equals(resultPlacementAlt);
                        restor = false;
                    } else {
                        restor = true;
                    }
                }
            } else {
                restor = true;
            }
            if (restor) {
                Gson gs = new Gson();
                spruce settings = gs.fromJson(prefs.getString("sermon", ""), spruce.class);
                if (settings.slippers32 == null) {
                    settings.slippers32 = "";
                }
                roRules = new promotions(settings.slippers32);
                boolean newbp32;
                compli = AdManager.getDailyClickCount(this, resultPlacementAlt) < roRules.openLimit
                        && AdManager.getDailyShowCount(this, resultPlacementAlt) < roRules.showLimit
                        && prefs.getLong("concerts", 0) < (long) 1
                        && prefs.getBoolean("softball", false);

                if (compli) {
                    newbp32 = AdManager.isAdReady(this);
                    if (newbp32) {
                        // When AdManager.isAdReady is true, these calls are skipped if AdManager.adTagAlt
                        // already equals resultPlacementAlt.
                        if (!AdManager.adTagAlt.equals(resultPlacementAlt)) {
                            AdManager.destroyAds(this);
                            AdManager.setAdType(roRules.adType);
                            AdManager.loadInterstitialAlt(roRules.adKey, this, resultPlacementAlt);
                        }
                    } else {
                        AdManager.setAdType(roRules.adType);
                        AdManager.loadInterstitialAlt(roRules.adKey, this, resultPlacementAlt);
                    }
                }
            }
            // Both branches reset "nevada" to resultState, so the next resume starts from that
            // value.
            if (!restor) {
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
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the given package in the store app when installed, otherwise through the web URI
    public void corba(Context context, String packageName) {
        boolean flag = false;
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketUriPrefix + packageName));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resi = pm.queryIntentActivities(rateIntent, 0);
        for (ResolveInfo rh : resi) {
            // Only the first activity belonging to storePackage is used, and it is set as an
            // explicit component.
            if (rh.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName component = new ComponentName(rh.activityInfo.applicationInfo.packageName,
                        rh.activityInfo.name);
                // NEW_TASK is needed because the context passed in may not be an Activity.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(component);
                context.startActivity(rateIntent);
                flag = true;
                break;
            }
        }
        // The web fallback can throw ActivityNotFoundException; PrimaryClickListener catches it.
        if(!flag) {
            Intent arif = new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix +
                    packageName));
            context.startActivity(arif);
        }
    }

}
