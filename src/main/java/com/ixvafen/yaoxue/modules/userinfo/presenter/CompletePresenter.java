/*
 * Declares an avatar upload, profile completion with head image, nickname and sex, and a member
 * info lookup.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import java.io.File;

public interface CompletePresenter {
    void doUploadImage(File file);

    void completeInfo(String head_img, String mid, String nickname, String sex, String token);

    void doGetMemberInfo(String mid, String token);
}
