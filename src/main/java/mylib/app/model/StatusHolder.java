/*
 * Mutable pair of a status message and a flag that marks it hidden; hidden starts false.
 */
package mylib.app.model;

public final class StatusHolder {
	public String message;
	public boolean hidden = false;
}
