/*
 * Carries the result of making a thumbnail: where the file was written and its width and height in
 * pixels.
 */
package com.lornetec.live800lib.ui.entily;

public class ThumbnailInfo {

    /**
     * 生成的缩略图的位置
     */
    private String thumbnailFilePath = "";

    /**
     * 图片的宽度
     */
    private int with = 0;

    /**
     * 图片的高度
     */
    private int hight = 0;

    /**
     * Width and height stay 0 until their setters are called. Nothing checks them against the file
     * at thumbnailFilePath.
     */
    public int getHight() {
        return hight;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public int getWith() {
        return with;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public void setWith(int with) {
        this.with = with;
    }
}
