package com.ixvitix.sweet.bean;

/**
 * One photo slot of the profile grid. When local is true, path is a file on the device (shown
 * with a "file://" prefix and uploaded on save); otherwise it is the uploaded URL.
 */
public class ProfilePhotoBean {
    public String path;
    public boolean local;

    public ProfilePhotoBean(String path, boolean local) {
        this.path = path;
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }
}
