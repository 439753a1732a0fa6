/*
 * Holds the requesting activity and the dialog title and message that submitData hands to the data
 * management request.
 */
package com.lanrovo.cmp.activities;

import consent.sdk.core.requests.DataManagementClient;

public class SubmitCallback implements DataManagementClient.Callback {
    public final ManagePersonalDataActivity activity;
    public final String title, message;

    public SubmitCallback(ManagePersonalDataActivity activityIn, String titleIn, String messageIn) {
        activity = activityIn;
        title = titleIn;
        message = messageIn;
    }
}
