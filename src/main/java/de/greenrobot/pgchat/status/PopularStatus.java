/*
 * Holds the popular rooms together with the server time. The list is stored and returned as the
 * same reference, never copied.
 */
package de.greenrobot.pgchat.status;

import java.util.List;

public class PopularStatus {

  public List<PopularRoom> rooms;
  public long serverTime;

  /** Get the most popular chat rooms */
  public List<PopularRoom> getRooms() {
    return rooms;
  }

  /** Server time */
  public long getServerTime() {
    return serverTime;
  }

  public void setRooms(List<PopularRoom> rooms) {
    this.rooms = rooms;
  }

  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }
}
