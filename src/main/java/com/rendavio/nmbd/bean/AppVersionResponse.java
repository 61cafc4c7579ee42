package com.rendavio.nmbd.bean;

/**
 * Reply of the version query: the newest version number and its download address under rows.
 */
public class AppVersionResponse extends BaseInfo {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * The version code as text; callers parse it as an int.
         */
        private String versionNumber;

        private String downloadUrl;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
