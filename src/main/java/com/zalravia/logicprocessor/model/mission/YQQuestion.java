/*
 * Models one question: its stem, type name, standard answer, choices and analysis, plus the user's
 * answer state, made up of a local answer string, correctness, score, timing, favourite and doubt
 * flags, and a detailed UserAnswer record. The question and its nested Answer and UserAnswer are
 * Parcelable. Each parcel constructor must read fields in exactly the order its writeToParcel
 * writes them, so adding a field means changing both in step. Most state fields have setters, so
 * the state can be changed in place. getUser_answer and UserAnswer.getSelectPhoto create their
 * values on first call instead of returning null.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQQuestionSelectionsBean;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 题目
 */
public class YQQuestion implements Parcelable {
    /**
     * Each question type is a one-element immutable list holding the type's Chinese name, so a
     * check such as SINGLE_SELECTION_QUESTION.contains(question.getType()) compares it with the
     * type field; calling add or remove on these lists throws UnsupportedOperationException.
     */
    public static final List<String> SINGLE_SELECTION_QUESTION = Collections.singletonList("单选题");
    public static final List<String> MULTIPLE_SELECTION_QUESTION = Collections.singletonList("多选题");
    public static final List<String> SUBJECTIVITY_QUESTION = Collections.singletonList("简答题");
    public static final List<String> MATCHING_QUESTION = Collections.singletonList("匹配题");
    public static final List<String> GAP_FILLING_QUESTION = Collections.singletonList("填空题");
    private int id;

    /**
     * 题型的名称, 见上面的各题型
     */
    private String type;

    private String question;

    private int materialId;

    private int status;

    private boolean subjective;

    private int renderMode;

    /**
     * The standard answer may be null; writeToParcel and the parcel constructor carry a null
     * through as null.
     */
    private Answer answer;

    /** The choices of an objective question, in order. */
    private List<YQQuestionSelectionsBean> selections;

    private String analysis;

    private String score;

    /** The answer given in the app; the server's answer record is user_answer. */
    @SerializedName("local_user_answer")
    private String userAnswer;

    /**
     * Correctness of the local answer as an int; isCorrect treats only 1 as correct.
     */
    private int correct;

    private String userScore;

    private long answerTime;

    private long updateTime;

    /**
     * The detailed answer record. Read it through getUser_answer, which creates it when null,
     * rather than assuming it exists.
     */
    private UserAnswer user_answer;

    private int favorite;

    private int favoriteSync;

    /**
     * is_clear and questionNote are not part of the Parcel layout, so a copy rebuilt from a Parcel
     * has is_clear 0 and questionNote null.
     */
    private int is_clear;

    private NotesBookListModel questionNote;

    private boolean hasDoubt;

    private boolean answerSubmit;

    private int answerUpdateStatus;

    /**
     * totalNum and currentNum have setters only; they survive parceling but have no getters here.
     */
    private int totalNum;

    private int currentNum;

