/*
 * Fixed drawable resource IDs; background is the animation that ProgressDialog's spinner runs.
 */
package mylib.res;

public final class Drawables 
{
	public static final int background = 0x7f040007;
	public static final int icon = 0x7f02004C;
	public static final int iconSelected = 0x7f0200FB;
	public static final int iconPressed = 0x7f0200FC;
}
