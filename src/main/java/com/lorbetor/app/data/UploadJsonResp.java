package com.lorbetor.app.data;

import com.lorbetor.http.model.HttpImage;

/**
 * Body the upload host returns for a stored file.
 */
public class UploadJsonResp {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private HttpImage img;

        public HttpImage getImg() {
            return img;
        }
    }
}
