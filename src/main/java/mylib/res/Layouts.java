/*
 * Fixed layout ID; ProgressDialog inflates progressLayout, which must contain both ViewIds views.
 */
package mylib.res;

public final class Layouts 
{
	public static final int progressLayout = 0x7f030017;
}
