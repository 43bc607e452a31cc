package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The unit typed values of each kind are read in, the observers told when it changes, and the parsing of typed values. */
@SuppressWarnings("deprecation")
public final class LocaleUpdater {
	/** A number (decimal point or comma, optional exponent) and an optional unit symbol or name after it. */
	private static final Pattern VALUE = Pattern.compile("([-+]?(?:\\d+[.,]?\\d*|[.,]\\d+)(?:[eE][-+]?\\d+)?)\\s*(\\S*)");

	private static final Map<String, Observable> observers = new HashMap<>();

	private LocaleUpdater() {
	}

	/** Has the observer told (with the key) when the unit under the key (see {@link UnitKind#getKey()}) changes. */
	public static synchronized void addObserver(Observer observer, String key) {
		observers.computeIfAbsent(key, k -> new Observable() {
			@Override
			public void notifyObservers(Object arg) {
				setChanged();
				super.notifyObservers(arg);
			}
		}).addObserver(observer);
	}

	/** Tells the observers of the kind that its unit changed. */
	public static void unitChanged(UnitKind kind) {
		Observable observable;
		synchronized (LocaleUpdater.class) {
			observable = observers.get(kind.getKey());
		}
		if (observable != null)
			observable.notifyObservers(kind.getKey());
	}

	/** The unit values of the kind are stored and converted in (its SI unit), or null for plain numbers. */
	public static MeasureUnit pivot(UnitKind kind) {
		switch (kind) {
			case LENGTH:
				return LengthUnit.PIVOT;
			case AREA:
				return AreaUnit.PIVOT;
			case VOLUME:
				return VolumeUnit.PIVOT;
			case ANGLE:
				return AngleUnits.PIVOT;
			case TIME:
				return Unit.SECONDS;
			default:
				return null;
		}
	}

	/** The unit values of the kind are typed in when they name none: the shown length unit, degrees, else the pivot. */
	public static MeasureUnit typedUnit(UnitKind kind) {
		switch (kind) {
			case LENGTH:
				return LengthUnit.current();
			case ANGLE:
				return AngleUnits.DEGREE;
			default:
				return pivot(kind);
		}
	}

	/** The typed value of the kind (in its typed unit unless it names one) in the kind's pivot unit, or null when it is none. */
	public static Measurement<MeasureUnit> parse(String text, UnitKind kind) {
		return parse(text, typedUnit(kind), true);
	}

	/** The typed value in the unit, which it is in unless it names another of the same kind; null when it is none. */
	public static Measurement<MeasureUnit> toQuantity(String text, MeasureUnit unit) {
		Measurement<MeasureUnit> value = parse(text, unit, false);
		return value == null ? null : value.to(unit);
	}

	/**
	 * The typed value: a number, then optionally the symbol or name of a unit of the same kind as the default unit, which
	 * the number is in otherwise; given in the pivot unit when toPivot. @return null when the text is not such a value
	 */
	public static Measurement<MeasureUnit> parse(String text, MeasureUnit defaultUnit, boolean toPivot) {
		if (text == null || defaultUnit == null)
			return null;
		Matcher m = VALUE.matcher(text.trim());
		if (!m.matches())
			return null;
		double number;
		try {
			number = Double.parseDouble(m.group(1).replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
		MeasureUnit unit = defaultUnit;
		if (!m.group(2).isEmpty()) {
			unit = unitNamed(m.group(2), defaultUnit.getKind());
			if (unit == null)
				return null;
		}
		Measurement<MeasureUnit> value = new Measurement<>(unit, number);
		return toPivot ? value.to(pivot(unit.getKind())) : value;
	}

	/** The unit of the kind with that symbol or name, whatever its case, or null. */
	private static MeasureUnit unitNamed(String name, UnitKind kind) {
		MeasureUnit[][] all = { LengthUnit.values(), AreaUnit.values(), VolumeUnit.values(), AngleUnits.values(), Unit.values() };
		for (MeasureUnit[] units : all)
			for (MeasureUnit unit : units)
				if (unit.getKind() == kind && (unit.toString().equalsIgnoreCase(name)
						|| ((Enum<?>) unit).name().toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))))
					return unit;
		return null;
	}
}
