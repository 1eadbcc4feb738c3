/*
 * Keeps at most one PopupMsg for each int type, keyed by that type.
 */
package com.lorneren.bean;

import com.lorneren.util.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PopupData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<Integer, PopupMsg> msgs = new HashMap<>();

    public void addMsg(PopupMsg msg) {
        // Rejects null, type 0, and messages whose info map CollectionUtils does not report as
        // non-empty. A later message of the same type replaces the earlier one.
        if (null == msg || msg.getType() == 0 || !CollectionUtils.isNotEmpty(msg.getMsgs())) {
            return;
        }
        msgs.put(msg.getType(), msg);
    }

    /**
     * Type 2 is read as secondary and type 1 as primary; any other type is kept but reachable only
     * through getMsgs.
     */
    public PopupMsg getSecondaryMsg() {
        return msgs.get(2);
    }

    public Map<Integer, PopupMsg> getMsgs() {
        return msgs;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public PopupMsg getPrimaryMsg() {
        return msgs.get(1);
    }

}
