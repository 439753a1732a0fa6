/*
 * Displays the FAQ page by filling its text view with the questions-and-answers string resource
 * parsed as HTML, so markup in that resource renders as styled text instead of raw tags.
 */
package app.settings.about;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.greenrobot.tvguide.R;

public class FaqFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_faq, container, false);
        TextView faqTextView = (TextView) view.findViewById(R.id.textViewFaqText);
        faqTextView.setText(Html.fromHtml(getString(R.string.aboutFaq_questionsAndAnswers)));
        return view;
    }

}
