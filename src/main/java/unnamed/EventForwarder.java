package unnamed;

import java.awt.Graphics2D;

/**
 * Forwards view callbacks to the current body when that body is itself a listener.
 */
class EventForwarder implements EventListener2 {
	final MainWindow4 owner;
	
	EventForwarder(MainWindow4 owner){
		this.owner=owner;
	}
	
	@Override
	public boolean handle(BaseView v){
		Body s=Environment.currentBody();
		if(s instanceof EventListener2){
			EventListener2 l=(EventListener2)s;
			return l.handle(v);
		}
		return false;
	}
	@Override
	public boolean paint(Graphics2D surface,ListKind type,BaseView view){
		Body s=Environment.currentBody();
		if(s instanceof EventListener2){
			EventListener2 l=(EventListener2)s;
			l.paint(surface,type,view);
		}
		return false;
	}
}
