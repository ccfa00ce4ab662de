/*
 * Fixed set of car colors; none comes first, with ordinal zero.
 */
package com.belravia.app.client.bean;

public enum CarColor {
	none, white, black, silver, gray, blue, red, brown, green, yellow
}
