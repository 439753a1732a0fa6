/*
 * Defines four built-in premium products and picks which product list to offer. The static block
 * builds each PremiumProductTO once. Each gets a type, id, price string, name and a description
 * format string with positional placeholders. getProducts prefers the list held by
 * AppSettingsCache and falls back to DEFAULT_PRODUCTS when that list is null or empty.
 */
package app.billing.callbacks;

import de.greenrobot.tvguide.transfer.AppSettings;

import app.prefs.AppSettingsCache;

import java.util.Arrays;
import java.util.List;

public class PremiumProducts {
    /**
     * Built as CONSUMABLE, unlike the two SUBSCRIPTION products.
     */
    public static final AppSettings.PremiumProductTO PREMIUM_ONE_YEAR;
    // yearly
    public static final AppSettings.PremiumProductTO PREMIUM_YEARLY;
    // monthly
    public static final AppSettings.PremiumProductTO PREMIUM_MONTHLY;
    /**
     * STANDARD type; it is in ALL_PRODUCTS but not in DEFAULT_PRODUCTS.
     */
    public static final AppSettings.PremiumProductTO PREMIUM_UNLIMITED;
    /**
     * Order: monthly, one-year, yearly, unlimited.
     */
    public static final AppSettings.PremiumProductTO[] ALL_PRODUCTS;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. Its order (monthly, yearly, one-year) differs from
     * ALL_PRODUCTS.
     */
    public static final List<AppSettings.PremiumProductTO> DEFAULT_PRODUCTS;
    public final AppSettingsCache settings;

    static {
        AppSettings.PremiumProductTO.Builder oneYear = new AppSettings.PremiumProductTO.Builder();
        oneYear.setType(AppSettings.PremiumProductType.CONSUMABLE);
        oneYear.setProductId("premium.oneyear");
        // Prices are strings with a comma decimal separator, and nothing here parses them as
        // numbers.
        oneYear.setPrice("7,99");
        oneYear.setName("Premium, 1 Jahr");
        oneYear.setDescription("%1$s für ein Jahr (≙ %2$s im Monat). Endet nach einem Jahr.");
        PREMIUM_ONE_YEAR = oneYear.build();
        AppSettings.PremiumProductTO.Builder yearly = new AppSettings.PremiumProductTO.Builder();
        // type is reused by the monthly builder, so yearly and monthly are both SUBSCRIPTION.
        AppSettings.PremiumProductType type = AppSettings.PremiumProductType.SUBSCRIPTION;
        yearly.setType(type);
        yearly.setProductId("premium.yearly.2");
        yearly.setPrice("5,99");
        yearly.setName("Premium, jährlich");
        yearly.setDescription("%1$s jährlich (≙ %2$s im Monat). Das beliebteste Angebot!");
        // mark the yearly offer as featured
        yearly.setDefaultSelection(true);
        PREMIUM_YEARLY = yearly.build();
        AppSettings.PremiumProductTO.Builder monthly = new AppSettings.PremiumProductTO.Builder();
        monthly.setType(type);
        monthly.setProductId("premium.monthly");
        monthly.setPrice("0,79");
        monthly.setName("Premium, monatlich");
        monthly.setDescription("%1$s/Monat, monatlich kündbar");
        PREMIUM_MONTHLY = monthly.build();
        AppSettings.PremiumProductTO.Builder unlimited = new AppSettings.PremiumProductTO.Builder();
        unlimited.setType(AppSettings.PremiumProductType.STANDARD);
        unlimited.setProductId("premium.unlimited");
        unlimited.setPrice("99,99");
        unlimited.setName("Premium, unlimited");
        unlimited.setDescription("%1$s für unbegrenzte Nutzung");
        PREMIUM_UNLIMITED = unlimited.build();
        ALL_PRODUCTS = new AppSettings.PremiumProductTO[]{
                PREMIUM_MONTHLY,
                PREMIUM_ONE_YEAR,
                PREMIUM_YEARLY,
                PREMIUM_UNLIMITED};
        DEFAULT_PRODUCTS = Arrays.asList(new AppSettings.PremiumProductTO[]{PREMIUM_MONTHLY, PREMIUM_YEARLY, PREMIUM_ONE_YEAR});
    }

    public PremiumProducts(AppSettingsCache appSettingsCache) {
        this.settings = appSettingsCache;
    }

    public List<AppSettings.PremiumProductTO> getProducts() {
        final List<AppSettings.PremiumProductTO> premiumProducts = this.settings.getPremiumProducts();
        // Example: a cached list of two products is returned as it is, while null or an empty list
        // returns the three defaults.
        return (premiumProducts != null && !premiumProducts.isEmpty()) ? premiumProducts : DEFAULT_PRODUCTS;
    }
}
