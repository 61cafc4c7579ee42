package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * One answered question of a finished exam: the question, the options, the answer given (choice) and
 * the right answer.
 */
public class ExamoledInfo {

    private String id;
    private String title;
    private String typeStr;
    private String choice;
    private String answer;
    private List<ExamolItem> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<ExamolItem> getItems() {
        return items;
    }

    public void setItems(List<ExamolItem> items) {
        this.items = items;
    }
}
