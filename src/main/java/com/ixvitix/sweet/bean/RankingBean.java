/*
 * Holds a ranking snapshot: the current user's own position, previous position, heat points and
 * rise are kept as strings, followed by a list of ranked entries.
 */
package com.ixvitix.sweet.bean;

import java.util.List;

public class RankingBean {
    public String myLastRankingNum;
    public String myRankingHotPoint;
    public String myRankingNum;
    public String myRankingNumRise;
    public List<RankingDataVosBean> rankingDataVos;

    /**
     * Each entry stores the same four ranking values as ints, together with identity and display
     * fields.
     */
    public static class RankingDataVosBean {
        public long id;
        public String name;
        public String avatar;
        public int gender;
        public int age;
        public String nation;
        public String imUserMark;
        public String sysNum;
        public String nationFlag;
        public int rankingNum;
        public int lastRankingNum;
        public int rankingHotPoint;
        public int rankingNumRise;
    }
}
