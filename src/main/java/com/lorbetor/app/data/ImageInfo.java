package com.lorbetor.app.data;

/**
 * An image. img_url is a local path until the upload replaces it with the remote url, and id stays
 * 0 until then.
 */
public class ImageInfo {
    private long id;
    private String img_url;
    private int width;
    private int height;

    public ImageInfo() {
    }

    public ImageInfo(String img_url) {
        this.img_url = img_url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
