/*
 * Holds one story with its author id, like count, image URLs and a list of videos.
 */
package com.ixvitix.sweet.bean;

import java.util.List;

public class StoriesBean {
    public long id;
    public String title;
    public int isClick;
    public String createTime;
    public int likeNum;
    public long userId;
    public List<String> images;
    public List<VideoListBean> videoList;

    /**
     * Each video entry has its own id, URL, cover and file id.
     */
    public static class VideoListBean {
        public long id;
        public String videoUrl;
        public String videoCover;
        public String fileId;
    }
}
