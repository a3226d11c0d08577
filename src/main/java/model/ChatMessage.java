package model;

import com.lorbetor.http.model.HttpImage;

/**
 * One item of an upload stream: progress while the file is sent (TYPE_PROGRESS, in percent), then
 * the stored file (TYPE_UPLOADED) with the local path it came from.
 */
public class ChatMessage {
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_UPLOADED = 2;

    private final int type;
    private int progress;
    private HttpImage img;
    private String path;

    public ChatMessage(int type) {
        this.type = type;
    }

    public static ChatMessage progress(int percent) {
        ChatMessage message = new ChatMessage(TYPE_PROGRESS);
        message.progress = percent;
        return message;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public HttpImage getImg() {
        return img;
    }

    public void setImg(HttpImage img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
