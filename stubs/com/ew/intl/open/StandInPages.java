package com.ew.intl.open;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the community-page module stand-ins (Cafe, Naver game) were asked to open, in order.
 */
public final class StandInPages {

    public static final List<String> opened = Collections.synchronizedList(new ArrayList<String>());

    private StandInPages() {
    }
}
