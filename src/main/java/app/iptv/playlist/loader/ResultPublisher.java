/*
 * Adds the channels parsed from one playlist file to the shared lists and, when the last file of a
 * run has reported, completes the loading step. That final call builds BaseApplication.countries
 * from the country.json asset, keeping only the codes seen while parsing. It then either closes
 * the dialog at once when there is no local channel, or starts one UrlChecker per local channel on
 * the executor. Each checker reports to a CheckResultHandler, and all handlers share one counter
 * that ends the dialog after the last check.
 */
package app.iptv.playlist.loader;

import android.content.Context;

import app.util.AppUtils;
import app.core.model.Country;
import app.core.util.ChannelUtils;
import app.core.util.ExecutorHolder;
import app.tv.player.IptvInfo;

import com.orange.life.media.iptv.tiktv.BaseApplication;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultPublisher {
    public final M3uLoadingDialog dialog;
    public final AtomicInteger counter;
    public final int total;

    public ResultPublisher(M3uLoadingDialog dialog, AtomicInteger counter, int total) {
        this.dialog = dialog;
        this.counter = counter;
        this.total = total;
    }

    public final void publishResults(List<IptvInfo> list, List<IptvInfo> localList) {
        M3uLoadingDialog dialog = this.dialog;
        AtomicInteger counter = this.counter;
        int total = this.total;
        // Every channel goes to channels. Only local-country channels go to
        // dialog.channels, so only those are checked for reachability.
        for (IptvInfo info : list) {
            BaseApplication.channels.add(info);
        }
        dialog.channels.addAll(localList);
        // The counter is shared by every file's publisher; with 3 files, only the third call sees
        // 3 and runs the final step.
        counter.getAndIncrement();
        if (counter.get() == total) {
            // Runs on the loader thread; requireContext throws if the dialog was detached during
            // parsing.
            Context context = dialog.requireContext();
            List<String> countryCodes = BaseApplication.countryCodes;
            String directory = ChannelUtils.m3uDirectory;
            BaseApplication.countries.clear();
            if (countryCodes != null) {
                String json = AppUtils.readAssetText(context, "country.json");
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        String code = jsonObject.getString("code");
                        // Parsed codes are uppercase, so only country.json entries whose code
                        // matches exactly are kept.
                        if (countryCodes.contains(code)) {
                            BaseApplication.countries.add(new Country(name, code));
                        }
                    }
                    Collections.sort(BaseApplication.countries);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List<IptvInfo> channels = dialog.channels;
            // With no local channel there is nothing to check, so the dialog closes and onDone
            // fires here instead of from a CheckResultHandler.
            if (channels == null || channels.size() <= 0) {
                if (dialog.callback != null) {
                    dialog.dismissAllowingStateLoss();
                    dialog.callback.onDone();
                    return;
                }
                return;
            }

            // Every handler of this round gets the same size and counter, so completion fires when
            // the count reaches the number of local channels.
            int size = channels.size();
            AtomicInteger checkedCount = new AtomicInteger(0);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Each check stops reading after 1100 ms without data; UrlChecker reports that timeout
            // as unreachable.
            long timeoutMillis = unit.toMillis(1100);
            if (timeoutMillis <= ((long) Integer.MAX_VALUE)) {
                if (timeoutMillis != 0) {
                    builder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
                    // One client serves all checks, so they share its timeout and connection pool.
                    OkHttpClient client = new OkHttpClient(builder);
                    // A copy is walked, since checks that finish early remove their channel.
                    for (IptvInfo channel : new ArrayList<>(channels)) {
                        String url = channel.videoUrl;
                        UrlChecker checker = new UrlChecker(url, client, new CheckResultHandler(dialog, channel, checkedCount, size));
                        ExecutorHolder.executor.execute(checker);
                    }
                    return;
                }
                throw new IllegalArgumentException("timeout too small.".toString());
            }
            throw new IllegalArgumentException("timeout too large.".toString());
        }
    }
}
