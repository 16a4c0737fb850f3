/*
 * Background task that reads every playlist file in the m3u directory and turns its entries into
 * IptvInfo channels. It first reloads the stored unavailable URLs and empties both channel lists.
 * For each file, it collects lines that look like .m3u8 URLs and pairs each one with the #EXTINF
 * line just above it. Each file's channels and their local-country subset go to a ResultPublisher.
 * The publishers share one counter, so the last file triggers the country list and the
 * reachability checks.
 */
package app.iptv.playlist.loader;

import android.text.TextUtils;

import app.util.AppUtils;
import app.core.util.ChannelUtils;
import app.tv.player.IptvInfo;

import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public final class PlaylistLoader implements Runnable {
    public final M3uLoadingDialog dialog;

    public PlaylistLoader(M3uLoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        M3uLoadingDialog dialog = this.dialog;
        // The unavailable list is rebuilt from the database on every run, so URLs saved by earlier
        // checks are filtered out below.
        List<String> unavailableUrls = BaseApplication.unavailableUrls;
        unavailableUrls.clear();
        for (UnavailableM3u8 unavailableM3u8 : LitePal.findAll(UnavailableM3u8.class, new long[0])) {
            unavailableUrls.add(unavailableM3u8.getM3u8());
        }
        BaseApplication.channels.clear();
        dialog.channels.clear();
        // The device's country code decides which channels count as local and therefore get
        // checked later.
        String localCountryCode = ChannelUtils.getLocalCountryCode(dialog.requireContext());
        ArrayList<String> playlistFiles = AppUtils.listFilePaths(ChannelUtils.m3uDirectory);
        int size = playlistFiles.size();
        // Shared by every ResultPublisher of this run; each publishResults call advances it and
        // compares it with the file count.
        AtomicInteger counter = new AtomicInteger(0);
        for (String path : playlistFiles) {
            ResultPublisher resultPublisher = new ResultPublisher(dialog, counter, size);
            ArrayList channels = new ArrayList();
            ArrayList localChannels = new ArrayList();
            // Titles already taken in this file: a later entry with the same title is dropped, so
            // the first one wins.
            ArrayList<String> titles = new ArrayList<>();
            if (TextUtils.isEmpty(path)) {
                resultPublisher.publishResults(channels, localChannels);
            }
            // A read or parse error stops this file; what was parsed so far is still published.
            try {
                ArrayList<String> lines = new ArrayList<>();
                ArrayList<String> streamUrls = new ArrayList<>();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    lines.add(line);
                    // A line counts as a stream only if it starts with http and ends exactly in
                    // .m3u8, so a URL with a query after .m3u8 is not picked up.
                    if (line.startsWith("http") && line.endsWith(".m3u8")) {
                        streamUrls.add(line);
                    }
                }
                bufferedReader.close();
                for (String streamUrl : streamUrls) {
                    boolean skip;
                    try {
                        // Skips URLs recorded as unavailable and any URL that contains "adult" in
                        // any letter case.
                        skip = BaseApplication.unavailableUrls.contains(streamUrl) || streamUrl.toLowerCase().contains("adult");
                    } catch (Exception e) {
                        skip = false;
                    }
                    if (skip) {
                        continue;
                    }
                    // indexOf finds the first matching line, so a URL that appears twice always
                    // pairs with the line before its first occurrence.
                    int index = lines.indexOf(streamUrl);
                    if (index == -1) {
                        continue;
                    }
                    // A URL on the first line has no preceding line and is skipped.
                    if (--index < 0) {
                        continue;
                    }
                    String infoLine = lines.get(index);
                    if (!infoLine.startsWith("#EXTINF:")) {
                        continue;
                    }
                    if (ChannelUtils.isBlockedChannel(infoLine)) {
                        continue;
                    }
                    // Lines holding a character in the range U+4E00 to U+9FA5 use
                    // extractTvgCountryOrDefault and other lines use extractTvgCountry; an empty
                    // country drops the entry.
                    boolean hasChinese = !TextUtils.isEmpty(infoLine)
                            && Pattern.compile("[\u4e00-\u9fa5]").matcher(infoLine).find();
                    String country;
                    if (!hasChinese) {
                        country = ChannelUtils.extractTvgCountry(infoLine);
                    } else {
                        country = ChannelUtils.extractTvgCountryOrDefault(infoLine);
                    }
                    if (TextUtils.isEmpty(country)) {
                        continue;
                    }
                    // The offset of 10 covers the 9 characters of "tvg-logo=" plus the opening
                    // quote. For example, tvg-logo="a.png" yields a logoPart that starts at a.png.
                    // A line with no tvg-logo gets an empty logo.
                    int logoIndex = infoLine.indexOf("tvg-logo=");
                    String logoPart = logoIndex < 0 ? "" : infoLine.substring(logoIndex + 10);
                    String logo;
                    if (TextUtils.isEmpty(logoPart)) {
                        logo = "";
                    } else {
                        // If no closing quote follows the logo, indexOf returns -1 and substring
                        // throws IndexOutOfBoundsException, which ends this file.
                        logo = logoPart.substring(0, logoPart.indexOf("\""));
                    }
                    // The title is the trimmed text after the last comma; for #EXTINF:-1
                    // tvg-country="US",News 24 it is "News 24".
                    String title = infoLine.substring(infoLine.lastIndexOf(",") + 1).trim();
                    // An entry whose country is cn and whose title is longer than 20 characters
                    // with spaces removed is dropped.
                    if ("cn".equalsIgnoreCase(country) && title.replaceAll(" ", "").length() > 20) {
                        continue;
                    }
                    // Country codes are stored in uppercase; the local match below ignores case.
                    String countryCode = country.toUpperCase();
                    IptvInfo iptvInfo = new IptvInfo();
                    iptvInfo.title = title;
                    iptvInfo.imageUrl = logo;
                    iptvInfo.videoUrl = streamUrl;
                    iptvInfo.country = countryCode;
                    if (!titles.contains(title)) {
                        // Collects each distinct uppercase code across all files; ResultPublisher
                        // later matches these against country.json.
                        List<String> countryCodes = BaseApplication.countryCodes;
                        if (!countryCodes.contains(countryCode)) {
                            countryCodes.add(countryCode);
                        }
                        if (localCountryCode.equalsIgnoreCase(country)) {
                            localChannels.add(iptvInfo);
                        }
                        titles.add(title);
                        channels.add(iptvInfo);
                    }
                }
            } catch (IndexOutOfBoundsException | IOException e) {
            }
            try {
                // Uses IptvInfo's natural order. If sorting fails, the list stays unsorted but is
                // still published.
                Collections.sort(channels);
            } catch (Exception e) {
            }
            resultPublisher.publishResults(channels, localChannels);
        }
    }
}
