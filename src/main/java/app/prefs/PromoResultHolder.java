/*
 * Immutable holder of the result code of a promo activation call.
 */
package app.prefs;

import de.greenrobot.tvguide.rpc.RpcSubscription;

public class PromoResultHolder {
    public final RpcSubscription.ActivatePromoResult.ResultCode resultCode;

    public PromoResultHolder(RpcSubscription.ActivatePromoResult.ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
