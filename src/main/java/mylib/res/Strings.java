/*
 * Fixed string resource ID; BaseActivity.showWaiting shows loadingText as its progress message.
 */
package mylib.res;

public final class Strings 
{
	public static final int loadingText = 0x7f0b0002;
}
