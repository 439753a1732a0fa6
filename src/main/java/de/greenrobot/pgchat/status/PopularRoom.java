/*
 * Pairs a room name with its most popular message, kept in public fields that are stored as given.
 */
package de.greenrobot.pgchat.status;

public class PopularRoom {

  public String name;
  public Message popularMessage;

  public String getName() {
    return name;
  }

  public Message getPopularMessage() {
    return popularMessage;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPopularMessage(Message popularMessage) {
    this.popularMessage = popularMessage;
  }
}
