package app.core.guide;

/**
 * The chat configuration as it changes; FunctionsFragment hides its popular-rooms area when chat is
 * disabled.
 */
public class ChatConfigEvent {
    public final Config config;

    public ChatConfigEvent(Config config) {
        this.config = config;
    }

    public static class Config {
        /**
         * true hides the popular-rooms area; the value never changes after construction.
         */
        public final boolean chatDisabled;

        public Config(boolean chatDisabled) {
            this.chatDisabled = chatDisabled;
        }

        public boolean isChatDisabled() {
            return chatDisabled;
        }
    }
}
