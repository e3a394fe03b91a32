/*
 * These Robolectric tests open the posting screen from the circle screen, fill in the title and
 * content, and pick one photo through the image picker. They then check the stub server's store
 * for the upload and the post that result. pickAndUpload counts the store's uploads before
 * picking. It then waits until there is exactly one more upload and the first grid cell shows its
 * delete mark. Every read of the store is made inside synchronized (server.store). The second test
 * walks the checks in the order the screen applies them: title, title length, content, content
 * length, picture, then a refused storage prompt.
 */
package com.ixvafen.yaoxue.modules.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;
import com.ixvafen.yaoxue.modules.main.ui.PostingActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25: write a post with a picture. */
public class PostingJobTest extends CircleSteps {

    /**
     * The posting screen is started from the intent the circle screen itself launched on "发帖", so
     * it receives whatever extras the app passes.
     */
    private PostingActivity openPostingFromCircle() {
        CircleActivity circle = openCircle();
        tapText(screen(circle), "发帖");
        return start(PostingActivity.class, nextStarted(circle));
    }

    /** Add cell, "从相册选择", the picker: the one photo, confirm; then wait for the upload. */
    private void pickAndUpload(PostingActivity posting) {
        final GridView grid = (GridView) posting.findViewById(R.id.gridView_post_img);
        // Settling first lets the grid lay out its add cell, so getChildAt(0) refers to a real
        // view when it is clicked.
        settle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(screen(posting).findViewById(R.id.action_image_picker_bt));
        // The count is taken before the pick, so the wait compares against the total from just
        // before this upload; on the second call that means waiting for upload number two.
        final int uploadsBefore = uploads();
        pickThePicture(posting);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts must hold: the store has the new upload, and the grid has been
                // rebuilt with the picture, so its first cell shows the delete mark.
                return uploads() == uploadsBefore + 1 && deleteMark(grid).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static View deleteMark(GridView grid) {
        // The main looper is idled on each call, so pending UI work is applied before the view is
        // read; the wait above calls this repeatedly.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return grid.getChildAt(0).findViewById(R.id.iv_item_post_del);
    }

    private int uploads() {
        synchronized (server.store) {
            return server.store.uploads.size();
        }
    }

    @Test
    public void writeAPostWithAPictureAndSeeItInTheCircle() throws IOException {
        login("13800138000", "123456");
        putPictureOnDevice();
        final PostingActivity posting = openPostingFromCircle();
        type(posting, R.id.et_posting_title, "游泳班试听感受");
        type(posting, R.id.et_posting_content, "今天带孩子去试听了游泳课，老师很耐心。");

        pickAndUpload(posting);
        GridView grid = (GridView) posting.findViewById(R.id.gridView_post_img);
        assertEquals(1, grid.getAdapter().getCount());
        // Deleting the picture hides the mark with INVISIBLE, not GONE, and the posting that
        // follows is refused as having no picture.
        click(deleteMark(grid));
        settle();
        assertEquals(View.INVISIBLE, deleteMark(grid).getVisibility());
        click(posting.findViewById(R.id.btn_post));
        assertEquals("请上传配图", lastToast());

        pickAndUpload(posting);
        String uploaded;
        synchronized (server.store) {
            // The last key in the uploads map's iteration order is taken as the name of the upload
            // just made; the post must reference it.
            uploaded = server.store.uploads.keySet().toArray(new String[0])[server.store.uploads.size() - 1];
        }
        click(posting.findViewById(R.id.btn_post));
        waitForToast("发帖成功");
        synchronized (server.store) {
            Store.Post post = server.store.posts.get(server.store.posts.size() - 1);
            assertEquals("游泳班试听感受", post.title);
            assertEquals("今天带孩子去试听了游泳课，老师很耐心。", post.content);
            assertEquals(uploaded, post.image);
            assertEquals("1", post.mid);
        }

        // After a successful post, the next started screen is the circle, and its "最新发表" tab must
        // list the new content.
        CircleActivity circle = start(CircleActivity.class, nextStarted(posting));
        tapText(screen(circle), "最新发表");
        waitShown(screen(circle), "今天带孩子去试听了游泳课，老师很耐心。");
    }

    @Test
    public void titleAndContentLimitsAndChecksInOrder() {
        login("13800138000", "123456");
        PostingActivity posting = openPostingFromCircle();
        EditText title = (EditText) posting.findViewById(R.id.et_posting_title);
        EditText content = (EditText) posting.findViewById(R.id.et_posting_content);

        // With everything empty, the title check is the one that fires first.
        click(posting.findViewById(R.id.btn_post));
        assertEquals("请输入标题", lastToast());
        // 24 characters are typed; the field keeps the first 20 and shows the limit toast.
        title.setText("一二三四五六七八九十一二三四五六七八九十多出的字");
        assertEquals("你输入的字数已经超过了限制！", lastToast());
        assertEquals("一二三四五六七八九十一二三四五六七八九十", title.getText().toString());
        // Three spaces count as no content.
        content.setText("   ");
        click(posting.findViewById(R.id.btn_post));
        assertEquals("请输入内容", lastToast());

        // 15 rounds of 10 digits make 150 characters, which the field cuts to 140.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            longText.append("0123456789");
        }
        content.setText(longText);
        assertEquals(140, content.getText().length());
        // With a valid title and content, the missing picture is the next check reached.
        click(posting.findViewById(R.id.btn_post));
        assertEquals("请上传配图", lastToast());
        settle();
        synchronized (server.store) {
            // None of the refused attempts reached the server, so the store still has the 12 posts
            // it held before this test.
            assertEquals(12, server.store.posts.size());
        }

        // storage refused at the system's prompt: the picker stays closed
        GridView grid = (GridView) posting.findViewById(R.id.gridView_post_img);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(screen(posting).findViewById(R.id.action_image_picker_bt));
        // The storage permission prompt is answered with a refusal.
        refuseStorage(posting);
    }
}
