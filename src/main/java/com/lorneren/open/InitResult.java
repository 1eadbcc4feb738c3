/*
 * Carries init's result to the game: the game URL and an area id, both fixed at construction.
 */
package com.lorneren.open;

public class InitResult {

    private final String gameUrl;
    private final String areaId;

    public InitResult(String gameUrl, String areaId) {
        this.gameUrl = gameUrl;
        this.areaId = areaId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getAreaId() {
        return areaId;
    }
}
