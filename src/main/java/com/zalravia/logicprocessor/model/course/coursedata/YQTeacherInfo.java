/*
 * Stores a teacher's name, id and photo url through three setters, and nothing in this class reads
 * them back.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

public class YQTeacherInfo {
    private String name;

    private int id;

    private String photoUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
