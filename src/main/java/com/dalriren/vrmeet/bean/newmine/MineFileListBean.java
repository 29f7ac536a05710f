package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * A file of the member; status "0" = ready. select is list state.
 */
public class MineFileListBean implements Serializable {

    private String fileId;
    private String fileName;
    private String fileSize;
    private String status;
    private boolean select;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
