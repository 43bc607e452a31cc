package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/** A record of the project catalogue: a project used on a machine, read from the catalogue's XML. */
public class FileEntry2 extends ProjectEntry {
	/** the XML names that RecordCatalog writes the records under */
	static final String RECORD = "record";
	static final String NAME = "name";
	static final String UUID_KEY = "uuid";
	static final String FOLDER = "folder";
	static final String SHARED = "shared";
	static final String KIND = "kind";
	static final String COMMENT = "comment";
	static final String URL = "url";
	static final String ARCHIVED = "archived";

	private String name;
	private String description = "";
	private String author = "";
	private String comment = "";
	private String url = "";
	private boolean archived = false;
	private boolean shared = false;
	private String kind = "UNDEFINED";
	private UUID uuid = UUID.randomUUID();
	private Project2 project;
	private String owner = "";
	private Date modifiedDate = null;
	private Path dataPath = null;
	private boolean defaultLocation = true;
	private String customLocation = "";

	public FileEntry2(String name, Project2 project) {
		this.name = name;
		this.project = project;
	}

	/** Reads the records of a catalogue file. */
	public static List<FileEntry2> parseFile(File file, Project2 project)
			throws SAXException, IOException, ParserConfigurationException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		NodeList nodes = doc.getElementsByTagName(RECORD);
		List<FileEntry2> result = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			FileEntry2 record = new FileEntry2(element.getAttribute(NAME), project);
			record.uuid = UUID.fromString(element.getAttribute(UUID_KEY));
			record.setFolder(text(element, FOLDER));
			record.shared = Boolean.parseBoolean(text(element, SHARED));
			record.kind = text(element, KIND);
			record.comment = text(element, COMMENT);
			record.url = text(element, URL);
			record.archived = Boolean.parseBoolean(text(element, ARCHIVED));
			result.add(record);
		}
		return result;
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	/** @return the key of the record in the catalogue: its name, and the project's suffix when it has one */
	public String getKey() {
		return project == null ? name : name + "_" + project.getSuffix(true);
	}

	/** @return when the record was last used, for the newest-first order */
	public long getSortKey() {
		return modifiedDate == null ? 0 : modifiedDate.getTime();
	}

	/** Marks the record as used now. */
	public void finish() {
		modifiedDate = new Date();
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the folder of the record, as the project dialog's editable list shows and reads it back */
	public Path getDisplayName() {
		return getPath();
	}

	public String getTitle() {
		return name;
	}

	public String getDetail() {
		return getFolder();
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getComment() {
		return comment;
	}

	public String getUrl() {
		return url;
	}

	public boolean isArchived() {
		return archived;
	}

	public boolean isShared() {
		return shared;
	}

	/** @return the edition the record is for */
	public String getKind() {
		return kind;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setProject(Project2 project) {
		this.project = project;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return getTitle() + " - " + getDetail();
	}

	/** Where the data of the record's user go for the project, as last chosen. */
	public void setPath(Path dataPath) {
		this.dataPath = dataPath;
	}

	/** @return true when the data go to the project's own folder */
	public boolean isDefaultLocation() {
		return defaultLocation;
	}

	public void setDefaultLocation(boolean defaultLocation) {
		this.defaultLocation = defaultLocation;
	}

	/** @return the other folder chosen for the data, or empty */
	public String getCustomLocation() {
		return customLocation;
	}

	public void setCustomLocation(String customLocation) {
		this.customLocation = customLocation;
	}
}
