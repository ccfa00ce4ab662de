/*
 * Holds the events and the handler that BaseActivity registers; both must be non-null.
 */
package mylib.app;

public final class EventBinding 
{
	public Enum[] events = null;
	public EventCenter handler = null;
	
	public EventBinding(Enum[] events, EventCenter handler) {
		this.events = events;
		this.handler = handler;
	}

}
