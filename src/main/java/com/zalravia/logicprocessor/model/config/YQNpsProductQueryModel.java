/*
 * Holds a course NPS survey answer: a closeCourseNps flag and an Nps with id, core question and
 * the texts for the two ends of the score scale. Each nested level parcels itself, writing its
 * fields and reading them back in the same order. The next level is carried through
 * writeParcelable and readParcelable.
 */
package com.zalravia.logicprocessor.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程的 NPS 问卷
 */
public class YQNpsProductQueryModel implements Parcelable {
    /**
     * Kept as the int the server sends and can be changed through the setter.
     */
    private int closeCourseNps;

    private Nps nps;

    public YQNpsProductQueryModel() {
    }

    protected YQNpsProductQueryModel(Parcel in) {
        closeCourseNps = in.readInt();
        // Reading uses Nps's own class loader so the nested class can be found when unparcelling.
        // A null nps written by writeParcelable is read back as null.
        nps = in.readParcelable(Nps.class.getClassLoader());
    }

    public int getCloseCourseNps() {
        return closeCourseNps;
    }

    public void setCloseCourseNps(int closeCourseNps) {
        this.closeCourseNps = closeCourseNps;
    }

    public Nps getNps() {
        return nps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(closeCourseNps);
        // flags are passed on, so the nested Nps is written with the same flags as this object.
        dest.writeParcelable(nps, flags);
    }

    public static final Creator<YQNpsProductQueryModel> CREATOR = new Creator<YQNpsProductQueryModel>() {
        @Override
        public YQNpsProductQueryModel createFromParcel(Parcel in) {
            return new YQNpsProductQueryModel(in);
        }

        @Override
        public YQNpsProductQueryModel[] newArray(int size) {
            return new YQNpsProductQueryModel[size];
        }
    };

    public static class Nps implements Parcelable {
        /**
         * The survey id that goes with a score.
         */
        private int id;

        private String coreQuestion;

        private ScoreExplain scoreExplain;

        public Nps() {
        }

        protected Nps(Parcel in) {
            id = in.readInt();
            coreQuestion = in.readString();
            // Reads in writeToParcel order: id, core question, then the nested ScoreExplain, which
            // may be null.
            scoreExplain = in.readParcelable(ScoreExplain.class.getClassLoader());
        }

        public int getId() {
            return id;
        }

        public String getCoreQuestion() {
            return coreQuestion;
        }

        public ScoreExplain getScoreExplain() {
            return scoreExplain;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(coreQuestion);
            // The same flags are passed down to ScoreExplain.
            dest.writeParcelable(scoreExplain, flags);
        }

        public static final Creator<Nps> CREATOR = new Creator<Nps>() {
            @Override
            public Nps createFromParcel(Parcel in) {
                return new Nps(in);
            }

            @Override
            public Nps[] newArray(int size) {
                return new Nps[size];
            }
        };

        /**
         * 分值两端的说明
         */
        public static class ScoreExplain implements Parcelable {
            /**
             * zeroScore and fullScore hold the label texts for the lowest and highest ends of the
             * scale.
             */
            private String zeroScore;

            private String fullScore;

            public ScoreExplain() {
            }

            protected ScoreExplain(Parcel in) {
                // Reads zeroScore before fullScore, matching the write order below; swapping
                // either order would swap the two labels.
                zeroScore = in.readString();
                fullScore = in.readString();
            }

            public String getZeroScore() {
                return zeroScore;
            }

            public String getFullScore() {
                return fullScore;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(zeroScore);
                dest.writeString(fullScore);
            }

            public static final Creator<ScoreExplain> CREATOR = new Creator<ScoreExplain>() {
                @Override
                public ScoreExplain createFromParcel(Parcel in) {
                    return new ScoreExplain(in);
                }

                @Override
                public ScoreExplain[] newArray(int size) {
                    return new ScoreExplain[size];
                }
            };
        }
    }
}
