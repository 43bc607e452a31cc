package unnamed;

import annotations.NonNull;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Base class of tools that operate with a filter key within a site.
 */
public abstract
class AbstractTool {

	protected @NonNull final Key filter;
	protected @NonNull final Project2 site;
	protected boolean active;
	private static final String[] STRINGS;

	// decodes the string table
	static {
		String[] decoded = new String[2];
		int count = 0;
		String data = ":f^$(w\u0011\u001akI$!x]\u000f.Ha:j\u0014\u0000i\u001bm=>\u0013\u001bbW\u001d:f^$=w\u0009\u000b.Tbn\u007f]\u001dkOp'p\u001aNgH$ k\u0011\u0002";
		int dataLength = ":f^$(w\u0011\u001akI$!x]\u000f.Ha:j\u0014\u0000i\u001bm=>\u0013\u001bbW\u001d:f^$=w\u0009\u000b.Tbn\u007f]\u001dkOp'p\u001aNgH$ k\u0011\u0002".length();
		int partLength = '\u001f';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 10;
						break;
					case 1:
						mask = 106;
						break;
					case 2:
						mask = 95;
						break;
					case 3:
						mask = 96;
						break;
					case 4:
						mask = 42;
						break;
					case 5:
						mask = 122;
						break;
					default:
						mask = 25;
						break;
				}
				chars[index] = (char) (chars[index] ^ (100 ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += partLength) < dataLength) {
				partLength = data.charAt(offset);
				continue;
			}
			break;
		}
		STRINGS = decoded;
	}

	public Key getFilter() { return filter; }

	public void setActive(boolean active) { this.active = active; }

	public boolean isActive() { return active; }

	public abstract boolean accepts();

    public abstract AbstractTool withFilter(Key filter);

    /**
     * Returns the site of this tool.
     */
    @NonNull
    public Project2 getSite() { return site; }

    protected AbstractTool(@NonNull Key filter, @NonNull Project2 site) {
        this.filter = Objects.requireNonNull(filter, STRINGS[0]);
        this.site = Objects.requireNonNull(site, STRINGS[1]);
        this.active = true;
    }

    /**
     * Returns the tooltip of this tool.
     *
     * @return tooltip text
     */
    protected abstract String getTooltip(boolean updateTooltip);

    /**
     * Returns the name of this tool.
     *
     * @return name of this tool
     */
    protected abstract String getName();

    public void apply(boolean updateTooltip, boolean updateModel) {
        int[] flags = Flags.get();
        Body source = getSource();
        if (source == null) return;
        if (updateTooltip) {
            source.setValue(getName(), getTooltip(updateTooltip), updateModel);
            if (flags != null) return;
        }
        source.setValue(getName(), updateModel);
    }

    /**
     * Returns the size of the source, or `0` if there is no source.
     *
     * @return size of the source
     */
    public int getCount() {
        return getSource() == null ? 0 : ((Body) getFilter()).getSize();
    }


    /**
     * Returns the filter as a `Body`, or `null`
     * if it is not one.
     */
    public @Deprecated Body getSource() {
        if (filter instanceof Body == false) return null;
        return (Body) filter;
    }

    public boolean matches(BoundingBox box, Project2 project) {
        if (filter == null) return false;
        return filter.matchesBy(box, AppContext3.resolveSite(getSite(), project));
    }


    public boolean matchesRelative(BoundingBox box, Project2 project) {
        if (filter == null) return false;
        return filter.matchesAt(box, AppContext3.resolveSite(getSite(), project));
    }


    /**
     * Returns `false` unless overridden.
     */
    public boolean isExclusive() {
        return false;
    }

    public boolean matchesPoint(double x, double y, double z, Project2 op) {
        if (filter == null) return false;
        return filter.matchesAt(x, y, z, AppContext3.resolveSite(getSite(), op));
    }
	/**
	 * Returns the filter key as a predicate.
	 */
	public Predicate<Candidate> getPredicate() {
		return filter;
	}


	public abstract Object lookup(String operation);

    protected boolean copyStateFrom(AbstractTool other) {
        if (filter != other.filter || site != other.site) {
            return false;
        }
        active = other.active;
        return true;
    }
}
