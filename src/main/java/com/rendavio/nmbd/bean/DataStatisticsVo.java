/*
 * Holds one text entry tied to a questionnaire item by its integer id, with plain getters and
 * setters and no checks.
 */
package com.rendavio.nmbd.bean;

public class DataStatisticsVo {

    private String content;

    /**
     * Starts at 0 until set, because it is a primitive int.
     */
    private int questionnaireItemId;

    public int getQuestionnaireItemId() {
        return questionnaireItemId;
    }

    public void setQuestionnaireItemId(int questionnaireItemId) {
        this.questionnaireItemId = questionnaireItemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
