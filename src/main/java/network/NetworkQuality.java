package network;

import com.lorbetor.base.BaseApplication;

/**
 * The last call-network quality the engine reported (its 0..8 scale, 0 unknown), kept across
 * calls so a new call can report it before the engine measures again.
 */
public class NetworkQuality {
    private static final String KEY = "lorbetor_last_network_quality";

    public static int getLastQuality() {
        return BaseApplication.getInstance().getSharedPrefs().getInt(KEY, 0);
    }

    public static void saveQuality(int quality) {
        BaseApplication.getInstance().getSharedPrefs().edit().putInt(KEY, quality).apply();
    }
}
