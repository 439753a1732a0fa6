/*
 * Holds display settings for a consent tool: a raw language config resource that is fixed at
 * construction, plus a background resource and a width and height that can be changed later. The
 * setters return the same object so calls can be chained, e.g. new
 * ConsentToolConfiguration(res).setHomeBackgroundRes(bg).setConsentToolSize(w, h). It implements
 * Serializable, so these int fields travel with it when it is serialized.
 */
package com.lanrovo.cmp.consent;

import java.io.Serializable;

public class ConsentToolConfiguration implements Serializable {
    public final int rawLanguageConfigFile;
    /**
     * Stays at -1 until setHomeBackgroundRes is called.
     */
    public int homeBackgroundRes = -1;
    /**
     * Width and height both start at -100 and only change through setConsentToolSize, which sets
     * the two together.
     */
    public  int mConsentToolWidth = - 100;
    public int mConsentToolHeight =  - 100;

    public ConsentToolConfiguration(int rawLanguageConfigFile) {
        this.rawLanguageConfigFile = rawLanguageConfigFile;
    }

    public ConsentToolConfiguration setHomeBackgroundRes(int homeBackgroundRes) {
        this.homeBackgroundRes = homeBackgroundRes;
        return this;
    }

    public ConsentToolConfiguration setConsentToolSize(int width, int height){
        this.mConsentToolWidth = width;
        this.mConsentToolHeight = height;
        return this;
    }

    public int getConsentToolHeight() {
        return mConsentToolHeight;
    }

    public int getConsentToolWidth() {
        return mConsentToolWidth;
    }

    public int getHomeBackgroundRes() {
        return homeBackgroundRes;
    }

    public int getRawLanguageConfigFile() {
        return rawLanguageConfigFile;
    }
}
