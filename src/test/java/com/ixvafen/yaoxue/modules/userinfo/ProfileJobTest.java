/*
 * Walks a member through the complete-profile and change-password screens against the local
 * server, then checks what server.store holds. The avatar steps use AccountSteps helpers to place
 * a picture, open the picker and choose it. Uploads land in server.store.uploads, under the key
 * the profile later stores as head_img. Each test logs in as 13800138000, which the store keeps as
 * member "1".
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.Manifest;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.login.AccountSteps;
import com.ixvafen.yaoxue.modules.userinfo.ui.CompleteInfoActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: complete the profile with an avatar; J36: change the password with an SMS code. */
public class ProfileJobTest extends AccountSteps {

    @Test
    public void completeTheProfileWithAnUploadedAvatar() throws IOException {
        login("13800138000", "123456");
        // The picture is put in place before the screen opens, so pickThePicture has a file to
        // choose.
        putPictureOnDevice();
        final CompleteInfoActivity info = openFromMyTab(R.id.rl_complete_info, CompleteInfoActivity.class);
        final EditText nickname = (EditText) info.findViewById(R.id.edt_complete_info_nickname);
        // The current profile loads asynchronously. Once the nickname shows, the female button is
        // expected to be checked from the same answer.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nickname.getText().toString().equals("小明妈妈");
            }
        });
        assertTrue(((RadioButton) info.findViewById(R.id.rb_gender_female)).isChecked());
        click(info.findViewById(R.id.btn_complete_info_submit));
        // A filled nickname is not enough: without an uploaded avatar the screen refuses the
        // submit at once, with no wait.
        assertEquals("请上传头像", lastToast());

        click(info.findViewById(R.id.iv_complete_info_head));
        click(screen(info).findViewById(R.id.action_image_picker_bt));
        pickThePicture(info);
        waitForToast("图片上传成功");
        String uploaded;
        synchronized (server.store) {
            assertEquals(1, server.store.uploads.size());
            // The key of the only upload is kept, to match it against head_img after submitting.
            uploaded = server.store.uploads.keySet().iterator().next();
        }

        nickname.setText("  ");
        click(info.findViewById(R.id.btn_complete_info_submit));
        assertEquals("请输入昵称", lastToast());
        nickname.setText("小明爸爸");
        // Switching to the male button is stored as sex "0".
        click(info.findViewById(R.id.rb_gender_male));
        click(info.findViewById(R.id.btn_complete_info_submit));
        waitForToast("完善成功");
        assertTrue(info.isFinishing());
        synchronized (server.store) {
            Store.Member me = server.store.member("1");
            assertEquals("小明爸爸", me.nickname);
            assertEquals("0", me.sex);
            // The profile refers to the earlier upload by its key.
            assertEquals(uploaded, me.head_img);
        }
    }

    @Test
    public void changeThePasswordWithAnSmsCodeKeepingTheSession() {
        login("13800138000", "123456");
        // Kept to show that the password change leaves the same session in place.
        String token = App.getInstance().getToken();
        ModifyPasswordActivity modify = openFromMyTab(R.id.rl_modify_pwd, ModifyPasswordActivity.class);
        assertEquals("13800138000", ((TextView) modify.findViewById(R.id.tv_modify_pwd_tel)).getText().toString());

        click(modify.findViewById(R.id.tv_modify_pwd_get_code));
        waitForToast("验证码获取成功");
        // Once a code is sent, the button label turns into a countdown that starts with 获取验证码(.
        assertTrue(((TextView) modify.findViewById(R.id.tv_modify_pwd_get_code)).getText().toString().startsWith("获取验证码("));
        type(modify, R.id.et_modify_pwd_new_pwd, "new123");
        type(modify, R.id.et_modify_pwd_confirm_pwd, "new123");
        click(modify.findViewById(R.id.btn_confirm_modify));
        // Matching passwords without a code are refused on the screen before any request.
        assertEquals("请输入验证码", lastToast());
        // lastSmsCode gives the code the server recorded for that number, as a user would read it
        // from the SMS.
        type(modify, R.id.et_modify_pwd_code, server.lastSmsCode("13800138000"));
        click(modify.findViewById(R.id.btn_confirm_modify));
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());
        assertEquals(token, App.getInstance().getToken());
        synchronized (server.store) {
            assertEquals("new123", server.store.member("1").password);
            // sessions maps a token to a member id, so the old token still belongs to member "1".
            assertEquals("1", server.store.sessions.get(token));
        }
    }

    /** Storage refused opens no picker; a picked file that is no image is kept as it was, and nothing is uploaded. */
    @Test
    public void storageRefusedOpensNoPickerAndAFileThatIsNoImageIsKept() throws IOException {
        login("13800138000", "123456");
        // as on a device, data that is no image decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File damaged = new File(pictures, "damaged.jpg");
        byte[] notAnImage = "not a picture".getBytes("UTF-8");
        FileOutputStream out = new FileOutputStream(damaged);
        out.write(notAnImage);
        out.close();
        CompleteInfoActivity info = openFromMyTab(R.id.rl_complete_info, CompleteInfoActivity.class);
        // storage refused at the system's prompt: the picker stays closed
        click(info.findViewById(R.id.iv_complete_info_head));
        click(screen(info).findViewById(R.id.action_image_picker_bt));
        // The permission prompt is answered with a denial. The second tap below runs with the
        // permission granted instead.
        refuseStorage(info);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.iv_complete_info_head));
        click(screen(info).findViewById(R.id.action_image_picker_bt));
        pickThePicture(info);
        // settle runs pending work, so any decode, rewrite or upload would have happened before
        // the checks.
        settle();
        // The file keeps its exact bytes, so it was not rewritten.
        assertArrayEquals(notAnImage, Files.readAllBytes(damaged.toPath()));
        synchronized (server.store) {
            assertEquals(0, server.store.uploads.size());
        }
    }
}
