package de.greenrobot.pgchat.status;

/**
 * This interface contains information about a message
 */

public interface IMessage {

  /** String message */
  String getText();

  /** Time of the message */
  long getTime();

  /** Name of the user */
  String getUserName();

  /** Picture of the user */
  String getUserPic();

  /**
   * Each setter pairs with the getter of the same property above.
   */
  void setText(String text);

  void setTime(long time);

  void setUserName(String userName);

  void setUserPic(String userPic);
}
