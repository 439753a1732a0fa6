/*
 * Shows a special event's news feed as a tappable list. onCreate looks up the event and, if it has
 * a feed URL, starts NewsLoadTask. That task downloads the feed with the shared OkHttp client,
 * parses the XML into a ChannelContent and stores it in feed. Both onCreateView and onPostExecute
 * call updateNewsView, so whichever of the view and the data arrives last fills the list. Until
 * then the progress bar stays visible. Tapping a row opens the item's link in an ACTION_VIEW
 * activity.
 */
package app.main.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.feed.ChannelContent;
import de.greenrobot.feed.ChannelItem;
import de.greenrobot.net.UnexpectedHttpCodeException;
import de.greenrobot.tvguide.R;

import app.core.BaseTask;
import app.core.Log;
import app.http.SharedHttpClient;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpecialNewsFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int INITIAL_INDEX = 0;

    public SpecialNewsAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ChannelContent feed;
    public SpecialEvent event;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Ignores any position beyond the adapter's items.
        if (position < adapter.getCount()) {
            final ChannelItem item = (ChannelItem) adapter.getItem(position);
            Context context = getActivity();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
            context.startActivity(browserIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = SpecialEvent.get(getActivity());

        // With no event or no feed URL, no task runs. feed then stays null and the progress bar
        // remains shown.
        if (event != null && event.feedUrl != null) {
            final NewsLoadTask newsLoadTask = new NewsLoadTask(event.feedUrl);
            newsLoadTask.execute((Void[]) null);
        }

        setHasOptionsMenu(true);
    }

    public final void updateNewsView(View view) {
        final View progressBar = view.findViewById(R.id.ProgressBar);
        // The bar stays visible while feed is null, and the early return leaves the list without
        // an adapter. Each call with a loaded feed builds a new adapter.
        progressBar.setVisibility(feed == null ? View.VISIBLE : View.GONE);
        if (feed == null) return;
        adapter = new SpecialNewsAdapter(getActivity(), feed.getItems(), null);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_news, container, false);

        if (event != null) {
            TextView disclaimer = (TextView) v.findViewById(R.id.disclaimer);
            disclaimer.setText(event.disclaimer);
        }
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.highlight, R.color.background_highlightDark, R.color.backgroundV1, R.color.text2);
        refreshLayout.setOnRefreshListener(this);

        // The view may be created after the task has already set feed. This call then shows the
        // data at once instead of waiting for onPostExecute.
        updateNewsView(v);

        return v;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the task's callbacks, which check for null, never touch the refresh layout of
        // a destroyed view.
        refreshLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Swipe refresh triggers no reload here
    }

    /**
     * Inner class: it writes the enclosing fragment's feed field and reads its refreshLayout and
     * view.
     */
    public class NewsLoadTask extends BaseTask {
        public final String feedUrl;

        public NewsLoadTask(String feedUrl) {
            super(SpecialNewsFragment.this.getActivity(), "SpecialNews Task");
            showProgress = false;
            this.feedUrl = feedUrl;
        }

        @Override
        public Object runInBackground(Object[] params) {
            try {
                OkHttpClient client = SharedHttpClient.getClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(feedUrl);
                requestBuilder.get();
                // Start time for the "REST completed" log line.
                long start = System.currentTimeMillis();
                Document document;
                try (Response response = client.newCall(requestBuilder.build()).execute()) {
                    // a successful response announcing an empty body yields no document
                    boolean empty = false;
                    // A success status whose Content-Length header is "0" (spaces trimmed) counts
                    // as empty. That yields a null document and a null result, and feed is left
                    // unset.
                    if (response.isSuccessful()) {
                        for (String contentLength : response.headers().values("Content-Length")) {
                            if (contentLength != null && contentLength.trim().equals("0")) {
                                empty = true;
                                break;
                            }
                        }
                    }
                    if (empty) {
                        document = null;
                    } else {
                        // Any non-2xx status throws UnexpectedHttpCodeException carrying the code.
                        // The catch below rethrows it unchanged.
                        if (!response.isSuccessful()) {
                            throw new UnexpectedHttpCodeException(response.code());
                        }
                        ResponseBody body = response.body();
                        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputStream stream = body.byteStream();
                        // The finally block closes the stream even when parsing throws. A failed
                        // close is only logged. The surrounding try-with-resources also closes the
                        // response.
                        try {
                            document = documentBuilder.parse(stream);
                        } finally {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                Log.warn("Could not close", e);
                            }
                        }
                        Log.info("REST completed in " + (System.currentTimeMillis() - start) + "ms");
                    }
                }

                if (document == null) {
                    return null;
                }

                RssParser rssParser = new RssParser();
                // getElementsByTagName searches the whole document. Only the first channel in
                // document order supplies the channel metadata.
                NodeList channels = document.getElementsByTagName("channel");

                if (channels.getLength() == 0) {
                    throw new Exception("No channel elements in rss feed");
                }

                Node channelNode = channels.item(0);
                ChannelContent channelContent = new ChannelContent();
                NodeList channelChildren = channelNode.getChildNodes();
                int childCount = channelChildren.getLength();
                // Every child node, including whitespace text nodes, is passed to the parser. The
                // parser decides what to keep.
                for (int i = 0; i < childCount; i++) {
                    final Node childNode = channelChildren.item(i);
                    rssParser.parseNode(channelContent, childNode);
                }

                long torb = System.currentTimeMillis();

                // Items are collected document-wide, not only under the first channel, and all are
                // attached to channelContent.
                NodeList items = document.getElementsByTagName("item");
                int itemCount = items.getLength();
                for (int i = 0; i < itemCount; i++) {
                    Node item = items.item(i);
                    ChannelItem channelItem = new ChannelItem();
                    channelItem.setChannel(channelContent);

                    NodeList itemChildren = item.getChildNodes();
                    int itemChildCount = itemChildren.getLength();
                    for (int j = 0; j < itemChildCount; j++) {
                        Node itemChild = itemChildren.item(j);
                        String nodeName = itemChild.getNodeName();
                        if(channelItem.getImageUrl()==null
                                && "enclosure".equalsIgnoreCase(nodeName)) {
                            Node urlAttr = itemChild.getAttributes().getNamedItem("url");
                            if(urlAttr!=null) {
                                final String url = urlAttr.getTextContent();
                                if(url!=null && url.startsWith("http")) {
                                    channelItem.setImageUrl(url);
                                }
                            }
                        } else {
                            rssParser.parseNode(channelItem, itemChild);
                        }
                    }

                    channelContent.addItem(channelItem);
                }

                long parseDuration = System.currentTimeMillis() - torb;
                if (channelContent.getItems() != null) {
                    Log.debug("Received " + channelContent.getItems().size() + " news items");
                }
                // Assigned before returning, so updateNewsView in onPostExecute sees the loaded
                // feed.
                feed = channelContent;
                return channelContent;
            } catch (Throwable e) {
                // Every Throwable, checked or not, leaves this method unwrapped.
                throw sneakyThrow(e);
            }
        }

        @Override
        public void onPreExecute() {
            // refreshLayout is null before onCreateView and after onDestroyView.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((ChannelContent) result);
            final View view = SpecialNewsFragment.this.getView();
            // With the view gone, the UI update is skipped. feed is still kept, so a later
            // onCreateView shows it.
            if(view==null) {
                Log.info("No view available, cannot update news UI");
                return;
            }
            updateNewsView(view);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown as is. The
            // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
            throw (T) thrown;
        }
    }
}
