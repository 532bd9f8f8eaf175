/*
 * Pairs a list of anchor entries with a needUnlock flag.
 */
package com.ixvitix.sweet.bean;

import java.util.List;

public class WrapperAnchorDataBean {
    public boolean needUnlock;
    public List<AnchorVideoBean> datas;
}
