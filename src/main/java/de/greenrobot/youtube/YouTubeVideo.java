/*
 * Serializable value holder for a video's id, title, description, URL, three thumbnail variants
 * and a YouTubeStats object, all filled in through setters. Description and URL can be set but
 * have no getters. Serializing an instance also serializes stats, so that object has to be
 * serializable for writing to succeed.
 */
package de.greenrobot.youtube;

import youtube.search.YouTubeStats;

import java.io.Serializable;

public class YouTubeVideo implements Serializable {
	/**
	 * The fixed UID keeps previously serialized instances readable after changes that leave the
	 * form compatible.
	 */
	private static final long serialVersionUID = -3317109342569928081L;
	private String description;
	private String thumbnail;
	private String thumbnailMedium;
	private String thumbnailHQ;
	private String title;
	private String url;
	private YouTubeStats stats;
	private String id;
	public String getId() {
		return id;
	}
	public YouTubeStats getStats() {
		return stats;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public String getThumbnailHQ() {
		return thumbnailHQ;
	}
	public String getThumbnailMedium() {
		return thumbnailMedium;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStats(YouTubeStats stats) {
		this.stats = stats;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setThumbnailHQ(String thumbnailHQ) {
		this.thumbnailHQ = thumbnailHQ;
	}
	public void setThumbnailMedium(String thumbnailMedium) {
		this.thumbnailMedium = thumbnailMedium;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
