/*
 * Holds a zone string and a server string, both set only in the constructor and read back through
 * getters; toString prints both single-quoted.
 */
package com.lorneren.open;

public class ZoneServer {
  private String zone;
  private String server;

  public ZoneServer(String zone, String server) {
    this.zone = zone;
    this.server = server;
  }

  public String getServer() {
    return this.server;
  }

  public String getZone() {
    return this.zone;
  }

  public String toString() {
    return "ZoneServer{zone=\'" + this.zone + "\', server=\'" + this.server + "\'}";
  }
}
