// Stand-in for the AIHelp customer-service SDK (net.aihelp): its service can't be reached from
// here, and the served 4.2.6 has no showConversation(ConversationConfig).
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    NEVER,
    ALWAYS
}
