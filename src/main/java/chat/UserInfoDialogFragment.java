/*
 * Shows a user's name, avatar and profile button from the fragment arguments userName, userImage
 * and userGooglePlusId. onCreate builds a private ImageLoader with the same chat cache name and
 * app file cache as ChatAdapter's loader, and onCreateView uses it to fill the avatar. A missing
 * profile id leaves the button disabled with a no-profile label.
 */
package chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import androidx.fragment.app.DialogFragment;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

public class UserInfoDialogFragment extends DialogFragment {
    public static final int defaultFlag;
    public ImageLoader imageLoader;

    static {
        defaultFlag = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader();
        imageLoader.cacheName = "chat";
        imageLoader.diskCache = App.getInstance().getFileCache();
        setStyle(STYLE_NO_TITLE, R.style.DialogLight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_info, container, false);

        TextView nameView = (TextView) view.findViewById(R.id.textViewUserInfoName);
        nameView.setText(getArguments().getString("userName"));

        String userImageUrl = getArguments().getString("userImage");
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewUserInfoImage);
        // The success callback is registered before get is called and is given the view and URL it
        // needs.
        imageLoader.successCallback = new AvatarImageCallback(this, imageView, userImageUrl);
        imageView.setImageBitmap(imageLoader.get(userImageUrl));

        Button button = (Button) view.findViewById(R.id.buttonUserInfoProfileLink);
        String googlePlusId = getArguments().getString("userGooglePlusId");
        // An empty or missing id disables the button and relabels it; otherwise the click listener
        // receives the id.
        if (TextUtils.isEmpty(googlePlusId)) {
            button.setEnabled(false);
            button.setText(R.string.chat_user_noProfile);
        } else {
            button.setOnClickListener(new ProfileLinkClickListener(googlePlusId));
        }
        return view;
    }
}
