/*
 * Describes one profile picture or video entry whose int type selects which part is meaningful: 1
 * is an image, 2 a video and -1 a header. getMediaCover and getMediaId read from the matching
 * part, falling back to an empty string or 0 when the type is neither or that part is null.
 */
package com.lorbetor.app.data;

public class UserMedia {

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    public UserMedia(){}

    /**
     * _status uses the same codes as status, where 1 means audited.
     */
    public UserMedia(long id,int type,int _status,ImageInfo imageInfo,VideoInfo videoInfo){
        this.id = id;
        this.type = type;
        this.status = _status;
        this.image = imageInfo;
        this.video = videoInfo;
    }

    /**
     * Builds an entry carrying only a type; id is 0 and both parts are null.
     */
    public UserMedia(int type) {
        this.type = type;
    }

    private long id;
    private int type;
    private int status;
    private ImageInfo image;
    private VideoInfo video;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    private int vip;//是不是vip


    public boolean isAudited(){
        return status == 1;
    }

    public boolean isVideo(){
        return type == 2;
    }

    public boolean isImage(){
        return type == 1;
    }

    public boolean isHeader(){
        return type == -1;
    }

    /**
     * A header entry (type -1) always yields the empty string because neither branch applies.
     */
    public String getMediaCover(){

        if(isImage()){

            if(image != null){

                return image.getImg_url();
            }
        }

        if(isVideo()){
            if(video != null){
                return video.getCover_url();
            }
        }

        return "";
    }

    public long getMediaId(){
        if(isImage()){

            if(image != null){

                return image.getId();
            }
        }

        if(isVideo()){
            if(video != null){
                return video.getId();
            }
        }

        return 0;
    }

}
