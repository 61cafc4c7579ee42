package com.rendavio.nmbd.bean;

/**
 * One option of an exam question: its letter (choice) and its text.
 */
public class ExamolItem {

    private String choice;
    private String optionContent;

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }
}
