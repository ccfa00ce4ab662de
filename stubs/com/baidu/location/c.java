/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names): the listener that
 * receives a location result.
 */
package com.baidu.location;

public interface c {
    void a(a_2 location);
}
