/*
 * Shows a screen of eight image tiles whose titles, captions and link targets are all read from
 * the private "ibhanan" preferences, with a close button and a share menu item. onCreate loads the
 * stored prefixes and package name into fields first, because openLink and onOptionsItemSelected
 * read those fields later, when a tile or the share item is tapped. Tapping a tile calls openLink,
 * which tries an activity in storePackage and otherwise opens a browser link. onCreate ends by
 * reading a Gson record and AdManager usage counts to decide whether to load an interstitial.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class wilkins extends Activity {
    /**
     * Assigned in onCreate; every text, link and ad setting on this screen is read from it.
     */
    SharedPreferences prefs;
    /**
     * webUriPrefix serves both the shared text and the browser fallback in openLink,
     * marketUriPrefix starts each in-app link, and moreAppsPlacement is the placement passed to
     * every AdManager call.
     */
    String webUriPrefix, marketUriPrefix, moreAppsPlacement;
    String shareType;
    String marshValue, linkPrefix,
        moreAppsState, dataPrefix, storePackage;
    String empty;

    //For Save value in SharedPreferences
    SharedPreferences.Editor editor;

    /**
     * Closes the screen, the same action as the predict button set up in onCreate.
     */
    public void exits(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webs);

        Button b = findViewById(R.id.predict);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });

        // Each getString below falls back to the empty-string default when its key is missing, so
        // none of these fields is null.
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        empty = "";
        // These fields must be filled here before any tap, since openLink and the share handler
        // read the fields rather than the preferences.
        moreAppsState =  prefs.getString("lives", empty);
        moreAppsPlacement =  prefs.getString("websphere", empty);
        marketUriPrefix =  prefs.getString("faisal", empty);
        webUriPrefix =  prefs.getString("skies", empty);
        linkPrefix =  prefs.getString("faults", empty);
        marshValue =  prefs.getString("marsh", empty);
        storePackage =  prefs.getString("identity", empty);
        shareType =  prefs.getString("satyavan", empty);
        dataPrefix =  prefs.getString("itish", empty);

        // Copies the "lives" value to "nevada"; apply writes it in the background without blocking
        // onCreate.
        prefs.edit().putString("nevada" , moreAppsState).apply();


        TextView heading = findViewById(R.id.muhammad);
        // The heading text comes from "scrub", and a missing key leaves it blank.
        heading.setText(prefs.getString("scrub",empty));

        TextView title1 = findViewById(R.id.mickey);
        title1.setText(prefs.getString("sclerosis",empty));

        // Each of the eight tiles repeats this pattern: a title from its own key, a caption from
        // the shared "rijul" key, and an image whose tap reads its link key at click time, so a
        // value stored after onCreate is still used.
        ImageView image1 = findViewById(R.id.harendra);
        TextView caption1 = findViewById(R.id.moist);
        caption1.setText(prefs.getString("rijul",empty));
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tile passes this activity as the context to openLink; only the preference
                // key for the path differs.
                openLink(wilkins.this, prefs.getString("biochem", empty));
            }
        });

        TextView title2 = findViewById(R.id.races);
        title2.setText(prefs.getString("filters",empty));

        ImageView image2 = findViewById(R.id.smoked);
        TextView caption2 = findViewById(R.id.savvy);
        caption2.setText(prefs.getString("rijul",empty));
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("haaroon", empty));
            }
        });

        TextView title3 = findViewById(R.id.ammunition);
        title3.setText(prefs.getString("abramoff",empty));

        ImageView image3 = findViewById(R.id.sims);
        TextView caption3 = findViewById(R.id.bang);
        caption3.setText(prefs.getString("rijul",empty));
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("helpful", empty));
            }
        });

        TextView title4 = findViewById(R.id.thumbnail);
        title4.setText(prefs.getString("creamy",empty));

        ImageView image4 = findViewById(R.id.auckland);
        TextView caption4 = findViewById(R.id.har);
        caption4.setText(prefs.getString("rijul",empty));

        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("vauxhall", empty));
            }
        });

        TextView title5 = findViewById(R.id.defaults);
        title5.setText(prefs.getString("tawnee",empty));

        ImageView image5 = findViewById(R.id.asap);
        TextView caption5 = findViewById(R.id.punishment);
        caption5.setText(prefs.getString("rijul",empty));
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("voyage", empty));
            }
        });

        TextView title6 = findViewById(R.id.spaghetti);
        title6.setText(prefs.getString("soda",empty));

        ImageView image6 = findViewById(R.id.namacharya);
        TextView caption6 = findViewById(R.id.dreaming);
        caption6.setText(prefs.getString("rijul",empty));
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("lloyd", empty));
            }
        });

        TextView title7 = findViewById(R.id.chiranjeev);
        title7.setText(prefs.getString("sale",empty));

        ImageView image7 = findViewById(R.id.mounts);
        TextView caption7 = findViewById(R.id.murdered);
        caption7.setText(prefs.getString("rijul",empty));
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("maitreya", empty));
            }
        });

        TextView title8 = findViewById(R.id.saddam);
        title8.setText(prefs.getString("rack",empty));

        ImageView image8 = findViewById(R.id.soothing);
        TextView caption8 = findViewById(R.id.celebs);
        caption8.setText(prefs.getString("rijul",empty));
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(wilkins.this, prefs.getString("awakening", empty));
            }
        });

        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // The root layout's background is set to black in code.
        mainLL.setBackgroundColor(Color.BLACK);

        String json = prefs.getString("sermon" , empty);
        Gson gson = new Gson();
        // A missing "sermon" parses to null and counts as an empty record. slippers41 is then set
        // to an empty string when absent, so promotions never receives null.
        spruce record = gson.fromJson(json, spruce.class);

        if(record == null){
            record = new spruce();
        }
        if(record.slippers41 == null){
            record.slippers41 = "";
        }

        // AdManager is initialised before the count queries and interstitial calls that follow.
        AdManager.init(this);

        // promotions takes the slippers41 string and supplies every limit, interval, ad type, key
        // and countdown used below. For example, with openLimit 3 and 2 clicks counted today the
        // click test passes, while at 3 clicks it fails and no interstitial is considered.
        promotions rules = new promotions(record.slippers41);

        // The follow-up calls run only when all four hold: both AdManager counts for
        // moreAppsPlacement are below the promotions limits, the stored "concerts" count is below
        // 1, and "softball" was set to true. A missing "softball" key counts as false, so nothing
        // runs.
        if(AdManager.getDailyClickCount(this, moreAppsPlacement) < rules.openLimit && AdManager.getDailyShowCount(this, moreAppsPlacement) < rules.showLimit
            && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)){
            // setAdType and loadInterstitial run only if shouldShowInterstitial returns true.
            if(AdManager.shouldShowInterstitial
                (this, moreAppsPlacement,
                    rules.minCallCount, rules.callInterval,
                    rules.slotLimit)){
                // setAdType is called before loadInterstitial, which receives the ad key, this
                // activity, the countdown and the placement.
                AdManager.setAdType(rules.adType);
                AdManager.loadInterstitial(rules.adKey, this,
                        rules.countdownMillis,  moreAppsPlacement);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.baccarat, menu);
        // Returning the superclass result leaves the menu display decision to Activity.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the share item is handled here; any other item goes to the superclass.
        if (id == R.id.action_share){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Shares webUriPrefix followed by this app's package name. The stored "satyavan" value
            // is used as the MIME type.
            shareIntent.putExtra(Intent.EXTRA_TEXT, webUriPrefix + getPackageName());
            shareIntent.setType(shareType);
            // The intent is not wrapped in a chooser, so the system resolves ACTION_SEND directly.
            startActivity(shareIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Only forwards to the superclass; nothing is saved or restored here or in onResume.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*Open the link in the target app
    * if it is installed, otherwise
    * in the browser
    * START
    * ------------------ */
    public void openLink(Context con, String path){
        // The link is marketUriPrefix + path. It opens in the app only when an activity in
        // storePackage resolves it. An empty storePackage matches nothing, so the link goes to
        // the browser.
        Intent nativeApp = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix + path));
        PackageManager pm = con.getPackageManager();
        // With flags 0 this lists the activities that can handle the VIEW intent for this URI.
        List<ResolveInfo> activitiesStatus = pm.queryIntentActivities(nativeApp, 0);
        boolean isAppFound = false;
        // The first activity whose package equals storePackage is launched and the loop stops, so
        // at most one start happens here. For example, with storePackage "x" and resolved packages
        // "y" then "x", the second entry is launched.
        for (ResolveInfo info : activitiesStatus) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo actInfo = info.activityInfo;
                ComponentName com = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);
                // FLAG_ACTIVITY_NEW_TASK lets con start the activity even when it is not an
                // Activity context. The other two flags reset the target's task if needed and
                // clear activities above the target.
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component pins the launch to the matched activity instead of letting
                // the system choose among handlers.
                nativeApp.setComponent(com);
                con.startActivity(nativeApp);
                isAppFound = true;
                break;
            }
        }
        // The fallback uses webUriPrefix with the same path, e.g. webUriPrefix "a/" and path "b"
        // give "a/b".
        if(!isAppFound){
            // This browser intent is sent with no component or flags, so the system picks the
            // handler.
            con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUriPrefix + path)));
        }
    }
    /*******END**********/


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
}
