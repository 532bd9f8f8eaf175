package com.ixvitix.sweet.bean;

/**
 * 标签bean
 */
public class AnchorTagBean {
    /**
     * 标签
     */
    public String tag;
    /**
     * id
     */
    public long id;
    /**
     * 颜色
     */
    public String tagColor;
    /**
     * 标签类型 0黄色 1红色
     */
    public String tagType;
    /**
     * 标签选中个数
     */
    public int num;
    /**
     * 数据是否显示
     */
    public boolean checked;
}
