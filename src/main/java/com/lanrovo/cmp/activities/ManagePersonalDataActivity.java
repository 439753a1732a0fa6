/*
 * Builds a screen where the user manages personal data held under the consent manager's
 * identifier. onCreate closes the screen when the manager has no identifier. Otherwise it builds
 * one DataManagementRequest from the manager's config and identifier, finds the switches, email
 * field and buttons, attaches listeners that receive this activity, and fills every label through
 * getLocalizedString. submitData copies the switch states and email into that request, shows the
 * loading dialog and sends it with a SubmitCallback that carries the dialog texts. Because the
 * fields are public and set in onCreate, submitData and submitOptOut must not run before onCreate
 * has completed.
 */
package com.lanrovo.cmp.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import consent.sdk.core.LayoutIds;
import consent.sdk.core.ViewIds;
import consent.sdk.core.dialogs.LoadingDialog;
import consent.sdk.core.dialogs.MessageDialog;
import consent.sdk.core.listeners.EmailTextWatcher;
import consent.sdk.core.listeners.OptOutCheckedChangeListener;
import consent.sdk.core.listeners.RequestDeletionClickListener;
import consent.sdk.core.listeners.RequestInformationClickListener;
import consent.sdk.core.manager.ConsentManager;
import consent.sdk.core.requests.DataManagementRequest;
import consent.sdk.core.store.ConsentStore;

import org.json.JSONException;

public class ManagePersonalDataActivity extends Activity {

    public DataManagementRequest settings;
    public LoadingDialog progressDialog;

    public Switch rectifySwitch, accessSwitch, optOutSwitch;
    public EditText emailField;
    public Button requestInfoButton, requestDeletionButton;

    /**
     * Static entry point: submits the current switch states with the opt-out title and message as
     * the texts for the result dialog.
     */
    public static void submitOptOut(ManagePersonalDataActivity activity) {
        activity.submitData(activity.getLocalizedString("DataManagementOptOut"),
                activity.getLocalizedString("DataManagementOptoutMessage"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_manage_personal_data);

        // setContentView has already run, but returning here skips every view lookup below, so no
        // field is set on an activity that is finishing.
        if (ConsentManager.instance.identifier == null) {
            finish();
            return;
        }

        // One request object serves every submitData call on this screen, so a value it is not
        // given again, such as an earlier email, carries over to the next submission.
        settings = new DataManagementRequest(
                ConsentManager.instance.requestConfig,
                ConsentManager.instance.identifier);

        progressDialog = new LoadingDialog(this);

        // rectification
        rectifySwitch = findViewById(ViewIds.md_rectify_enabled);
        emailField = findViewById(ViewIds.md_rectify_email_field);
        requestInfoButton = findViewById(ViewIds.md_request_information_btn);
        requestInfoButton.setOnClickListener(new RequestInformationClickListener(this));
        emailField.addTextChangedListener(new EmailTextWatcher(this));

        // access and deletion
        accessSwitch = findViewById(ViewIds.md_access_enabled);
        requestDeletionButton = findViewById(ViewIds.md_request_deletion_btn);
        requestDeletionButton.setOnClickListener(new RequestDeletionClickListener(this));

        // opt-out
        optOutSwitch = findViewById(ViewIds.md_optout_enabled);
        optOutSwitch.setOnCheckedChangeListener(new OptOutCheckedChangeListener(this));

        TextView title = findViewById(ViewIds.md_title);
        TextView subtitle = findViewById(ViewIds.md_subtitle);
        TextView dataAccessTitle = findViewById(ViewIds.md_access_data);
        TextView dataAccessDescription = findViewById(ViewIds.md_access_data_description);
        TextView rectifyTitle = findViewById(ViewIds.md_rectify_data);
        TextView rectifyDescriptionOne = findViewById(ViewIds.md_rectify_description_one);
        TextView rectifyDescriptionTwo = findViewById(ViewIds.md_rectify_description_two);
        TextView optOutTitle = findViewById(ViewIds.md_optout_title);
        TextView optOutDescription = findViewById(ViewIds.md_output_description);

        title.setText(getLocalizedString("DataManagementTitle"));
        subtitle.setText(getLocalizedString("DataManagementSubtitle"));
        dataAccessTitle.setText(getLocalizedString("DataManagementDataAccess"));
        dataAccessDescription.setText(getLocalizedString("DataManagementDataAccessDescription"));
        rectifyTitle.setText(getLocalizedString("DataManagementRectifyData"));
        rectifyDescriptionOne.setText(getLocalizedString("DataManagementRectifyDataDescriptionOne"));
        rectifyDescriptionTwo.setText(getLocalizedString("DataManagementRectifyDataDescriptionTwo"));
        optOutTitle.setText(getLocalizedString("DataManagementOptOut"));
        optOutDescription.setText(getLocalizedString("DataManagementOptInDescription"));

        emailField.setHint(getLocalizedString("DataManagementRectifyDataEmailHint"));
        requestInfoButton.setText(getLocalizedString("DataManagementRequestInformation"));
        requestDeletionButton.setText(getLocalizedString("DataManagementRequestDeletion"));
    }

    /**
     * Each switch becomes an int flag, checked → 1 and unchecked → 0. For example, opt-out on,
     * rectify off and access on give optOut=1, rectify=0, access=1. The email is copied only while
     * the request-information button is enabled, so otherwise the request keeps whatever email it
     * already held.
     */
    public final void submitData(String dialogTitle, String dialogMsg) {
        // Opt-out
        if (optOutSwitch.isChecked())
            settings.optOut = 1;
        else
            settings.optOut = 0;
        // Rectification
        if (rectifySwitch.isChecked())
            settings.rectify = 1;
        else
            settings.rectify = 0;
        // Access and deletion
        if (accessSwitch.isChecked())
            settings.access = 1;
        else
            settings.access = 0;
        // Email
        if (requestInfoButton.isEnabled())
            settings.email = emailField.getText().toString();

        // The loading dialog is shown before send so it is visible while the request runs. If send
        // throws JSONException, the catch dismisses the dialog and reports the error with the same
        // title.
        try {
            progressDialog.show();
            settings.send(new SubmitCallback(this, dialogTitle, dialogMsg));
        } catch (JSONException e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // If either the title or the error label resolved to "", showResultDialog shows
            // nothing and the user sees no error.
            showResultDialog(dialogTitle, getLocalizedString("DataManagementSubmissionError"), null);
            Log.e("MDActivityTAG", "error sending data: " + e);
        }
    }

    /**
     * Shows a dialog only when both title and msg are non-empty; null for either throws on
     * isEmpty. When nothing is shown, the listener is never attached, so its dismiss action never
     * runs.
     */
    public final void showResultDialog(String title, String msg, DialogInterface.OnDismissListener listener) {
        if (!title.isEmpty() && !msg.isEmpty()) {
            MessageDialog resultDialog = new MessageDialog(this, title, msg);
            resultDialog.setOnDismissListener(listener);
            resultDialog.show();
        }
    }

    /**
     * Any exception from the store lookup, including a ClassCastException when the stored value is
     * not a String, is logged and turned into "". Callers therefore get an empty label instead of
     * an error.
     */
    public final String getLocalizedString(String label) {
        try {
            return (String) ConsentStore.getInstance(this).getValue(label);
        } catch (Exception e) {
            Log.d("MDActivityTAG", "Error retrieving resource: " + e);
            return "";
        }
    }
}
