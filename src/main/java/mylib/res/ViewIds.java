/*
 * Fixed view IDs that ProgressDialog looks up in progressLayout: the spinner and the message text.
 */
package mylib.res;

public final class ViewIds 
{
	public static final int progressView = 0x7f070040;
	public static final int messageView = 0x7f070041;
}
