package mylib.app;

import mylib.app.model.StatusHolder;

/**
 * Remove the pending task of back-thread from queue
 */
final class TaskRemover extends SimpleTask
{
	final AndroidApp app;
	final StatusHolder task;
	
	TaskRemover(AndroidApp app, StatusHolder task) 
	{
		this.app = app;
		this.task = task;
	}

	@Override
	public final void runBack() 
	{
		synchronized (app.pendingTasks) {
			app.pendingTasks.remove(task.message);
		}
	}
	
}
