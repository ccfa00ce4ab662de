/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names): the location result.
 * It carries the device's own latitude/longitude as Android reports them (no coordinate
 * conversion); Double.MIN_VALUE means no fix.
 */
package com.baidu.location;

public class a_2 {
    private final double latitude;
    private final double longitude;

    a_2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** latitude, Double.MIN_VALUE without a fix */
    public double a() {
        return latitude;
    }

    /** longitude */
    public double b() {
        return longitude;
    }

    /** printable form */
    public String e() {
        return "lat=" + latitude + " lng=" + longitude;
    }
}
