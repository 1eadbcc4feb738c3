/*
 * The HTTP methods a request can use: GET, POST and PUT.
 */
package com.lorneren.net;

public enum RequestMethod {
    GET, POST, PUT
}
