/*
 * Mutable holder of one chat message's text, time, user name and user picture. It implements
 * IMessage with direct field getters and setters that store nulls or any time value unchanged.
 */
package de.greenrobot.pgchat.status;

public class Message implements IMessage {

  public String text;
  public long time;
  public String userName;
  public String userPic;

  @Override
  public String getText() {
    return text;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Override
  public String getUserName() {
    return userName;
  }

  @Override
  public String getUserPic() {
    return userPic;
  }

  @Override
  public void setText(String text) {
    this.text = text;
  }

  @Override
  public void setTime(long time) {
    this.time = time;
  }

  @Override
  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public void setUserPic(String userPic) {
    this.userPic = userPic;
  }
}
