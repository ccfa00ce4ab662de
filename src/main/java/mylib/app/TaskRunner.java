/*
 * AsyncTask that runs each Task's runBack in order on a worker thread, then returns the same array
 * so onPostExecute runs each runFront in that order on the UI thread. Both phases time themselves.
 * Front phases over 300 ms are warned about only when the debug level is above zero.
 */
package mylib.app;

import android.os.AsyncTask;

/**
 * Background processes manager.
 */
final class TaskRunner extends AsyncTask<Task, Object, Task[]>
{
	@Override
	protected final Task[] doInBackground(Task... params) 
	{
		long when = 0;
		for (int i = 0; i < params.length; ++i) 
		{
			when = System.currentTimeMillis();
			params[i].runBack();
			AppLog.logDebug(String.format("[back: %d] %s", (System.currentTimeMillis() - when), params[i].toString()));
		}
		return params;
	}
	
	@Override
	protected final void onPostExecute(Task[] result)
	{
		long when = 0;
		for (Task task : result) 
		{
			when = System.currentTimeMillis();
			task.runFront();
			
			if (AndroidApp.instance.getDebugLevel() > 0) {
				when = System.currentTimeMillis() - when;
				if (when > 300L) {
					AppLog.logWarn(String.format("[front: %d] %s", when, task.toString()));
				}
			}
		}
	}

	public TaskRunner() {}

}
