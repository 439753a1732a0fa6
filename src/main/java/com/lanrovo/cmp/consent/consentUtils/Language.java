/*
 * Wraps a two-letter language code that the string constructor checks and lowercases, so any
 * Language built that way holds exactly two letters a to z. Two instances are equal when their
 * codes are equal, and the hash follows the same code. The Parcelable methods write the one string
 * and read it back through a second constructor, which does not repeat the check.
 */
package com.lanrovo.cmp.consent.consentUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public class Language implements Parcelable {
    public String languageCode;

    public Language(String languageCode) {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale. A null
        // argument throws NullPointerException here.
        String lowerCase = languageCode.toLowerCase(Locale.ROOT);
        int errors = 0;

        // Counts every character outside a to z; for example "E1" becomes "e1", and '1' adds one
        // error.
        for(char c : lowerCase.toCharArray()) {
            if(!"abcdefghijklmnopqrstuvwxyz".contains(c + "")) {
                errors++;
            }
        }

        // Both rules must hold: "EN" passes as "en", while "eng" fails on length and "e1" fails on
        // the error count, each with IllegalArgumentException.
        if(lowerCase.length() != 2 || errors > 0) {
            throw new IllegalArgumentException("Bad language naming.");
        } else {
            this.languageCode = lowerCase;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a Language.
        if (o == null || Language.class != o.getClass()) return false;
        Language language = (Language) o;
        return languageCode != null ? languageCode.equals(language.languageCode) : language.languageCode == null;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the code's hash, or 31 when the code is
        // null, which stays consistent with equals.
        return Arrays.hashCode(new Object[]{languageCode});
    }

    @Override
    public String toString() {
        return languageCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageCode);
    }

    /**
     * Reads back the single string writeToParcel wrote, without the length or letter checks.
     */
    public Language(Parcel in) {
        languageCode = in.readString();
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
