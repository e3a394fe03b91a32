/*
 * Declares the app's Retrofit endpoints. Most return RxJava 1 Observables of an HttpResult
 * envelope, whose data is an InfoResult for single objects, a ListResult for lists, or a result
 * type of its own. Paths resolve against the base URL the Retrofit instance is built with. Member
 * calls send mid, token and signature together: as form fields on POST and as query parameters on
 * GET. Public calls such as home, menus, institution detail and search send none. Page numbers
 * travel as the string parameter p. ResultFunc can map each envelope to its data, throwing
 * ApiException when the status is not 1.
 */
package com.ixvafen.yaoxue.common.http;

import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;
import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.DiscountBean;
import com.ixvafen.yaoxue.bean.HomeResult;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.bean.LikeBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.LocationResultBean;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.MenuBookResult;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.bean.MyMessageBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.bean.WechatPayBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each method's annotations fix the HTTP verb, the path and the wire key of every value; the Java
 * parameter names play no part in the request.
 */
public interface ApiManagerService {

    /**
     * Form-posts mobile, password and device id; the Java parameter pwd goes out as password and
     * uid as udid, and on success the data is a UserBean inside InfoResult.
     */
    @FormUrlEncoded
    @POST("Service/Login/login")
    Observable<HttpResult<InfoResult<UserBean>>> login(@Field("mobile") String mobile,
                                                        @Field("password") String pwd,
                                                       @Field("udid") String uid);

    /**
     * isFindPwd is sent as a string flag.
     */
    @GET("Service/Login/getVerify")
    Observable<HttpResult<Object>> getCode(@Query("mobile") String mobile,@Query("isFindPwd") String isFindPwd);

    /**
     * Registration form with mobile, password, the verification code under the key verify and a
     * device id under udid; the response data is an untyped Object.
     */
    @FormUrlEncoded
    @POST("Service/Login/register")
    Observable<HttpResult<Object>> register(@Field("mobile") String phone,@Field("password") String pwd,
                                            @Field("verify") String code,@Field("udid") String userdi);

    /**
     * Password reset without login: both newPwd and reNewPwd are sent, so the server receives the
     * confirmation copy along with the verification code.
     */
    @FormUrlEncoded
    @POST("Service/Login/resetPassword")
    Observable<HttpResult<Object>> resetPwd(@Field("mobile") String phone,@Field("newPwd") String newPwd,
                                            @Field("reNewPwd") String reNewPwd,@Field("verify") String code);

    //带token的验证
    @FormUrlEncoded
    @POST("Service/Member/getMemberInfo")
    Observable<HttpResult<InfoResult<MemberInfoBean>>> getMemberInfo(@Field("mid") String mid,@Field("token") String token,
                                                                     @Field("signature") String signature);

    /**
     * Profile completion; head_img comes first in the parameter list, so callers must pass the
     * head image value before mid, nickname and sex.
     */
    @FormUrlEncoded
    @POST("Service/Member/info")
    Observable<HttpResult<Object>> completeInfo(
            @Field("head_img") String head,
                                                @Field("mid")String mid, @Field("nickname") String nickname,
                                                  @Field("sex") String sex, @Field("token") String token,
                                                  @Field("signature") String signature);


    /**
     * Sends a single multipart part and returns an UploadResult inside InfoResult.
     * binaryUploadImage below posts to the same path but returns a Retrofit Call, so it runs
     * through execute or enqueue rather than an Observable chain.
     */
    @Multipart
    @POST("Service/Upload/binaryUploadImage")
    Observable<HttpResult<InfoResult<UploadResult>>> uploadImage(@Part MultipartBody.Part multipartBody);

    /**
     * Same path, part and result type as uploadImage.
     */
    @Multipart
    @POST("Service/Upload/binaryUploadImage")
    Observable<HttpResult<InfoResult<UploadResult>>> uploadImage2(@Part MultipartBody.Part multipartBody);


    /**
     * Reads from the Notice controller and returns a ListResult of MyMessageBean, signed with the
     * member's token and signature.
     */
    @FormUrlEncoded
    @POST("Service/Notice/getNoticeList")
    Observable<HttpResult<ListResult<MyMessageBean>>> getMessageList(@Field("mid") String mid, @Field("token") String token,
                                                                     @Field("signature") String signature);

    //正常的上传图片
    @Multipart
    @POST("Service/Upload/binaryUploadImage")
    Call<HttpResult<InfoResult<UploadResult>>> binaryUploadImage(@Part MultipartBody.Part multipartBody);


