// Stand-in for the AIHelp customer-service SDK (net.aihelp): its service can't be reached from
// here, and the served 4.2.6 has no showConversation(ConversationConfig).
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

/**
 * Immutable settings made by Builder; the intent defaults to BOT_SUPPORT, and this stub stores the
 * human-support flag but offers a getter only for the intent.
 */
public class ConversationConfig {
    private final ConversationIntent conversationIntent;
    private final boolean alwaysShowHumanSupportButtonInBotPage;

    private ConversationConfig(Builder builder) {
        conversationIntent = builder.conversationIntent;
        alwaysShowHumanSupportButtonInBotPage = builder.alwaysShowHumanSupportButtonInBotPage;
    }

    public ConversationIntent getConversationIntent() {
        return conversationIntent;
    }

    public static class Builder {
        private ConversationIntent conversationIntent = ConversationIntent.BOT_SUPPORT;
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            this.conversationIntent = conversationIntent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            this.alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(this);
        }
    }
}
