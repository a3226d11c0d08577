package upload;

import com.lorbetor.http.model.HttpImage;

/**
 * Outcome of one upload: the stored file (media) and the local path it came from, or on failure
 * no media and the reason.
 */
public class UploadEvent {
    private final HttpImage media;
    private final String localPath;
    private final String message;

    public UploadEvent(HttpImage media, String localPath, String message) {
        this.media = media;
        this.localPath = localPath;
        this.message = message;
    }

    public HttpImage getMedia() {
        return media;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMessage() {
        return message;
    }
}
