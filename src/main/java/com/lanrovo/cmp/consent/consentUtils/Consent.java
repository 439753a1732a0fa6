/*
 * Carries one consent record: its version, creation and update dates, a Language, vendor and
 * purpose counts, flags, status and the lists of vendor and purpose ids. The constructor copies
 * its arguments into public fields, and three getters expose the version and dates. A nested enum
 * tags each encoding with an int value.
 */
package com.lanrovo.cmp.consent.consentUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Consent {
    public int version;
    public Date createdDate;
    public Date updatedDate;
    public Language language;
    public int vendorCount;
    public int purposeCount;
    public int flags;
    public int status;


    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null.
     */
    public List<Integer> vendorIds = new ArrayList<>();
    /**
     * Has no default and holds whatever list the constructor receives.
     */
    public List<Integer> purposeIds;
    /**
     * Defaults to AUTOMATIC, and the constructor does not assign it.
     */
    public ConsentEncoding encoding = ConsentEncoding.AUTOMATIC;

    public enum ConsentEncoding {
        AUTOMATIC(0),
        BITFIELD(1),
        RANGE(2);

        /**
         * The number each constant passes in: AUTOMATIC 0, BITFIELD 1, RANGE 2.
         */
        public int value;

        ConsentEncoding(int value) {
            this.value = value;
        }
    }

    /**
     * The lists are stored by reference, so later changes the caller makes to them show up in this
     * object.
     */
    public Consent(int format, Date createdDate, Date updatedDate,
                    int version, Language language, int vendorCount, int purposeCount, int flags,
                    List<Integer> vendorIds, List<Integer> purposeIds, int status) {

        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.version = version;
        this.language = language;
        this.vendorCount = vendorCount;
        this.purposeCount = purposeCount;
        this.flags = flags;
        this.vendorIds = vendorIds;
        this.purposeIds = purposeIds;
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }
}
