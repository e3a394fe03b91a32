// Stands in for the app's backend: the work behind each Service/<Controller>/<action> call of
// ApiManagerService (accounts, catalogue lists and details, addresses, collections, orders and
// pay parameters, comments, refunds, the circle), answering with the {"status","info","data"}
// envelope. Signatures are not checked.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Api {

    private static final int PAGE_SIZE = 10;

    /** The WeChat app id the app registers with (Constants.APP_ID) and a made-up merchant. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_PARTNER_ID = "1900000109";
    private static final String WECHAT_KEY = "stubserverwechatpaykey0000000000";
    private static final String ALIPAY_APP_ID = "2016000000000000";
    private static final String ALIPAY_KEY = "stubserveralipaykey";

    private final Store s;
    private final Random random = new Random();
    private int memberSeq;
    private int addressSeq;
    private int collectSeq;
    private int orderSeq;
    private int commentSeq;
    private int postSeq;
    private int replySeq;
    private int feedbackSeq;
    private int refundSeq;
    private int uploadSeq;

    Api(Store store) {
        this.s = store;
        memberSeq = maxNum(0, s.members, "mid");
        addressSeq = maxNum(3000, s.addresses, "id");
        collectSeq = maxNum(5000, s.collects, "id");
        for (Store.Order o : allOrders()) {
            orderSeq = Math.max(orderSeq, num(tail(o.order_no)));
        }
        commentSeq = maxNum(0, s.comments, "id");
        postSeq = maxNum(0, s.posts, "id");
        replySeq = maxNum(0, s.replies, "id");
        feedbackSeq = maxNum(0, s.feedback, "id");
        refundSeq = maxNum(0, s.refunds, "id");
    }

    /** The largest number in the field key of the rows, at least floor. */
    private static int maxNum(int floor, List<?> rows, String key) {
        int max = floor;
        for (Object row : rows) {
            max = Math.max(max, num(Store.field(row, key)));
        }
        return max;
    }

    private List<Store.Order> allOrders() {
        List<Store.Order> orders = new ArrayList<Store.Order>(s.courseOrders);
        orders.addAll(s.bookOrders);
        orders.addAll(s.discountOrders);
        return orders;
    }

    /** The answer to one call, or null when no endpoint has this route. */
    JsonObject handle(String route, StubServer.Req r) {
        switch (route) {
            // account
            case "Login/login": return login(r);
            case "Login/getVerify": return getVerify(r);
            case "Login/register": return register(r);
            case "Login/resetPassword": return resetPassword(r);
            case "Login/editPassword": return editPassword(r);
            case "Login/logout": return logout(r);
            case "Member/getMemberInfo": return getMemberInfo(r);
            case "Member/info": return completeInfo(r);
            case "Upload/binaryUploadImage": return upload(r);
            case "Notice/getNoticeList": return noticeList(r);
            case "Feedback/addFeedback": return addFeedback(r);
            // home, menus, location
            case "Page/getIndex": return homeIndex(r);
            case "Adv/getAdvList": return advList(r);
            case "City/location": return location(r);
            case "Page/getNear": return nearMenu();
            case "Page/getCourse": return courseMenu();
            case "Page/getBook": return bookMenu();
            case "Page/getContact": return contactList();
            // catalogue
            case "Course/getCourseList": return courseList(r);
            case "Course/getCourseInfo": return courseInfo(r);
            case "Book/getBookList": return bookList(r);
            case "Book/getBookInfo": return bookInfo(r);
            case "Institution/getInstitutionList": return institutionList(r);
            case "Institution/getInstitutionInfo": return institutionInfo(r);
            case "Institution/getInstitutionCourse": return institutionCourses(r);
            case "Institution/getInstitutionComment": return institutionComments(r);
            case "Discount/getDiscount": return getDiscount(r);
            case "Search/searchInstitution": return searchInstitution(r);
            case "Search/searchCourse": return searchCourse(r);
            case "Search/searchBook": return searchBook(r);
            // addresses
            case "Address/addAddress": return saveAddress(r, false);
            case "Address/updateAddress": return saveAddress(r, true);
            case "Address/getDefaultAddress": return defaultAddress(r);
            case "Address/getAddressList": return addressList(r);
            case "Address/deleteAddress": return deleteAddress(r);
            // collections
            case "Collect/collectCourse": return collect(r, "course");
            case "Collect/collectBook": return collect(r, "book");
            case "Collect/deleteCollect": return deleteCollect(r);
            case "Collect/getMyCourseCollect": return collectList(r, "course");
            case "Collect/getMyBookCollect": return collectList(r, "book");
            // orders
            case "Course/addCourseOrder": return addCourseOrder(r);
            case "Book/addBookOrder": return addBookOrder(r);
            case "Discount/addDiscountOrder": return addDiscountOrder(r);
            case "Course/getMyCourse": return myCourses(r);
            case "Course/getMyCourseInfo": return myCourseInfo(r);
            case "Book/getMyBook": return myBooks(r);
            case "Book/getMyBookInfo": return myBookInfo(r);
            case "Course/addCourseComment": return addCourseComment(r);
            case "Course/refundApply": return refundApply(r);
            case "Pay/courseWechatPay": return pay(r, "course", false);
            case "Pay/courseAlipayPay": return pay(r, "course", true);
            case "Pay/bookWechatPay": return pay(r, "book", false);
            case "Pay/bookAlipayPay": return pay(r, "book", true);
            case "Pay/discountWechatPay": return pay(r, "discount", false);
            case "Pay/discountAlipayPay": return pay(r, "discount", true);
            // circle
            case "Message/getMessageList": return circleList(r);
            case "Message/addMessage": return addPost(r);
            case "Message/like": return likePost(r, true);
            case "Message/cancelLike": return likePost(r, false);
            case "Message/getMessageReplyList": return replyList(r);
            case "Message/addMessageReply": return addReply(r);
            case "Message/replyLike": return likeReply(r, true);
            case "Message/cancelReplyLike": return likeReply(r, false);
            default: return null;
        }
    }

    // ---- envelope and helpers ----

    static JsonObject envelope(int status, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(1, "操作成功", data);
    }

    private static JsonObject ok() {
        return ok(new JsonObject());
    }

    private static JsonObject fail(String reason) {
        return envelope(0, reason, null);
    }

    private static JsonObject expired() {
        return envelope(-2, "登录信息已过期，请重新登录", null);
    }

    /** {"info": x} (InfoResult) */
    private static JsonObject info(JsonElement x) {
        JsonObject o = new JsonObject();
        o.add("info", x == null ? JsonNull.INSTANCE : x);
        return o;
    }

    private static JsonObject idInfo(String id) {
        return info(obj("id", id));
    }

    /** A JSON object from key/value pairs; values are strings, numbers, booleans or elements. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /** {"lists":[one page], "totalPages", "listRows"}; p is 1-based, empty means 1. */
    private static JsonObject page(List<JsonObject> all, String p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            // empty or not a number: first page
        }
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            lists.add(all.get(i));
        }
        return listResult(lists, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Every row in one list (calls that send no page). */
    private static JsonObject whole(List<JsonObject> all) {
        JsonArray lists = new JsonArray();
        for (JsonObject o : all) {
            lists.add(o);
        }
        return listResult(lists, all.isEmpty() ? 0 : 1);
    }

    private static JsonObject listResult(JsonElement lists, int totalPages) {
        return obj("lists", lists, "totalPages", String.valueOf(totalPages), "listRows", String.valueOf(PAGE_SIZE));
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(new JsonPrimitive(v));
        }
        return a;
    }

    /** The member whose mid and token make a live session, or null. */
    private Store.Member auth(StubServer.Req r) {
        String mid = r.get("mid");
        String token = r.get("token");
        if (mid.isEmpty() || token.isEmpty() || !mid.equals(s.sessions.get(token))) {
            return null;
        }
        return s.member(mid);
    }

    /** An image value of the data as an absolute URL of this server ("" stays ""). */
    private String url(StubServer.Req r, String v) {
        if (v == null || v.isEmpty()) {
            return "";
        }
        if (v.startsWith("http://") || v.startsWith("https://")) {
            return v;
        }
        if (s.uploads.containsKey(v)) {
            return r.base + "uploads/" + v;
        }
        return r.base + v;
    }

    /** The first image as a URL, or "". */
    private String cover(StubServer.Req r, List<String> images) {
        return url(r, images.isEmpty() ? "" : images.get(0));
    }

    private List<String> urls(StubServer.Req r, List<String> values) {
        List<String> out = new ArrayList<String>();
        for (String v : values) {
            out.add(url(r, v));
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String tail(String orderNo) {
        return orderNo.length() > 4 ? orderNo.substring(orderNo.length() - 4) : orderNo;
    }

    private String nextOrderNo() {
        orderSeq = orderSeq % 9999 + 1;
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orderSeq);
    }

    private static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private String displayName(Store.Member m) {
        if (m == null) {
            return "";
        }
        if (m.nickname != null && !m.nickname.isEmpty()) {
            return m.nickname;
        }
        String n = m.login_name;
        return n.length() == 11 ? n.substring(0, 3) + "****" + n.substring(7) : n;
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    // ---- account ----

    private JsonObject userJson(StubServer.Req r, Store.Member m, String token) {
        return obj("mid", m.mid, "token", token, "login_name", m.login_name,
                "nickname", m.nickname, "head_img", url(r, m.head_img));
    }

    private JsonObject login(StubServer.Req r) {
        Store.Member m = s.memberByMobile(r.get("mobile"));
        if (m == null || !m.password.equals(r.get("password"))) {
            return fail("账号或密码错误");
        }
        // one live session per member: a new login ends the older one
        Iterator<Map.Entry<String, String>> it = s.sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(m.mid)) {
                it.remove();
            }
        }
        String token = randomHex(32);
        s.sessions.put(token, m.mid);
        m.udid = r.get("udid");
        return ok(info(userJson(r, m, token)));
    }

    private JsonObject getVerify(StubServer.Req r) {
        String mobile = r.get("mobile");
        String purpose = r.get("isFindPwd");
        if (!isMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        if ("1".equals(purpose)) {
            if (s.memberByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
        } else if ("2".equals(purpose)) {
            if (s.memberByMobile(mobile) == null) {
                return fail("该手机号未注册");
            }
        } else {
            return fail("参数错误");
        }
        Store.SmsCode code = new Store.SmsCode();
        code.purpose = purpose;
        code.code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": 验证码 " + code.code);
        return ok();
    }

    /** Uses up the code sent to mobile for purpose; false when the given one does not match it. */
    private boolean useCode(String mobile, String purpose, String given) {
        Store.SmsCode code = s.smsCodes.get(mobile);
        if (code == null || !code.purpose.equals(purpose) || !code.code.equals(given)) {
            return false;
        }
        s.smsCodes.remove(mobile);
        return true;
    }

    private JsonObject register(StubServer.Req r) {
        String mobile = r.get("mobile");
        if (!isMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        if (s.memberByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (r.get("password").isEmpty()) {
            return fail("请输入密码");
        }
        if (!useCode(mobile, "1", r.get("verify"))) {
            return fail("验证码错误");
        }
        Store.Member m = new Store.Member();
        m.mid = String.valueOf(++memberSeq);
        m.login_name = mobile;
        m.password = r.get("password");
        m.udid = r.get("udid");
        s.members.add(m);
        return ok();
    }

    private JsonObject resetPassword(StubServer.Req r) {
        Store.Member m = s.memberByMobile(r.get("mobile"));
        if (m == null) {
            return fail("该手机号未注册");
        }
        return newPassword(r, m);
    }

    private JsonObject editPassword(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        return newPassword(r, m);
    }

    /** Sets newPwd (typed twice) as m's password, given the code sent to m's mobile. */
    private JsonObject newPassword(StubServer.Req r, Store.Member m) {
        if (r.get("newPwd").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!r.get("newPwd").equals(r.get("reNewPwd"))) {
            return fail("两次输入的密码不一致");
        }
        if (!useCode(m.login_name, "2", r.get("verify"))) {
            return fail("验证码错误");
        }
        m.password = r.get("newPwd");
        return ok();
    }

    private JsonObject logout(StubServer.Req r) {
        if (auth(r) == null) {
            return expired();
        }
        s.sessions.remove(r.get("token"));
        return ok();
    }

    private JsonObject getMemberInfo(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        return ok(info(obj("nickname", m.nickname == null ? "" : m.nickname, "sex", m.sex == null ? "0" : m.sex,
                "url", url(r, m.head_img))));
    }

    private JsonObject completeInfo(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        String head = r.get("head_img");
        if (!head.isEmpty() && !s.uploads.containsKey(head)) {
            return fail("头像不存在，请重新上传");
        }
        String sex = r.get("sex");
        if (!sex.isEmpty() && !"0".equals(sex) && !"1".equals(sex)) {
            return fail("性别参数错误");
        }
        if (r.params.containsKey("nickname")) {
            m.nickname = r.get("nickname");
        }
        if (!sex.isEmpty()) {
            m.sex = sex;
        }
        if (!head.isEmpty()) {
            m.head_img = head;
        }
        return ok();
    }

    private JsonObject upload(StubServer.Req r) {
        if (r.fileData == null || r.fileData.length == 0) {
            return fail("没有收到上传的文件");
        }
        // the app sends every picture as multipart/form-data: its file name tells what it is
        String original = r.fileName.toLowerCase();
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg";
        Store.Upload u = new Store.Upload();
        u.filename = "up" + (++uploadSeq) + "_" + randomHex(8) + ext;
        u.contentType = ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : "image/jpeg";
        u.data = r.fileData;
        s.uploads.put(u.filename, u);
        return ok(info(obj("filename", u.filename, "url", url(r, u.filename))));
    }

    private JsonObject noticeList(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        List<Store.Notice> mine = new ArrayList<Store.Notice>();
        for (Store.Notice n : s.notices) {
            if (n.mid == null || n.mid.isEmpty() || n.mid.equals(m.mid)) {
                mine.add(n);
            }
        }
        Collections.sort(mine, new Comparator<Store.Notice>() {
            @Override
            public int compare(Store.Notice a, Store.Notice b) {
                return b.time.compareTo(a.time);
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Notice n : mine) {
            rows.add(obj("id", n.id, "title", n.title, "content", n.content, "time", n.time));
        }
        return ok(whole(rows));
    }

    private JsonObject addFeedback(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("请填写您的建议");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = String.valueOf(++feedbackSeq);
        f.mid = m.mid;
        f.content = r.get("content");
        f.time = now();
        s.feedback.add(f);
        return ok(idInfo(f.id));
    }

    // ---- home, menus, location ----

    private JsonObject homeIndex(StubServer.Req r) {
        JsonArray categories = new JsonArray();
        for (Store.CourseCategory c : s.courseCategories) {
            categories.add(obj("id", c.id, "name", c.name, "image", url(r, c.image)));
        }
        JsonArray best = new JsonArray();
        for (Store.Institution i : s.institutions) {
            if (i.best) {
                best.add(obj("id", i.id, "name", i.name, "logo", url(r, i.logo)));
            }
        }
        return ok(listResult(obj("category", categories, "institution", best), 1));
    }

    private JsonObject advList(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Banner b : s.banners) {
            if (r.get("code").isEmpty() || r.get("code").equals(b.code)) {
                rows.add(obj("id", b.id, "image", url(r, b.image), "url", b.url));
            }
        }
        return ok(whole(rows));
    }

    private JsonObject location(StubServer.Req r) {
        String name = r.get("city_name").trim();
        if (name.isEmpty()) {
            name = s.city.name;
        }
        return ok(info(obj("city_name", name, "area_id", s.city.id)));
    }

    /** The area menu: "全部" first, then each area with an "all streets" entry before its streets. */
    private JsonArray areaMenu() {
        JsonArray areas = new JsonArray();
        areas.add(obj("id", "", "city_name", "全部", "streets", new JsonArray()));
        for (Store.Area a : s.areas) {
            JsonArray streets = new JsonArray();
            streets.add(obj("id", "", "city_name", a.name + "全部"));
            for (Store.Named st : a.streets) {
                streets.add(obj("id", st.id, "city_name", st.name));
            }
            areas.add(obj("id", a.id, "city_name", a.name, "streets", streets));
        }
        return areas;
    }

    private JsonObject nearMenu() {
        JsonArray categary = new JsonArray();
        categary.add(obj("id", "", "name", "全部分类"));
        for (Store.CourseCategory c : s.courseCategories) {
            categary.add(obj("id", c.id, "name", c.name));
        }
        return ok(listResult(obj("categary", categary, "area", areaMenu()), 1));
    }

    private JsonObject courseMenu() {
        JsonArray categary = new JsonArray();
        JsonArray allTwo = new JsonArray();
        allTwo.add(obj("id", "", "name", "全部课程", "three", new JsonArray()));
        categary.add(obj("id", "", "name", "全部", "two", allTwo));
        for (Store.CourseCategory c : s.courseCategories) {
            JsonArray two = new JsonArray();
            for (Store.Two t : c.two) {
                // every second level opens a third-level list whose first entry is the whole
                // second level, so a pick always narrows to what was chosen
                JsonArray three = new JsonArray();
                three.add(obj("id", t.id, "name", "全部"));
                for (Store.Named th : t.three) {
                    three.add(obj("id", th.id, "name", th.name));
                }
                two.add(obj("id", t.id, "name", t.name, "three", three));
            }
            categary.add(obj("id", c.id, "name", c.name, "two", two));
        }
        return ok(obj("lists", obj("categary", categary, "area", areaMenu())));
    }

    private JsonObject bookMenu() {
        JsonArray price = new JsonArray();
        price.add(obj("id", "", "name", "全部价格"));
        for (Store.PriceRange p : s.priceRanges) {
            price.add(obj("id", p.id, "name", p.name));
        }
        JsonArray category = new JsonArray();
        JsonArray allTwo = new JsonArray();
        allTwo.add(obj("id", "", "name", "全部图书"));
        category.add(obj("id", "", "name", "全部", "two", allTwo));
        for (Store.BookCategory c : s.bookCategories) {
            JsonArray two = new JsonArray();
            two.add(obj("id", c.id, "name", "全部"));
            for (Store.Named t : c.two) {
                two.add(obj("id", t.id, "name", t.name));
            }
            category.add(obj("id", c.id, "name", c.name, "two", two));
        }
        return ok(obj("lists", obj("price", price, "category", category)));
    }

    private JsonObject contactList() {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Contact c : s.contacts) {
            rows.add(obj("name", c.name, "tel", c.tel));
        }
        return ok(whole(rows));
    }

    // ---- courses ----

    private boolean courseInCategory(Store.Course c, String categoryId) {
        return s.courseCategoryPath(c.category_id).contains(categoryId);
    }

    private JsonObject courseJson(StubServer.Req r, Store.Course c) {
        Store.Institution inst = s.institution(c.institution_id);
        Store.Area area = inst == null ? null : s.area(inst.area_id);
        return obj("id", c.id, "name", c.name, "image", cover(r, c.images),
                "price", c.price, "total_hours", c.total_hours, "area", area == null ? "" : area.name);
    }

    private JsonObject courseList(StubServer.Req r) {
        List<Store.Course> found = new ArrayList<Store.Course>();
        for (Store.Course c : s.courses) {
            Store.Institution inst = s.institution(c.institution_id);
            if (r.has("area_id") && (inst == null || !r.get("area_id").equals(inst.area_id))) {
                continue;
            }
            if (r.has("street_id") && (inst == null || !r.get("street_id").equals(inst.street_id))) {
                continue;
            }
            if (r.has("category_id") && !courseInCategory(c, r.get("category_id"))) {
                continue;
            }
            found.add(c);
        }
        final String order = r.get("order_by");
        if ("views".equals(order) || "course_more".equals(order)) {
            Collections.sort(found, new Comparator<Store.Course>() {
                @Override
                public int compare(Store.Course a, Store.Course b) {
                    return "views".equals(order) ? b.views - a.views : b.sold - a.sold;
                }
            });
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Course c : found) {
            rows.add(courseJson(r, c));
        }
        return ok(page(rows, r.get("p")));
    }

    private String collectId(Store.Member m, String kind, String itemId) {
        if (m == null) {
            return null;
        }
        Store.Collect c = s.collect(m.mid, kind, itemId);
        return c == null ? null : c.id;
    }

    private JsonObject courseInfo(StubServer.Req r) {
        Store.Course c = s.course(r.get("id"));
        if (c == null) {
            return fail("课程不存在");
        }
        c.views++;
        Store.Institution inst = s.institution(c.institution_id);
        String collectId = collectId(auth(r), "course", c.id);
        return ok(info(obj("id", c.id, "name", c.name, "total_hours", c.total_hours,
                "consult_time", c.consult_time, "class_time", c.class_time, "price", c.price, "intro", c.intro,
                "address", inst == null ? "" : inst.address,
                "lat", inst == null ? "" : String.valueOf(inst.lat), "lng", inst == null ? "" : String.valueOf(inst.lng),
                "institution_id", c.institution_id, "institution_name", inst == null ? "" : inst.name,
                "is_collect", collectId == null ? "0" : "1", "collect_id", collectId == null ? "" : collectId,
                "image", strings(urls(r, c.images)))));
    }

    // ---- books ----

    private JsonObject bookJson(StubServer.Req r, Store.Book b) {
        return obj("id", b.id, "name", b.name, "image", cover(r, b.images),
                "author", b.author, "publishing", b.publishing, "price", b.price);
    }

    private JsonObject bookList(StubServer.Req r) {
        // the app sends the chosen price range's id as order_by
        Store.PriceRange range = s.priceRange(r.get("order_by"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Book b : s.books) {
            if (r.has("category_id") && !s.bookCategoryPath(b.category_id).contains(r.get("category_id"))) {
                continue;
            }
            if (range != null) {
                double price = Double.parseDouble(b.price);
                if (price < range.min || (range.max > 0 && price >= range.max)) {
                    continue;
                }
            }
            rows.add(bookJson(r, b));
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject bookInfo(StubServer.Req r) {
        Store.Book b = s.book(r.get("id"));
        if (b == null) {
            return fail("图书不存在");
        }
        b.views++;
        String collectId = collectId(auth(r), "book", b.id);
        return ok(info(obj("id", b.id, "name", b.name, "thumb", cover(r, b.images),
                "author", b.author, "publishing", b.publishing, "publication_date", b.publication_date,
                "price", b.price, "intro", b.intro, "catalog", b.catalog,
                "is_collect", collectId == null ? "0" : "1", "collect_id", collectId == null ? "" : collectId,
                "image", strings(urls(r, b.images)))));
    }

    // ---- institutions ----

    private List<Store.Course> coursesOf(String institutionId) {
        List<Store.Course> list = new ArrayList<Store.Course>();
        for (Store.Course c : s.courses) {
            if (c.institution_id.equals(institutionId)) {
                list.add(c);
            }
        }
        return list;
    }

    private int soldOf(Store.Institution i) {
        int sold = 0;
        for (Store.Course c : coursesOf(i.id)) {
            sold += c.sold;
        }
        return sold;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String formatDistance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    /** The sent position, or null when there is none yet ("0.0" before a fix). */
    private static double[] position(StubServer.Req r) {
        try {
            double lat = Double.parseDouble(r.get("lat"));
            double lng = Double.parseDouble(r.get("lng"));
            if (lat == 0 && lng == 0) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject institutionJson(StubServer.Req r, Store.Institution i, double[] from) {
        return obj("id", i.id, "name", i.name, "logo", url(r, i.logo), "address", i.address,
                "distance", from == null ? "" : formatDistance(distance(from[0], from[1], i.lat, i.lng)),
                "category", s.courseCategoryName(i.category_id), "course_nums", String.valueOf(coursesOf(i.id).size()),
                "lat", String.valueOf(i.lat), "lng", String.valueOf(i.lng));
    }

    private boolean institutionInCategory(Store.Institution i, String categoryId) {
        if (s.courseCategoryPath(i.category_id).contains(categoryId)) {
            return true;
        }
        for (Store.Course c : coursesOf(i.id)) {
            if (courseInCategory(c, categoryId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject institutionList(StubServer.Req r) {
        final double[] from = position(r);
        List<Store.Institution> found = new ArrayList<Store.Institution>();
        for (Store.Institution i : s.institutions) {
            if (r.has("area_id") && !r.get("area_id").equals(i.area_id)) {
                continue;
            }
            if (r.has("street_id") && !r.get("street_id").equals(i.street_id)) {
                continue;
            }
            if (r.has("category_id") && !institutionInCategory(i, r.get("category_id"))) {
                continue;
            }
            found.add(i);
        }
        final String order = r.get("order_by");
        Comparator<Store.Institution> cmp = null;
        if ("distance_near".equals(order) && from != null) {
            cmp = new Comparator<Store.Institution>() {
                @Override
                public int compare(Store.Institution a, Store.Institution b) {
                    return Double.compare(distance(from[0], from[1], a.lat, a.lng), distance(from[0], from[1], b.lat, b.lng));
                }
            };
        } else if ("course_more".equals(order)) {
            cmp = new Comparator<Store.Institution>() {
                @Override
                public int compare(Store.Institution a, Store.Institution b) {
                    return soldOf(b) - soldOf(a);
                }
            };
        } else if ("course_nums".equals(order)) {
            cmp = new Comparator<Store.Institution>() {
                @Override
                public int compare(Store.Institution a, Store.Institution b) {
                    return coursesOf(b.id).size() - coursesOf(a.id).size();
                }
            };
        } else if ("views".equals(order)) {
            cmp = new Comparator<Store.Institution>() {
                @Override
                public int compare(Store.Institution a, Store.Institution b) {
                    return b.views - a.views;
                }
            };
        }
        if (cmp != null) {
            Collections.sort(found, cmp);
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Institution i : found) {
            rows.add(institutionJson(r, i, from));
        }
        return ok(page(rows, r.get("p")));
    }

    private List<Store.Comment> commentsOf(String institutionId) {
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (Store.Comment c : s.comments) {
            if (c.institution_id.equals(institutionId)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Store.Comment>() {
            @Override
            public int compare(Store.Comment a, Store.Comment b) {
                int t = b.time.compareTo(a.time);
                return t != 0 ? t : num(b.id) - num(a.id);
            }
        });
        return list;
    }

    private JsonObject commentJson(StubServer.Req r, Store.Comment c) {
        Store.Member m = s.member(c.mid);
        return obj("head_img", m == null ? "" : url(r, m.head_img), "nickname", displayName(m), "score", c.score,
                "time", c.time, "content", c.content, "image", strings(urls(r, c.images)),
                "reply_content", c.reply_content == null ? "" : c.reply_content);
    }

    private JsonObject institutionInfo(StubServer.Req r) {
        Store.Institution i = s.institution(r.get("id"));
        if (i == null) {
            return fail("机构不存在");
        }
        i.views++;
        JsonArray latest = new JsonArray();
        List<Store.Comment> comments = commentsOf(i.id);
        for (int k = 0; k < Math.min(3, comments.size()); k++) {
            latest.add(commentJson(r, comments.get(k)));
        }
        return ok(info(obj("id", i.id, "name", i.name, "logo", url(r, i.logo), "address", i.address,
                "traffic", i.traffic, "intro", i.intro, "lat", String.valueOf(i.lat), "lng", String.valueOf(i.lng),
                "image", strings(urls(r, i.images)), "comment_list", latest)));
    }

    private JsonObject institutionCourses(StubServer.Req r) {
        if (s.institution(r.get("id")) == null) {
            return fail("机构不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Course c : coursesOf(r.get("id"))) {
            rows.add(courseJson(r, c));
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject institutionComments(StubServer.Req r) {
        if (s.institution(r.get("id")) == null) {
            return fail("机构不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Comment c : commentsOf(r.get("id"))) {
            rows.add(commentJson(r, c));
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject getDiscount(StubServer.Req r) {
        Store.Institution i = s.institution(r.get("id"));
        if (i == null) {
            return fail("机构不存在");
        }
        return ok(info(obj("discount", i.discount)));
    }

    // ---- search (by name) ----

    private JsonObject searchInstitution(StubServer.Req r) {
        String keyword = r.get("keyword").trim();
        double[] from = position(r);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Institution i : s.institutions) {
            if (!keyword.isEmpty() && contains(i.name, keyword)) {
                rows.add(institutionJson(r, i, from));
            }
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject searchCourse(StubServer.Req r) {
        String keyword = r.get("keyword").trim();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Course c : s.courses) {
            if (!keyword.isEmpty() && contains(c.name, keyword)) {
                rows.add(courseJson(r, c));
            }
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject searchBook(StubServer.Req r) {
        String keyword = r.get("keyword").trim();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Book b : s.books) {
            if (!keyword.isEmpty() && contains(b.name, keyword)) {
                rows.add(bookJson(r, b));
            }
        }
        return ok(page(rows, r.get("p")));
    }

    // ---- addresses ----

    private static JsonObject addressJson(Store.Address a) {
        return obj("id", a.id, "consignee", a.consignee, "tel", a.tel, "province", a.province, "city", a.city,
                "area", a.area, "address", a.address, "is_default", a.is_default);
    }

    private List<Store.Address> addressesOf(String mid) {
        List<Store.Address> list = new ArrayList<Store.Address>();
        for (Store.Address a : s.addresses) {
            if (a.mid.equals(mid)) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject saveAddress(StubServer.Req r, boolean update) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Address a;
        if (update) {
            a = s.address(r.get("id"));
            if (a == null || !a.mid.equals(m.mid)) {
                return fail("地址不存在");
            }
        } else {
            a = new Store.Address();
        }
        String[] fields = {"consignee", "tel", "province", "city", "area", "address"};
        for (String f : fields) {
            if (r.get(f).trim().isEmpty()) {
                return fail("请填写完整的收货信息");
            }
        }
        a.consignee = r.get("consignee");
        a.tel = r.get("tel");
        a.province = r.get("province");
        a.city = r.get("city");
        a.area = r.get("area");
        a.address = r.get("address");
        if (!update) {
            a.id = String.valueOf(++addressSeq);
            a.mid = m.mid;
            a.is_default = addressesOf(m.mid).isEmpty() ? "1" : "0";
            s.addresses.add(a);
        }
        return ok(idInfo(a.id));
    }

    private JsonObject defaultAddress(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        for (Store.Address a : addressesOf(m.mid)) {
            if ("1".equals(a.is_default)) {
                return ok(info(addressJson(a)));
            }
        }
        return ok(info(null));
    }

    private JsonObject addressList(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Address a : addressesOf(m.mid)) {
            // the default one first
            if ("1".equals(a.is_default)) {
                rows.add(0, addressJson(a));
            } else {
                rows.add(addressJson(a));
            }
        }
        return ok(whole(rows));
    }

    private JsonObject deleteAddress(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Address a = s.address(r.get("id"));
        if (a == null || !a.mid.equals(m.mid)) {
            return fail("地址不存在");
        }
        s.addresses.remove(a);
        if ("1".equals(a.is_default)) {
            List<Store.Address> rest = addressesOf(m.mid);
            if (!rest.isEmpty()) {
                rest.get(0).is_default = "1";
            }
        }
        return ok(idInfo(a.id));
    }

    // ---- collections ----

    private JsonObject collect(StubServer.Req r, String kind) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        String itemId = r.get("id");
        if ("course".equals(kind) ? s.course(itemId) == null : s.book(itemId) == null) {
            return fail("course".equals(kind) ? "课程不存在" : "图书不存在");
        }
        Store.Collect c = s.collect(m.mid, kind, itemId);
        if (c == null) {
            c = new Store.Collect();
            c.id = String.valueOf(++collectSeq);
            c.mid = m.mid;
            c.kind = kind;
            c.item_id = itemId;
            c.time = now();
            s.collects.add(c);
        }
        return ok(idInfo(c.id));
    }

    private JsonObject deleteCollect(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        String id = r.get("id");
        Store.Collect found = null;
        // a collect id (detail screens), else the course or book id (collected lists)
        for (Store.Collect c : s.collects) {
            if (c.mid.equals(m.mid) && c.id.equals(id)) {
                found = c;
            }
        }
        if (found == null) {
            for (Store.Collect c : s.collects) {
                if (c.mid.equals(m.mid) && c.item_id.equals(id)) {
                    found = c;
                }
            }
        }
        if (found == null) {
            return fail("收藏不存在");
        }
        s.collects.remove(found);
        return ok(idInfo(found.id));
    }

    private JsonObject collectList(StubServer.Req r, String kind) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        List<Store.Collect> mine = new ArrayList<Store.Collect>();
        for (Store.Collect c : s.collects) {
            if (c.mid.equals(m.mid) && c.kind.equals(kind)) {
                mine.add(c);
            }
        }
        Collections.sort(mine, new Comparator<Store.Collect>() {
            @Override
            public int compare(Store.Collect a, Store.Collect b) {
                int t = b.time.compareTo(a.time);
                return t != 0 ? t : num(b.id) - num(a.id);
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Collect c : mine) {
            JsonObject row = "course".equals(kind) ? courseJson(r, s.course(c.item_id)) : bookJson(r, s.book(c.item_id));
            row.addProperty("time", c.time);
            rows.add(row);
        }
        return ok(page(rows, r.get("p")));
    }

    // ---- orders ----

    private JsonObject addCourseOrder(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Course c = s.course(r.get("id"));
        if (c == null) {
            return fail("课程不存在");
        }
        Store.CourseOrder o = new Store.CourseOrder();
        o.order_no = nextOrderNo();
        o.mid = m.mid;
        o.course_id = c.id;
        o.price = c.price;
        o.number = String.format("%08d", 10000000 + random.nextInt(90000000));
        o.create_time = now();
        s.courseOrders.add(o);
        c.sold++;
        return ok(info(obj("order_no", o.order_no, "order_amount", o.price)));
    }

    private JsonObject addBookOrder(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Book b = s.book(r.get("id"));
        if (b == null) {
            return fail("图书不存在");
        }
        Store.Address a = s.address(r.get("address_id"));
        if (a == null || !a.mid.equals(m.mid)) {
            return fail("收货地址不存在");
        }
        Store.BookOrder o = new Store.BookOrder();
        o.order_no = nextOrderNo();
        o.mid = m.mid;
        o.book_id = b.id;
        o.address_id = a.id;
        o.consignee = a.consignee;
        o.tel = a.tel;
        o.address = a.province + a.city + a.area + a.address;
        o.price = b.price;
        o.create_time = now();
        o.order_status = "待付款";
        s.bookOrders.add(o);
        b.sold++;
        return ok(info(obj("order_no", o.order_no, "order_amount", o.price)));
    }

    private JsonObject addDiscountOrder(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Institution i = s.institution(r.get("id"));
        if (i == null) {
            return fail("机构不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("order_amount").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return fail("请输入正确的消费金额");
        }
        if (amount.signum() <= 0) {
            return fail("请输入大于0的消费总额");
        }
        Store.DiscountOrder o = new Store.DiscountOrder();
        o.order_no = nextOrderNo();
        o.mid = m.mid;
        o.institution_id = i.id;
        o.order_amount = amount.toPlainString();
        o.discount = i.discount;
        o.pay_amount = amount.multiply(new BigDecimal(i.discount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.create_time = now();
        s.discountOrders.add(o);
        return ok(info(obj("order_no", o.order_no, "order_amount", o.pay_amount)));
    }

    /** The member's orders among all, newest first. */
    private static <T extends Store.Order> List<T> ordersOf(List<T> all, String mid) {
        List<T> list = new ArrayList<T>();
        for (T o : all) {
            if (o.mid.equals(mid)) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return b.order_no.compareTo(a.order_no);
            }
        });
        return list;
    }

    private JsonObject myCourses(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.CourseOrder o : ordersOf(s.courseOrders, m.mid)) {
            Store.Course c = s.course(o.course_id);
            rows.add(obj("order_no", o.order_no, "name", c.name, "image", cover(r, c.images),
                    "price", o.price, "total_hours", c.total_hours, "is_use", o.is_use, "is_comment", o.is_comment));
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject myCourseInfo(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.CourseOrder o = s.courseOrder(r.get("order_no"));
        if (o == null || !o.mid.equals(m.mid)) {
            return fail("订单不存在");
        }
        Store.Course c = s.course(o.course_id);
        return ok(info(obj("name", c.name, "total_hours", c.total_hours, "consult_time", c.consult_time,
                "class_time", c.class_time, "create_time", o.create_time, "price", o.price, "number", o.number,
                "is_use", o.is_use, "refund_status", o.refund_status, "intro", c.intro,
                "image", strings(urls(r, c.images)))));
    }

    private JsonObject myBooks(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.BookOrder o : ordersOf(s.bookOrders, m.mid)) {
            Store.Book b = s.book(o.book_id);
            rows.add(obj("order_no", o.order_no, "name", b.name, "image", cover(r, b.images),
                    "author", b.author, "publishing", b.publishing, "price", o.price));
        }
        return ok(page(rows, r.get("p")));
    }

    private JsonObject myBookInfo(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.BookOrder o = s.bookOrder(r.get("order_no"));
        if (o == null || !o.mid.equals(m.mid)) {
            return fail("订单不存在");
        }
        Store.Book b = s.book(o.book_id);
        return ok(info(obj("name", b.name, "author", b.author, "publishing", b.publishing,
                "publication_date", b.publication_date, "price", o.price, "create_time", o.create_time,
                "order_status", o.order_status, "intro", b.intro, "catalog", b.catalog,
                "image", strings(urls(r, b.images)))));
    }

    private JsonObject addCourseComment(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.CourseOrder o = s.courseOrder(r.get("order_no"));
        if (o == null || !o.mid.equals(m.mid)) {
            return fail("订单不存在");
        }
        if (!"1".equals(o.is_use)) {
            return fail("课程未核销，暂不能评价");
        }
        if ("1".equals(o.is_comment)) {
            return fail("该订单已评价");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        int score = num(r.get("score").trim());
        if (score < 1 || score > 5) {
            return fail("请评分");
        }
        List<String> images = new ArrayList<String>();
        for (String name : r.get("image").split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            if (!s.uploads.containsKey(name)) {
                return fail("图片不存在，请重新上传");
            }
            images.add(name);
        }
        Store.Course c = s.course(o.course_id);
        Store.Comment cm = new Store.Comment();
        cm.id = String.valueOf(++commentSeq);
        cm.institution_id = c.institution_id;
        cm.course_id = c.id;
        cm.order_no = o.order_no;
        cm.mid = m.mid;
        cm.score = score;
        cm.content = r.get("content");
        cm.images = images;
        cm.time = now();
        s.comments.add(cm);
        o.is_comment = "1";
        return ok(idInfo(cm.id));
    }

    private JsonObject refundApply(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.CourseOrder o = s.courseOrder(r.get("order_no"));
        if (o == null || !o.mid.equals(m.mid)) {
            return fail("订单不存在");
        }
        if ("1".equals(o.is_use)) {
            return fail("课程已核销，不能退款");
        }
        if (!"created".equals(o.refund_status)) {
            return fail("该订单已申请过退款");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("请填写退款原因");
        }
        Store.Refund f = new Store.Refund();
        f.id = String.valueOf(++refundSeq);
        f.order_no = o.order_no;
        f.mid = m.mid;
        f.content = r.get("content");
        f.time = now();
        s.refunds.add(f);
        o.refund_status = "handling";
        return ok(idInfo(f.id));
    }

    /** Pay parameters for one of the member's unpaid orders (WeChat PayReq or Alipay order string). */
    private JsonObject pay(StubServer.Req r, String kind, boolean alipay) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        String orderNo = r.get("order_no");
        Store.Order order = "course".equals(kind) ? s.courseOrder(orderNo)
                : "book".equals(kind) ? s.bookOrder(orderNo) : s.discountOrder(orderNo);
        if (order == null || !order.mid.equals(m.mid)) {
            return fail("订单不存在");
        }
        if (order.paid) {
            return fail("订单已支付");
        }
        String amount;
        String subject;
        if (order instanceof Store.CourseOrder) {
            Store.CourseOrder o = (Store.CourseOrder) order;
            amount = o.price;
            subject = s.course(o.course_id).name;
        } else if (order instanceof Store.BookOrder) {
            Store.BookOrder o = (Store.BookOrder) order;
            amount = o.price;
            subject = s.book(o.book_id).name;
        } else {
            Store.DiscountOrder o = (Store.DiscountOrder) order;
            amount = o.pay_amount;
            subject = s.institution(o.institution_id).name + " 优惠买单";
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId;
        JsonObject answer;
        if (alipay) {
            prepayId = "ali" + orderNo;
            Map<String, String> p = new LinkedHashMap<String, String>();
            p.put("app_id", ALIPAY_APP_ID);
            p.put("biz_content", "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            // The order string is signed here with MD5 over a shared key. Alipay's app pay method
            // (alipay.trade.app.pay) takes only RSA or RSA2 signatures made with the merchant's
            // private key, so the real Alipay SDK would not accept this string.
            p.put("sign_type", "MD5");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.put("version", "1.0");
            StringBuilder unsigned = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            try {
                for (Map.Entry<String, String> e : p.entrySet()) {
                    unsigned.append(unsigned.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                    encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            encoded.append("&sign=").append(md5(unsigned + ALIPAY_KEY));
            answer = ok(obj("order_string", encoded.toString()));
        } else {
            // WeChat Pay issues prepay ids through its unified order call. This one is made up
            // locally from the date and a hash, so the WeChat client cannot complete a real
            // payment with it.
            prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + md5(orderNo + amount + timestamp).substring(0, 18);
            String nonce = randomHex(32);
            String sign = md5("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + WECHAT_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WECHAT_KEY).toUpperCase();
            answer = ok(info(obj("appid", WECHAT_APP_ID, "partnerid", WECHAT_PARTNER_ID, "prepayid", prepayId,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign)));
        }
        order.pay_method = alipay ? "alipay" : "wechat";
        order.prepay_id = prepayId;
        return answer;
    }

    /** The payment provider's notice that an order is paid. */
    boolean markPaid(String orderNo) {
        for (Store.Order o : allOrders()) {
            if (o.order_no.equals(orderNo)) {
                o.paid = true;
                if (o instanceof Store.BookOrder && "待付款".equals(((Store.BookOrder) o).order_status)) {
                    ((Store.BookOrder) o).order_status = "已付款";
                }
                return true;
            }
        }
        return false;
    }

    // ---- circle ----

    private int replyCount(String postId) {
        int n = 0;
        for (Store.Reply x : s.replies) {
            if (x.message_id.equals(postId)) {
                n++;
            }
        }
        return n;
    }

    private int lastReplyId(String postId) {
        int last = 0;
        for (Store.Reply x : s.replies) {
            if (x.message_id.equals(postId)) {
                last = Math.max(last, num(x.id));
            }
        }
        return last;
    }

    private JsonObject circleList(StubServer.Req r) {
        final String mid = r.get("mid");
        final boolean byLastReply = "last".equals(r.get("order_by"));
        List<Store.Post> list = new ArrayList<Store.Post>(s.posts);
        Collections.sort(list, new Comparator<Store.Post>() {
            @Override
            public int compare(Store.Post a, Store.Post b) {
                int t = byLastReply ? b.last_reply_time.compareTo(a.last_reply_time) : b.time.compareTo(a.time);
                if (t == 0 && byLastReply) {
                    // within the same second, a reply is later than the posts before it
                    t = lastReplyId(b.id) - lastReplyId(a.id);
                }
                return t != 0 ? t : num(b.id) - num(a.id);
            }
        });
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Post p : list) {
            Store.Member author = s.member(p.mid);
            rows.add(obj("id", p.id, "nickname", displayName(author), "head_img", author == null ? "" : url(r, author.head_img),
                    "title", p.title, "content", p.content, "image", url(r, p.image),
                    "like", String.valueOf(p.likes.size()), "comment", String.valueOf(replyCount(p.id)),
                    "time", p.time, "is_like", !mid.isEmpty() && p.likes.contains(mid) ? "1" : "0"));
        }
        return ok(r.has("p") ? page(rows, r.get("p")) : whole(rows));
    }

    private JsonObject addPost(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        if (r.get("title").trim().isEmpty()) {
            return fail("请输入标题");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("请输入内容");
        }
        String image = r.get("image").trim();
        if (!image.isEmpty() && !s.uploads.containsKey(image)) {
            return fail("图片不存在，请重新上传");
        }
        Store.Post p = new Store.Post();
        p.id = String.valueOf(++postSeq);
        p.mid = m.mid;
        p.title = r.get("title");
        p.content = r.get("content");
        p.image = image;
        p.time = now();
        p.last_reply_time = p.time;
        s.posts.add(p);
        return ok(idInfo(p.id));
    }

    private JsonObject likePost(StubServer.Req r, boolean like) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Post p = s.post(r.get("message_id"));
        if (p == null) {
            return fail("帖子不存在");
        }
        JsonObject refused = like(p.likes, m.mid, like);
        return refused != null ? refused : ok(info(obj("message_id", p.id)));
    }

    private JsonObject replyList(StubServer.Req r) {
        Store.Post p = s.post(r.get("message_id"));
        if (p == null) {
            return fail("帖子不存在");
        }
        Store.Member viewer = auth(r);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Store.Reply x : s.replies) {
            if (!x.message_id.equals(p.id)) {
                continue;
            }
            Store.Member author = s.member(x.mid);
            rows.add(obj("id", x.id, "nickname", displayName(author), "head_img", author == null ? "" : url(r, author.head_img),
                    "content", x.content, "like", String.valueOf(x.likes.size()),
                    "is_like", viewer != null && x.likes.contains(viewer.mid) ? 1 : 0, "time", x.time));
        }
        return ok(whole(rows));
    }

    private JsonObject addReply(StubServer.Req r) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Post p = s.post(r.get("message_id"));
        if (p == null) {
            return fail("帖子不存在");
        }
        // the app URL-encodes the text once before the form encoding: undo that
        String content = r.get("content");
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (IllegalArgumentException e) {
            // not encoded after all: keep it as sent
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (content.trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        Store.Reply x = new Store.Reply();
        x.id = String.valueOf(++replySeq);
        x.message_id = p.id;
        x.mid = m.mid;
        x.content = content;
        x.time = now();
        s.replies.add(x);
        p.last_reply_time = x.time;
        return ok(idInfo(x.id));
    }

    private JsonObject likeReply(StubServer.Req r, boolean like) {
        Store.Member m = auth(r);
        if (m == null) {
            return expired();
        }
        Store.Reply x = s.reply(r.get("message_reply_id"));
        if (x == null) {
            return fail("评论不存在");
        }
        JsonObject refused = like(x.likes, m.mid, like);
        return refused != null ? refused : ok(info(obj("message_reply_id", num(x.id))));
    }

    /** Adds (like) or removes mid among likes; the refusal when it is already so, else null. */
    private static JsonObject like(List<String> likes, String mid, boolean like) {
        if (likes.contains(mid) == like) {
            return fail(like ? "您已经点过赞了" : "您还没有点赞");
        }
        if (like) {
            likes.add(mid);
        } else {
            likes.remove(mid);
        }
        return null;
    }
}
