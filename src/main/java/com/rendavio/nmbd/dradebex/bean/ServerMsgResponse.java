package com.rendavio.nmbd.dradebex.bean;

import java.util.List;

/**
 * Reply of the server's message list: {"data":{"list":[{"id":..,"content":"..","createTime":ms}]}}.
 */
public class ServerMsgResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MsgBean> list;

        public List<MsgBean> getList() {
            return list;
        }

        public void setList(List<MsgBean> list) {
            this.list = list;
        }

        public static class MsgBean {
            private long id;
            private String content;
            private long createTime;            // Milliseconds since the epoch

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
