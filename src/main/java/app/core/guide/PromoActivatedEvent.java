package app.core.guide;

/** Posted when the backend has activated a promo code (ActivatePromoTask). */
public class PromoActivatedEvent {
}
