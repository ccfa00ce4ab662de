/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names): the client options.
 * The stand-in keeps the values it is given; the client reads none of them, since it always hands
 * on the device's last known location.
 */
package com.baidu.location;

public class k {
    String coordType;
    String addressType;
    boolean flag;
    int interval;

    public k() {
    }

    /** coordinate type, e.g. "bd09ll" */
    public void a(String coordType) {
        this.coordType = coordType;
    }

    /** address detail, e.g. "all" */
    public void b(String addressType) {
        this.addressType = addressType;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    public void a(int interval) {
        this.interval = interval;
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
