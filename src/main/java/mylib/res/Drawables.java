package mylib.res;

public final class Drawables 
{
	public static final int background = 0x7f040007;
}
