package app.base.guide;

/** Posted sticky once a subscription check has run (SubscriptionCheckTask); PurchaseManager clears it before the next. */
public class SubscriptionCheckedEvent {
}
