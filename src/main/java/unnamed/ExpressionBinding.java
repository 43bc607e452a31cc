package unnamed;

import annotations.Api;

public class ExpressionBinding implements Evaluable {
	private EventList context;

	public EventList getContext() {
		return context;
	}

	private Event2 value;

	public Event2 getValue() {
		return value;
	}

	public boolean isReady() {
		boolean flag = true;
		return flag;
	}

	@Api
	public Object evaluate(String input) {
		Object result;
		if (this.value == null) {
			result = null;
		} else if (!(this.value instanceof KeyedNode)) {
			result = Evaluator.evaluate(input, this.value);
		} else {
			result = ((KeyedNode) this.value).handleEvent(key, input.split("\\."));
		}
		return result;
	}

	@Api
	public Object evaluateToString(String input) {
		Object result;
		Object value = evaluate(input);
		if (value == null) {
			result = new String("");
		} else {
			result = value.toString();
		}
		return result;
	}

	public Object resolve(String name) {
		return null;
	}

	public String format(String string) {
		return null;
	}

	/** Decodes the string. **/
	private static final String key;
	static {
		{
			char[] array = ".u\u001dra\u0004b r\u001cGp".toCharArray();
			int off = 0;
			// the first char is decoded before the length is checked
			do {
				int mask;
				switch (off % 7) {
				case 0:
					mask = 98;
					break;
				case 1:
					mask = 59;
					break;
				case 2:
					mask = 66;
					break;
				case 3:
					mask = 24;
					break;
				case 4:
					mask = 62;
					break;
				case 5:
					mask = 91;
					break;
				default:
					mask = 59;
					break;
				}
				array[off] = (char) (array[off] ^ (43 ^ mask));
				++off;
			} while (off < array.length);
			key = new String(array).intern();
		}
	}

	public ExpressionBinding(EventList context, Event2 value) {
		this.context = context;
		this.value = value;
	}

}
