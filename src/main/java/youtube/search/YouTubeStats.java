package youtube.search;

/**
 * Three counters, each zero until assigned.
 */
public class YouTubeStats {
    public int first;
    public int second;
    public int third;

}
