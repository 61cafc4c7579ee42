package com.rendavio.nmbd.dradebex.bean;

/**
 * A Beidou short message kept in the local database (greenDAO entity of BeidouMsgDao). from and to
 * hold card numbers, "0" meaning this user; source tells where the message came from.
 */
public class BeidouMsg {
    private Long id;
    private String content;
    private String orignalId;                   // Id of the message at its source (server id or terminal id)
    private String from;                        // Sender card number, "0" = me
    private String to;                          // Recipient card number, "0" = me
    private int statu;
    private int source;                         // 0 = server message, 1 = Beidou terminal
    private long time;                          // Milliseconds since the epoch

    public BeidouMsg(Long id, String content, String orignalId, String from, String to, int statu, int source,
                     long time) {
        this.id = id;
        this.content = content;
        this.orignalId = orignalId;
        this.from = from;
        this.to = to;
        this.statu = statu;
        this.source = source;
        this.time = time;
    }

    public BeidouMsg() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrignalId() {
        return this.orignalId;
    }

    public void setOrignalId(String orignalId) {
        this.orignalId = orignalId;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getStatu() {
        return this.statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