    /**
     * Logged-in password change: it needs a verification code and both password copies, alongside
     * mid, token and signature.
     */
    @FormUrlEncoded
    @POST("Service/Login/editPassword")
    Observable<HttpResult<Object>> modifyPwd(@Field("mid") String mid,
                                             @Field("newPwd") String newPwd,
                                             @Field("reNewPwd") String reNewPwd,
                                             @Field("verify") String verify,
                                             @Field("token") String token,
                                             @Field("signature") String signature);

    //反馈
    @FormUrlEncoded
    @POST("Service/Feedback/addFeedback")
    Observable<HttpResult<InfoResult<IdResultBean>>> feedBack(@Field("mid") String mid, @Field("content") String content,
                                                              @Field("token") String token, @Field("signature") String signature);

    //首页 不需要登录验证
    @GET("Service/Page/getIndex")
    Observable<HttpResult<HomeResult>> getHomeLists();

    /**
     * Banner list selected by the code query value; it needs no login.
     */
    @GET("Service/Adv/getAdvList")
    Observable<HttpResult<ListResult<BannerBean>>> getAdvList(@Query("code") String code);

    //获取区域
    @GET("Service/City/location")
    Observable<HttpResult<InfoResult<LocationResultBean>>> location(@Query("city_name") String city_name);

    //课程
    @GET("Service/Course/getCourseList")
    Observable<HttpResult<ListResult<CourseBean>>> getCourseList(@Query("area_id") String area_id,
                                                                 @Query("street_id") String street_id,
                                                                 @Query("category_id") String category_id,
                                                                 @Query("order_by") String order_by,@Query("p") String p);

    /**
     * Course detail by id; the member credentials go in the query string because this is a GET,
     * not a form post.
     */
    @GET("Service/Course/getCourseInfo")
    Observable<HttpResult<InfoResult<CourseDetailBean>>> getCourseInfo(@Query("id") String id,@Query("mid") String mid,
                                                                       @Query("token") String token,@Query("signature") String signature);

    //图书
    @GET("Service/Book/getBookList")
    Observable<HttpResult<ListResult<BookBean>>> getBookList(@Query("category_id") String category_id,
                                                             @Query("order_by") String order_by, @Query("p") String p);

    /**
     * Book detail by id, with the same query-string credentials as getCourseInfo.
     */
    @GET("Service/Book/getBookInfo")
    Observable<HttpResult<InfoResult<BookDetailBean>>> getBookInfo(@Query("id") String id,@Query("mid") String mid,
                                                                @Query("token") String token,@Query("signature") String signature);


    //选课中心
    @GET("Service/Institution/getInstitutionList")
    Observable<HttpResult<ListResult<InstitutionBean>>> getInstList(@Query("area_id") String area_id,
                                                                    @Query("street_id") String street_id,
                                                                    @Query("category_id") String category_id,
                                                                    @Query("order_by") String order_by,
                                                                    @Query("lng") String lng,
                                                                    @Query("lat") String lat,
                                                                    @Query("p") String p);

    /**
     * Institution detail by id only; no member credentials are sent.
     */
    @GET("Service/Institution/getInstitutionInfo")
    Observable<HttpResult<InfoResult<JigouInfoBean>>> getJigouInfo(@Query("id") String id);

    /**
     * Courses of one institution, paged by p.
     */
    @GET("Service/Institution/getInstitutionCourse")
    Observable<HttpResult<ListResult<CourseBean>>> getJigouCourse(@Query("id") String id, @Query("p") String p);


    /**
     * Comments on one institution, paged by p.
     */
    @GET("Service/Institution/getInstitutionComment")
    Observable<HttpResult<ListResult<JigouCommentBean>>> getJigouComment(@Query("id") String id,
                                                                         @Query("p") String p);


    //栏目分类
    @GET("Service/Page/getNear")
    Observable<HttpResult<MenuResult>> getJigouMenu();

    /**
     * Category menu for the course screen; like getJigouMenu and getBookMenu it takes no
     * parameters and has its own result type.
     */
    @GET("Service/Page/getCourse")
    Observable<HttpResult<MenuCourseResult>> getCourseMenu();

    @GET("Service/Page/getBook")
    Observable<HttpResult<MenuBookResult>> getBookMenu();

    /**
     * Contact list, public and unpaged.
     */
    @GET("Service/Page/getContact")
    Observable<HttpResult<ListResult<ContactBean>>> getContactList();


