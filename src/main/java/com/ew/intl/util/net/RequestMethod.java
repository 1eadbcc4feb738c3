/*
 * The HTTP methods a request can use: GET, POST and PUT.
 */
package com.ew.intl.util.net;

public enum RequestMethod {
    GET, POST, PUT
}
