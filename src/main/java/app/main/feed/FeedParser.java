package app.main.feed;

import de.greenrobot.feed.ChannelCommon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Node;

/**
 * Reads one child element of an RSS channel or item into the channel's or item's fields: title, link, description,
 * pubDate, lastBuildDate (the updated date, kept as text and as parsed date) and the channel image's url.
 */
public class FeedParser {

    /**
     * Names match without regard to case. Unknown elements are skipped. Title, link and
     * description are trimmed; date texts are stored untrimmed.
     */
    public void parseNode(ChannelCommon target, Node node) {
        String name = node.getNodeName();
        String text = node.getTextContent();
        if ("title".equalsIgnoreCase(name)) {
            target.setTitle(text.trim());
        } else if ("link".equalsIgnoreCase(name)) {
            target.setLink(text.trim());
        } else if ("description".equalsIgnoreCase(name)) {
            target.setDescription(text.trim());
        } else if ("pubDate".equalsIgnoreCase(name)) {
            // When the text does not parse, the date is null while the text is still kept.
            target.setPublishDateStr(text);
            target.setPublishDate(parseDate(text));
        } else if ("lastBuildDate".equalsIgnoreCase(name)) {
            target.setUpdatedDateStr(text);
            target.setUpdatedDate(parseDate(text));
        } else if ("image".equalsIgnoreCase(name)) {
            // Only direct children are searched. If there are several url elements, the last one
            // wins.
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if ("url".equalsIgnoreCase(child.getNodeName())) target.setImageUrl(child.getTextContent().trim());
            }
        }
    }

    /** An RFC 822 date as RSS writes it; null if it is none. */
    public static Date parseDate(String text) {
        try {
            // A fresh formatter per call, since SimpleDateFormat is not thread-safe. Locale.US
            // keeps English day and month names parseable on any device locale.
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
