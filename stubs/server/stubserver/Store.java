// Stands in for the app's backend: the in-memory data of the stub server, seeded from
// stubs/server/seed.json. Field names are the keys of that file; tests read these lists to see
// what the server now holds.
package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the stub server's data as public lists and maps of plain row classes, which Gson fills
 * from the seed JSON through load; load throws IOException when the file parses to nothing.
 * Look-ups scan a list for the first row whose named public String field, read by reflection,
 * equals the given value, and return null when none does. The category path methods walk the
 * three-level course tree or the two-level book tree, and give a one-element path holding the
 * given id when no category matches. The class takes no locks of its own: StubServer and tests
 * synchronize on the Store instance.
 */
public class Store {

    /** A city, street, third-level course category or second-level book category. */
    public static class Named {
        public String id;
        public String name;
    }

    public static class Area {
        public String id;
        public String name;
        public List<Named> streets = new ArrayList<Named>();
    }

    public static class Two {
        public String id;
        public String name;
        public List<Named> three = new ArrayList<Named>();
    }

    public static class CourseCategory {
        public String id;
        public String name;
        public String image;
        public List<Two> two = new ArrayList<Two>();
    }

    public static class BookCategory {
        public String id;
        public String name;
        public List<Named> two = new ArrayList<Named>();
    }

    /** A price range of the book menu; max 0 means no upper bound. */
    public static class PriceRange {
        public String id;
        public String name;
        public double min;
        public double max;
    }

    public static class Institution {
        public String id;
        public String name;
        public String logo;
        public List<String> images = new ArrayList<String>();
        public String address;
        public String traffic;
        public String intro;
        public String area_id;
        public String street_id;
        public String category_id;
        public double lat;
        public double lng;
        public int views;
        public String discount = "1";
        public boolean best;
    }

    public static class Course {
        public String id;
        public String institution_id;
        public String category_id;
        public String name;
        public String price;
        public String total_hours;
        public String consult_time;
        public String class_time;
        public String intro;
        public List<String> images = new ArrayList<String>();
        public int views;
        public int sold;
    }

    public static class Book {
        public String id;
        public String category_id;
        public String name;
        public String author;
        public String publishing;
        public String publication_date;
        public String price;
        public String intro;
        public String catalog;
        public List<String> images = new ArrayList<String>();
        public int views;
        public int sold;
    }

    public static class Member {
        public String mid;
        public String login_name;
        public String password;
        public String nickname = "";
        public String sex = "0";
        /** A placeholder path, an upload's filename, or "" */
        public String head_img = "";
        public String udid = "";
    }

    public static class Address {
        public String id;
        public String mid;
        public String consignee;
        public String tel;
        public String province;
        public String city;
        public String area;
        public String address;
        public String is_default = "0";
    }

    public static class Collect {
        public String id;
        public String mid;
        /** "course" or "book" */
        public String kind;
        public String item_id;
        public String time;
    }

    /** What every order has: its number, owner, time and payment. */
    public static class Order {
        public String order_no;
        public String mid;
        public String create_time;
        public boolean paid;
        public String pay_method = "";
        public String prepay_id = "";
    }

    public static class CourseOrder extends Order {
        public String course_id;
        public String price;
        /** The ticket number shown as 券号 */
        public String number;
        public String is_use = "0";
        public String is_comment = "0";
        /** created, handling, refund or denied */
        public String refund_status = "created";
    }

    public static class BookOrder extends Order {
        public String book_id;
        public String address_id;
        public String consignee;
        public String tel;
        /** The delivery address as it was when the order was placed */
        public String address;
        public String price;
        public String order_status;
    }

    public static class DiscountOrder extends Order {
        public String institution_id;
        public String order_amount;
        public String discount;
        public String pay_amount;
    }

    /** A comment on an institution, written from a redeemed course order. */
    public static class Comment {
        public String id;
        public String institution_id;
        public String course_id = "";
        public String order_no = "";
        public String mid;
        public float score;
        public String content;
        public List<String> images = new ArrayList<String>();
        public String time;
        public String reply_content = "";
    }

    public static class Banner {
        public String id;
        public String code;
        public String image;
        public String url = "";
    }

    public static class Contact {
        public String name;
        public String tel;
    }

    /** A notice; mid "" means every member sees it. */
    public static class Notice {
        public String id;
        public String mid = "";
        public String title;
        public String content;
        public String time;
    }

    public static class Post {
        public String id;
        public String mid;
        public String title;
        public String content;
        public String image = "";
        public String time;
        public String last_reply_time;
        public List<String> likes = new ArrayList<String>();
    }

    public static class Reply {
        public String id;
        public String message_id;
        public String mid;
        public String content;
        public String time;
        public List<String> likes = new ArrayList<String>();
    }

    public static class Feedback {
        public String id;
        public String mid;
        public String content;
        public String time;
    }

    public static class Refund {
        public String id;
        public String order_no;
        public String mid;
        public String content;
        public String time;
    }

    public static class Upload {
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public static class SmsCode {
        /** "1" register, "2" find or change the password */
        public String purpose;
        public String code;
    }

