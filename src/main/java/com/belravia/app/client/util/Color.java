/*
 * Names three colours that toast requests carry along with their text.
 */
package com.belravia.app.client.util;

public enum Color {

	red,

	black,

	blue,
}
