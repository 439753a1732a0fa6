/*
 * Keeps a normalized list of account names and tracks which one is selected, as an index plus a
 * SkuDetails2 built from that name. On construction it restores the earlier choice by matching
 * each name's MD5/Base64 hash against the value saved under "purchases.user.account.hash". The
 * value "none" restores no selection, a missing value selects the first name, and an unmatched
 * value also falls back to the first name. setAccountName replaces the list with one name or with
 * none, writes the new hash or "none" back to the same key, and posts an AccountChangedEvent so
 * other parts can react.
 */
package app.broadcast;

import android.content.SharedPreferences;
import android.util.Base64;

import app.prefs.AccountChangedEvent;

import app.util.SkuDetails2;

import app.core.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    public final SharedPreferences preferences;
    public String[] accountNames;
    public SkuDetails2 selectedAccount;
    /**
     * A value of -1 means nothing is selected and selectedAccount is null; hasSelectedAccount
     * reads this index, not the object.
     */
    public int selectedIndex = -1;

    /**
     * Manage user provided account names
     */
    public AccountManager(SharedPreferences preferences, String[] accountNames) {
        this.accountNames = normalizeAccountNames(accountNames);
        this.preferences = preferences;

        // With an empty list the stored preference is never read, so the index stays -1 even if a
        // hash was saved earlier.
        if (this.accountNames.length > 0) {
            initAccountName(this.preferences);
        } else {
            Log.debug("No email selected in AccountManager");
        }
    }

    public static String[] normalizeAccountNames(String[] strings) {
        String[] normalized = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // A null element throws here, so callers must pass only non-null names.
            normalized[i] = strings[i].toLowerCase().trim();
        }
        return normalized;
    }

    private void initAccountName(SharedPreferences preferences) {
        String hash = preferences.getString("purchases.user.account.hash", null);
        // Starting at 0 makes the first account the default, both when no hash was stored and when
        // the stored hash matches no current name.
        int index = 0;

        // "none" is the marker that setAccountName(null) writes.
        if ("none".equals(hash)) {
            // no account was chosen before, keep none selected
            index = -1;
        } else if (hash != null) {
            boolean accountFound = false;

            for (int i = 0; i < accountNames.length; i++) {
                // The stored value is hashAccountName of the normalized name, the same form that
                // setAccountName writes.
                if (hashAccountName(accountNames[i]).equals(hash)) {
                    accountFound = true;
                    index = i;
                    break;
                }
            }

            if (!accountFound) {
                Log.warn("Previous user account is unavailable, using first available account");
            }
        }

        selectAccount(index);
    }

    public String getAccountName() {
        return selectedAccount != null ? selectedAccount.original : null;
    }

    public byte[] getAccountHash() {
        return selectedAccount != null ? selectedAccount.encrypted : null;
    }

    /** The stored form of an account name: Base64 of its MD5 digest. */
    public static String hashAccountName(String accountName) {
        try {
            // An MD5 digest is 16 bytes, and NO_WRAP Base64 turns it into a 24-character string
            // with no trailing newline, so it compares directly with the stored string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(accountName.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean hasAccounts() {
        return accountNames.length > 0;
    }

    public boolean hasSelectedAccount() {
        return selectedIndex >= 0;
    }

    public final synchronized void selectAccount(int position) {
        Log.debug("Setting account index: " + position);
        selectedIndex = position;
        // The position is not range-checked, so any value past the end of accountNames throws; any
        // negative value clears the selection.
        selectedAccount = position >= 0 ? new SkuDetails2(accountNames[position]) : null;
    }

    public synchronized void setAccountName(String accountName) {
        String hash;

        if (null != accountName) {
            // The whole earlier list is dropped, and afterwards only index 0 exists.
            accountNames = normalizeAccountNames(new String[] { accountName });
            selectAccount(0);
            hash = hashAccountName(selectedAccount.original);
        } else {
            accountNames = new String[0];
            selectAccount(-1);
            hash = "none";
        }

        // apply() saves in the background. The event below is posted without waiting for that save
        // to finish.
        preferences.edit().putString("purchases.user.account.hash", hash).apply();
        // When the account is cleared, the event carries null for the account, the name and the
        // hash.
        EventBus.getDefault().post(new AccountChangedEvent(selectedAccount, getAccountName(), getAccountHash()));
    }
}
