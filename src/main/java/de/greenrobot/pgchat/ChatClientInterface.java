/*
 * Groups chat client message types; here that is only PutResponse, a bean that exposes an int tag
 * both as a public field and through accessors.
 */
package de.greenrobot.pgchat;

public interface ChatClientInterface {

    public static class PutResponse {
        public int tag;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
