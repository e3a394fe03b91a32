/*
 * Holds one circle post and makes it Parcelable so it can travel inside an Android Intent or
 * Bundle. writeToParcel writes the ten string fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR lets the framework rebuild instances from a parcel.
 * The public no-argument constructor leaves every field null for the setters to fill.
 */
package com.ixvafen.yaoxue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 圈子帖子, image为一张图片地址, is_like为"0"/"1"; 以Parcelable传给帖子详情
 */
public class CircleMsgBean extends BaseBean implements Parcelable {
    private String id;
    private String nickname;
    private String head_img;
    private String title;
    private String content;
    private String image;
    private String like;
    private String comment;
    private String time;
    private String is_like;

    public CircleMsgBean() {
    }

    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a field in
     * only one of the two shifts every later value into the wrong field.
     */
    protected CircleMsgBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        head_img = in.readString();
        title = in.readString();
        content = in.readString();
        image = in.readString();
        like = in.readString();
        comment = in.readString();
        time = in.readString();
        is_like = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString and writeString both accept null, so a missing field survives the round trip
        // as null.
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(head_img);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(like);
        dest.writeString(comment);
        dest.writeString(time);
        dest.writeString(is_like);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks this static field up by the exact name CREATOR when unparceling, so it must
     * stay public, static and final under that name.
     */
    public static final Creator<CircleMsgBean> CREATOR = new Creator<CircleMsgBean>() {
        @Override
        public CircleMsgBean createFromParcel(Parcel in) {
            return new CircleMsgBean(in);
        }

        @Override
        public CircleMsgBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays require.
            return new CircleMsgBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
