/*
 * Event object that hands one account value, of type SkuDetails2, to subscribers of account
 * changes.
 */
package app.prefs;

import app.util.SkuDetails2;

public class AccountChangedEvent {
    public final SkuDetails2 account;

    public AccountChangedEvent(SkuDetails2 account, String affectedSubSkuId, byte[] accountData) {
        this.account = account;
    }
}
