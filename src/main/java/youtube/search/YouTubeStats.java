/*
 * Mutable holder of three int counters: views, likes and dislikes.
 */
package youtube.search;

public class YouTubeStats {
    public int viewCount;
    public int likeCount;
    public int dislikeCount;

}
