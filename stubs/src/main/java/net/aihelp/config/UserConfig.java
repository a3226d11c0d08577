// Stand-in for the AIHelp customer-service SDK (net.aihelp): its service can't be reached from
// here, and the served 4.2.6 has no showConversation(ConversationConfig).
package net.aihelp.config;

public class UserConfig {
    private final String userId;
    private final String userName;

    private UserConfig(Builder builder) {
        userId = builder.userId;
        userName = builder.userName;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String userId;
        private String userName;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