    //添加&修改 地址
    @FormUrlEncoded
    @POST("Service/Address/addAddress")
    Observable<HttpResult<InfoResult<IdResultBean>>> addAddress(@Field("mid") String mid,@Field("consignee") String consignee,
                                                                @Field("tel") String tel,@Field("province") String province,
                                                                @Field("city") String city,@Field("area") String area,@Field("address") String address,
                                                                @Field("token") String token,@Field("signature") String signature);

    /**
     * Takes the same fields as addAddress plus the id of the address being changed; both return an
     * IdResultBean.
     */
    @FormUrlEncoded
    @POST("Service/Address/updateAddress")
    Observable<HttpResult<InfoResult<IdResultBean>>> updateAddress(@Field("id") String id,@Field("mid") String mid,
                                                                   @Field("consignee") String consignee,@Field("tel") String tel,
                                                                   @Field("province") String province,@Field("city") String city,
                                                                   @Field("area") String area,@Field("address") String address,
                                                                   @Field("token") String token,@Field("signature") String signature);


    /**
     * The member's default address, with the credentials as GET query parameters.
     */
    @GET("Service/Address/getDefaultAddress")
    Observable<HttpResult<InfoResult<AddressBean>>> getDefaultAddress(@Query("mid") String mid,@Query("token") String token,@Query("signature") String signature);

    /**
     * All of the member's addresses in one ListResult; there is no p parameter, so the list is
     * unpaged.
     */
    @GET("Service/Address/getAddressList")
    Observable<HttpResult<ListResult<AddressBean>>> getAddressList(@Query("mid") String mid,@Query("token") String token,@Query("signature") String signature);

    /**
     * Deletes the address with the given id through a form post that also carries the member
     * credentials.
     */
    @FormUrlEncoded
    @POST("Service/Address/deleteAddress")
    Observable<HttpResult<InfoResult<IdResultBean>>> deleteAddress(@Field("id") String id,@Field("mid") String mid,@Field("token") String token,@Field("signature") String signature);

    //收藏
    @GET("Service/Collect/collectCourse")
    Observable<HttpResult<InfoResult<IdResultBean>>> collectCourse(@Query("id") String id,@Query("mid") String mid,@Query("token") String token,@Query("signature") String signature);

    /**
     * Collects a book by id; like collectCourse it is a GET, so id and credentials all travel in
     * the URL.
     */
    @GET("Service/Collect/collectBook")
    Observable<HttpResult<InfoResult<IdResultBean>>> collectBook(@Query("id") String id,@Query("mid") String mid,@Query("token") String token,@Query("signature") String signature);

    //课程或图书
    @GET("Service/Collect/deleteCollect")
    Observable<HttpResult<InfoResult<IdResultBean>>> deleteCollect(@Query("id") String id,@Query("mid") String mid,@Query("token") String token,@Query("signature") String signature);

    //我的收藏

    @GET("Service/Collect/getMyCourseCollect")
    Observable<HttpResult<ListResult<CollectedCourseBean>>> getCollectedCourse(@Query("mid") String mid,
                                                                   @Query("p") String p,@Query("token") String token,@Query("signature") String signature);

    /**
     * The member's collected books, paged by p; getCollectedCourse is the matching call for
     * courses.
     */
    @GET("Service/Collect/getMyBookCollect")
    Observable<HttpResult<ListResult<CollectedBookBean>>> getCollectedBook(@Query("mid") String mid,
                                                                   @Query("p") String p,@Query("token") String token,@Query("signature") String signature);
    //我的课程
    @GET("Service/Course/getMyCourse")
    Observable<HttpResult<ListResult<MyCourseBean>>> getMyCourse(@Query("mid") String mid,
                                                             @Query("p") String p,@Query("token") String token,@Query("signature") String signature);

    /**
     * Detail of one purchased course: the Java parameter p is sent under the key order_no, so
     * callers pass an order number, not a page number.
     */
    @GET("Service/Course/getMyCourseInfo")
    Observable<HttpResult<InfoResult<MyCourseDetailBean>>> getMyCourseDetail(@Query("mid") String mid,
                                                                     @Query("order_no") String p,@Query("token") String token,@Query("signature") String signature);

    //我的图书
    @GET("Service/Book/getMyBook")
    Observable<HttpResult<ListResult<MyBookBean>>> getMyBook(@Query("mid") String mid,
                                                                 @Query("p") String p,@Query("token") String token,@Query("signature") String signature);
    /**
     * Same pattern as getMyCourseDetail: p carries the book order number under order_no.
     */
    @GET("Service/Book/getMyBookInfo")
    Observable<HttpResult<InfoResult<MyBookDetailBean>>> getMyBookDetail(@Query("mid") String mid,
                                                                               @Query("order_no") String p,@Query("token") String token,@Query("signature") String signature);

