package com.ew.intl.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class IdEncoder {

    private IdEncoder() {
    }

    /**
     * A UUID made from the id's bytes: the same id always gives the same UUID.
     */
    public static String encode(String id) {
        // A version-3, MD5-based UUID. A null id and an empty id give the same UUID.
        return UUID.nameUUIDFromBytes(StringUtils.nullToEmpty(id).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
