/*
 * Describes one subject by id, name, group id, code and active flag, all held as strings.
 */
package com.ixritix.collection;

public class Subject {
    private String subjectId;
    private String subjectName;
    /**
     * subjectGroupId holds the group as text; nothing here checks it against any list of groups.
     */
    private String subjectGroupId;
    private String subjectCode;
    private String isActive;

    /**
     * The only constructor sets every field to an empty string, so a new object's getters return
     * "" rather than null. A setter can still store null afterward.
     */
    public Subject()
    {
        this.subjectId="";
        this.subjectName="";
        this.subjectGroupId="";
        this.subjectCode="";
        this.isActive="";
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectGroupId() {
        return subjectGroupId;
    }

    public void setSubjectGroupId(String subjectGroupId) {
        this.subjectGroupId = subjectGroupId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
