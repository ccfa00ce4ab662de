/*
 * Runnable that calls one reflected handler method on its EventCenter target with the event's
 * arguments, logging the call and warning when it takes over 300 ms. Any failure is reported
 * through AppLog.logError and rethrown wrapped in a RuntimeException, so it reaches whoever runs
 * this Runnable.
 */
package mylib.app;

import java.lang.reflect.Method;

final class EventInvoker implements Runnable
{
	final Enum event;
	final Object[] args;
	
	final Method method;
	final EventCenter target;
	
	EventInvoker(Enum event, Object[] args, Method method, EventCenter target) 
	{
		this.event = event;
		this.args = args;
		
		this.method = method;
		this.target = target;
	}

	public final void run() 
	{
		try {
			AppLog.logDebug(String.format("Call evt: %s , para LEN: %s", event.name(), 
					 				(args == null ? "NULL" : args.length)));
			long when = System.currentTimeMillis();
			method.invoke(target, args);
			when = System.currentTimeMillis() - when;
			if (when > 300L) {
				AppLog.logWarn(String.format("[evt: %d]: %s", when, event.name()));
			}
			
		} catch (Throwable e) {
			AppLog.logError(String.format("Call %s err: %s", event.toString(), e));
			throw new RuntimeException(e);
		}
	}

}
