package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * An exam paper: number of questions (as text), its description and the questions.
 */
public class ExamolInfo {

    private String totalQuestions;
    private String description;
    private List<ExamolBean> questions;

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ExamolBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamolBean> questions) {
        this.questions = questions;
    }
}
