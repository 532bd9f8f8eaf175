/*
 * Holds the access path, save path, name and size of an uploaded file.
 */
package com.ixvitix.sweet.bean;

public class UploadFileBean {
    public String accessPath;
    public String fileName;
    public String savePath;
    public long size;

    @Override
    public String toString() {
        // Lists every field; the strings appear in single quotes and size appears unquoted.
        return "UploadFileBean{" +
                "accessPath='" + accessPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", savePath='" + savePath + '\'' +
                ", size=" + size +
                '}';
    }
}
