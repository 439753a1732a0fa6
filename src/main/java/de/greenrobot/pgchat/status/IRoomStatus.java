package de.greenrobot.pgchat.status;

/**
 * Status of one chat room: current and total message counts, user count, most popular message and
 * server time.
 */
public interface IRoomStatus {

  /** Current message count in this room */
  int getCurrentMessagesCount();

  /** Most popular message in this room */
  IMessage getPopularMessage();

  /** Server time */
  long getServerTime();

  /** Message count in this room overall */
  int getTotalMessagesCount();

  /** Count of users in this room */
  int getUsersCount();

  void setCurrentMessagesCount(int currentMessagesCount);

  void setPopularMessage(IMessage popularMessage);

  void setServerTime(long serverTime);

  void setTotalMessagesCount(int totalMessagesCount);

  void setUsersCount(int usersCount);
}
