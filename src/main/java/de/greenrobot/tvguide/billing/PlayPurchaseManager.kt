/*
 * Connects the app to Google Play Billing, loads SKU prices, and turns purchases reported by Play
 * into server registrations and local premium state. The BillingClient is connected through a
 * state listener that retries with backoff. Purchases from queries or from the update listener all
 * pass through processPurchases. It drops pending purchases and verifies each RSA signature
 * against the embedded Play key. It also checks that the payload belongs to the signed-in account,
 * then sends unsent purchases to the backend and acknowledges or consumes them. When the backend
 * call fails, a two-day trust period is granted locally, and outcomes are published through
 * EventBus events and Analytics.
 */
package de.greenrobot.tvguide.billing

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import de.greenrobot.net.error.BackendException
import de.greenrobot.tvguide.transfer.AppSettings.PremiumProductTO
import de.greenrobot.tvguide.transfer.AppSettings.PremiumProductType
import app.core.Log as DebugLog
import app.prefs.PurchaseState
import app.prefs.StringHolder as PurchaseSuccessEvent
import app.prefs.ResultWithMessage
import app.broadcast.AccountManager
import app.util.Analytics
import app.billing.callbacks.AcknowledgeListener
import app.billing.callbacks.ConsumeListener
import app.billing.callbacks.PlayPurchaseUpdateListener
import app.billing.callbacks.PremiumProducts
import app.tvguide.rpc.RpcClient
import app.core.util.Base64Encoder
import app.core.util.Obfuscator
import app.core.util.md5Base64
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import java.util.HashSet
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * purchaseManager owns the persisted subscription state, the preferences and the set of already
 * sent token hashes, which this class reads and updates directly.
 */
