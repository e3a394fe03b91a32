/*
 * Declares image file upload and post submission from text fields and a token.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import java.io.File;

public interface PostingPresenter {

    public void doUploadImage(File file);
    public void  doPosting(String content,String image,String mid,String title,String token);


}
