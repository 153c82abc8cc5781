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

/**
 * Screen of stored links: each image opens its link in the target app or the browser, and the menu
 * shares a link to this app.
 */
public class wilkins extends Activity {
    SharedPreferences prefs;
    String webPrefix, appPrefix, moreAppsPlacement;
    String shareType;
    String marshValue, faultsValue,
        moreAppsState, ruledValue, targetPackage;
    String empty;

    //For Save value in SharedPreferences
    SharedPreferences.Editor editor;

    /**
     * Closes this screen, the same as the predict button.
     */
    public void exits(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webs);

        Button b = (Button)findViewById(R.id.predict);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });

        prefs = getSharedPreferences("ibhanan", 0);
        empty = "";
        // Each missing key falls back to the empty string, so later string joins never see null.
        moreAppsState =  prefs.getString("lives", empty);
        moreAppsPlacement =  prefs.getString("websphere", empty);
        appPrefix =  prefs.getString("faisal", empty);
        webPrefix =  prefs.getString("skies", empty);
        faultsValue =  prefs.getString("faults", empty);
        marshValue =  prefs.getString("marsh", empty);
        targetPackage =  prefs.getString("identity", empty);
        shareType =  prefs.getString("satyavan", empty);
        ruledValue =  prefs.getString("itish", empty);

        SharedPreferences pref = getSharedPreferences("ibhanan", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Copies the "lives" value into "nevada" on every launch. apply() writes in the
        // background, so later reads in this process see it at once.
        editor.putString("nevada" , moreAppsState).apply();


        TextView harendra = (TextView)findViewById(R.id.muhammad);
        harendra.setText(prefs.getString("scrub",empty));

        TextView bellamy = (TextView)findViewById(R.id.mickey);
        bellamy.setText(prefs.getString("sclerosis",empty));

        ImageView harendraV = (ImageView)findViewById(R.id.harendra);
        TextView harendraText = (TextView)findViewById(R.id.moist);
        harendraText.setText(prefs.getString("rijul",empty));
        harendraV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each image opens its own stored path, while every caption shows the same "rijul"
                // text.
                corba(wilkins.this, prefs.getString("biochem", empty));
            }
        });

        TextView nitinShah = (TextView)findViewById(R.id.races);
        nitinShah.setText(prefs.getString("filters",empty));

        ImageView nitinShahV = (ImageView)findViewById(R.id.smoked);
        TextView nitinShahText = (TextView)findViewById(R.id.savvy);
        nitinShahText.setText(prefs.getString("rijul",empty));
        nitinShahV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("haaroon", empty));
            }
        });

        TextView tiger = (TextView)findViewById(R.id.ammunition);
        tiger.setText(prefs.getString("abramoff",empty));

        ImageView tigerV = (ImageView)findViewById(R.id.sims);
        TextView tigerText = (TextView)findViewById(R.id.bang);
        tigerText.setText(prefs.getString("rijul",empty));
        tigerV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("helpful", empty));
            }
        });

        TextView Attenborough = (TextView)findViewById(R.id.thumbnail);
        Attenborough.setText(prefs.getString("creamy",empty));

        ImageView AttenboroughV = (ImageView)findViewById(R.id.auckland);
        TextView AttenboroughText = (TextView)findViewById(R.id.har);
        AttenboroughText.setText(prefs.getString("rijul",empty));

        AttenboroughV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("vauxhall", empty));
            }
        });

        TextView Mandela = (TextView)findViewById(R.id.defaults);
        Mandela.setText(prefs.getString("tawnee",empty));

        ImageView MandelaV = (ImageView)findViewById(R.id.asap);
        TextView MandelaText = (TextView)findViewById(R.id.punishment);
        MandelaText.setText(prefs.getString("rijul",empty));
        MandelaV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("voyage", empty));
            }
        });

        TextView kanungo = (TextView)findViewById(R.id.spaghetti);
        kanungo.setText(prefs.getString("soda",empty));

        ImageView kanungoV = (ImageView)findViewById(R.id.namacharya);
        TextView kanungoText = (TextView)findViewById(R.id.dreaming);
        kanungoText.setText(prefs.getString("rijul",empty));
        kanungoV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("lloyd", empty));
            }
        });

        TextView PantarHaus = (TextView)findViewById(R.id.chiranjeev);
        PantarHaus.setText(prefs.getString("sale",empty));

        ImageView PantarHausV = (ImageView)findViewById(R.id.mounts);
        TextView PantarHausText = (TextView)findViewById(R.id.murdered);
        PantarHausText.setText(prefs.getString("rijul",empty));
        PantarHausV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("maitreya", empty));
            }
        });

        TextView Shadmehdi = (TextView)findViewById(R.id.saddam);
        Shadmehdi.setText(prefs.getString("rack",empty));

        ImageView ShadmehdiT = (ImageView)findViewById(R.id.soothing);
        TextView ShadmehdiText = (TextView)findViewById(R.id.celebs);
        ShadmehdiText.setText(prefs.getString("rijul",empty));
        ShadmehdiT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                corba(wilkins.this, prefs.getString("awakening", empty));
            }
        });

        RelativeLayout mainLL = (RelativeLayout)findViewById(R.id.mainLL);
        // Black background set in code, replacing any colour from the layout.
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));

        String stuff = prefs.getString("sermon" , empty);
        Gson gson = new Gson();
        // A missing "sermon" parses to null and counts as an empty record. slippers41 is then set
        // to an empty string when absent, so promotions never receives null.
        spruce dD = gson.fromJson(stuff, spruce.class);

        if(dD == null){
            dD = new spruce();
        }
        if(dD.slippers41 == null){
            dD.slippers41 = "";
        }

        // Runs before promotions is built and before the checks below.
        AdManager.init(this);

        promotions dev = new promotions(dD.slippers41);

        // The follow-up calls run only when all four hold: both AdManager counts for
        // moreAppsPlacement are below the promotions limits, the stored "concerts" count is below
        // 1, and "softball" was set to true. A missing "softball" key counts as false, so nothing runs.
        if(AdManager.getDailyClickCount(this, moreAppsPlacement) < dev.openLimit && AdManager.getDailyShowCount(this, moreAppsPlacement) < dev.showLimit
            && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)){
            // setAdType and loadInterstitial run only if shouldShowInterstitial returns true.
            if(AdManager.shouldShowInterstitial
                (this, moreAppsPlacement,
                    dev.minCallCount, dev.callInterval,
                    dev.slotLimit)){
                AdManager.setAdType(dev.adType);
                AdManager.loadInterstitial(dev.adKey, this,
                        dev.countdownMillis,  moreAppsPlacement);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.baccarat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_share){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Shares webPrefix followed by this app's package name. The stored "satyavan" value is
            // used as the MIME type.
            shareIntent.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName());
            shareIntent.setType(shareType);
            startActivity(shareIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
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
    public void corba(Context con, String str21){
        // The link is appPrefix + str21. It opens in the app only when an activity in
        // targetPackage resolves it. An empty targetPackage matches nothing, so the link goes to
        // the browser.
        Intent nativeApp = new Intent(Intent.ACTION_VIEW, Uri.parse(appPrefix + str21));
        PackageManager pm = con.getPackageManager();
        List<ResolveInfo> activitiesStatus = pm.queryIntentActivities(nativeApp, 0);
        boolean isAppFound = false;
        for (ResolveInfo info : activitiesStatus) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo actInfo = info.activityInfo;
                ComponentName com = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);
                // con may not be an Activity, so NEW_TASK lets the start work from any Context.
                // The other two flags bring an existing task of the target app forward and clear
                // activities above the target.
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                nativeApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component skips the chooser and opens only the matched activity.
                nativeApp.setComponent(com);
                con.startActivity(nativeApp);
                isAppFound = true;
                // Stops at the first match, so only one activity is launched.
                break;
            }
        }
        // The fallback uses webPrefix with the same path, e.g. webPrefix "a/" and str21 "b" give
        // "a/b".
        if(!isAppFound){
            con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + str21)));
        }
    }
    /*******END**********/


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
}
