package mylib.app;

/**
 * When try to run a task in the background, modules usually invoke {@link AndroidApp#runTask(Task)}.
 */
public interface Task
{
	/**
	 * Running out of the UI thread.
	 */
	void runBack();
	
	/**
	 * When {@linkplain #runBack()} finished, post-execute method will be called with UI thread.
	 */
	void runFront();
}
