// Stand-in for the AIHelp customer-service SDK (net.aihelp): its service can't be reached from
// here, and the served 4.2.6 has no showConversation(ConversationConfig).
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

/**
 * Immutable settings made by Builder; the moment defaults to NEVER, the conversation config may
 * stay null, and this stub exposes neither value.
 */
public class FaqConfig {
    private final ShowConversationMoment showConversationMoment;
    private final ConversationConfig conversationConfig;

    private FaqConfig(Builder builder) {
        showConversationMoment = builder.showConversationMoment;
        conversationConfig = builder.conversationConfig;
    }

    public static class Builder {
        private ShowConversationMoment showConversationMoment = ShowConversationMoment.NEVER;
        private ConversationConfig conversationConfig;

        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            this.showConversationMoment = moment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            this.conversationConfig = conversationConfig;
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig(this);
        }
    }
}
