/*
 * Robolectric tests that pin ChannelUtils rules: how the local country code is chosen, how a
 * country is read from an EXTINF tvg-id, and which entries count as blocked.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {
    @Test
    public void localCountryIsTheSavedOneElseTheLocaleWithGbAsUk() {
        Context context = RuntimeEnvironment.getApplication();
        // With no saved preference and the default test locale, the code comes from the locale's
        // country, US.
        assertEquals("US", ChannelUtils.getLocalCountryCode(context));
        RuntimeEnvironment.setQualifiers("en-rGB");
        // With an en-rGB locale the result is UK rather than GB.
        assertEquals("UK", ChannelUtils.getLocalCountryCode(context));
        // Checked last because a saved preference persists, and once saved it takes precedence
        // over the locale.
        AppUtils.savePreference(context, "local_country_code", "FR");
        assertEquals("FR", ChannelUtils.getLocalCountryCode(context));
    }

    @Test
    public void countryIsTheLastPartOfTvgIdAndCnWhenMissingForCjk() {
        // The country is the text after the last dot of tvg-id; an id with no dot, such as fr, is
        // taken whole.
        assertEquals("us", ChannelUtils.extractTvgCountry("#EXTINF:-1 tvg-id=\"News.us\",News"));
        assertEquals("fr", ChannelUtils.extractTvgCountry("#EXTINF:-1 tvg-id=\"fr\",TV"));
        // An empty id, an unclosed quote and a missing tvg-id attribute all give an empty string.
        assertEquals("", ChannelUtils.extractTvgCountry("#EXTINF:-1 tvg-id=\"\",TV"));
        assertEquals("", ChannelUtils.extractTvgCountry("#EXTINF:-1 tvg-id=\"a.us"));
        assertEquals("", ChannelUtils.extractTvgCountry("#EXTINF:-1 tvg-name=\"a.us\",TV"));
        // The OrDefault form returns cn in every case where the plain form gives an empty string,
        // as these CJK titles show.
        assertEquals("jp", ChannelUtils.extractTvgCountryOrDefault("#EXTINF:-1 tvg-id=\"a.jp\",台"));
        assertEquals("cn", ChannelUtils.extractTvgCountryOrDefault("#EXTINF:-1 tvg-id=\"\",台"));
        assertEquals("cn", ChannelUtils.extractTvgCountryOrDefault("#EXTINF:-1 tvg-id=\"a.jp"));
        assertEquals("cn", ChannelUtils.extractTvgCountryOrDefault("#EXTINF:-1 tvg-logo=\"a.png\",台"));
    }

    @Test
    public void blocksAdultAndFailedStatuses() {
        // A group-title containing ADULT, or a status of error, timeout or blocked, marks the
        // entry blocked; online and null do not.
        assertTrue(ChannelUtils.isBlockedChannel("#EXTINF:-1 group-title=\"XXX;ADULT\",A"));
        assertTrue(ChannelUtils.isBlockedChannel("#EXTINF:-1 status=\"error\",A"));
        assertTrue(ChannelUtils.isBlockedChannel("#EXTINF:-1 status=\"timeout\",A"));
        assertTrue(ChannelUtils.isBlockedChannel("#EXTINF:-1 status=\"blocked\",A"));
        assertFalse(ChannelUtils.isBlockedChannel("#EXTINF:-1 status=\"online\",A"));
        assertFalse(ChannelUtils.isBlockedChannel(null));
    }
}
