// Stand-in for the AIHelp customer-service SDK (net.aihelp): its service can't be reached from
// here, and the served 4.2.6 has no showConversation(ConversationConfig). Nothing is opened: a
// conversation request is only logged, and the settings are kept for it.
package net.aihelp.init;

import android.content.Context;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;

public final class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";
    private static String appKey;
    private static String domain;
    private static String appId;
    private static UserConfig userConfig;

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId) {
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static void showConversation(ConversationConfig config) {
        String user = userConfig == null ? null : userConfig.getUserId();
        Log.i(TAG, "showConversation intent=" + (config == null ? null : config.getConversationIntent())
                + " appId=" + appId + " user=" + user + ": customer service is not available here");
    }
}
