package com.ew.intl.open;

import com.ew.intl.bean.EwGameInfo;

/**
 * 上报游戏事件所需要的参数
 */
public class CollectInfo {

    /**
     * 角色创建事件
     */
    public static final int EVENT_TYPE_CREATE = 0;

    /**
     * 角色登录事件
     */
    public static final int EVENT_TYPE_LOGIN = 1;

    /**
     * 角色升级事件
     */
    public static final int EVENT_TYPE_LEVEL_UP = 2;

    /**
     * 角色退出事件
     */
    public static final int EVENT_TYPE_ROLE_EXIT = 3;

    /**
     * 教程完成事件
     */
    public static final int EVENT_TYPE_TUTORIAL_FINISHED = 101;

    /**
     * 获得成就事件
     */
    public static final int EVENT_TYPE_ACHIEVEMENT_UNLOCKED = 102;

    /**
     * 到达关卡事件
     */
    public static final int EVENT_TYPE_CHECK_POINT = 103;

    /**
     * 迷你教程完成事件
     */
    public static final int EVENT_TYPE_FTUE = 104;

    /**
     * adjust 特殊事件
     */
    public static final int EVENT_TYPE_ADJUST = 105;

    /**
     * 内购事件
     */
    public static final int EVENT_TYPE_IAP = 106;

    /**
     * 游戏状态的事件
     */
    public static final int EVENT_TYPE_GAME_STATE = 107;

    /**
     * 自定义事件
     */
    public static final int EVENT_TYPE_OTHER = 108;

    /**
     * appsflyer 特殊事件
     */
    @Deprecated
    public static final int EVENT_TYPE_APPSFLYER = 108;

    /**
     * 事件类型
     * <p>
     * 角色创建事件：{@link #EVENT_TYPE_CREATE}
     * <p>
     * 角色登录事件：{@link #EVENT_TYPE_LOGIN}
     * <p>
     * 角色升级事件：{@link #EVENT_TYPE_LEVEL_UP}
     * <p>
     * 角色退出事件：{@link #EVENT_TYPE_ROLE_EXIT}
     * <p>
     * 教程完成事件：{@link #EVENT_TYPE_TUTORIAL_FINISHED}
     * <p>
     * 获得成就事件：{@link #EVENT_TYPE_ACHIEVEMENT_UNLOCKED}
     * <p>
     * 到达关卡事件：{@link #EVENT_TYPE_CHECK_POINT}
     * <p>
     * 迷你教程完成事件：{@link #EVENT_TYPE_FTUE}
     * <p>
     * Adjust特殊事件：{@link #EVENT_TYPE_ADJUST}
     * <p>
     * 内购事件：{@link #EVENT_TYPE_IAP}
     * <p>
     * 游戏状态事件：{@link #EVENT_TYPE_GAME_STATE}
     * <p>
     * 自定义事件：{@link #EVENT_TYPE_OTHER}
     */
    private int eventType;

    /**
     * 事件附加参数
     */
    private String extra;

    /**
     * Role and server context sent with the event; toString prints it through its own toString.
     */
    private EwGameInfo gameInfo;

    public int getEventType() {
        return eventType;
    }

    /**
     * Expected to be one of the EVENT_TYPE_* constants; the field defaults to 0, which is
     * EVENT_TYPE_CREATE.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public EwGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(EwGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // extra is wrapped in quotes without escaping, so quotes inside it make the output invalid
        // JSON, and a null prints as "null" in quotes.
        return "\"CollectInfo\":{" +
                "\"eventType\":" + eventType +
                ",\"extra\":\"" + extra + '\"' +
                ",\"gameInfo\":" + gameInfo +
                '}';
    }
}
