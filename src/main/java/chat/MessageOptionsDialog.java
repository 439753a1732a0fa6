/*
 * Lets the user choose why they vote a message down and posts the choice on the default EventBus.
 * The message is identified by the long under the messageTime argument, read in onCreateView, so
 * the fragment must be created with that argument. OK stays disabled until any radio button is
 * checked. OK then maps the checked button to a negative reason, posts a VoteEvent and dismisses,
 * while Cancel only dismisses.
 */
package chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import de.greenrobot.tvguide.R;

public class MessageOptionsDialog extends DialogFragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {
    public static final String TAG = MessageOptionsDialog.class.getName();

    public long messageTime;
    public View okButton;
    public RadioGroup reasonGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogLight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_vote_reason, container, false);

        messageTime = getArguments().getLong("messageTime");
        reasonGroup = (RadioGroup) view.findViewById(R.id.radioGroup_voteReason);
        reasonGroup.setOnCheckedChangeListener(this);

        okButton = view.findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        // Disabled until onCheckedChanged fires, so OK cannot be pressed with nothing chosen.
        okButton.setEnabled(false);
        view.findViewById(R.id.button_cancel).setOnClickListener(this);
        return view;
    }

    /**
     * Receivers get the stored messageTime and the given reason; the dialog closes right after
     * posting.
     */
    public final void sendVote(int reason) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new VoteEvent(messageTime, reason));
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        okButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                // Example: a checked spoiler button sends -2. A checked id outside these three
                // cases posts nothing and leaves the dialog open.
                switch (reasonGroup.getCheckedRadioButtonId()) {
                    case R.id.button_badContent:
                        sendVote(-3);
                        break;
                    case R.id.button_spoiler:
                        sendVote(-2);
                        break;
                    case R.id.button_dontlike:
                        sendVote(-1);
                        break;
                }
                break;
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Payload posted to EventBus: the message time read from the arguments and a negative reason
     * code.
     */
    public static class VoteEvent {
        public final long messageTime;
        public final int reason;

        public VoteEvent(long messageTime, int reason) {
            this.messageTime = messageTime;
            this.reason = reason;
        }
    }
}
