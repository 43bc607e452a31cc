package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The ticker of the timeline: run at a fixed rate, it moves the current time through the span from start to
 * end (from the start again after the end) and tells its handlers on the Swing thread. Paused or disabled it
 * keeps the time where it is.
 */
public class TimerListener implements Runnable {
	/** The key of the current time (a Long, milliseconds) in the data of the tick events. */
	public static final String TIME = "time";
	/** The key of the node that changed in the data of the change events. */
	public static final String NODE = "node";

	private final long periodMillis;
	private final CopyOnWriteArrayList<ModelEventHandler> handlers = new CopyOnWriteArrayList<>();
	private volatile Date start = new Date();
	private volatile Date end = new Date();
	private volatile long windowStart = System.currentTimeMillis();
	private volatile long current = System.currentTimeMillis();
	/** Model time per tick, in milliseconds: one tick's own length at first. */
	private volatile long step;
	private volatile boolean enabled = true;
	private volatile boolean paused;

	public TimerListener(long periodMillis) {
		this.periodMillis = Math.max(1L, periodMillis);
		this.step = this.periodMillis;
	}

	public void addHandler(ModelEventHandler handler) {
		if (handler != null && !handlers.contains(handler))
			handlers.add(handler);
	}

	public void removeHandler(ModelEventHandler handler) {
		handlers.remove(handler);
	}

	public long getPeriodMillis() {
		return periodMillis;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start != null ? start : new Date();
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end != null ? end : new Date();
	}

	/** The first time the timeline shows, in milliseconds. */
	public long getWindowStart() {
		return windowStart;
	}

	public void setWindowStart(long windowStart) {
		this.windowStart = windowStart;
	}

	/** The current time, in milliseconds. */
	public long getCurrent() {
		return current;
	}

	public void setCurrent(long current) {
		this.current = current;
		fire(false);
	}

	public Date getCurrentDate() {
		return new Date(current);
	}

	public long getStep() {
		return step;
	}

	/** Sets the model time one tick moves on, in milliseconds (at least one). */
	public void setStep(long step) {
		this.step = Math.max(1L, step);
		EventData data = new EventData();
		data.put(TIME, current);
		for (ModelEventHandler handler : handlers)
			SwingUtilities.invokeLater(() -> handler.onSpeedChanged(data));
	}

	/** The timer window's step: so many of the unit per tick. */
	private volatile int stepAmount = 1;
	private volatile Unit stepUnit = Unit.MILLISECONDS;

	/** The timer window's amount changed: a tick moves on by that many of the unit. */
	public void onAmountChanged(int amount) {
		stepAmount = Math.max(1, amount);
		setStep((long) Unit.toDuration(stepAmount, stepUnit));
	}

	/** The timer window's unit changed: a tick moves on by the amount of that unit. */
	public void onUnitChanged(Unit unit) {
		stepUnit = unit != null ? unit : Unit.MILLISECONDS;
		setStep((long) Unit.toDuration(stepAmount, stepUnit));
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		EventData data = new EventData();
		data.put(TIME, current);
		for (ModelEventHandler handler : handlers)
			SwingUtilities.invokeLater(() -> handler.onPauseToggled(data));
	}

	/** One tick: the time moves on by the step, from the start again when it passes the end. */
	@Override
	public void run() {
		if (!enabled || paused)
			return;
		long next = current + step;
		boolean wrapped = next > end.getTime() && end.getTime() > start.getTime();
		current = wrapped ? start.getTime() : next;
		fire(wrapped);
	}

	/** Tells the handlers that the node changed, so that they draw it again. */
	public void notifyChanged(Object node) {
		EventData data = new EventData();
		data.put(NODE, node);
		for (ModelEventHandler handler : handlers)
			SwingUtilities.invokeLater(() -> handler.onModelChanged(data));
	}

	/** Tells the handlers that the node was opened or closed, so that they lay the rows out again. */
	public void notifyExpanded(Object node) {
		EventData data = new EventData();
		data.put(NODE, node);
		for (ModelEventHandler handler : handlers)
			SwingUtilities.invokeLater(() -> handler.onLayoutChanged(data));
	}

	private void fire(boolean reset) {
		EventData data = new EventData();
		data.put(TIME, current);
		ArrayList<ModelEventHandler> all = new ArrayList<>(handlers);
		SwingUtilities.invokeLater(() -> {
			for (ModelEventHandler handler : all) {
				if (reset)
					handler.onClockReset(data);
				else
					handler.onClockTick(data);
			}
		});
	}
}
