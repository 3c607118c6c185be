/*
 * A mutable holder for one photo: its thumbnail name, its path and whether the image exists.
 */
package com.lornetec.live800lib.ui.entily;

public class PhotoEntity {
    private String name = null;
    private String Path = null;
    /**
     * This is a boxed Boolean, so setIsHave(null) is accepted and getIsHave then returns null.
     */
    private Boolean isHave = false;

    /**
     * 图片是否存在
     */
    public Boolean getIsHave() {
        return isHave;
    }

    public void setIsHave(Boolean isHave) {
        this.isHave = isHave;
    }

    /**
     * 缩略图的名字
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 图片路径
     */
    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }
}