    //发现圈
    @GET("Service/Message/getMessageList")
    Observable<HttpResult<ListResult<CircleMsgBean>>> getCircleMessageList(@Query("mid") String mid,@Query("order_by") String order_by);

    //圈子发帖
    @FormUrlEncoded
    @POST("Service/Message/addMessage")
    Observable<HttpResult<InfoResult<IdResultBean>>> posting(
            @Field("content") String content,
            @Field("image") String image,
            @Field("mid") String mid,
            @Field("title") String title,
            @Field("token") String token,
            @Field("signature") String signature);

    //点赞
    @FormUrlEncoded
    @POST("Service/Message/like")
    Observable<HttpResult<InfoResult<LikeBean>>> setLikeMsg(@Field("mid") String mid, @Field("message_id") String message_id,
                                                            @Field("token") String token, @Field("signature") String signature);

    /**
     * Undoes setLikeMsg with the same four fields; both return a LikeBean.
     */
    @FormUrlEncoded
    @POST("Service/Message/cancelLike")
    Observable<HttpResult<InfoResult<LikeBean>>> cancelLikeMsg(@Field("mid") String mid, @Field("message_id") String message_id,
                                                               @Field("token") String token, @Field("signature") String signature);



    /**
     * Replies to one circle message, with the member credentials as query parameters; there is no
     * p, so the list is unpaged.
     */
    @GET("Service/Message/getMessageReplyList")
    Observable<HttpResult<ListResult<CircleDetailCommentBean>>> getMessageReplyList(@Query("mid") String mid,
                                                                                    @Query("message_id") String message_id,
                                                                                    @Query("token") String token,
                                                                                    @Query("signature") String signature);
    /**
     * Discount lookup by id as a one-field form post, without member credentials.
     */
    @FormUrlEncoded
    @POST("Service/Discount/getDiscount")
    Observable<HttpResult<InfoResult<DiscountBean>>> getDiscount(@Field("id") String id);

    /**
     * Institution search: keyword goes in the form body while p is a URL query parameter, so one
     * POST carries both.
     */
    @FormUrlEncoded
    @POST("Service/Search/searchInstitution")
    Observable<HttpResult<ListResult<InstitutionBean>>> getSearchInfo(@Field("keyword") String keyword,
                                                                      @Query("p")String p
                                                                      );
    /**
     * Course search, split the same way between the keyword in the body and p in the query.
     */
    @FormUrlEncoded
    @POST("Service/Search/searchCourse")
    Observable<HttpResult<ListResult<CourseBean>>> getSearchKCInfo(@Field("keyword") String keyword,
                                                                   @Query("p") String p
    );
    /**
     * Book search with the same split between body and query.
     */
    @FormUrlEncoded
    @POST("Service/Search/searchBook")
    Observable<HttpResult<ListResult<BookBean>>> getSearchBookInfo(@Field("keyword") String keyword,
                                                                   @Query("p") String p
    );

    /**
     * Course review tied to an order number; score and image are sent as strings, so any number or
     * list formatting happens in the caller.
     */
    @FormUrlEncoded
    @POST("Service/Course/addCourseComment")
    Observable<HttpResult<InfoResult<IdResultBean>>> addCourseComment(@Field("content") String content,
                                                                      @Field("image") String image,
                                                                      @Field("mid") String mid,
                                                                      @Field("order_no") String order_no,
                                                                      @Field("score") String score,
                                                                      @Field("token") String token,
                                                                      @Field("signature") String signature);

    //回复
    @FormUrlEncoded
    @POST("/Service/Message/addMessageReply")
    Observable<HttpResult<InfoResult<CommentResultBean>>> addMessageReply(@Field("content") String content,
                                                                                 @Field("message_id") String message_id,
                                                                                 @Field("mid") String mid,
                                                                                 @Field("token") String token,
                                                                                 @Field("signature") String signature);

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path the base URL has; addMessageReply and cancelReplyLike do the same.
     */
    @GET("/Service/Message/replyLike")
    Observable<HttpResult<InfoResult<CommentDoLikeBean>>> replyLike(@Query("mid") String mid,
                                                                    @Query("message_reply_id") String message_reply_id,
                                                                    @Query("token") String token,
                                                                    @Query("signature") String signature);

