/*
 * Shows a dialog that reports whether the AccountManager holds an account name, lets the user sign
 * in with Google or sign out, and can continue into a purchase dialog. The arguments set by show
 * or newInstance choose the message resource, the purchase flow and the ask-to-sign-in mode.
 * onCreate reads the message and the account manager before onCreateView builds the views from
 * them. startSignIn either signs out through the Google client or launches the sign-in intent, and
 * onActivityResult stores the returned email and closes the dialog on success.
 */
package de.greenrobot.tvguide.activity.about

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.core.Log
import app.broadcast.AccountManager
import app.pelbelor.PurchaseDialogFragment
import app.settings.about.AccountDialogClickListener
import app.settings.about.AccountSignInCallback
import app.settings.about.AccountSignOutClickListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import de.greenrobot.tvguide.App
import de.greenrobot.tvguide.R

/**
 * Dialog fragment to sign in with a Google account.
 */
class AccountDialogFragment : AppCompatDialogFragment() {

    companion object AccountDialogFactory {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Any earlier dialog with the same tag is removed in the same transaction that shows
            // the new one, so the new dialog replaces it instead of stacking on top.
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            var prev: Fragment? = fragmentManager.findFragmentByTag(TAG)
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }

            val accountFragment: AccountDialogFragment = AccountDialogFragment()
            val argument: Bundle = Bundle()
            // This must be a nonzero string resource, because onCreate throws when it is missing
            // or zero.
            argument.putInt("noaccount", R.string.aboutSettings_accountGoogleDescription)
            argument.putBoolean("is_purchase_flow", false)
            argument.putBoolean("is_ask_to_sign_in", false)
            accountFragment.arguments = argument
            accountFragment.show(fragmentTransaction, TAG)
        }
        /**
         * Unlike show, this only builds the fragment and the caller must show it. isInfo becomes
         * the ask-to-sign-in flag, which reveals the skip button, changes the title and makes
         * closeDialog finish the activity.
         */
        fun newInstance(noAccountTag: Int, isPurchaseAsk: Boolean, isInfo: Boolean): AccountDialogFragment{
            val accountFragment: AccountDialogFragment = AccountDialogFragment()
            val argument: Bundle = Bundle()
            argument.putInt("noaccount", noAccountTag)
            argument.putBoolean("is_purchase_flow", isPurchaseAsk)
            argument.putBoolean("is_ask_to_sign_in", isInfo)
            accountFragment.arguments = argument
            return accountFragment
        }
        private const val TAG: String = "AccountDialogFragment"
        /**
         * onActivityResult matches this code to tell the sign-in result apart from other activity
         * results.
         */
        private const val RC_SIGN_IN: Int = 10
    }

    @BindView(R.id.textView_account)
    internal lateinit var textAccount: TextView
    @BindView(R.id.button_accountSignInOrOut)
    internal lateinit var buttonSignInOrOut: Button
    @BindView(R.id.textView_accountTitle)
    internal lateinit  var textTitle: TextView
    @BindView(R.id.textView_accountPrivacyPolicy)
    internal lateinit var textPrivacyPolicy: TextView
    @BindView(R.id.button_accountSkipSignIn)
    internal lateinit var buttonSkipSignIn: Button

    internal lateinit var unbinder: Unbinder

    internal lateinit var noAccountMessage: String
    internal lateinit var accountManager: AccountManager

    /**
     * The client is built on first use and needs an attached activity, since activity!! throws
     * otherwise. It requests the email, which becomes the stored account name.
     */
    internal val signInClient by lazy {
        val activity = activity!!
        var gso = GoogleSignInOptions.Builder()
                .requestEmail()
                .build()
        GoogleSignIn.getClient(activity, gso)
    }

    /**
     * This falls back to false when the fragment has no arguments bundle.
     */
    internal val purchaseFlowArg by lazy {
        arguments?.getBoolean("is_purchase_flow") ?: false
    }
    internal val askToSignInArg by lazy {
        arguments?.getBoolean("is_ask_to_sign_in") ?: false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // In the purchase flow, sign-in starts without a button press. It does so only on first
        // creation, so a dialog recreated from saved state does not launch the sign-in intent a
        // second time.
        if (savedInstanceState == null && purchaseFlowArg) {
            startSignIn()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val context = context!!
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // block.
            var result = GoogleSignIn.getSignedInAccountFromIntent(data)
            var success = false
            try {
                var account = result.getResult(ApiException::class.java)
                if (account != null) {
                    accountManager.accountName = account.email
                    success = true
                } else {
                    Toast.makeText(context, R.string.sign_in_failure, Toast.LENGTH_LONG).show()
                }
            } catch (e: ApiException) {
                //show error messages
                var statuscode = e.statusCode
                // This text goes to the log and is also shown in the generic toast for status
                // codes without their own string.
                val message = when (statuscode) {
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> "Sign in action cancelled"
                    GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> "Sign-in in progress"
                    GoogleSignInStatusCodes.SIGN_IN_FAILED -> "A non-recoverable sign in failure occurred"
                    else -> CommonStatusCodes.getStatusCodeString(statuscode)
                }
                Log.error( "Sign-in failed: $message")

                // The known failure codes get their own toast, and cancellation shows nothing. Any
                // other code, for example a timeout, is formatted with the text from
                // getStatusCodeString.
                when (statuscode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        Toast.makeText(context, R.string.sign_in_failure_network, Toast.LENGTH_LONG).show()
                    }
                    CommonStatusCodes.INTERNAL_ERROR -> {
                        Toast.makeText(context, R.string.sign_in_failure_internal, Toast.LENGTH_LONG).show()
                    }
                    GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                        Toast.makeText(context, R.string.sign_in_failure_account, Toast.LENGTH_LONG).show()
                    }
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        // Cancelled by the user, nothing to show
                    }
                    else -> {
                        Toast.makeText(
                                context,
                                context.getString(R.string.sign_in_failure_format, message),
                                Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // On success the dialog closes first. In the purchase flow the purchase dialog is then
            // shown through the parent fragment manager.
            if (success) {
                closeDialog()
                if (purchaseFlowArg) {
                    PurchaseDialogFragment.show(
                            parentFragmentManager
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity!!
        // The host activity's application must be App, or this cast throws.
        accountManager = (activity.application as App).accountManager
        val noAccountMessageRes = arguments?.getInt("noaccount")
        // getInt returns 0 for a missing key, so the zero check catches a missing argument, while
        // null means there is no arguments bundle at all.
        if (noAccountMessageRes == null || noAccountMessageRes == 0) {
            throw IllegalArgumentException("Missing arg")
        }
        noAccountMessage = getString(noAccountMessageRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_dialog_account, container, false)
        // The unbinder is released in onDestroyView so the bound views are not kept after the view
        // is gone.
        unbinder = ButterKnife.bind(this, view)

        buttonSignInOrOut.setOnClickListener(AccountDialogClickListener(this))
        buttonSkipSignIn.visibility = if (isAskToSignIn()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // In ask-to-sign-in mode this button lets the user skip, and it is hidden in every other
        // mode.
        buttonSkipSignIn.setOnClickListener(AccountSignOutClickListener(this))
        if (isAskToSignIn()) {
            textTitle.setText(R.string.ask_to_sign_in_title)
        }
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes that span
        // respond to taps.
        val privacyPolicyUrl = getString(R.string.aboutPrimeGuide_privacyPolicyUrl)
        textPrivacyPolicy.text =
                Html.fromHtml(
                        "Unsere <a href=\"$privacyPolicyUrl\">Datenschutzerklärung</a>."
                )
        textPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()

        // The status text and the button label both depend on whether a name is stored. With an
        // email present, the text uses signed_in_format and the button reads sign out. With no
        // email, the text is the argument message and the button reads sign in.
        var accountEmail = accountManager.accountName
        var signedInText: String
        if (accountEmail != null) {
            signedInText = getString(R.string.signed_in_format, accountEmail)
        } else {
            signedInText = noAccountMessage
        }
        textAccount.text = signedInText
        buttonSignInOrOut.setText(
                if (accountEmail != null) {
                    R.string.sign_out_action
                } else {
                    R.string.sign_in_action
                }
        )
        return view
    }

    /**
     * In ask-to-sign-in mode the whole hosting activity ends, while other modes dismiss only this
     * dialog.
     */
    fun closeDialog() {
        if (isAskToSignIn()) {
            activity?.finish()
        } else {
            dismiss()
        }
    }

    internal fun isAskToSignIn(): Boolean {
        return askToSignInArg
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    fun startSignIn() {
        // With an account present sign out, otherwise start the Google sign-in flow
        if (accountManager.hasAccounts()) {
            // The completion listener is scoped to the activity, so the Tasks API drops it when
            // that activity stops. AccountSignInCallback handles the result of the sign-out.
            var signOutTask = signInClient.signOut()
            signOutTask.addOnCompleteListener(activity!!, AccountSignInCallback(this))
        } else {
            var signInIntent: Intent = signInClient.signInIntent
            // The result comes back to onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }
}