class PlayPurchaseManager(
        private val context: Context,
        executorService: ExecutorService,
        private val tvRemote: RpcClient,
        private val accountManager: AccountManager,
        private val productInventory: PremiumProducts,
        private val purchaseManager: PurchaseManager) {
    /**
     * Counts reconnects since the last setup result; it sets the backoff delay and caps the number
     * of retries.
     */
    private var reconnectAttempts = 0
    /**
     * Null until the first setup result arrives, then true on an OK response and false on any
     * other response code.
     */
    @JvmField var billingReady: Boolean? = null
    /**
     * Lazy, so the client is built on first access after construction, when
     * purchasesUpdatedListener (declared further down) is already initialized.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
    }

    private val billingClientStateListener = object: BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            Timber.d("Billing setup finished.")
            // Reset on every setup result, success or failure, so a later disconnect starts the
            // backoff from the beginning again.
            reconnectAttempts = 0
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                billingReady = true
                EventBus.getDefault().post(
                        PurchaseState(purchaseManager, true, isSubscriptionSupported()))
                if (accountManager.selectedAccount != null) {
                    // Check for new purchases only if signed in (might activate the trust period)
                    queryPurchasesAsync()
                }
            } else {
                Timber.e("Billing setup failed: %s %s", result.responseCode, result.debugMessage)
                billingReady = false
                EventBus.getDefault().post(
                        PurchaseState(purchaseManager, false, false))
                Analytics.trackEvent("purchase", "setup-failed", result.responseCode.toString() + " "
                        + result.debugMessage, null)
            }
        }

        override fun onBillingServiceDisconnected() {
            Timber.d("onBillingServiceDisconnected")
            // Backoff trace: attempts 1, 2, 3 and 4 wait 2000, 4000, 8000 and 16000 ms. When the
            // counter is already 4, the next disconnect gives up until a setup result resets it.
            if (reconnectAttempts > 3) {
                Timber.d("Billing service reconnection failed.")
                return
            }
            reconnectAttempts++
            CoroutineScope(Job() + Dispatchers.Default).launch {
                // Exponential backoff before reconnecting
                val delayMillis = Math.round(Math.pow(2.0, reconnectAttempts.toDouble()) * 1000)
                if (delayMillis > 0) {
                    delay(delayMillis)
                }
                // Only starts a new connection if the client is not ready; the outcome arrives in
                // onBillingSetupFinished.
                connectToPlayBillingService()
            }
        }
    }

    /**
     * The update listener receives this manager so it can hand updated purchases and failures back
     * into this class.
     */
    @SuppressLint("BinaryOperationInTimber")
    private val purchasesUpdatedListener = PlayPurchaseUpdateListener(this)

    /**
     * Maps SKU id to its details; it is filled by querySkuDetailsAsync from a background thread,
     * hence postValue there.
     */
    @JvmField val skuDetails = MutableLiveData<Map<String, SkuDetails>>()
    /**
     * All async work in this class runs on the injected executor through this dispatcher.
     */
    private val dispatcher = executorService.asCoroutineDispatcher()

    /**
     * Returns true when a connection attempt was started and false when the client was already
     * ready.
     */
    fun connectToPlayBillingService(): Boolean {
        Timber.d("connectToPlayBillingService")
        if (!billingClient.isReady) {
            billingClient.startConnection(billingClientStateListener)
            return true
        }
        return false
    }

    /**
     * Consumables are consumed so they can be bought again. Other types are acknowledged once, and
     * an already acknowledged purchase is left alone. Both calls report to shared listener
     * instances.
     */
    fun handlePurchase(purchase: Purchase, type: PremiumProductType) {
        if (type == PremiumProductType.CONSUMABLE) {
            Timber.d("handleConsumablePurchasesAsync called for $purchase")
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params, ConsumeListener.instance)
        } else {
            if (purchase.isAcknowledged) {
                Timber.d("Purchase is already acknowledged.")
            } else {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params, AcknowledgeListener.instance)
            }
        }
    }

    /**
     * The isMainThread flag travels inside the posted event so subscribers know which thread
     * reported the failure; the message looks like "Code 7 <debug text>".
     */
    fun notifyPurchaseFailed(result: BillingResult, isMainThread: Boolean) {
        val message = "Code ${result.responseCode} ${result.debugMessage}"
        Analytics.trackEvent("purchase", "purchase-failed", message, null)
        EventBus.getDefault().post(ResultWithMessage(isMainThread, message))
    }

    /**
     * Returns true only for an OK response. A disconnected service triggers a reconnect and
     * returns false, and any other code is logged and returns false.
     */
    fun isSubscriptionSupported(): Boolean {
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> return true
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            else -> {
                Analytics.logError("isSubscriptionSupported failed: ${billingResult.responseCode}: "
                        + billingResult.debugMessage)
            }
        }
        return false
    }

    /**
     * Runs synchronously on the caller's thread, including the backend call, so callers use
     * processPurchasesAsync or queryPurchasesAsync. Nothing happens without a selected account.
     */
    fun processPurchases(purchasesResult: Set<Purchase>) {
        Timber.d("processPurchases")
        val validPurchases = HashSet<Purchase>(
                purchasesResult.size)

        Timber.d("processPurchases newBatch content $purchasesResult")
        val user = accountManager.selectedAccount
        if (user == null) {
            Timber.d("Can't process purchases, no user signed in.")
            return
        }

        for (purchase in purchasesResult) {
            // Pending purchases are skipped entirely: they are neither verified, sent nor
            // acknowledged.
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Timber.w("Received pending purchase, currently ignoring.")
                continue
            }

            // Verify the purchase signature with the Play public key
            var valid = true
            // The Base64 public key is recovered from the companion constant for every purchase in
            // the loop.
            val base64PublicKey = Obfuscator("89fds098sfdjkfd09ufdsjsdf09u")
                    .deobfuscateBase64ToString(PLAY_PUBLIC_KEY_OBFUSCATED)
            val signedData = purchase.originalJson
            val signature = purchase.signature
            // If any of signed JSON, key or signature is empty, the purchase is treated as invalid
            // without attempting verification.
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                    || TextUtils.isEmpty(signature)) {
                DebugLog.error("Purchase verification failed: missing data.")
                valid = false
            } else {
                val key: PublicKey
                // A key that cannot be parsed throws out of processPurchases, which abandons the
                // whole batch rather than just this purchase.
                try {
                    val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
                    key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                } catch (e: InvalidKeySpecException) {
                    val msg = "Invalid key specification: $e"
                    DebugLog.error(msg)
                    throw IOException(msg)
                }

                // A signature that is not valid Base64 leaves sigBytes null, and the purchase is
                // then marked invalid.
                var sigBytes: ByteArray? = null
                try {
                    sigBytes = Base64.decode(signature, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    DebugLog.error("Base64 decoding failed.")
                }

                if (sigBytes != null) {
                    try {
                        // Verifies the Play signature over the raw original JSON bytes exactly as
                        // received, so any reformatting of that JSON would fail verification.
                        val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
                        signatureAlgorithm.initVerify(key)
                        signatureAlgorithm.update(signedData.toByteArray())
                        if (!signatureAlgorithm.verify(sigBytes)) {
                            DebugLog.error("Signature verification failed...")
                            valid = false
                        }
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeyException) {
                        DebugLog.error("Invalid key specification.")
                        valid = false
                    } catch (e: SignatureException) {
                        DebugLog.error("Signature exception.")
                        valid = false
                    }
                } else {
                    valid = false
                }
            }

            if (!valid) {
                Timber.i("Ignoring purchase: signature invalid.")
                continue
            }

            // Prefers the account id set on the purchase and falls back to the developer payload
            // when that id is null or empty.
            val payload = purchase.accountIdentifiers?.obfuscatedAccountId.let {
                // Note: obfuscatedAccountId is empty string if not set.
                if (it.isNullOrEmpty()) purchase.developerPayload else it
            }
            val sku = purchase.sku
            // The payload is either the user's payload or the obfuscated hash of SKU and user id
            var userMatches = PurchaseManager.calcPayload(user) == payload
            if (!userMatches) {
                // For SKU "premium" the hashed input is "premium::" followed by user.original,
                // encoded as UTF-8.
                val strToHash = "$sku::${user.original}"
                val hashed = user.cipher.encode(strToHash.toByteArray(Charsets.UTF_8))
                var encoded: String? = null
                try {
                    encoded = Base64Encoder.encodeBytes(hashed, 0, hashed.size, 0)
                } catch (e: IOException) {
                    // ignore
                }
                // If Base64 encoding throws, encoded stays null and the purchase counts as not
                // matching.
                userMatches = encoded != null && encoded == payload
            }
            if (!userMatches) {
                Timber.i("Ignoring purchase: user does not match.")
                continue
            }

            // Only purchases that are non-pending, correctly signed and belong to this user reach
            // the product loop.
            validPurchases += purchase
        }

        // Builds the product list from the managed products first, then appends default products
        // whose id is not already present. For example, managed [a, b] and defaults [b, c] give
        // [a, b, c], with the managed b kept.
        val products = ArrayList<PremiumProductTO>()
        val productIds = mutableSetOf<String>()
        val managedProducts = productInventory.settings.premiumProducts
        if (managedProducts != null) {
            for (product in managedProducts) {
                products += product
                productIds += product.id
            }
        }
        for (fallbackProduct in PremiumProducts.DEFAULT_PRODUCTS) {
            // add returns false for an id already taken, which keeps the managed entry over the
            // default one.
            if (productIds.add(fallbackProduct.id)) {
                products += fallbackProduct
            }
        }

        for (product in products) {
            // At most one valid purchase per product id is handled in each call, and which one is
            // picked from the HashSet is not ordered.
            val purchase = validPurchases.firstOrNull { it.sku == product.id }
            if (purchase != null) {
                // The MD5 hash of the purchase token is the key recording that this purchase was
                // already sent to the server.
                val pushTokenHash = md5Base64(purchase.purchaseToken)
                val sentItems = purchaseManager.sentItems
                if (!sentItems.contains(pushTokenHash)) {
                    Timber.d("Sending purchase to server.")

                    try {
                        // The token is marked sent and saved only after the server call succeeds,
                        // and only then is the purchase acknowledged or consumed. A failure leaves
                        // it unsent, so a later run sends it again.
                        val response = tvRemote
                            .putPurchase(user.encrypted, purchase.purchaseToken, purchase.sku)
                        sentItems.add(pushTokenHash)
                        purchaseManager.saveSentItems()
                        purchaseManager.updateSubscriptionState(user, response)
                        handlePurchase(purchase, product.type)
                    } catch (e: BackendException) {
                        Timber.e(e, "Sending purchase to server failed.")

                        // Trust period: the premium end is set to now plus two days, so a purchase
                        // made at noon stays premium until noon two days later.
                        Timber.d("Activating trust subscription")
                        val now = System.currentTimeMillis()
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = now
                        cal.add(Calendar.DAY_OF_MONTH, 2)
                        val newEndDate = cal.time.time
                        val subscriptionState = purchaseManager.subscriptionState
                        // The end time is only ever extended, never shortened, while nextCheckTime
                        // is always moved to the new end date.
                        if (newEndDate > subscriptionState.premiumEndTime) {
                            subscriptionState.premiumEndTime = newEndDate
                            subscriptionState.lastCheckTime = now
                        }
                        subscriptionState.nextCheckTime = newEndDate
                        PurchaseManager.saveSubscriptionState(subscriptionState, purchaseManager.preferences, user.cipher)
                        purchaseManager.checkPremiumStatus()
                        Analytics.trackEvent("purchase", "activated-trust", null, null)
                    }
                    // The success event is posted both after a successful send and after the trust
                    // period is granted.
                    EventBus.getDefault().post(PurchaseSuccessEvent(purchase.sku))
                    Analytics.trackEvent("purchase", "success", null, null)
                } else {
                    // Already sent purchases are still passed to handlePurchase so that an
                    // unacknowledged or unconsumed one gets completed.
                    handlePurchase(purchase, product.type)
                }
            }
        }
    }

    /**
     * Each call gets its own scope and Job on the executor dispatcher, and the caller can join or
     * cancel the returned Job.
     */
    fun processPurchasesAsync(purchasesResult: Set<Purchase>): Job {
        return CoroutineScope(Job() + dispatcher).launch {
            processPurchases(purchasesResult)
        }
    }

    /**
     * Queries the cached in-app and subscription purchases and processes them.
     */
    fun queryPurchases() {
        // The billing client's query methods need a connected client, so nothing is queried or
        // processed before setup completes.
        if (!billingClient.isReady) {
            Timber.d("Not querying purchases, billing client not ready.")
            return
        }

        Timber.d("Querying purchases.")
        val purchasesResult = HashSet<Purchase>()
        val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        val inappList = result.purchasesList
        Timber.d("queryPurchases INAPP results: ${inappList?.size}")
        if (inappList != null) {
            purchasesResult.addAll(inappList)
        }

        // Subscriptions are queried only when supported, and this check may itself trigger a
        // reconnect when the service is disconnected.
        if (isSubscriptionSupported()) {
            val subsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val subList = subsResult.purchasesList
            if (subList != null) {
                purchasesResult.addAll(subList)
            }
            Timber.d("queryPurchases SUBS results: ${subList?.size}")
        }

        // The merged in-app and subscription set is processed on this same thread.
        processPurchases(purchasesResult)
    }

    /**
     * Runs queryPurchases on the executor, which is how setup triggers it after a successful
     * connection.
     */
    fun queryPurchasesAsync(): Job {
        return CoroutineScope(Job() + dispatcher).launch {
            queryPurchases()
        }
    }

    /**
     * Splits the configured products into subscription and in-app ids and queries each type in
     * turn. The results are combined into one map keyed by SKU.
     */
    fun querySkuDetailsAsync(): Job {
        return CoroutineScope(Job() + dispatcher).launch {
            Timber.d("Querying SKU details.")
            val (subsProducts, inappProducts) = productInventory.products
                    .partition { it.type == PremiumProductType.SUBSCRIPTION }
            val inappDetails = querySkuDetails(this@PlayPurchaseManager, BillingClient.SkuType.INAPP,
                    inappProducts.map { it.id })
            val subsDetails = querySkuDetails(this@PlayPurchaseManager, BillingClient.SkuType.SUBS,
                    subsProducts.map { it.id })
            Timber.d("Received ${inappDetails?.size ?: 0} in-app and ${subsDetails?.size ?: 0} subs SKU details.")
            val detailsMap = HashMap<String, SkuDetails>()
            inappDetails?.forEach { detailsMap[it.sku] = it }
            // Subscription details are written second, so they replace an in-app entry with the
            // same SKU.
            subsDetails?.forEach { detailsMap[it.sku] = it }
            skuDetails.postValue(detailsMap)
        }
    }

    companion object {
        private const val PLAY_PUBLIC_KEY_OBFUSCATED = "XzxkbHwWFDB3SmJ7fmhoEVcqMwVkb3FweSktYiY0EQJfFRsQVmduRUFfWh8lUwMOT3tKMTUVKV8tM08cDC8EIwAyQVAXOiYsKhgiPxwQKBJpOUhDAkYJIixdZyF2IQAABCIDRFJoeTgHDj16TmZxOlFTDnB/WlV1Hzw9FRJNHgu4uOrmquvCja+2uuOukomK3YLW0MDKzu3j8P2rpujy7vHEtYPvgpSj8Lf72Nv/5LeRrLPDpsyz3pnY5t7Q9+j2vOjype76pKOp2I2ZhPrEgqD8q76v2bjE74/I3I/Ew+yzyJq8ytWc2prIyrOu0e7h5aqtpI2WhZ+Q7c2z3NiZoFNofgdfMGUaT39yGTB2aVJQe3FTcw08HWE4fnBFKRI4XQAseghKLApsEExvUUsyD1RHRVAKURFSXVtaI29adWIVOj9QZhQ+BTQsMghHP3AWYmMkNzlIUlwHAAMYbkQBaEBMQwVRb29gbUBSR39/MCQVGytQJBEsKDU6TE8iDCg6xc/p6uelr/E="

        /**
         * Queries the billing library for the prices of the SKUs.
         */
        suspend fun querySkuDetails(manager: PlayPurchaseManager, skuType: String, skuList: List<String>):
                List<SkuDetails>? = withContext(manager.dispatcher) {
            // An empty SKU list returns null without calling the billing client.
            if (skuList.isEmpty()) {
                return@withContext null
            }
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(ArrayList(skuList))
                .setType(skuType)
                .build()

            // The CompletableDeferred turns the callback result into a suspending await on the
            // executor dispatcher.
            val result = CompletableDeferred<SkuDetailsResult>()
            manager.billingClient.querySkuDetailsAsync(params) {
                    billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
                result.complete(SkuDetailsResult(billingResult, skuDetailsList))
            }
            val res = result.await()
            // 0 is the billing library's OK code; only then is the details list returned, and it
            // may itself be null.
            if (res.billingResult.responseCode == 0) {
                return@withContext res.skuDetailsList
            }

            Analytics.logError("Failed to query SKU details: " + res.billingResult.responseCode
                    + " " + res.billingResult.debugMessage)
            // Failures are logged to Analytics and yield null, which callers treat as zero
            // details.
            null
        }
    }
}
