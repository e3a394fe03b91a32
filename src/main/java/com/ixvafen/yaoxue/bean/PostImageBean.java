/*
 * Pairs one picture's local path with the file name it gets once uploaded; imgName stays null
 * until a caller sets it.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 待上传图片: 本地路径和上传后的文件名
 */
public class PostImageBean extends BaseBean {
    private String imgUrl;
    private String imgName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
