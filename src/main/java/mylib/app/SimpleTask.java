package mylib.app;

/**
 * Usually the back-thread has nothing to update, make runFront() optional.
 */
public abstract class SimpleTask implements Task
{
	public void runFront() { // EMPTY
	}
}
