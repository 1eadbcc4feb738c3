package com.lorneren.open;

/**
 * 上报游戏事件所需要的参数. Its readers use these event codes, which differ from the game's
 * (com.lorneren.openapi.GameInfo: login 1, create 2, level-up 3, exit 4).
 */
public class CollectInfo {

    public static final int EVENT_TYPE_CREATE = 0;
    public static final int EVENT_TYPE_LOGIN = 1;
    public static final int EVENT_TYPE_LEVEL_UP = 2;
    public static final int EVENT_TYPE_ROLE_EXIT = 3;

    private final int eventType;
    private final String extra;
    private final GameInfo gameInfo;

    /**
     * info is dereferenced at once, so a null info throws NullPointerException. A null role info
     * only leaves the GameInfo fields null.
     */
    public CollectInfo(com.lorneren.openapi.GameInfo info) {
        this.eventType = toEventType(info.getEventType());
        this.extra = info.getExtra();
        this.gameInfo = new GameInfo(info.getRoleInfo());
    }

    /**
     * The game's event code as this class codes it; codes both share (101 and up) stay.
     */
    public static int toEventType(int gameEventType) {
        // Login needs no case, because both sides use 1 and the default keeps it. For example,
        // game 2 gives 0, 3 gives 2, 4 gives 3, and 1 stays 1.
        switch (gameEventType) {
            case com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_CREATE:
                return EVENT_TYPE_CREATE;
            case com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_LEVEL_UP:
                return EVENT_TYPE_LEVEL_UP;
            case com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_EXIT:
                return EVENT_TYPE_ROLE_EXIT;
            default:
                return gameEventType;
        }
    }

    /**
     * This class's event code as the game codes it; the inverse of toEventType.
     */
    public static int toGameEventType(int eventType) {
        // For the four role events, toGameEventType(toEventType(x)) == x. For example, 3 becomes 2
        // and then 3 again.
        switch (eventType) {
            case EVENT_TYPE_CREATE:
                return com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_CREATE;
            case EVENT_TYPE_LEVEL_UP:
                return com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_LEVEL_UP;
            case EVENT_TYPE_ROLE_EXIT:
                return com.lorneren.openapi.GameInfo.EVENT_TYPE_ROLE_EXIT;
            default:
                return eventType;
        }
    }

    public int getEventType() {
        return eventType;
    }

    public String getExtra() {
        return extra;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }
}
