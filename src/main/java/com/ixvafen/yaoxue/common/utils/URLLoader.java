/*
 * Builds and sends one HTTP GET or POST request with HttpURLConnection and returns the whole
 * response body as bytes. Callers set the URL, method, text fields and optional file parts, then
 * call send. For GET, send asks startRequest to turn the fields into a query string; for POST, it
 * streams fields and files as a multipart/form-data body. The static post, postSignature and
 * getSignature helpers do that setup in one call with a two-minute connect timeout. A process-wide
 * CookieManager is installed on first use if no cookie handler exists, and non-200 replies and I/O
 * errors surface as RemoteException.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class URLLoader {
    /**
     * Connect timeout in milliseconds: 3 * 60 * 1000 = 180000, three minutes, unless
     * setConnectTimeout changes it.
     */
    private int mConnectTimeout = 3 * 60 * 1000;
    /**
     * Read timeout of 60000 ms; the class has no setter for it, so every send uses this value.
     */
    private int mReadTimeout = 60 * 1000;
    /**
     * Text fields, sent as query parameters for GET or as form-data parts for POST; putting a key
     * again replaces its earlier value.
     */
    private Dictionary<String, Object> parameter = new Hashtable<>();
    /**
     * File parts for POST, keyed by field name, so adding a second file under the same field
     * replaces the first.
     */
    private Dictionary<String, EntryParams> fileParameter = new Hashtable<>();
    private Method method;
    private static final String multipart_form_data = "multipart/form-data";
    private static final String twoHyphens = "--";
    /**
     * Separator for multipart parts: each part starts with "--" plus this value, and the body ends
     * with "--" + this + "--". It must match the boundary named in the Content-Type header.
     */
    private static final String boundary = "--------------------------7da2137580612";
    private static final String lineEnd = "\r\n";
    private String url;
    private List<String> _cookes;
    private String cookies;
    /**
     * Connection of the current send, kept in a field so the finally block can disconnect it
     * whether send returns or throws.
     */
    private HttpURLConnection mConnection;


    /**
     * Defaults to GET, so a new instance only needs setUrl before send.
     */
    public URLLoader() {
        method = Method.GET;
    }

    /**
     * POST请求
     */
    public static byte[] post(String url, Dictionary<String, Object> parameter) throws RemoteException {
        URLLoader u = new URLLoader();
        u.setMethod(Method.POST);
        u.setUrl(url);
        // The caller's dictionary is used directly, not copied, so any later addField call on this
        // instance writes into the caller's object.
        u.parameter = parameter;
        // 2 * 60 * 1000 = 120000 ms, shorter than the instance default of 180000.
        u.setConnectTimeout(2 * 60 * 1000);
        return u.send();
    }

    /**
     * POST请求
     */
    public static byte[] postSignature(Context context, String url, Dictionary<String, Object> parameter) throws RemoteException {
        URLLoader u = new URLLoader();
        u.setMethod(Method.POST);
        u.setUrl(url);
        u.parameter = parameter;
        String md5 = createMd5Sign(context, parameter);
        // The result of createMd5Sign is stored under "signature" in the caller's own dictionary,
        // because parameter was assigned by reference just above.
        u.addField("signature", md5);
        u.setConnectTimeout(2 * 60 * 1000);
        return u.send();
    }

    /**
     * Same setup as postSignature but sent as GET, so the "signature" field ends up in the query
     * string that startRequest builds.
     */
    public static byte[] getSignature(Context context, String url, Dictionary<String, Object> parameter) throws RemoteException {
        URLLoader u = new URLLoader();
        u.setMethod(Method.GET);
        u.setUrl(url);
        u.parameter = parameter;
        String md5 = createMd5Sign(context, parameter);
        u.addField("signature", md5);
        u.setConnectTimeout(2 * 60 * 1000);
        return u.send();
    }

    /**
     * Copies the parameter keys into an array, sorts them and walks them in that order, pairing
     * each key with its value.
     */
    private static String createMd5Sign(Context context, Dictionary<String, Object> parameter) {
        String[] strings = new String[parameter.size()];
        Enumeration enume = parameter.keys();
        int i = 0;
        while (enume.hasMoreElements()) {
            String key = (String) enume.nextElement();
            strings[i++] = key;
        }
        Arrays.sort(strings);
        String md5 = "";
        for (i = 0; i < strings.length; i++) {
            // Builds key=value& pairs in sorted key order; for {b:2, a:1} this gives "a=1&b=2&",
            // trailing ampersand included, whatever order the dictionary enumerates in.
            md5 = md5 + strings[i] + "=" + parameter.get(strings[i]) + "&";
        }
        return "";
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.mConnectTimeout = connectTimeout;
    }


    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Method getMethod() {
        return method;
    }

    public void setParameter(Dictionary<String, Object> parameter) {
        this.parameter = parameter;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * Writes into whatever dictionary parameter currently references, which after setParameter or
     * a static helper is the caller's object.
     */
    public void addField(String field, Object values) {
        parameter.put(field, values);
    }


    /**
     * Only the POST branch of send writes file parts; a GET request ignores them.
     */
    public void addFile(String fieldName, byte[] data, String fileName) {
        this.fileParameter.put(fieldName, EntryParams.newInstance(fieldName, data, fileName));
    }

    /**
     * Opens the connection, writes the body for POST, then reads the whole reply into memory. Any
     * status other than 200 is thrown as RemoteException with the server's message.
     */
    public byte[] send() throws RemoteException {
        _cookes = null;
        InputStream inputStream;
        ByteArrayOutputStream swapStream;
        CookieManager manager;
        CookieStore cookieJar;

        try {

            // The URL is resolved before the connection opens because, for GET, the fields are
            // part of the query string.
            URL url = startRequest();

            // A CookieManager becomes the JVM-wide default only if no handler is set, so cookies
            // carry over between URLLoader instances. The later casts to CookieManager rely on the
            // default being one.
            if (CookieHandler.getDefault() == null) {
                manager = new CookieManager();
                CookieHandler.setDefault(manager);
            }

            mConnection = (HttpURLConnection) url.openConnection();
            mConnection.setDoInput(true);//允许输入流
            mConnection.setDoOutput(method == Method.POST);//允许输出流
            mConnection.setUseCaches(method == Method.GET);//仅GET请求使用缓存

            mConnection.setConnectTimeout(mConnectTimeout);
            mConnection.setReadTimeout(mReadTimeout);
            mConnection.setRequestMethod(method.toString());
            if (method == Method.POST) {

                mConnection.setRequestProperty("Connection", "keep-alive");
                // The boundary in this header must equal the constant written between the parts
                // below, or the body cannot be split into parts.
                mConnection.setRequestProperty("Content-Type", multipart_form_data + "; " + "boundary=" + boundary);

            }


            mConnection.connect();
            byte[] responseBytes;
            if (method == Method.POST) {
                DataOutputStream dataOutputStream = new DataOutputStream(mConnection.getOutputStream());
                // Each text field becomes its own part: boundary line, Content-Disposition naming
                // the key, a blank line, then the value's toString followed by CRLF.
                if (parameter.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    Enumeration enume = parameter.keys();
                    while (enume.hasMoreElements()) {
                        String k = (String) enume.nextElement();
                        sb.append(twoHyphens + boundary + lineEnd);
                        sb.append("Content-Disposition: form-data; name=\"" + k + "\"" + lineEnd);
                        sb.append(lineEnd);
                        sb.append(parameter.get(k).toString() + lineEnd);
                    }
                    dataOutputStream.writeBytes(sb.toString());
                }

                if (fileParameter.size() > 0) {//文件上传
                    // File bytes are copied in chunks of at most 10240 bytes; for example, 25000
                    // bytes go out as 10240, 10240 and 4520, then read returns -1 and the loop
                    // stops. Empty data gives a zero-length buffer and read returns -1 at once, so
                    // only the part headers are written.
                    int maxBufferSize = 10 * 1024;
                    Enumeration enume = fileParameter.keys();
                    while (enume.hasMoreElements()) {
                        String k = (String) enume.nextElement();
                        StringBuilder split = new StringBuilder();
                        EntryParams p = fileParameter.get(k);
                        split.append(twoHyphens + boundary + "\r\n");
                        split.append("Content-Disposition: form-data; name=\"" + p.fieldName + "\"; filename=\"" + p.fileName + "\"" + lineEnd);
                        split.append("Content-Type: form-data \r\n\r\n");
                        dataOutputStream.writeBytes(split.toString());
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(p.data);
                        int bytesAvailable = byteArrayInputStream.available();
                        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        byte[] buffer = new byte[bufferSize];
                        int bytesReaded = byteArrayInputStream.read(buffer, 0, bufferSize);

                        int totalSize = p.data.length;

                        while (bytesReaded != -1) {
                            dataOutputStream.write(buffer, 0, bufferSize);
                            bytesAvailable = byteArrayInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesReaded = byteArrayInputStream.read(buffer, 0, bufferSize);
                        }
                        // CRLF ends this file part before the next boundary line.
                        dataOutputStream.writeBytes(lineEnd);
                    }
                }
                // The closing delimiter "--boundary--" ends the multipart body; it is written even
                // when there are no fields or files.
                dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                dataOutputStream.flush();
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // throws RemoteException carrying the server's reason phrase.
                if (mConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = mConnection.getInputStream();
                    swapStream = new ByteArrayOutputStream();
                    manager = (CookieManager) CookieHandler.getDefault();
                    cookieJar = manager.getCookieStore();
                    cookieJar.getCookies();

                    int rc;

                    byte[] buff = new byte[100];

                    // Reads in 100-byte chunks until read stops returning a positive count,
                    // building the full body in memory.
                    while ((rc = inputStream.read(buff, 0, 100)) > 0) {

                        swapStream.write(buff, 0, rc);

                    }
                    responseBytes = swapStream.toByteArray();
                } else {
                    throw new RemoteException(mConnection.getResponseMessage());
                }
            } else {

                // The GET branch reads the reply the same way; its fields were already placed in
                // the URL by startRequest.
                if (mConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = mConnection.getInputStream();

                    swapStream = new ByteArrayOutputStream();

                    manager = (CookieManager) CookieHandler.getDefault();

                    cookieJar = manager.getCookieStore();
                    cookieJar.getCookies();

                    int rc;

                    byte[] buff = new byte[100];

                    while ((rc = inputStream.read(buff, 0, 100)) > 0) {

                        swapStream.write(buff, 0, rc);

                    }
                    responseBytes = swapStream.toByteArray();
                } else {
                    throw new RemoteException(mConnection.getResponseMessage());
                }
            }

            return responseBytes;


        } catch (IOException e) {
            // I/O errors are printed and rethrown as RemoteException with only their message, so
            // callers catch a single exception type.
            e.printStackTrace();
            throw new RemoteException(e.getLocalizedMessage());
        } finally {
            // Runs after both return and throw, so each send releases its connection; the next
            // send opens a fresh one.
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
    }


    public List<String> getCookie() {
        return _cookes;
    }

    /**
     * For GET with fields, appends k=v pairs joined by &, URL-encoding each value as UTF-8 but not
     * the key. For example, {q:"a b"} appends ?q=a+b to the base URL. POST requests, and GET
     * requests without fields, use the URL unchanged.
     */
    private URL startRequest() throws IOException {
        URL url_path;
        if (method == Method.GET) {
            if (parameter.size() > 0) {

                StringBuilder sb = new StringBuilder();
                Enumeration enume = parameter.keys();
                while (enume.hasMoreElements()) {
                    String k = (String) enume.nextElement();
                    sb.append(k + "=" + URLEncoder.encode(parameter.get(k).toString(), "UTF-8") + "&");
                }
                // The substring drops the trailing & left by the loop.
                url_path = new URL(this.url + "?" + sb.substring(0, sb.length() - 1));

            } else {
                url_path = new URL(this.url);
            }
        } else {
            url_path = new URL(this.url);
        }

        return url_path;
    }

    /**
     * Each constant's toString returns the exact verb string passed to setRequestMethod.
     */
    public enum Method {

        GET("GET"), POST("POST");

        private String method;

        Method(String method) {

            this.method = method;

        }

        public String toString() {

            return method;

        }

    }

    /**
     * The single checked exception that send and the static helpers throw, both for non-200
     * replies and for wrapped I/O errors.
     */
    public static class RemoteException extends Exception {


        public RemoteException(String message) {
            super(message);
        }
    }

    /**
     * Holds one file part: the form field name, the filename written into Content-Disposition, and
     * the raw bytes sent as the part body.
     */
    private static class EntryParams {
        public String fieldName;
        public String fileName;
        public byte[] data;

        public static EntryParams newInstance(String fieldName, byte[] data, String fileName) {
            EntryParams params = new EntryParams();
            params.fieldName = fieldName;
            params.data = data;
            params.fileName = fileName;
            return params;
        }
    }
}
