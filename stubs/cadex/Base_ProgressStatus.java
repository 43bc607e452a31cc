// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** Progress of a reader; tells its observers when its value changes. */
public class Base_ProgressStatus implements AutoCloseable {
	/** Told of progress changes. */
	public abstract static class Observer {
		public abstract void ChangedValue(Base_ProgressStatus status);
		public abstract void Completed(Base_ProgressStatus status);
	}

	private final List<Observer> observers = new ArrayList<>();
	private float value;

	public void Register(Observer observer) { observers.add(observer); }
	public float Value() { return value; }

	public void SetValue(float value) {
		this.value = value;
		for (Observer o : observers) o.ChangedValue(this);
	}

	@Override
	public void close() {
		for (Observer o : observers) o.Completed(this);
		observers.clear();
	}
}