    public YQQuestion() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read and corrupts the rest of the object. Booleans travel as one byte, and any nonzero byte
     * reads as true.
     */
    protected YQQuestion(Parcel in) {
        id = in.readInt();
        type = in.readString();
        question = in.readString();
        materialId = in.readInt();
        status = in.readInt();
        subjective = in.readByte() != 0;
        renderMode = in.readInt();
        // readParcelable returns null when null was written, so answer may stay null.
        answer = in.readParcelable(Answer.class.getClassLoader());
        // createTypedArrayList returns null for a list that was written as null, so selections may
        // be null after unparceling.
        selections = in.createTypedArrayList(YQQuestionSelectionsBean.CREATOR);
        analysis = in.readString();
        score = in.readString();
        userAnswer = in.readString();
        correct = in.readInt();
        userScore = in.readString();
        answerTime = in.readLong();
        updateTime = in.readLong();
        // user_answer may come back null here; getUser_answer then creates a fresh empty record.
        user_answer = in.readParcelable(UserAnswer.class.getClassLoader());
        favorite = in.readInt();
        favoriteSync = in.readInt();
        hasDoubt = in.readByte() != 0;
        answerSubmit = in.readByte() != 0;
        answerUpdateStatus = in.readInt();
        totalNum = in.readInt();
        currentNum = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public Answer getAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavoriteSync(int favoriteSync) {
        this.favoriteSync = favoriteSync;
    }

    public void setIs_clear(int is_clear) {
        this.is_clear = is_clear;
    }

    public NotesBookListModel getQuestionNote() {
        return questionNote;
    }

    public void setQuestionNote(NotesBookListModel questionNote) {
        this.questionNote = questionNote;
    }

    public void setHasDoubt(boolean hasDoubt) {
        this.hasDoubt = hasDoubt;
    }

    public boolean isAnswerSubmit() {
        return answerSubmit;
    }

    public void setAnswerSubmit(boolean answerSubmit) {
        this.answerSubmit = answerSubmit;
    }

    public void setAnswerUpdateStatus(int answerUpdateStatus) {
        this.answerUpdateStatus = answerUpdateStatus;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * 作答的详细记录, 没有时新建一份
     */
    public UserAnswer getUser_answer() {
        // Creates and keeps an empty record on the first call, so this never returns null, and
        // from then on writeToParcel writes the new record.
        if (user_answer == null) {
            user_answer = new UserAnswer();
        }
        return user_answer;
    }

    /**
     * Returns true only when correct is exactly 1, whatever type is passed; 0, -1 or any other
     * value gives false.
     */
    public boolean isCorrect(int type) {
        return correct == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(question);
        dest.writeInt(materialId);
        dest.writeInt(status);
        dest.writeByte((byte) (subjective ? 1 : 0));
        dest.writeInt(renderMode);
        // flags is passed on to the nested Answer and UserAnswer writes.
        dest.writeParcelable(answer, flags);
        // writeTypedList records a null list as absent and writes each element through its own
        // writeToParcel.
        dest.writeTypedList(selections);
        dest.writeString(analysis);
        dest.writeString(score);
        dest.writeString(userAnswer);
        dest.writeInt(correct);
        dest.writeString(userScore);
        dest.writeLong(answerTime);
        dest.writeLong(updateTime);
        dest.writeParcelable(user_answer, flags);
        dest.writeInt(favorite);
        dest.writeInt(favoriteSync);
        dest.writeByte((byte) (hasDoubt ? 1 : 0));
        dest.writeByte((byte) (answerSubmit ? 1 : 0));
        dest.writeInt(answerUpdateStatus);
        dest.writeInt(totalNum);
        dest.writeInt(currentNum);
    }

    /**
     * Android looks up this static field by name to rebuild questions from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<YQQuestion> CREATOR = new Creator<YQQuestion>() {
        @Override
        public YQQuestion createFromParcel(Parcel in) {
            return new YQQuestion(in);
        }

        @Override
        public YQQuestion[] newArray(int size) {
            return new YQQuestion[size];
        }
    };

    /**
     * 标准答案
     */
    public static class Answer implements Parcelable {
        /**
         * Standard answer text. It is the only field, so parceling moves one string each way.
         */
        private String answer;

        public Answer() {
        }

        protected Answer(Parcel in) {
            answer = in.readString();
        }

        public String getAnswer() {
            return answer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
        }

        public static final Creator<Answer> CREATOR = new Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel in) {
                return new Answer(in);
            }

            @Override
            public Answer[] newArray(int size) {
                return new Answer[size];
            }
        };
    }

    /**
     * 用户的作答记录
     */
    public static class UserAnswer implements Parcelable {
        /**
         * The answer string of this record, kept apart from the outer question's local userAnswer.
         */
        private String user_answer;

        /**
         * Boxed so that an unset value can be null; parceling uses writeValue and readValue, which
         * keep null as null.
         */
        private Integer correct;

        private int elapsedTime;

        private String longAnswer;

        private int timeout;

        private List<LocalMedia> selectPhoto;

        public UserAnswer() {
        }

        protected UserAnswer(Parcel in) {
            user_answer = in.readString();
            // readValue yields an Integer or null, matching what writeValue stored.
            correct = (Integer) in.readValue(Integer.class.getClassLoader());
            elapsedTime = in.readInt();
            longAnswer = in.readString();
            timeout = in.readInt();
            // A photo list written as null comes back null; getSelectPhoto then replaces it with
            // an empty list.
            selectPhoto = in.createTypedArrayList(LocalMedia.CREATOR);
        }

        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public Integer getCorrect() {
            return correct;
        }

        public int getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public String getLongAnswer() {
            return longAnswer;
        }

        public void setLongAnswer(String longAnswer) {
            this.longAnswer = longAnswer;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setSelectPhoto(List<LocalMedia> selectPhoto) {
            this.selectPhoto = selectPhoto;
        }

        /**
         * Takes a primitive, so this setter can never reset correct to null; only a record that
         * was never given a value, or one unparceled from such a record, holds null.
         */
        public void setCorrect(int correct) {
            this.correct = correct;
        }

        /**
         * 主观题选的图片, 没有时为空表
         */
        public List<LocalMedia> getSelectPhoto() {
            // Creates and keeps an empty ArrayList on the first call. Calling setSelectPhoto(null)
            // brings back a null, which the next call here replaces again.
            if (selectPhoto == null) {
                selectPhoto = new ArrayList<>();
            }
            return selectPhoto;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_answer);
            dest.writeValue(correct);
            dest.writeInt(elapsedTime);
            dest.writeString(longAnswer);
            dest.writeInt(timeout);
            dest.writeTypedList(selectPhoto);
        }

        public static final Creator<UserAnswer> CREATOR = new Creator<UserAnswer>() {
            @Override
            public UserAnswer createFromParcel(Parcel in) {
                return new UserAnswer(in);
            }

            @Override
            public UserAnswer[] newArray(int size) {
                return new UserAnswer[size];
            }
        };
    }
}
