package com.orange.life.media.iptv.tiktv.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * Database entity class for storing an unavailable m3u8 entry
 */
public class UnavailableM3u8 extends LitePalSupport {
    private String m3u8;

    public UnavailableM3u8() {
    }

    public UnavailableM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    /**
     * The id comes from LitePal's base object id; this entity has no id field of its own.
     */
    public long getId() {
        return super.getBaseObjId();
    }

    public String getM3u8() {
        return m3u8;
    }
}
