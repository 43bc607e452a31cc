package unnamed;

/** How a store is written out: the separator between its entries, and the walker and item it reports on. */
public class DataSink {
	private String separator;
	private Walker walker;
	private DetailItem detailItem;

	public DataSink withSeparator(String separator) {
		this.separator = separator;
		return this;
	}

	public String getSeparator() {
		return separator;
	}

	public Walker getWalker() {
		return walker;
	}

	public DetailItem getDetailItem() {
		return detailItem;
	}

	private java.io.DataOutputStream stream;
	private String version;

	/** Sets the binary stream that shapes write their state to. */
	public DataSink stream(java.io.DataOutputStream stream) {
		this.stream = stream;
		return this;
	}

	public java.io.DataOutputStream out() {
		return stream;
	}

	public java.io.DataOutputStream getStream() {
		return stream;
	}

	/** Sets the file version written. */
	public DataSink version(String version) {
		this.version = version;
		return this;
	}

	public String getVersion() {
		return version;
	}

	/** Flags of how the state is written (0: the plain form). */
	private int options;

	public int getOptions() {
		return options;
	}

	/** The binary stream (as out()). */
	public java.io.DataOutputStream getOutput() {
		return stream;
	}

	/** The type id, whether relations are written, the output file and the extra properties of a write. */
	private String typeId;
	private boolean relations;
	private java.nio.file.Path path;
	private java.util.Map<String, Object> properties;

	public DataSink typeId(String typeId) {
		this.typeId = typeId;
		return this;
	}

	public String getTypeId() {
		return typeId;
	}

	public DataSink relations(boolean relations) {
		this.relations = relations;
		return this;
	}

	public boolean hasRelations() {
		return relations;
	}

	public DataSink path(java.nio.file.Path path) {
		this.path = path;
		return this;
	}

	public java.nio.file.Path getPath() {
		return path;
	}

	public DataSink properties(java.util.Map<String, Object> properties) {
		this.properties = properties;
		return this;
	}

	public java.util.Map<String, Object> getProperties() {
		return properties;
	}

	/** The root and base names of a model stream, and whether and where its textures are written (ModelWriteVisitor). */
	private String rootName;
	private String baseName;
	private boolean textures;
	private java.nio.file.Path texturePath;
	private java.util.Map<?, java.nio.file.Path> texturePaths;

	public DataSink withRootName(String rootName) {
		this.rootName = rootName;
		return this;
	}

	public String getRootName() {
		return rootName;
	}

	public DataSink withBaseName(String baseName) {
		this.baseName = baseName;
		return this;
	}

	public String getBaseName() {
		return baseName;
	}

	public DataSink withTextures(boolean textures) {
		this.textures = textures;
		return this;
	}

	public boolean hasTextures() {
		return textures;
	}

	public DataSink withTexturePath(java.nio.file.Path texturePath) {
		this.texturePath = texturePath;
		return this;
	}

	public java.nio.file.Path getTexturePath() {
		return texturePath;
	}

	public DataSink withTexturePaths(java.util.Map<?, java.nio.file.Path> texturePaths) {
		this.texturePaths = texturePaths;
		return this;
	}

	public java.util.Map<?, java.nio.file.Path> getTexturePaths() {
		return texturePaths;
	}
}
