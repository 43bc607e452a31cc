package unnamed;

/**
 * A record read from a source about a subject (an item), with its start and end as raw times in milliseconds;
 * ItemFilters accept or refuse records. Subclasses say how the raw time gives the timestamp.
 */
public abstract class Record {
	protected final Source source;
	protected final Object subject;
	protected final long start;
	protected final long end;

	protected Record(Source source, Object subject, long start, long end) {
		this.source = source;
		this.subject = subject;
		this.start = start;
		this.end = end;
	}

	protected Record(Record other) {
		this(other.source, other.subject, other.start, other.end);
	}

	/** A record equal to this one. */
	public abstract Record copy();

	public Source getSource() {
		return source;
	}

	public Object getSubject() {
		return subject;
	}

	/** The start as it was read. */
	public long getRawTime() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	/** The time of the record in milliseconds since 1970. */
	public Long getTimestamp() {
		return start;
	}

	/** A short text of what the record is about. */
	public String describe() {
		return String.valueOf(subject);
	}

	@Override
	public String toString() {
		return (source == null ? "" : source.getName() + " ") + describe();
	}
}
