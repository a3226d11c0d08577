package network;

import com.lorbetor.base.model.ClientInfo;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the socket's auth requests: HMAC-SHA256, in lower-case hex, with the secret key over
 * "subject&version&device_id&model&os&timestamp&p_ver&guide", where subject is the session (or the
 * guide uuid) and guide is 1 for a guide auth and 0 for a session auth.
 */
public class SignatureUtils {

    public static String signAuth(String session, String secretKey, ClientInfo clientInfo,
            String timestamp, int protocolVer, boolean guide) {
        return sign(session, secretKey, clientInfo, timestamp, protocolVer, guide);
    }

    public static String signGuideAuth(String uuid, String secretKey, ClientInfo clientInfo,
            String timestamp, int protocolVer, boolean guide) {
        return sign(uuid, secretKey, clientInfo, timestamp, protocolVer, guide);
    }

    private static String sign(String subject, String secretKey, ClientInfo clientInfo,
            String timestamp, int protocolVer, boolean guide) {
        String text = subject + "&" + clientInfo.getVersion() + "&" + clientInfo.getDevice_id()
                + "&" + clientInfo.getModel() + "&" + clientInfo.getSystem() + "&" + timestamp
                + "&" + protocolVer + "&" + (guide ? 1 : 0);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
