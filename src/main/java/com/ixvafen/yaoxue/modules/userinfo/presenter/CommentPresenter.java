/*
 * Declares an image upload and a comment submission tied to an order.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import java.io.File;

public interface CommentPresenter {
    void doUploadImage(File file);

    void doAddComment(String content, String image, String mid, String order_no, String score, String token);
}
