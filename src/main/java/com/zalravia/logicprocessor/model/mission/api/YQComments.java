/*
 * Wraps a list of comments. Each CommentsBean holds its ids, text, like state and counts, its
 * author as a User, its replies as further CommentsBean objects, its picture addresses and two
 * display flags. CommentsBean and User are Parcelable, and each has a parcel constructor that
 * reads fields in the order its writeToParcel writes them; the list wrapper itself is not
 * Parcelable.
 */
package com.zalravia.logicprocessor.model.mission.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class YQComments {
    /**
     * May be null when nothing was set; getComments returns it without a default.
     */
    private List<CommentsBean> comments;

    public YQComments() {
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Takes an ArrayList but stores it, without copying, as the List that the getter returns, so
     * later changes made by the caller show through.
     */
    public void setComments(ArrayList<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * 一条评论
     */
    public static class CommentsBean implements Parcelable {
        private int commentId;

        private int objectId;

        private int courseId;

        private String comment;

        /**
         * Like state as an int flag. setIsLike and setLikeCount change only this object, and
         * nothing here keeps likeCount in step with isLike.
         */
        private int isLike;

        private int likeCount;

        /**
         * Comes from outside, like the other counts; nothing here keeps it equal to the size of
         * replys.
         */
        private int replyCount;

        private User user;

        /**
         * Replies use the same type, so a reply can hold replies of its own, and parceling
         * recurses through every level.
         */
        private List<CommentsBean> replys;

        /** The addresses of the comment's pictures. */
        private List<String> images;

        /**
         * Display flags with setters only; they are parceled but have no getters here.
         */
        private boolean highlight;

        private boolean commentAnimation;

        public CommentsBean() {
        }

        /**
         * Must read in the same order as writeToParcel: the three ids, the comment text, the like
         * and reply counts, the user, the replies, the images, then the two flags as bytes.
         */
        protected CommentsBean(Parcel in) {
            commentId = in.readInt();
            objectId = in.readInt();
            courseId = in.readInt();
            comment = in.readString();
            isLike = in.readInt();
            likeCount = in.readInt();
            replyCount = in.readInt();
            // user is null after unparceling when null was written.
            user = in.readParcelable(User.class.getClassLoader());
            // Uses this class's own CREATOR, so nested replies are rebuilt recursively; a reply
            // list written as null stays null.
            replys = in.createTypedArrayList(CommentsBean.CREATOR);
            // An image list written as null comes back as null.
            images = in.createStringArrayList();
            highlight = in.readByte() != 0;
            commentAnimation = in.readByte() != 0;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getObjectId() {
            return objectId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getComment() {
            return comment;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public User getUser() {
            return user;
        }

        public List<CommentsBean> getReplys() {
            return replys;
        }

        public List<String> getImages() {
            return images;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        public void setCommentAnimation(boolean commentAnimation) {
            this.commentAnimation = commentAnimation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(commentId);
            dest.writeInt(objectId);
            dest.writeInt(courseId);
            dest.writeString(comment);
            dest.writeInt(isLike);
            dest.writeInt(likeCount);
            dest.writeInt(replyCount);
            dest.writeParcelable(user, flags);
            // Each reply is written by its own writeToParcel, including its replies.
            dest.writeTypedList(replys);
            dest.writeStringList(images);
            dest.writeByte((byte) (highlight ? 1 : 0));
            dest.writeByte((byte) (commentAnimation ? 1 : 0));
        }

        public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
            @Override
            public CommentsBean createFromParcel(Parcel in) {
                return new CommentsBean(in);
            }

            @Override
            public CommentsBean[] newArray(int size) {
                return new CommentsBean[size];
            }
        };

        /**
         * The author of a comment: a display name and a photo string, parceled as two strings in
         * that order.
         */
        public static class User implements Parcelable {
            private String name;

            private String photo;

            public User() {
            }

            protected User(Parcel in) {
                name = in.readString();
                photo = in.readString();
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(photo);
            }

            public static final Creator<User> CREATOR = new Creator<User>() {
                @Override
                public User createFromParcel(Parcel in) {
                    return new User(in);
                }

                @Override
                public User[] newArray(int size) {
                    return new User[size];
                }
            };
        }
    }
}
