/*
 * Groups the request beans sent to the chat server. SubscribeRequest carries a room, two longs
 * (after and endTime) and a nested AuthRequest that holds two token strings. PutRequest carries a
 * message, a room and an int tag. Nested classes of an interface are implicitly public and static,
 * and every field is both public and wrapped by a getter and setter.
 */
package de.greenrobot.pgchat;

public interface ChatServerInterface {

    static class SubscribeRequest {
        public String room;
        /**
         * Both longs default to 0 until they are set.
         */
        public long after;
        public long endTime;
        /**
         * Stays null until setAuthRequest is called; nothing in this class builds it.
         */
        public AuthRequest authRequest;

        public long getAfter() {
            return after;
        }

        public AuthRequest getAuthRequest() {
            return authRequest;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getRoom() {
            return room;
        }

        public void setAfter(long after) {
            this.after = after;
        }

        public void setAuthRequest(AuthRequest authRequest) {
            this.authRequest = authRequest;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPremium(boolean premium) {
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }

    static class AuthRequest {
        public String audienceToken;
        public String userInfoToken;

        public String getAudienceToken() {
            return audienceToken;
        }

        public String getUserInfoToken() {
            return userInfoToken;
        }

        public void setAudienceToken(String audienceToken) {
            this.audienceToken = audienceToken;
        }

        public void setUserInfoToken(String userInfoToken) {
            this.userInfoToken = userInfoToken;
        }
    }

    static class PutRequest {
        public String message, room;
        /**
         * Defaults to 0; PutResponse in ChatClientInterface also carries an int tag.
         */
        public int tag;

        public String getMessage() {
            return message;
        }

        public String getRoom() {
            return room;
        }

        public int getTag() {
            return tag;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
