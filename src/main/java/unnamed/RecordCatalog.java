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
      return normalized + "_" + project.getSuffix(true) + strings[13];
   }

   public static boolean fileExists(Path path, String name, Project2 project) {
      String fileName = buildFileName(name, project);
      return path.resolve(fileName).toFile().exists();
   }

   public FileEntry2 findRecord(String name, Project project) {
      String key = name.toUpperCase();
      if (project != null) {
         key = (name + "_" + project.getSuffix(true)).toUpperCase();
      }

      FileEntry2 record = this.records.get(name.toUpperCase());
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
         transformer.setOutputProperty(strings[33], "2");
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
      recordElement.setAttribute(strings[35], String.valueOf(record.getUuid()));
      this.appendTextElement(document, recordElement, strings[1], record.getFolder());
      this.appendTextElement(document, recordElement, strings[7], String.valueOf(record.isShared()));
      this.appendTextElement(document, recordElement, strings[40], record.getKind().toString());
      this.appendTextElement(document, recordElement, strings[37], String.valueOf(record.getComment()));
      this.appendTextElement(document, recordElement, strings[23], record.getUrl().toString());
      this.appendTextElement(document, recordElement, strings[45], String.valueOf(record.isArchived()));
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
      String encoded = "\\q\u007f/e\u0008\u0018\u0006ijr?i\u0015\u0019Aj>)i\u0004\u0019}a>4jG\u0002g`>+~\u0008\u001cjfj{\u0006fkz>b\u0013\n_ji>~G\u001afk{\u0008B|M.~\u0011\u0013v\n\\p|(x\u0006\u0002fjp\u0006|m\u007f)i\u0003\u0019Aj>)i\u0004\u0019}a>4jG\u0002g`>+~\u0008\u001cjfj{\u0011[pl9e\u0009\u0013/m\u007f7`G\u0005ldp\u0003v`m\u0007]`\u007f8x\u0008\u0004\u000bLd|7iG\u0004`pj>\u0004!}s7\u0007ldj:`\u0008\u0011\u0011\\p|(x\u0006\u0002fjp{\u007f\u0012\u0004y`g\u0008B|M.~\u0011\u0013v\u0003whr\u0008B|M.~\u0011\u0013v\u000e\\q\u007f/e\u0008\u0018/vk)z\u0002\u000f\u0008B|M.~\u0011\u0013v";
      int encodedLength = "\\q\u007f/e\u0008\u0018\u0006ijr?i\u0015\u0019Aj>)i\u0004\u0019}a>4jG\u0002g`>+~\u0008\u001cjfj{\u0006fkz>b\u0013\n_ji>~G\u001afk{\u0008B|M.~\u0011\u0013v\n\\p|(x\u0006\u0002fjp\u0006|m\u007f)i\u0003\u0019Aj>)i\u0004\u0019}a>4jG\u0002g`>+~\u0008\u001cjfj{\u0011[pl9e\u0009\u0013/m\u007f7`G\u0005ldp\u0003v`m\u0007]`\u007f8x\u0008\u0004\u000bLd|7iG\u0004`pj>\u0004!}s7\u0007ldj:`\u0008\u0011\u0011\\p|(x\u0006\u0002fjp{\u007f\u0012\u0004y`g\u0008B|M.~\u0011\u0013v\u0003whr\u0008B|M.~\u0011\u0013v\u000e\\q\u007f/e\u0008\u0018/vk)z\u0002\u000f\u0008B|M.~\u0011\u0013v".length();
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
         encoded = "P\u007fv$|\u001a\ru;t0|\u0017\r};i+a\u0009\rroi*|\u0008Sni)v\u0010\u0006v\u0003dil\u0014^me7z\u001c\u0009u;l,|\u001cHbnr3w\u0000\u0007g~r6{\u0016\u0006\u000bu~f$g\u0015\u001c_zm \n1ooew\u0001\u0018~it\u0007t\u007fi1{\u0016\u0006\u000eUzme\u007f\u0016\u0006xoo7{\u0017\u000f\u0003Uzm\u0008\\bS0`\u000f\rh\u0004Brt )jst1bCG>cm)<\u0018\u0018pxh <\u0016\u001av4x6~\r\u0015xud |\rEpvo0|\r\u0015C~a&f\u0016\u001a1yu,~\u001d\u0001\u007f| 6q\u0018\u0006\u0004dni!\u0006Enn+w\u0015\u0007rtm(w\u0017\u001c\u0006c~c*`\u001d\u000bBrt 2\n\u001dcme<\u0004zrn!\u0008\\bS0`\u000f\rh\u0008\\bS0`\u000f\rh\u0012Rzb)wY\u001a~nt 2\n\u001dcme<\u000fSni)v\u0010\u0006v;s0`\u000f\rh\u0008pic-{\u000f\ru\u0008\\bS0`\u000f\rh\u0004\u007fzm \u0008\\bS0`\u000f\rh\u000cEnr'{\u0017\r1sa)~\u00111rnef\u0011\r1xa1s\u0015\u0007vne\u0008\\bS0`\u000f\rh";
         encodedLength = "P\u007fv$|\u001a\ru;t0|\u0017\r};i+a\u0009\rroi*|\u0008Sni)v\u0010\u0006v\u0003dil\u0014^me7z\u001c\u0009u;l,|\u001cHbnr3w\u0000\u0007g~r6{\u0016\u0006\u000bu~f$g\u0015\u001c_zm \n1ooew\u0001\u0018~it\u0007t\u007fi1{\u0016\u0006\u000eUzme\u007f\u0016\u0006xoo7{\u0017\u000f\u0003Uzm\u0008\\bS0`\u000f\rh\u0004Brt )jst1bCG>cm)<\u0018\u0018pxh <\u0016\u001av4x6~\r\u0015xud |\rEpvo0|\r\u0015C~a&f\u0016\u001a1yu,~\u001d\u0001\u007f| 6q\u0018\u0006\u0004dni!\u0006Enn+w\u0015\u0007rtm(w\u0017\u001c\u0006c~c*`\u001d\u000bBrt 2\n\u001dcme<\u0004zrn!\u0008\\bS0`\u000f\rh\u0008\\bS0`\u000f\rh\u0012Rzb)wY\u001a~nt 2\n\u001dcme<\u000fSni)v\u0010\u0006v;s0`\u000f\rh\u0008pic-{\u000f\ru\u0008\\bS0`\u000f\rh\u0004\u007fzm \u0008\\bS0`\u000f\rh\u000cEnr'{\u0017\r1sa)~\u00111rnef\u0011\r1xa1s\u0015\u0007vne\u0008\\bS0`\u000f\rh".length();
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
