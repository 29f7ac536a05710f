package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * File details; bdpath is the local path once downloaded.
 */
public class FileDetailBean implements Serializable {

    private String fileName;
    private String filePath;
    private String fileType;
    private String fileSize;
    private String bdpath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getBdpath() {
        return bdpath;
    }

    public void setBdpath(String bdpath) {
        this.bdpath = bdpath;
    }

    @Override
    public String toString() {
        return "FileDetailBean{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileType='" + fileType + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", bdpath='" + bdpath + '\'' +
                '}';
    }
}
