/*
 * Carries the reply to an image upload as two strings with plain accessors; neither is checked, so
 * either may be null if the reply omits it.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 上传图片结果: filename提交给其它接口, url用于预览
 */
public class UploadResult extends BaseBean {
    private String filename;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
