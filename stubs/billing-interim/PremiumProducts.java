// INTERIM stand-in for the app's own app.billing.callbacks.PremiumProducts (the type of PurchaseManager's constructor
// only); delete with the rest of stubs/billing-interim when the billing issue brings the real classes in.
package app.billing.callbacks;

public class PremiumProducts {
}
