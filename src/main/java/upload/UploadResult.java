package upload;

import com.lorbetor.http.model.HttpImage;

/**
 * A finished upload; image is the stored file.
 */
public class UploadResult extends UploadEvent {

    public UploadResult(HttpImage image, String localPath) {
        super(image, localPath, null);
    }

    public HttpImage getImage() {
        return getMedia();
    }
}
