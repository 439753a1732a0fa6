/*
 * Sends a promo code to the backend over RPC in a background task and broadcasts the outcome on
 * EventBus. runInBackground builds ActivatePromoParams from the purchase's encrypted bytes and the
 * code, then calls the client with its auth token. Any subscription state in the reply goes to the
 * PurchaseManager. A PromoActivatedEvent or a PromoResultHolder carrying the result code is then
 * posted. Analytics records either outcome under the "purchase" category.
 */
package app.billing.callbacks;

import android.app.Activity;

import com.google.protobuf.UninitializedMessageException;

import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.billing.PurchaseManager;
import de.greenrobot.tvguide.rpc.RpcSubscription;

import com.google.protobuf.ByteString;

import app.core.BaseTask;
import app.core.guide.PromoActivatedEvent;
import app.prefs.PromoResultHolder;
import app.tvguide.rpc.RpcClient;
import app.util.Analytics;
import app.util.SkuDetails2;
import rpc.RpcRequest;

public class ActivatePromoTask extends BaseTask {
    public final PurchaseManager manager;
    public final SkuDetails2 purchase;
    public final String promoCode;

    /**
     * The activity and msg go to BaseTask; the manager, purchase and code are kept for
     * runInBackground.
     */
    public ActivatePromoTask(PurchaseManager purchaseManager, Activity activity, String msg, SkuDetails2 skuDetails2, String str) {
        super(activity, msg);
        this.manager = purchaseManager;
        this.purchase = skuDetails2;
        this.promoCode = str;
    }

    @Override
    public Object runInBackground(Object[] paramVarArgs) throws BackendSysException, RpcResponseUserMessageException {
        PurchaseManager manager = this.manager;
        SkuDetails2 skuDetails2 = purchase;
        String str = promoCode;
        RpcClient rpcClient = manager.rpcClient;
        byte[] bArr = skuDetails2.encrypted;
        RpcSubscription.ActivatePromoParams.Builder builder = new RpcSubscription.ActivatePromoParams.Builder();
        int length = bArr.length;
        byte[] copy = new byte[length];
        // copies the bytes into the new array and wraps them
        ByteString encrypted = ByteString.copyFrom(bArr);
        // The purchase's encrypted bytes are sent as the request's user id.
        builder.setUserId(encrypted);
        // Calling getClass() throws NullPointerException when promoCode is null, before it reaches
        // the builder.
        str.getClass();
        // Sets the presence bit for the promo code and then assigns the field directly, instead of
        // going through a setter.
        builder.bitField0_ |= 1;
        builder.promoCode_ = str;
        RpcSubscription.ActivatePromoParams build = builder.buildPartial();
        // buildPartial skips the required-field check, so it is done here. A missing required
        // field throws UninitializedMessageException and the request is never sent.
        if (!build.isInitialized()) {
            throw new UninitializedMessageException(build);
        }
        final Rpc$Command.Type type = Rpc$Command.Type.ACTIVATE_PROMO;
        RpcRequest request = new RpcRequest<>(type, rpcClient.activatePromoParser, build);
        RpcSubscription.ActivatePromoResult result = (RpcSubscription.ActivatePromoResult) rpcClient.rpcClient.call(rpcClient.authToken, request);
        // Returned subscription state is applied whatever the result code is, including failed
        // activations.
        if (result.hasSubscriptionState()) {
            manager.updateSubscriptionState(skuDetails2, result.getSubscriptionState());
        }
        RpcSubscription.ActivatePromoResult.ResultCode code = result.getResultCode();
        // Only ordinal 1 of ResultCode counts as success. Every other code, ordinal 0 included,
        // takes the failure branch and is logged by name.
        if (code.ordinal() == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PromoActivatedEvent());
            Analytics.trackEvent("purchase", "promocode-activated", null, null);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PromoResultHolder(code));
            Analytics.trackEvent("purchase", "promocode-failed", code.toString(), null);
        }
        return null;
    }

}
