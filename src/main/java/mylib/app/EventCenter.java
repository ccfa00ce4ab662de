package mylib.app;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus: handlers register per event constant; an event goes first to the application's
 * dispatchEvent, then, on the main thread, to the method named after the constant on every
 * handler registered for it.
 */
public abstract class EventCenter
{
	/** event constant -> handler method, found once on the application's main class */
	private static Map methods = null;
	/** event constant -> list of its handlers */
	private static final Map handlers = new HashMap();
	
	protected abstract List getEventTypes();
	
	public void onLocationChanged() {
	}
	
	public static void addEventHandler(Enum[] events, EventCenter handler)
	{
		synchronized (handlers) {
			for (Enum event : events) {
				List list = (List) handlers.get(event);
				if (list == null) {
					list = new ArrayList();
					handlers.put(event, list);
				}
				if (!list.contains(handler)) {
					list.add(handler);
				}
			}
		}
	}
	
	public static void removeEventHandler(Enum[] events, EventCenter handler)
	{
		synchronized (handlers) {
			for (Enum event : events) {
				List list = (List) handlers.get(event);
				if (list != null) {
					list.remove(handler);
				}
			}
		}
	}
	
	public static void notifyEvent(Enum event, Object... params)
	{
		AndroidApp.instance.dispatchEvent(event, params);
		
		Method method = (Method) getMethods().get(event);
		List targets = null;
		synchronized (handlers) {
			List list = (List) handlers.get(event);
			if (method == null || list == null) {
				return; // nobody handles it
			}
			// a copy, since a handler may unregister while it runs
			targets = new ArrayList(list);
		}
		for (Object target : targets) {
			AndroidApp.mainHandler.post(new EventInvoker(event, params, method, (EventCenter) target));
		}
	}
	
	/**
	 * Public methods of the main class named after the constants of its event types; the main class
	 * is public, so they can be invoked on its package-private subclasses too.
	 */
	private static synchronized Map getMethods()
	{
		if (methods == null) {
			methods = new HashMap();
			try {
				Class<?> mainClass = AndroidApp.instance.getMainClass();
				EventCenter main = (EventCenter) mainClass.newInstance();
				for (Object type : main.getEventTypes()) {
					for (Object event : ((Class) type).getEnumConstants()) {
						for (Method method : mainClass.getMethods()) {
							if (method.getName().equals(((Enum) event).name())) {
								methods.put(event, method);
							}
						}
					}
				}
			} catch (Exception e) {
				AppLog.logError(e);
			}
		}
		return methods;
	}
}
