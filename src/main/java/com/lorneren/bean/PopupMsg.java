/*
 * Groups popup entries under one int type, keeping them in insertion order and keyed by each
 * entry's id.
 */
package com.lorneren.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PopupMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private final Map<Long, PopupInfo> infos = new LinkedHashMap<>();


    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public Map<Long, PopupInfo> getMsgs() {
        return infos;
    }

    public void addInfo(PopupInfo info) {
        if (null == info) {
            return;
        }
        // Null entries are ignored. An entry whose id is already present replaces the old value
        // but keeps its first position.
        infos.put(info.getId(), info);
    }

}
