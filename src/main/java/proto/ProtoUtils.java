package proto;

import com.google.protobuf.Any;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Protobuf payload parsing.
 */
public class ProtoUtils {

    /**
     * The payload's bytes read as clazz, whatever type it was packed as: every reply starts with
     * CommonRsp's fields, so a reply also reads as a CommonRsp. Null when there is no payload or
     * its bytes don't parse.
     */
    public static <T extends Message> T parseFrom(Class<T> clazz, Any payload) {
        if (payload == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            T message = (T) Internal.getDefaultInstance(clazz).getParserForType().parseFrom(payload.getValue());
            return message;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }
}
