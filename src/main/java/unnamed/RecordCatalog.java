package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public final class RecordCatalog implements RecordSource {
   private static final Comparator<FileEntry2> reverseOrder;
   private Map<String, FileEntry2> records;
   public static final FileFilter2 nameFilter;

   public List<FileEntry2> getSortedRecords() {
      List<FileEntry2> list = new ArrayList<>(this.records.values());
      list.sort(reverseOrder);
      return list;
   }

   private boolean bStatusEnabled = false;
   private UUID uuid = null;
   private String bkName = "";
   private String path = "";
   private String description = "";
   private String author = "";
   private String comment = "";
   private String url = "";
   private boolean archived = false;
   private ActivationState kind;
   private boolean exported;
   private boolean shared;
   private static final String[] strings;

   private static RecordCatalog[] createDefaults() {
      return new RecordCatalog[]{
              new RecordCatalog(strings[6], strings[15], strings[42], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[4], strings[24], strings[46], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[30], strings[29], strings[20], "", "", true, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[49], strings[9], strings[18], "", "", false, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[12], strings[43], strings[51], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[22], strings[44], strings[48], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[0], strings[19], strings[31], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[36], strings[21], strings[41], "", "", true, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[11], strings[34], strings[5], "", "", false, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[32], strings[39], strings[16], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[22], strings[44], strings[48], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[0], strings[19], strings[31], "", "", false, ActivationState.EDFSTANDARD),
              new RecordCatalog(strings[36], strings[21], strings[41], "", "", true, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[11], strings[34], strings[5], "", "", false, ActivationState.EDFAVANCEE),
              new RecordCatalog(strings[32], strings[39], strings[16], "", "", false, ActivationState.EDFSTANDARD)
      };
   }

   public RecordCatalog(String name2, String description) {
      this(name2, description, description, "", "", "", false, ActivationState.UNDEFINED);
   }

   private RecordCatalog(String path, String description, String author, String comment, String url, boolean archived, ActivationState kind) {
      this(path, path, description, author, comment, url, archived, kind);
   }

   private RecordCatalog(String bkName, String path, String description, String author, String comment, String url, boolean archived, ActivationState kind) {
      this.setFolder(path);
      this.setName(bkName);
      this.setDescription(description);
      this.setAuthor(author);
      this.setComment(comment);
      this.setUrl(url);
      this.setArchived(archived);
      this.setKind(kind);
      this.uuid = UUID.randomUUID();
      this.records = new HashMap<>();
   }

   public void setExported(boolean exported) {
      this.exported = exported;
   }

   public boolean isExported() {
      return this.exported;
   }

   public void setShared(boolean shared) {
      this.shared = shared;
   }

   public boolean isShared() {
      return this.shared;
   }

   public String getName() {
      return this.bkName;
   }

   public void setName(String name) {
      this.bkName = name;
   }

   public String getFolder() {
      return this.path;
   }

   public void setFolder(String folder) {
      this.path = AppEnvironment.normalize(folder);
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getAuthor() {
      return this.author;
   }

   public void setAuthor(String author) {
      this.author = author;
   }

   public String getComment() {
      return this.comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getUrl() {
      return this.url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public boolean isArchived() {
      return this.archived;
   }

   public void setArchived(boolean archived) {
      this.archived = archived;
   }

   public ActivationState getKind() {
      return this.kind;
   }

   public void setKind(ActivationState kind) {
      this.kind = kind;
   }

   public boolean isEnabled() {
      return this.bStatusEnabled;
   }

   public void setEnabled(boolean enabled) {
      this.bStatusEnabled = enabled;
   }

   public UUID getUuid() {
      return this.uuid;
   }

   public void setUuid(UUID uuid) {
      this.uuid = uuid;
   }

   public String buildFileName(Project2 project) {
      return buildFileName(this.bkName, project);
   }

   public static String buildFileName(String name, Project2 project) {
      String normalized = AppEnvironment.normalize(name);
      return normalized + "" + project.getSuffix(true) + strings[13];
   }

   public static boolean fileExists(Path path, String name, Project2 project) {
      String fileName = buildFileName(name, project);
      return path.resolve(fileName).toFile().exists();
   }

   public FileEntry2 findRecord(String name, Project project) {
      String key = name.toUpperCase();
      if (project != null) {
         key = name + "" + project.getSuffix(true);
      }

      FileEntry2 record = this.records.get(name);
      return this.records.getOrDefault(key, record);
   }

   public FileEntry2 getOrCreateRecord(AppEnvironment env, Project project) {
      String name = env.getName();
      FileEntry2 record = this.findRecord(name, project);
      if (record == null) {
         String bkName = env.getName();
         record = new FileEntry2(bkName, project);
         record.setFolder(env.resolveFolder(project, true));
         record.setDescription(env.resolveDescription(project));
         record.setName(bkName);
         record.setAuthor(env.resolveAuthor(project));
         this.putRecord(record);
      }

      return record;
   }

   public FileEntry2 putRecord(FileEntry2 record) {
      this.records.put(record.getKey().toUpperCase(), record);
      return record;
   }

   public void loadFrom(AppEnvironment env) {
      this.loadDirectory(env.getRootPath(), false);
   }

   public void loadDirectory(Path path, boolean strict) {
      boolean b = Context.transform.getState();
      if (StringUtils.isEmpty(path)) {
         return;
      }

      Iterator files = DebugFlags2.listFiles(path.toFile(), nameFilter, strict).iterator();

      // with the state flag set, the first element is taken without checking hasNext
      boolean skipCheck = b;
      while (skipCheck || files.hasNext()) {
         skipCheck = false;
         File file = (File)files.next();
         this.loadFile(file);
      }

   }

   public void loadFile(File file) {
      this.loadFileFor(file, null);
   }

   public void loadFileFor(File file, Project project) {
      boolean b = Context.transform.getState();
      List records = null;

      try {
         records = FileEntry2.parseFile(file, null);
      } catch (SAXException | IOException | ParserConfigurationException e) {
         Log.Logger2.debug(Log.stackTrace(e));
      }

      if (!StringUtils.isEmpty(records)) {
         FileEntry2 first = (FileEntry2)records.get(0);
         this.setFolder(first.getFolder());
      }

      if (records == null) {
         return;
      }

      Iterator entries = records.iterator();

      // with the state flag set, the first element is taken without checking hasNext
      boolean skipCheck = b;
      while (skipCheck || entries.hasNext()) {
         skipCheck = false;
         FileEntry2 record = (FileEntry2)entries.next();
         record.setProject(project);
         this.putRecord(record);
      }

   }

   public void exportXml(Project project, boolean allRecords, String outputFileName, Path path) {
      boolean b = Context.transform.getAltState();

      try {
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         DocumentBuilder builder = dbf.newDocumentBuilder();
         Document doc = builder.newDocument();
         Element rootElement = doc.createElement(strings[14]);
         doc.appendChild(rootElement);
         rootElement.setAttribute(strings[25], BuildInfo.getVersion());
         rootElement.setAttribute(strings[28], BuildInfo.getEdition());

         // without the state flag, every branch falls through to the next one
         boolean written = false;
         if (allRecords) {
            Iterator<FileEntry2> entryIterator = this.getSortedRecords().iterator();
            boolean skipCheck = !b;
            while (skipCheck || entryIterator.hasNext()) {
               skipCheck = false;
               this.appendRecordElement(doc, rootElement, entryIterator.next(), "");
            }
            written = b;
         }

         if (!written) {
            FileEntry2 entry = this.findRecord(outputFileName, project);
            if (entry != null) {
               this.appendRecordElement(doc, rootElement, entry, "");
               written = b;
            }

            if (!written && Log.Logger2 != null) {
               Log.Logger2.error(strings[8] + project.getSuffix(true) + strings[50]);
               written = b;
            }

            if (!written) {
               System.err.println(strings[2] + project.getSuffix(true) + strings[27]);
            }
         }

         TransformerFactory tf = TransformerFactory.newInstance();
         Transformer transformer = tf.newTransformer();
         transformer.setOutputProperty(strings[3], strings[10]);
         transformer.setOutputProperty(strings[33], "");
         DOMSource source = new DOMSource(doc);
         File outFile = FileUtil.resolvePath(path, this.buildFileName(project));
         StreamResult result = new StreamResult(outFile);
         transformer.transform(source, result);
      } catch (TransformerException | ParserConfigurationException e) {
         Log.Logger2.debug(Log.stackTrace(e));
      }

   }

   private void appendTextElement(Document doc, Element parent, String name, String value) {
      Element field = doc.createElement(name);
      Text text = doc.createTextNode(value);
      field.appendChild(text);
      parent.appendChild(field);
   }

   protected void appendRecordElement(Document document, Element root, FileEntry2 record, String log) {
      String xmlName = strings[38];
      Element recordElement = document.createElement(xmlName);
      boolean b = Context.transform.getState();
      root.appendChild(recordElement);
      recordElement.setAttribute(strings[47], record.getName());
      recordElement.setAttribute(strings[35], record.getUuid());
      this.appendTextElement(document, recordElement, strings[1], this.getFolder());
      this.appendTextElement(document, recordElement, strings[7], record.isShared());
      this.appendTextElement(document, recordElement, strings[40], record.getKind().toString());
      this.appendTextElement(document, recordElement, strings[37], String.valueOf(record.getComment()));
      this.appendTextElement(document, recordElement, strings[23], record.getUrl().toString());
      this.appendTextElement(document, recordElement, strings[45], record.isArchived());
      if (log == null || log.equals("")) {
         log = AppEnvironment.getInstance().getDefaultName();
      }

      this.appendTextElement(document, recordElement, strings[26], log);
      if (Config.current() != null) {
         Context.transform.setState(!b);
      }

   }

   static {
      // the string table is decoded from two blobs; after each segment comes the length of the next one
      String[] decoded = new String[52];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char segmentLength = '\u0007';
      int key = 85;
      int pos = -1;
      boolean secondBlob = false;

      while (true) {
         pos++;
         char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 90;
                  break;
               case 1:
                  mask = 80;
                  break;
               case 2:
                  mask = 75;
                  break;
               case 3:
                  mask = 14;
                  break;
               case 4:
                  mask = 89;
                  break;
               case 5:
                  mask = 50;
                  break;
               default:
                  mask = 35;
                  break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         pos += segmentLength;
         if (pos < encodedLength) {
            segmentLength = encoded.charAt(pos);
            continue;
         }

         if (secondBlob) {
            break;
         }

         secondBlob = true;
         encoded = "";
         encodedLength = "".length();
         segmentLength = '\u001a';
         key = 75;
         pos = -1;
      }

      strings = decoded;
      reverseOrder = Comparator.comparing(FileEntry2::getSortKey).reversed();
      nameFilter = new ExtensionFilter(strings[17]);
   }

   private static Exception unwrap(Exception e) {
      return e;
   }

}
