/*
 * Prepares process-wide state when the app starts: ads, analytics, the LitePal database and an
 * open-ad manager that watches both activity callbacks and the process lifecycle. After that it
 * records the m3u storage directory and restores the last used m3u uri from preferences. It then
 * reads the "cool_start_count" preference, adds one, stores the result back and keeps it in
 * coolStartCount. The public static lists and flags are shared state that other classes read and
 * fill.
 */
package com.orange.life.media.iptv.tiktv;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.orange.studio.app.admob.OpenAdManager;

import app.util.AppUtils;
import app.core.model.Country;
import app.core.util.ChannelUtils;
import app.tv.player.IptvInfo;
import common.ads.AdSdkConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> errorCodes = Arrays.asList("ERROR_NETWORK_HTTP_403","ERROR_NETWORK_HTTP_404","ERROR_NETWORK_HTTP_4XX","ERROR_NETWORK_HTTP_5XX","ERROR_NETWORK_HTTP_REDIRECT_NONMEDIA","ERROR_LOADING_TIMEOUT");
    /**
     * Number of cold starts, persisted in preferences
     */
    public static int coolStartCount = 0;
    /**
     * A plain ArrayList, so unlike channels its calls are not synchronized.
     */
    public static List<String> unavailableUrls = new ArrayList<>();
    /**
     * Each single call is synchronized, but iterating still needs a synchronized block on the list
     * itself.
     */
    public static List<IptvInfo> channels = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only the references are final; the contents stay mutable.
     */
    public static final List<Country> countries = new ArrayList<>();
    public static final List<String> countryCodes = new ArrayList<>();
    /**
     * Last used m3u uri, loaded from preferences on start
     */
    public static String lastUsedM3uUri = "";

    public static boolean adsEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        AdSdkConfig.enabled = false;
        // Initialize ads
        MobileAds.initialize(this);
        // The WeakReference is dereferenced at once, so AppUtils.context ends up holding a strong
        // reference to this Application.
        AppUtils.context = new WeakReference<>(this).get();

        // The pre-initialization call comes before the full init, and both pass the same key and
        // channel label.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Google Play");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Google Play", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Must run before any LitePalSupport entity, such as UnavailableM3u8, is saved or queried.
        LitePal.initialize(this);

        // One OpenAdManager follows the activities and the app's returns to the foreground
        OpenAdManager openAdManager = new OpenAdManager();
        // The same instance is registered both here and as a process lifecycle observer below.
        registerActivityLifecycleCallbacks(openAdManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(openAdManager);

        // m3u storage directory
        ChannelUtils.m3uDirectory = getExternalFilesDir("m3u").getAbsolutePath();
        // The default "" means the first run, or a run with nothing stored, yields an empty uri.
        lastUsedM3uUri = (String) AppUtils.getValue(BaseApplication.this, "last_used_m3u_uri", "");

        // save count of starts
        AppUtils.putValue(BaseApplication.this, "cool_start_count", coolStartCount = (Integer) AppUtils.getValue(BaseApplication.this, "cool_start_count", 0) + 1);
    }
}