    public Named city = new Named();
    public List<Area> areas = new ArrayList<Area>();
    public List<CourseCategory> courseCategories = new ArrayList<CourseCategory>();
    public List<BookCategory> bookCategories = new ArrayList<BookCategory>();
    public List<PriceRange> priceRanges = new ArrayList<PriceRange>();
    public List<Institution> institutions = new ArrayList<Institution>();
    public List<Course> courses = new ArrayList<Course>();
    public List<Book> books = new ArrayList<Book>();
    public List<Member> members = new ArrayList<Member>();
    public List<Address> addresses = new ArrayList<Address>();
    public List<Collect> collects = new ArrayList<Collect>();
    public List<CourseOrder> courseOrders = new ArrayList<CourseOrder>();
    public List<BookOrder> bookOrders = new ArrayList<BookOrder>();
    public List<DiscountOrder> discountOrders = new ArrayList<DiscountOrder>();
    public List<Comment> comments = new ArrayList<Comment>();
    public List<Banner> banners = new ArrayList<Banner>();
    public List<Contact> contacts = new ArrayList<Contact>();
    public List<Notice> notices = new ArrayList<Notice>();
    public List<Post> posts = new ArrayList<Post>();
    public List<Reply> replies = new ArrayList<Reply>();
    public List<Feedback> feedback = new ArrayList<Feedback>();
    public List<Refund> refunds = new ArrayList<Refund>();

    /** Uploaded files by filename */
    public Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
    /** Live sessions: token to mid */
    public Map<String, String> sessions = new LinkedHashMap<String, String>();
    /** The last code sent to each mobile */
    public Map<String, SmsCode> smsCodes = new LinkedHashMap<String, SmsCode>();

    public static Store load(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            Store store = new Gson().fromJson(reader, Store.class);
            if (store == null) {
                throw new IOException("empty seed file " + file);
            }
            return store;
        } finally {
            reader.close();
        }
    }

    // ---- look-ups ----

    /** The value of the String field key of row. */
    static String field(Object row, String key) {
        try {
            return (String) row.getClass().getField(key).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first row whose field key equals value, or null. */
    private static <T> T find(List<T> rows, String key, String value) {
        for (T row : rows) {
            if (value.equals(field(row, key))) {
                return row;
            }
        }
        return null;
    }

    public Member member(String mid) {
        return find(members, "mid", mid);
    }

    public Member memberByMobile(String mobile) {
        return find(members, "login_name", mobile);
    }

    public Institution institution(String id) {
        return find(institutions, "id", id);
    }

    public Course course(String id) {
        return find(courses, "id", id);
    }

    public Book book(String id) {
        return find(books, "id", id);
    }

    public Area area(String id) {
        return find(areas, "id", id);
    }

    public Address address(String id) {
        return find(addresses, "id", id);
    }

    public Post post(String id) {
        return find(posts, "id", id);
    }

    public Reply reply(String id) {
        return find(replies, "id", id);
    }

    public CourseOrder courseOrder(String orderNo) {
        return find(courseOrders, "order_no", orderNo);
    }

    public BookOrder bookOrder(String orderNo) {
        return find(bookOrders, "order_no", orderNo);
    }

    public DiscountOrder discountOrder(String orderNo) {
        return find(discountOrders, "order_no", orderNo);
    }

    public PriceRange priceRange(String id) {
        return find(priceRanges, "id", id);
    }

    public Collect collect(String mid, String kind, String itemId) {
        for (Collect c : collects) {
            if (c.mid.equals(mid) && c.kind.equals(kind) && c.item_id.equals(itemId)) {
                return c;
            }
        }
        return null;
    }

    /** The ids of a course category and of all the categories above it. */
    public List<String> courseCategoryPath(String categoryId) {
        List<String> path = new ArrayList<String>();
        for (CourseCategory top : courseCategories) {
            if (top.id.equals(categoryId)) {
                path.add(top.id);
                return path;
            }
            for (Two two : top.two) {
                if (two.id.equals(categoryId)) {
                    path.add(top.id);
                    path.add(two.id);
                    return path;
                }
                for (Named three : two.three) {
                    if (three.id.equals(categoryId)) {
                        path.add(top.id);
                        path.add(two.id);
                        path.add(three.id);
                        return path;
                    }
                }
            }
        }
        path.add(categoryId);
        return path;
    }

    public String courseCategoryName(String categoryId) {
        for (CourseCategory top : courseCategories) {
            if (top.id.equals(categoryId)) {
                return top.name;
            }
        }
        return "";
    }

    /** The ids of a book category and of the category above it. */
    public List<String> bookCategoryPath(String categoryId) {
        List<String> path = new ArrayList<String>();
        for (BookCategory top : bookCategories) {
            if (top.id.equals(categoryId)) {
                path.add(top.id);
                return path;
            }
            for (Named two : top.two) {
                if (two.id.equals(categoryId)) {
                    path.add(top.id);
                    path.add(two.id);
                    return path;
                }
            }
        }
        path.add(categoryId);
        return path;
    }
}
