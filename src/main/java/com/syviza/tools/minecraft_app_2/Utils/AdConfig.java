/*
 * A plain holder that Gson fills field by field from the server's JSON answer, which callers only
 * read through getters. There are no setters, so values change only by parsing a new object. A key
 * absent from the JSON leaves its String null and adInterval 0.
 */
package com.syviza.tools.minecraft_app_2.Utils;

/**
 * The ad configuration the server sends, filled by Gson. The field names are the JSON keys.
 */
public class AdConfig {
    private String adNetwork;
    private String bannerId;
    private String interstitialId;
    private String nativeId;
    private String appOpenId;
    /**
     * How many navigations pass between two interstitials.
     */
    private int adInterval;
    private String customTabUrl;
    private String contactEmail;

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getAppOpenId() {
        return appOpenId;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public String getCustomTabUrl() {
        return customTabUrl;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
