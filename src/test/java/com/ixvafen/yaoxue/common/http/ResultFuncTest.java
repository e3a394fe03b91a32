/*
 * Checks how the HTTP layer turns a server envelope into results. A local HttpServer answers every
 * path with whatever JSON string sits in envelope, and Constants.BASE_MAIN_HOST is pointed at it
 * before each test. call makes a real model request and idles the main looper until the
 * subscriber's onCompleted or onError fires. The tests then compare the data passed on for status
 * 1, and the ApiException message for other statuses. A second test calls the upload endpoint
 * synchronously and reads the parsed body.
 */
package com.ixvafen.yaoxue.common.http;

import android.os.Looper;

import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.modules.userinfo.model.ContactModelImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * ResultFunc's status rules, through a real model call over RetrofitManager to a fixed answer; and
 * the plain upload call's reading of its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFuncTest {

    private HttpServer http;
    /**
     * volatile because the server's handler thread reads it while the test thread sets it before
     * each call.
     */
    private volatile String envelope;

    @Before
    public void startAnswer() throws IOException {
        // Port 0 picks a free port, which is read back below to build the base host.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every request, whatever its path or method, gets the same 200 answer built from
                // the current envelope.
                byte[] body = envelope.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
        // Set after start so the real port is known; the model call in call reaches this server
        // through this value.
        Constants.BASE_MAIN_HOST = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @After
    public void stopAnswer() {
        http.stop(0);
    }

    /** Calls Page/getContact through ContactModelImpl; returns the data or the error. */
    private Object call(String answer) throws InterruptedException {
        envelope = answer;
        // One-element arrays let the anonymous subscriber write values that the enclosing method
        // then reads.
        final Object[] outcome = new Object[1];
        final boolean[] done = new boolean[1];
        // outcome holds the onNext value unless onError replaces it with the exception; either
        // ending sets done.
        new ContactModelImpl().getContactList(new MySubscriber<ListResult<ContactBean>>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                outcome[0] = e;
                done[0] = true;
            }

            @Override
            public void onNext(ListResult<ContactBean> result) {
                outcome[0] = result;
            }
        });
        // The subscriber's callbacks arrive through the main looper, so it is idled every 20 ms;
        // after 10 seconds without an ending the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    private void assertFails(String answer, String message) throws InterruptedException {
        Object outcome = call(answer);
        // The outcome's text is the assertion message, so a wrong result shows what actually came
        // back.
        assertTrue(String.valueOf(outcome), outcome instanceof ApiException);
        assertEquals(message, ((ApiException) outcome).getMessage());
    }

    @Test
    public void statusOnePassesTheDataOnOthersRaiseApiException() throws InterruptedException {
        Object data = call("{\"status\":1,\"info\":\"操作成功\",\"data\":{\"lists\":[{\"name\":\"客服\",\"tel\":\"400\"}]}}");
        @SuppressWarnings("unchecked")
        ListResult<ContactBean> list = (ListResult<ContactBean>) data;
        assertEquals("客服", list.getLists().get(0).getName());
        assertEquals("400", list.getLists().get(0).getTel());

        // In these cases status -1 and -2 surface their status code as the message, while 0 and 3
        // surface the server's info text.
        assertFails("{\"status\":-1,\"info\":\"签名错误\",\"data\":null}", "-1");
        assertFails("{\"status\":-2,\"info\":\"登录信息已过期\",\"data\":null}", "-2");
        assertFails("{\"status\":0,\"info\":\"暂无客服\",\"data\":null}", "暂无客服");
        assertFails("{\"status\":3,\"info\":\"系统繁忙\",\"data\":null}", "系统繁忙");
    }

    @Test
    public void binaryUploadCallReadsTheUploadedFile() throws IOException {
        // The data wraps the upload inside an info object, matching the InfoResult<UploadResult>
        // shape read below.
        envelope = "{\"status\":1,\"info\":\"上传成功\",\"data\":{\"info\":{\"filename\":\"a.jpg\",\"url\":\"http://h/a.jpg\"}}}";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}));
        // execute runs the call on the test thread, so no looper idling is needed, unlike in call.
        HttpResult<InfoResult<UploadResult>> answer = RetrofitManager.builder().apiService.binaryUploadImage(part).execute().body();
        assertEquals("a.jpg", answer.getData().getInfo().getFilename());
    }
}
