/*
 * Mutable IRoomStatus that keeps a room's current and total message counts, user count, server
 * time and most popular message in public fields. Each getter returns its field, and each setter
 * overwrites it with no range or null checks. Negative counts or a missing popular message are
 * therefore stored as given.
 */
package de.greenrobot.pgchat.status;

public class RoomStatus implements IRoomStatus {

  public IMessage popularMessage;
  public long serverTime;
  public int currentMessagesCount;
  public int usersCount;
  public int totalMessagesCount;

  @Override
  public int getCurrentMessagesCount() {
    return currentMessagesCount;
  }

  @Override
  public IMessage getPopularMessage() {
    return popularMessage;
  }

  @Override
  public long getServerTime() {
    return serverTime;
  }

  @Override
  public int getTotalMessagesCount() {
    return totalMessagesCount;
  }

  @Override
  public int getUsersCount() {
    return usersCount;
  }

  @Override
  public void setCurrentMessagesCount(int currentMessagesCount) {
    this.currentMessagesCount = currentMessagesCount;
  }

  @Override
  public void setPopularMessage(IMessage popularMessage) {
    this.popularMessage = popularMessage;
  }

  @Override
  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  @Override
  public void setTotalMessagesCount(int totalMessagesCount) {
    this.totalMessagesCount = totalMessagesCount;
  }

  @Override
  public void setUsersCount(int usersCount) {
    this.usersCount = usersCount;
  }
}
