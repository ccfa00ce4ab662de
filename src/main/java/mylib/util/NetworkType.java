/*
 * Connection classes returned by HttpHelper.getNetworkType; UNKNOWN covers no active network and
 * other types.
 */
package mylib.util;

public enum NetworkType
{
	UNKNOWN,
	WIFI, 
    _3G, 
    _2G
}
