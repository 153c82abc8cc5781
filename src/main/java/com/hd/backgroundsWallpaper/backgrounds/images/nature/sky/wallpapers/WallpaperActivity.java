/*
 * Shows a horizontal gallery of bundled wallpaper images with a large preview and buttons to set,
 * save or share the selected one, and gates interstitial ads on settings kept in the
 * SharedPreferences file "ibhanan". onCreate first unpacks a bundled raw resource into those
 * preferences and copies many of them into fields. It then compares a locally cached settings
 * record with a version number in Firebase, refreshing the cache when they differ, before openNext
 * preloads ads. A gallery selection starts a BitmapLoader task for the preview, while thumbnail
 * binding and later resumes run further ad checks against the cached settings JSON under "sermon".
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own gallery selection listener and button click listener, so onItemSelected and
 * onClick receive the events from the views wired in setupViews.
 */
public class WallpaperActivity extends Activity

        implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    /**
     * The string fields from here down are filled in onCreate from preference keys written by
     * loadConfigFromRaw, each falling back to emptyString when its key is absent; they hold
     * placement names, file name parts and media column names used later.
     */
    String chooserTitle;

    String resourceType;
    String rateOnlyValue;
    String fileSuffix;
    String fileBaseName;
    /**
     * Parsed from the same "scripts" key as maxSlots; it bounds the random slots drawn in onCreate
     * and is also passed as the PNG quality in shareImage.
     */
    int slotCount;
    String cacheDirName;
    String fileExtension;
    String errorSuffix;
    String spineValue;
    String tulsaPlacement;
    String startPlacement;
    String moreAppsPlacement;
    String resultPlacement;
    String hastPlacement;
    String debugValue;
    String resultPlacementAlt;
    String moreAppsState;
    String resultState;
    String countdownState;
    String adShowingState;
    String selectedName;

    String galleryState;
    boolean harborFlag;
    String baseUrl;
    String competePlacement;
    /**
     * Also serves as the baseline settings version: freshly built local or uploaded records are
     * stamped with it, and a cachedVersion at or above it lets openNext run without a remote
     * refresh.
     */
    long maxSlots;
    String defaultLinkFlags;

    String extension;
    String dataColumn;
    String dateColumn;
    String pathSeparator;
    String dataPrefix;
    String cultureValue;
    String defaultValue;

    /**
     * resumeCount counts onResume calls for this instance; loadCount counts scroll-triggered ad
     * checks and switches getView from the first threshold to the repeating one.
     */
    long resumeCount;
    long loadCount;
    long cutleryValue;

    private Gallery gallery;
    private ImageView previewView;
    private ArrayList<Integer> imageIds;
    private ArrayList<Integer> thumbIds;
    /**
     * Owned by this activity: BitmapLoader recycles it before installing a replacement, so no
     * other holder should keep drawing it.
     */
    private Bitmap currentBitmap;
    /**
     * The preview decode in flight, or null once it has posted; onItemSelected and onDestroy
     * cancel it while it is unfinished.
     */
    private BitmapLoader loaderTask;
    /**
     * While true, onItemSelected cancels the running decode without starting another.
     */
    boolean loadingPaused;

    comment cachedRecord;
    /**
     * Version stamp of the settings JSON held in preferences, compared with the Firebase value in
     * onCreate.
     */
    Long cachedVersion;
    comment remoteRecord;
    spruce config;
    spruce newConfig;
    boolean listenerDone;
    /**
     * Random draw from 1 to slotCount made once per onCreate; openNext turns ads off for this
     * launch when it exceeds config.hemant.
     */
    long pickedSlot;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    Long remoteVersion;
    DatabaseReference remoteRef;

    /**
     * Remembers which button asked for storage permission, 1 for save and 2 for share, so
     * onRequestPermissionsResult can resume that action.
     */
    int pendingAction;
    int permissionRequestCode;
    /**
     * Counts thumbnail views bound since the last scroll ad check; it is reset to zero each time
     * the check fires.
     */
    int viewCounter = 0;
    spruce localConfig;
    String mimeColumn;

    /**
     * Order matters: loadConfigFromRaw must fill the preferences before the reads below, and
     * setupViews runs before the version check so the gallery appears while the Firebase read is
     * pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        loadCount = 0;

        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        editor = prefs.edit();

        // Must come first, since every key read below is written by this call.
        loadConfigFromRaw();

        emptyString = "";

        defaultValue = prefs.getString("bowie", emptyString);

        defaultLinkFlags = prefs.getString("coil", emptyString);
        purposeState = prefs.getString("purpose", emptyString);

        competePlacement = prefs.getString("compete", emptyString);
        tulsaPlacement = prefs.getString("tulsa", emptyString);

        galleryState = prefs.getString("irvine", emptyString);

        startPlacement = prefs.getString("olympia", emptyString);
        galleryPlacement = prefs.getString("striving", emptyString);

        resultState = prefs.getString("provincial", emptyString);

        resultPlacement = prefs.getString("burst", emptyString);
        resultPlacementAlt = prefs.getString("merit", emptyString);
        moreAppsState = prefs.getString("lives", emptyString);
        moreAppsPlacement = prefs.getString("websphere", emptyString);
        hastPlacement = prefs.getString("hast", emptyString);

        baseUrl = prefs.getString("sarvesh", emptyString);

        adShowingState = prefs.getString("program", emptyString);

        countdownState = prefs.getString("redhat", emptyString);
        debugValue = prefs.getString("gore", emptyString);

        spineValue = prefs.getString("spine", emptyString);

        errorSuffix = prefs.getString("authorize", emptyString);

        fileBaseName = prefs.getString("agharna", emptyString);
        cacheDirName = prefs.getString("tran", emptyString);
        fileSuffix = prefs.getString("banners", emptyString);
        dataPrefix = prefs.getString("itish", emptyString);
        cultureValue = prefs.getString("gilbert", emptyString);
        pathSeparator = prefs.getString("scott", emptyString);
        fileExtension = prefs.getString("shrivatsa", emptyString);

        extension = prefs.getString("wounds", emptyString);
        dataColumn = prefs.getString("hostile", emptyString);
        dateColumn = prefs.getString("triangle", emptyString);
        mimeColumn = prefs.getString("caledonia", emptyString);
        rateOnlyValue = prefs.getString("bake", emptyString);
        resourceType = prefs.getString("rodney", emptyString);
        chooserTitle = prefs.getString("bitter", emptyString);

        // Long.parseLong and Integer.parseInt throw NumberFormatException if "scripts" or
        // "cutlery" holds a non-number; defaultValue, read from "bowie", is the fallback when
        // those keys are missing.
        maxSlots = Long.parseLong(prefs.getString("scripts", defaultValue));
        cutleryValue = Long.parseLong(prefs.getString("cutlery", defaultValue));
        slotCount = Integer.parseInt(prefs.getString("scripts", defaultValue));

        try {

            // The result is discarded; a missing package is only logged.
            getPackageManager().getPackageInfo(getPackageName(),0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCounter = 0;

        AdManager.init(this);

        // The range is 1 to slotCount inclusive, for example 1 to 100 when slotCount is 100;
        // nextInt throws if slotCount is zero or negative.
        pickedSlot = new Random().nextInt(slotCount) + 1;

        editor = prefs.edit();

        // Per-launch bookkeeping: "proof" counts launches, the three counters after it restart at
        // zero, and each placement gets a fresh random slot under "niral" plus its placement name.
        editor.putString("nevada", galleryState);
        editor.putLong("proof", 1 + prefs.getLong("proof", 0));
        editor.putLong("prevents", 0);
        editor.putLong("anglican", 0);
        editor.putLong("ladders", 0);

        // Each draw is independent, so different placements can get different slots in 1 to
        // slotCount.
        int slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + competePlacement, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + tulsaPlacement, slot);

        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + startPlacement, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + galleryPlacement, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + resultPlacement, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + resultPlacementAlt, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + moreAppsPlacement, slot);
        slot = new Random().nextInt(slotCount) + 1;
        editor.putLong("niral" + hastPlacement, slot);

        // Ads start allowed on each launch; openNext may turn this off for the rest of the launch.
        editor.putBoolean("softball", true);
        // "filesize" turns on the debug toasts. It is reset here and set only by openNext, when
        // config.pantie matches debugValue.
        editor.putBoolean("filesize", false);
        editor.putString("nabhoj", prefs.getString("comfort", emptyString));

        editor.apply();

        // apply updates the in-memory values at once, so the reads below see what was just
        // written.
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        setupViews();

        // A cached record exists only if "sermon" holds JSON, and its version then comes from
        // "audubon".
        Gson gson = new Gson();
        String json = prefs.getString("sermon", emptyString);
        cachedRecord = new comment();

        cachedVersion = 0L;

        if (!json.equals(emptyString)) {
            cachedRecord.seating = gson.fromJson(json, spruce.class);
            cachedVersion = prefs.getLong("audubon", 0L);
            cachedRecord.capped = cachedVersion;
        }

        // First run, or a cache stamped zero: default settings are stored locally and treated as
        // version maxSlots, which also satisfies the offline checks below.
        if (cachedVersion == 0L) {
            saveLocalConfig();
            cachedVersion = maxSlots;
        }

        // Offline, without Play services, or on any exception, openNext runs only if the cached
        // version is at least maxSlots; otherwise no ads are preloaded this launch.
        if (isNetworkAvailable()) {
            try {

                if (isPlayServicesAvailable(WallpaperActivity.this)) {

                    remoteVersion = null;

                    database = FirebaseDatabase.getInstance();

                    remoteRef = database.getReference(baseUrl + prefs.getString("tanzania", emptyString)).child("capped");


                    listenerDone = false;

                    // Reads only the version number stored under "capped" at the path built from
                    // baseUrl and the "tanzania" key.
                    database.getReference(baseUrl + prefs.getString("tanzania", emptyString)).child("capped").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            listenerDone = true;

                            remoteVersion = dataSnapshot.getValue(Long.class);

                            // No record remotely: uploadConfig seeds one at the same path, and the
                            // version is taken as maxSlots.
                            if (remoteVersion == null) {
                                uploadConfig();
                                remoteVersion = maxSlots;
                            }

                            // Versions match, so the cached settings are current and used as they
                            // are.
                            if (remoteVersion.equals(cachedVersion)) {

                                openNext();


                            } else {


                                // A remote version of 999 keeps the cached settings when they are
                                // at least the baseline; with maxSlots 3, a cached version of 5
                                // opens directly while a cached 2 goes on to refetch.
                                if (remoteVersion == 999L && cachedVersion >= maxSlots) {
                                    openNext();
                                } else {


                               // Otherwise the full record is downloaded, and openNext runs from
                               // its callback once the cache has been replaced.
                               fetchRemoteConfig();

                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            listenerDone = true;
                            // Error toasts appear only while the "filesize" debug flag is on.
                            if (getSharedPreferences("ibhanan", MODE_PRIVATE).getBoolean("filesize", false)) {

                                Toast.makeText(WallpaperActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            if (cachedVersion >= maxSlots) {
                                openNext();
                            }
                        }
                    });

                } else {

                    if (getSharedPreferences("ibhanan", MODE_PRIVATE).getBoolean("filesize", false)) {

                        Toast.makeText(this, "destroyed", Toast.LENGTH_LONG).show();
                    }
                    if (cachedVersion >= maxSlots) {
                        openNext();
                    }
                }

            } catch (Exception e) {

                if (getSharedPreferences("ibhanan", MODE_PRIVATE).getBoolean("filesize", false)) {

                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (cachedVersion >= maxSlots) {
                    openNext();
                }
            }
        } else {
            if (cachedVersion >= maxSlots) {
                openNext();
            }
        }
    }

    /**
     * The answer comes back through onRequestPermissionsResult, which replays the action stored in
     * pendingAction.
     */
    private void requestStoragePermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }


    /**
     * Seeds Firebase with a default record stamped maxSlots, with the slippers strings empty;
     * parseLong throws NumberFormatException if any of the four numeric keys is missing or not a
     * number.
     */
    private void uploadConfig() {


        newConfig = new spruce();
        newConfig.hemant = Long.parseLong(prefs.getString("binaries", emptyString));
        newConfig.mary = 0L;
        newConfig.brit = Long.parseLong(prefs.getString("chargers", emptyString));
        newConfig.patanjali = Long.parseLong(prefs.getString("example", emptyString));
        newConfig.gamecube = Long.parseLong(prefs.getString("treasures", emptyString));
        newConfig.porsche = prefs.getString("puppet", emptyString);
        newConfig.resize = prefs.getString("behaviour", emptyString);
        newConfig.servants = prefs.getString("chandrabhan", emptyString);
        newConfig.pantie = spineValue;
        newConfig.slippers11 = "";

        newConfig.slippers12 = "";
        newConfig.slippers21 = "";
        newConfig.slippers22 = "";
        newConfig.slippers31 = "";
        newConfig.slippers32 = "";

        newConfig.slippers41 = "";
        newConfig.slippers42 = "";

        comment r = new comment();
        r.capped = maxSlots;
        r.seating = newConfig;

        // setValue replaces the whole node at this path, including its "capped" version.
        database.getReference(baseUrl + prefs.getString("tanzania", emptyString)).setValue(r);
    }


    /**
     * Builds the same defaults as uploadConfig but stores them locally, as JSON under "sermon"
     * with version maxSlots under "audubon".
     */
    private void saveLocalConfig() {

        newConfig = new spruce();
        newConfig.hemant = Long.parseLong(prefs.getString("binaries", emptyString));
        newConfig.mary = 0L;
        newConfig.brit = Long.parseLong(prefs.getString("chargers", emptyString));
        newConfig.patanjali = Long.parseLong(prefs.getString("example", emptyString));
        newConfig.gamecube = Long.parseLong(prefs.getString("treasures", emptyString));
        newConfig.porsche = prefs.getString("puppet", emptyString);
        newConfig.resize = prefs.getString("behaviour", emptyString);
        newConfig.servants = prefs.getString("chandrabhan", emptyString);

        newConfig.slippers11 = "";

        newConfig.slippers12 = "";
        newConfig.slippers21 = "";
        newConfig.slippers22 = "";
        newConfig.slippers31 = "";
        newConfig.slippers32 = "";

        newConfig.slippers41 = "";
        newConfig.slippers42 = "";


        newConfig.pantie = spineValue;


        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        editor.putLong("audubon", maxSlots);
        editor.putString("sermon", json);

        editor.apply();
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
    }


    /**
     * Pulls the whole record, both settings and version, and overwrites the local cache with it.
     */
    private void fetchRemoteConfig() {
        database.getReference(baseUrl + prefs.getString("tanzania", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                remoteRecord = null;

                remoteRecord = dataSnapshot.getValue(comment.class);

                // A null record leaves the cache untouched and skips openNext.
                if (remoteRecord != null) {

                String json;

                editor = prefs.edit();

                json = new Gson().toJson(remoteRecord.seating);
                editor.putString("sermon", json);
                editor.putLong("audubon", remoteRecord.capped);

                editor.apply();
                prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);

                    openNext();

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On failure only a toast is shown, so no ads are preloaded this launch.
                Toast.makeText(WallpaperActivity.this, "byrne", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Rereads the cached settings and preloads interstitials for the start and gallery placements.
     * Gson returns null for an empty "sermon", so the callers run this only on paths where a
     * record has already been cached.
     */
    private void openNext(){
        Gson gSon=new Gson();
        config=gSon.fromJson(prefs.getString("sermon", ""), spruce.class);
        // Rollout gate: with config.hemant 30, a pickedSlot of 31 or more turns ads off, so about
        // hemant out of slotCount launches keep them.
        if (pickedSlot > config.hemant) {
            editor.putBoolean("softball", false);
            editor.apply();
            prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        }

        // When pantie matches debugValue, only the debug flag is set and both ad branches are
        // skipped.
        if (config.pantie.equals(debugValue)) {
            editor.putBoolean("filesize", true);
            editor.apply();
            prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        } else {

            // A missing placement string becomes empty before it reaches promotions.
            if (config.slippers21 == null) {
                config.slippers21 = "";
            }
            promotions promotions = new promotions(config.slippers21);


            // All four gates must hold: daily clicks and shows under the limits from slippers21,
            // "concerts" below 1, and ads still allowed this launch.
            if (AdManager.getDailyClickCount(WallpaperActivity.this, startPlacement) <promotions.openLimit && AdManager.getDailyShowCount(WallpaperActivity.this, startPlacement) <promotions.showLimit  && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)) {
                if (AdManager.shouldShowInterstitial(WallpaperActivity.this, startPlacement, promotions.minCallCount, promotions.callInterval, promotions.slotLimit)) {
                    AdManager.setAdType(promotions.adType);
                    AdManager.loadInterstitial( promotions.adKey, WallpaperActivity.this, promotions.countdownMillis, startPlacement);
                }
            }


            if (config.slippers22 == null) {
                config.slippers22 = "";
            }
            promotions = new promotions(config.slippers22);


            // The inner braces form a plain block, so it runs whenever the outer condition holds.
            // No shouldShowInterstitial check is made here, unlike the branch above.
            if (AdManager.getDailyClickCount(WallpaperActivity.this, galleryPlacement) <promotions.openLimit && AdManager.getDailyShowCount(WallpaperActivity.this, galleryPlacement) <promotions.showLimit  && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)) {
                {
                    AdManager.setAdType(promotions.adType);
                    AdManager.loadInterstitialAlt(promotions.adKey, WallpaperActivity.this, galleryPlacement);
                }
            }

        }

    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; the save and share buttons call this on API 23 and
     * above.
     */
    public boolean hasStoragePermission() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean permissionToWriteAccepted;
        if (result == PackageManager.PERMISSION_GRANTED) {
            permissionToWriteAccepted = true;
        } else {

            permissionToWriteAccepted = false;
        }
        return permissionToWriteAccepted;
    }

    /**
     * Decodes one full-size image off the UI thread into previewView; a new instance is made for
     * each selection.
     */
    class BitmapLoader extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperActivity activity;
        BitmapFactory.Options options;

        BitmapLoader(WallpaperActivity activity) {

            this.activity = activity;
            this.options = new BitmapFactory.Options();
            // Full 32-bit colour without dithering keeps the decoded preview at full quality.
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode lets BitmapFactory stop a decode already under way, which cancel
         * alone cannot interrupt.
         */
        void cancelLoad() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                // params[0] is the gallery position, indexing imageIds. Running out of memory
                // yields null, which onPostExecute ignores, leaving the previous preview in place.
                return BitmapFactory.decodeResource(activity.getResources(), imageIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) return;
            // options.mCancel is set by requestCancelDecode, which catches a cancel that arrived
            // after decoding had finished.
            if (isCancelled() || options.mCancel) {
                // the task was cancelled, so the decoded bitmap is not needed
                bitmap.recycle();
                return;
            }

            // The old bitmap is recycled before the new one is shown, so large previews don't pile
            // up in memory.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }

            ImageView view = activity.previewView;
            view.setImageBitmap(bitmap);
            activity.setCurrentBitmap(activity, bitmap);
            Drawable drawable = view.getDrawable();
            // Filtering smooths the image when the view scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing the loader marks that no decode is pending.
            activity.setLoader(activity, null);
        }
    }

    /**
     * Static helpers that BitmapLoader uses to update the activity it holds.
     */
    static void setCurrentBitmap(WallpaperActivity a, Bitmap bitmap) {
        a.currentBitmap = bitmap;
    }

    static void setLoader(WallpaperActivity a, BitmapLoader loader) {
        a.loaderTask = loader;
    }

    /**
     * Streams the raw resource bytes straight to the system wallpaper; on IOException the result
     * is not set and onWallpaperSet is skipped.
     */
    private void setAsWallpaper(int position) {
        try {
            setWallpaper(getResources().openRawResource(imageIds.get(position)));
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException ex) {
            Log.e("darwin", ex.getMessage());
        }
    }

    /**
     * Shows the already loaded gallery interstitial when the same gates as openNext pass and
     * AdManager reports it ready; it never loads one itself.
     */
    private void checkAdsOnScroll() {
        Gson gSon=new Gson();
        config=gSon.fromJson(prefs.getString("sermon", ""), spruce.class);


            if (config.slippers22 == null) {
                config.slippers22 = "";
            }
            promotions promotions = new promotions(config.slippers22);


            if (AdManager.getDailyClickCount(this, galleryPlacement) <promotions.openLimit && AdManager.getDailyShowCount(this, galleryPlacement) <promotions.showLimit  && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)) {
                if (AdManager.shouldShowInterstitial(this, galleryPlacement, promotions.minCallCount, promotions.callInterval, promotions.slotLimit)) {
                    if (AdManager.isAdReady(this)) {
                        AdManager.showAd(this,promotions.countdownMillis, galleryPlacement);
                    }
                }
            }


    }

    /**
     * Names that resolve to id 0 are skipped, so the two lists stay index-aligned only when every
     * name in both arrays resolves; the gallery shows thumbIds[i] but previews and saves
     * imageIds[i].
     */
    private void collectThumbs(Resources res, String pkg, int fullArrayId, int thumbArrayId) {
        String[] fullNames = res.getStringArray(fullArrayId);
        for (String name : fullNames) {
            int id = res.getIdentifier(name, resourceType, pkg);
            if (id != 0) {
                imageIds.add(id);
            }
        }
        String[] thumbNames = res.getStringArray(thumbArrayId);
        for (String name : thumbNames) {
            int id = res.getIdentifier(name, resourceType, pkg);
            if (id != 0) {
                thumbIds.add(id);
            }
        }
    }

    /**
     * A capacity of 24 is only an initial size; the lists grow to fit the arrays.
     */
    private void initThumbs() {
        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);
        Resources res = getResources();
        String pkg = this.getApplication().getPackageName();
        collectThumbs(res, pkg, R.array.faint, R.array.poster);
    }

    /**
     * Feeds thumbIds to the gallery and uses view binding as a scroll counter for ad checks.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperActivity activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Counts every bind, including rebinds of recycled views, not distinct images.
            viewCounter = viewCounter + 1;

            Gson gson = new Gson();
            String json = prefs.getString("sermon", "");


            // config is null when "sermon" is empty, and the ad check is then skipped.
            config = gson.fromJson(json, spruce.class);

            // every few scrolled thumbnails give the ad check a chance to run
            if (config != null) {
                // The first check fires after brit plus 5 binds and later ones every patanjali
                // plus 1; with brit 10 it fires on the 16th bind, then with patanjali 8 on every
                // 9th.
                if (loadCount == 0) {
                    if (viewCounter - 5 > config.brit) {
                        viewCounter = 0;
                        checkAdsOnScroll();
                        loadCount = loadCount + 1;
                    }

                } else {

                    if (viewCounter > config.patanjali) {
                        viewCounter = 0;
                        checkAdsOnScroll();
                        loadCount = loadCount + 1;
                    }
                }
            }


            ImageView view;
            if (convertView == null) {
                // Reuses convertView when the gallery offers one; the cast needs the detailing
                // layout to have an ImageView as its root.
                view = (ImageView) inflater.inflate(R.layout.detailing, parent, false);
            } else {
                view = (ImageView) convertView;
            }


            int resId = activity.thumbIds.get(position);

            view.setImageResource(resId);

            Drawable drawable = view.getDrawable();

            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("pasupati", String.format("obituary", resId, position));
            }
            return view;
        }
    }

    /**
     * Ads are destroyed first; an unfinished loader is cancelled so its onPostExecute does not run
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        AdManager.destroyAds(WallpaperActivity.this);
        super.onDestroy();
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel(true);
            loaderTask = null;
        }
    }

    /**
     * Cancels the previous decode before starting a new one, so a slow earlier decode can't
     * replace the newer selection.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancelLoad();
        }
        if (!loadingPaused) {
            loaderTask = (BitmapLoader) new BitmapLoader(WallpaperActivity.this).execute(position);
        }
    }

    /**
     * The first resume follows onCreate and is skipped; later resumes reload the gallery
     * interstitial when the gates pass.
     */
    @Override
    protected void onResume() {

        super.onResume();

        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);

        resumeCount = resumeCount + 1;

        if (resumeCount > 1) {
            boolean adsTime = false;
            if (resumeCount == 2) {
                adsTime = true;
            }
            if (resumeCount > 2) {
                adsTime = true;
            }
            if (adsTime) {


                if (config.slippers22 == null) {
                    config.slippers22 = "";
                }
                promotions promotions = new promotions(config.slippers22);


                if (AdManager.getDailyClickCount(WallpaperActivity.this, galleryPlacement) <promotions.openLimit && AdManager.getDailyShowCount(WallpaperActivity.this, galleryPlacement) <promotions.showLimit && prefs.getLong("concerts", 0) < 1 && prefs.getBoolean("softball", false)) {

                    if (AdManager.isAdReady(this)) {

                        // An ad is ready but was loaded for another placement, so it is destroyed
                        // and replaced with one for the gallery placement.
                        if (!AdManager.adTagAlt.equals(galleryPlacement)) {
                            AdManager.destroyAds(WallpaperActivity.this);
                            AdManager.setAdType(promotions.adType);
                            AdManager.loadInterstitialAlt(promotions.adKey, WallpaperActivity.this, galleryPlacement);
                        }
                    } else {
                        AdManager.setAdType(promotions.adType);
                        AdManager.loadInterstitialAlt(promotions.adKey, WallpaperActivity.this, galleryPlacement);
                    }
                }

            }
            if (!adsTime) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked; pendingAction chooses save (1) or share (2)
            // for the item selected at this moment.
            if (pendingAction==1){
                if (saveToDownloads(gallery.getSelectedItemPosition()))
                    onDownloadDone();
            }
            if (pendingAction==2) {

                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results are forwarded to AdManager only; no request codes are handled here.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies "omja" into "drives", bumps the "prevents" and "incubus" counters, then starts
     * mankind.
     */
    public void onWallpaperSet() {

        editor = prefs.edit();
        editor.putString("drives", prefs.getString("omja", ""));
        editor.putLong("prevents", 1 + prefs.getLong("prevents", 0));
        editor.putLong("incubus", 1 + prefs.getLong("incubus", 0));
        editor.apply();
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);

        startActivity(new Intent(this, mankind.class));
    }

    /**
     * Stores in "drives" the file name that saveToDownloads just wrote, without its directory, so
     * it must follow a successful save that set selectedName.
     */
    public void onDownloadDone() {

        editor = prefs.edit();
        editor.putString("drives", prefs.getString("rescued", "") + prefs.getString("premise", "") + dataPrefix + selectedName + fileSuffix + extension);
        editor.putLong("anglican", 1 + prefs.getLong("anglican", 0));
        editor.putLong("shatrughnashatrughan", 1 + prefs.getLong("shatrughnashatrughan", 0));
        editor.apply();
        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);

        startActivity(new Intent(this, mankind.class));
    }

    /**
     * On API 23 and above, save and share need runtime storage permission; if it is missing, the
     * action is parked in pendingAction and retried after the grant. Setting the wallpaper needs
     * no permission.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.realized:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()){
                        if (saveToDownloads(gallery.getSelectedItemPosition()))
                            onDownloadDone();
                    }else{
                        pendingAction=1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
                        onDownloadDone();
                }
                break;
            case R.id.serpent:

                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.drainage:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the full image, writes it as PNG into a cache subfolder, and offers it through a
     * FileProvider URI with read permission granted to the receiver.
     */
    private void shareImage(int position) {

        InputStream is = getResources().openRawResource(imageIds.get(position));

        Bitmap bitmap = BitmapFactory.decodeStream(is);




        try {
            is.close();
            File file = new File(WallpaperActivity.this
                    .getCacheDir(), cacheDirName);
            file.mkdirs();
            // This path is built by joining strings with pathSeparator. The FileProvider URI below
            // uses File's own separator, and the two must name the same file for the share to find
            // it.
            FileOutputStream stream = new FileOutputStream(file + pathSeparator + fileBaseName + fileSuffix + fileExtension);
            // PNG is lossless, so the quality argument slotCount has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, slotCount, stream);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns before any share dialog is shown.
            return;
        }

        File imgFile = new File(WallpaperActivity.this.getCacheDir(), cacheDirName);

        // The authority must match a provider declared in the manifest that exposes this cache
        // subfolder, or getUriForFile throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers", new File(imgFile, fileBaseName + fileSuffix + fileExtension));

        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Launch sharing dialog for image
            startActivity(Intent.createChooser(shareIntent,
                    chooserTitle));
        }
    }

    /**
     * Copies the original resource bytes, not a re-encoded bitmap, into the public Downloads
     * folder under a name built from preferences and the selected entry of R.array.faint; returns
     * false on IOException.
     */
    private boolean saveToDownloads(int position) {

        InputStream is = getResources().openRawResource(imageIds.get(position));

        Bitmap bitmap = BitmapFactory.decodeStream(is);

        // Indexes R.array.faint directly, so positions must line up with imageIds.
        selectedName =
                getResources().getStringArray(R.array.faint)[position];
        String selectedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("premise", "") + dataPrefix + selectedName + fileSuffix + extension;
        File selectedFile = new File(selectedPath);

        // The id is looked up again by name; it equals imageIds[position] when every name
        // resolved.
        int selectedImageId =
                getResources().getIdentifier(selectedName, resourceType, getPackageName());
        InputStream in = getResources().openRawResource(selectedImageId);

        try {
            is.close();
            copyStream(in, selectedFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates parent folders, copies in 1 KB chunks, closes both streams even on failure, then
     * registers the file with the media store.
     */
    public void copyStream(InputStream in, File dst) throws IOException {
        dst.getParentFile().mkdirs();  // make sure folder structure exists
        dst.createNewFile();

        // The file is written afresh, so a download of the same name replaces its old content.
        FileOutputStream out = new FileOutputStream(dst);

        int len;
        byte[] buf = new byte[1024];
        try {
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }

        insertMediaRecord(dst);
    }

    private void insertMediaRecord(File dst) {
        ContentValues image = new ContentValues();
        image.put(dataPrefix + dataColumn, dst.getAbsolutePath());
        image.put(mimeColumn, fileBaseName + "/*");
        image.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Returns true when the directory already exists or was created.
     */
    public static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            Log.e("amplified :: ", "viewpoint");
            return false;
        }
        return true;
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status gives false.
     */
    public boolean isPlayServicesAvailable(Context context) {
        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);

        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    // Decodes the bundled config resource and stores its quoted key/value pairs in the preferences.
    private String loadConfigFromRaw() {

        String s = "", s1 = "";
        char c[] = new char[0];

        BufferedReader br = null;
        InputStream in = getResources().openRawResource(
                R.raw.increment);
        try {
            br = new BufferedReader(new InputStreamReader(in));

            // available() sizes the buffer and a single read fills it, so the result relies on
            // that one read returning the whole resource.
            c = new char[in.available()];

            br.read(c);

            br.close();

            s = new String(c);
            // The key is the hex XOR of these two strings, so it depends on both of them exactly.
            s1 = "com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapersgoogle";
            String s2 = "srepapllaw.yks.erutan.segami.sdnuorgkcab.repapllaWsdnuorgkcab.dh.moc";

            // The resource must hold an even number of hex digits, or substring throws inside
            // decodeXor.
            String result = decodeXor(s, xorHex(s1, s2));

            editor = prefs.edit();

            String lines[] = result.split("\n");

            for (int i = 0; i < lines.length; i++) {

                // Splitting on double quotes puts the key at index 1 and the value at index 3; a
                // line "a" = "b" splits into empty, a, space-equals-space and b, storing a=b.
                // Lines with fewer than four parts are ignored.
                String xx[] = lines[i].split("\"");
                if (xx.length > 3) {
                    editor.putString(xx[1], xx[3]);
                }
            }

            editor.apply();

            prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);

        } catch (IOException e) {
            // On a read failure nothing is applied, and the preferences keep whatever they already
            // held.
            Log.e("ContentValues", e.getMessage());
        } finally {

            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }

        // The return value is always empty, and the caller ignores it.
        return "";
    }

    /**
     * Set in onCreate along with the other preference fields: purposeState from "purpose" and
     * galleryPlacement from "striving".
     */
    String purposeState;
    String galleryPlacement;
    String emptyString;

    /**
     * initThumbs must run before the adapter is attached, since getCount reads thumbIds.
     */
    private void setupViews() {

        viewCounter = 0;

        setContentView(R.layout.congress);

        initThumbs();

        setContentView(R.layout.congress);
        gallery = findViewById(R.id.aviv);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);

        // With fling callbacks off, onItemSelected fires only once a fling settles, so the items
        // passed over don't start decodes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.serpent).setOnClickListener(this);
        findViewById(R.id.realized).setOnClickListener(this);
        findViewById(R.id.drainage).setOnClickListener(this);
        previewView = findViewById(R.id.apple);
    }


    // XORs each hex-encoded byte of the input with the repeated key.
    private static String decodeXor(String xor, String key) {
        StringBuilder decrypted = new StringBuilder();
        int decryptedByte;
        int keyChar;
        // The key is doubled until it has one char per byte; input "4142" with key "ab" gives 0x41
        // ^ 'a' and then 0x42 ^ 'b'. parseInt throws on any pair that is not hex.
        while(key.length() < xor.length() / 2) {
            key += key;
        }
        for (int byteNum = 0; byteNum < xor.length(); byteNum += 2) {
            decryptedByte = Integer.parseInt(xor.substring(byteNum, byteNum + 2), 16);
            keyChar = key.charAt(byteNum/2);
            decryptedByte = decryptedByte ^ keyChar;
            decrypted.append(Character.toString((char) decryptedByte));
        }
        return decrypted.toString();
    }

    // XORs the two strings character by character and returns the result as hex.
    private static String xorHex(String a, String b) {
        String encoded = "";
        String hex;
        // b is doubled until it is at least as long as a; single-digit results are zero-padded, so
        // 'A' ^ 'B' = 3 becomes "03", and each char of a becomes two hex digits while the XOR
        // stays below 256.
        while(b.length() < a.length()) {
            b += b;
        }
        for (int i = 0; i < a.length(); i++) {
            hex = Integer.toHexString(Integer.valueOf(a.charAt(i)) ^ Integer.valueOf(b.charAt(i)));
            if(hex.length() < 2) {
                hex = "0" + hex;
            }
            if(i == 0) {
                encoded = hex;
            }else{
                encoded += hex;
            }
        }
        return encoded;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * True only when an active network reports that it is connected; with no active network the
     * result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
