/*
 * Holds one review, mapped by Gson from the JSON keys named in the SerializedName annotations.
 * reviewWithMe, contentTranslation and isTranslation have no annotation, so Gson matches them by
 * field name. The copy constructor copies the server fields and reviewWithMe but resets the
 * translation state. equals and hashCode use the same set of fields and leave out the translation
 * fields, so a translated copy still equals its source.
 */
package com.solmerex.women.homeworkout.review;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ReviewModel {

    @SerializedName(value = "_id")
    public String id;

    @SerializedName(value = "user_id")
    public String userId;

    @SerializedName(value = "class_id")
    public String classId;

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "rate")
    public int rate;

    /**
     * Filled on submit from StringUtils.getCurrentTime.
     */
    @SerializedName(value = "date")
    public long date;

    @SerializedName(value = "language")
    public String language;

    @SerializedName(value = "user_avatar")
    public String avatar;

    @SerializedName(value = "user_name")
    public String name;

    public ReviewModel() {
    }

    /**
     * Produces an untranslated copy: isTranslation becomes false and contentTranslation becomes
     * empty whatever the source held.
     */
    public ReviewModel(ReviewModel model) {
        this.reviewWithMe = model.reviewWithMe;
        this.id = model.id;
        this.userId = model.userId;
        this.classId = model.classId;
        this.content = model.content;
        this.rate = model.rate;
        this.date = model.date;
        this.language = model.language;
        this.avatar = model.avatar;
        this.name = model.name;
        isTranslation = false;
        contentTranslation = "";
    }

    /**
     * Not sent by the annotated keys; it is part of equality, so two reviews that differ only in
     * this flag are not equal.
     */
    public boolean reviewWithMe;

    /**
     * The translation state is kept out of equals, hashCode and toString.
     */
    public String contentTranslation;
    public boolean isTranslation;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReviewModel that = (ReviewModel) o;
        // Objects.equals on the int and long fields compares boxed values, which gives plain value
        // equality.
        return reviewWithMe == that.reviewWithMe &&
                Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(classId, that.classId) &&
                Objects.equals(content, that.content) &&
                Objects.equals(rate, that.rate) &&
                Objects.equals(date, that.date) &&
                Objects.equals(language, that.language) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal objects at equal hash
        // codes.
        return Objects.hash(reviewWithMe, id, userId, classId, content, rate, date, language, avatar, name);
    }

    @Override
    public String toString() {
        // Leaves out id, userId, classId and the translation fields.
        return "ReviewModel{" +
                "reviewWithMe=" + reviewWithMe +
                ", content='" + content + '\'' +
                ", rate='" + rate + '\'' +
                ", date='" + date + '\'' +
                ", language='" + language + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
