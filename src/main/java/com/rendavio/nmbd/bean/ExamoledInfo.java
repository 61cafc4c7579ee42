package com.rendavio.nmbd.bean;

/**
 * One answered question of a finished exam: the question, the options, the answer given (choice) and
 * the right answer.
 */
public class ExamoledInfo extends ExamolBean {

    private String choice;
    private String answer;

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
}