    /**
     * Undoes replyLike for the same message_reply_id.
     */
    @GET("/Service/Message/cancelReplyLike")
    Observable<HttpResult<InfoResult<CommentDoLikeBean>>> cancelReplyLike(@Query("mid") String mid,
                                                                          @Query("message_reply_id") String message_reply_id,
                                                                          @Query("token") String token,
                                                                          @Query("signature") String signature);

    //退款
    @FormUrlEncoded
    @POST("Service/Course/refundApply")
    Observable<HttpResult<InfoResult<IdResultBean>>> applyRefund(@Field("content") String content,
                                                        @Field("mid") String mid,
                                                        @Field("order_no") String order_no,
                                                        @Field("token") String token,
                                                        @Field("signature") String signature);

    //添加到我的课程
    @GET("Service/Course/addCourseOrder")
    Observable<HttpResult<InfoResult<AddOrderResultBean>>> addCourseOrder(@Query("id") String id,
                                                          @Query("mid") String mid,
                                                          @Query("token") String token,
                                                          @Query("signature") String signature);
    //添加到我的图书
    @GET("Service/Book/addBookOrder")
    Observable<HttpResult<InfoResult<AddOrderResultBean>>> addBookOrder(@Query("address_id") String address_id,
                                                                        @Query("id") String id,
                                                                        @Query("mid") String mid,
                                                                        @Query("token") String token,
                                                                        @Query("signature") String signature);

    //推荐码
    @FormUrlEncoded
    @POST("Service/Discount/addDiscountOrder")
    Observable<HttpResult<InfoResult<AddOrderResultBean>>> addDiscountOrder(@Field("id") String id,
                                                                            @Field("mid") String mid,
                                                                            @Field("order_amount") String order_amount,
                                                                            @Field("token") String token,
                                                                            @Field("signature") String signature);


    //支付相关接口 课程
    @FormUrlEncoded
    @POST("Service/Pay/courseWechatPay")
    Observable<HttpResult<InfoResult<WechatPayBean>>> courseWechatPay(@Field("mid") String mid,
                                                                      @Field("order_no") String order_no,
                                                                      @Field("token") String token,
                                                                      @Field("signature") String signature);

    /**
     * Returns AliPayBean directly in HttpResult, without the InfoResult wrapper the WeChat variant
     * uses, so ResultFunc yields the bean itself.
     */
    @FormUrlEncoded
    @POST("Service/Pay/courseAlipayPay")
    Observable<HttpResult<AliPayBean>> courseAliPay(@Field("mid") String mid,
                                                                      @Field("order_no") String order_no,
                                                                      @Field("token") String token,
                                                                      @Field("signature") String signature);
    //图书
    @FormUrlEncoded
    @POST("Service/Pay/bookWechatPay")
    Observable<HttpResult<InfoResult<WechatPayBean>>> bookWechatPay(@Field("mid") String mid,
                                                                        @Field("order_no") String order_no,
                                                                        @Field("token") String token,
                                                                        @Field("signature") String signature);

    /**
     * Same unwrapped AliPayBean shape as courseAliPay, for book orders.
     */
    @FormUrlEncoded
    @POST("Service/Pay/bookAlipayPay")
    Observable<HttpResult<AliPayBean>> bookAlipayPay(@Field("mid") String mid,
                                                                              @Field("order_no") String order_no,
                                                                              @Field("token") String token,
                                                                              @Field("signature") String signature);
    //推荐码
    @FormUrlEncoded
    @POST("Service/Pay/discountWechatPay")
    Observable<HttpResult<InfoResult<WechatPayBean>>> discountWechatPay(@Field("mid") String mid,
                                                                    @Field("order_no") String order_no,
                                                                    @Field("token") String token,
                                                                    @Field("signature") String signature);

    /**
     * Alipay call for discount orders, again with AliPayBean not wrapped in InfoResult.
     */
    @FormUrlEncoded
    @POST("Service/Pay/discountAlipayPay")
    Observable<HttpResult<AliPayBean>> discountAlipayPay(@Field("mid") String mid,
                                                             @Field("order_no") String order_no,
                                                             @Field("token") String token,
                                                             @Field("signature") String signature);

    /**
     * Ends the session on the server using the member's mid, token and signature; the response
     * data is untyped.
     */
    @FormUrlEncoded
    @POST("Service/Login/logout")
    Observable<HttpResult<Object>> logout(@Field("mid") String mid,
                                                    @Field("token") String token,
                                                    @Field("signature") String signature);
}
