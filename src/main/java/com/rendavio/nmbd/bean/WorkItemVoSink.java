package com.rendavio.nmbd.bean;

/**
 * One work row of a sink work log as posted (Gson "items").
 */
public class WorkItemVoSink {

    private String type;
    private String director;
    private String situation;
    private String problem;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
