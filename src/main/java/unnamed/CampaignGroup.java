package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public class CampaignGroup extends ImportTarget implements Evaluable {
   protected final String key;
   protected final List<Campaign> campaigns;
   protected final GroupType type;

   public CampaignGroup(String name, GroupType type) {
      this.key = name;
      this.campaigns = new ArrayList<>();
      this.type = type;
   }

   public CampaignGroup(String key, GroupType type, List<Campaign> campaigns) {
      this(key, type);
      String marker = Campaign.marker();
      if (!StringUtils.isEmpty((Collection<?>)campaigns)) {
         Iterator<Campaign> iterator = campaigns.iterator();
         // without a marker the first element is taken before any hasNext() check
         boolean skipCheck = marker == null;

         while(skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Campaign campaign = iterator.next();
            this.addCampaign(campaign);
         }
      }
   }

   public CampaignGroup(GroupType type, List<Campaign> campaigns) {
      this(GroupType.keyOf(type), type, campaigns);
   }

   public void addCampaign(@NonNull Campaign campaign) {
      if (!this.campaigns.contains(campaign)) {
         this.campaigns.add(campaign);
      }

   }

   @Override
   public Bundle toBundle(boolean expand) {
      String marker = Campaign.marker();
      Bundle first = new Bundle();
      ModelTransferable cast = new ModelTransferable(this);
      first.add(cast);

      Iterator<Campaign> iterator = this.campaigns.iterator();
      // without a marker the first element is taken before any hasNext() check
      boolean skipCheck = marker == null;

      while(skipCheck || iterator.hasNext()) {
         skipCheck = false;
         Campaign campaign = iterator.next();
         switch (this.type) {
            case POINT_CLOUD -> Level2.addTo(first, campaign);
            case AUTOLOAD -> {
               Level2.addAutoloadTo(first, campaign);
               if (marker == null) {
                  Level2.addTo(first, campaign);
               }
            }
            default -> {
            }
         }
      }

      if (expand) {
         first.finish();
      }

      return first;
   }

   @Override
   public Object evaluate(String key, String... condition) {
      switch(key.hashCode()) {
         case -1480039529:
            if (!key.equals(strings[5])) {
               return "";
            }
            return "";
         case -1299867273:
            if (!key.equals(strings[3])) {
               return "";
            }
            return GroupType.keyOf(this.type);
         case -266666762:
            if (!key.equals(strings[12])) {
               return "";
            }
            break;
         case -75308287:
            if (!key.equals(strings[2])) {
               return "";
            }
            break;
         case 3373707:
            if (!key.equals(strings[11])) {
               return "";
            }
            break;
         case 3480550:
            if (!key.equals(strings[6])) {
               return "";
            }
            return "";
         case 3575610:
            if (!key.equals(strings[9])) {
               return "";
            }
            return this.getCategory();
         case 224519530:
            if (!key.equals(strings[14])) {
               return "";
            }
            return this.getSummary();
         default:
            return "";
      }

      return this.getKey();
   }

   @Override
   public Collection<MenuEntry2> getChildren(Object item) {
      List<MenuEntry2> list = new ArrayList<>();
      String marker = Campaign.marker();
      String name = this.getKey();
      list.add(new TitleEntry(new Messages(name)));
      String label = "";
      if (item instanceof ItemNode) {
         label = strings[8];
         if (marker != null) {
            return list;
         }
      }

      if (item instanceof RepaintTarget) {
         label = strings[1];
      }

      return list;
   }

   @Override
   public String getTypeName() {
      return GroupType.keyOf(this.type);
   }

   @Override
   public String getCategory() {
      if (this.type == null) {
         return "";
      } else {
         switch (this.type) {
            case AUTOLOAD:
               return strings[13];
            case LEVEL:
               return strings[10];
            case POINT_CLOUD:
               return strings[4];
         }
         return "";
      }
   }

   @Override
   public String getKey() {
      return this.key;
   }

   @Override
   public long getLength() {
      return 0L;
   }

   @Override
   protected boolean setPath(String path, boolean loading) {
      return false;
   }

   @Override
   protected boolean setLastModified(Date lm, boolean loading) {
      return false;
   }

   @Override
   public boolean isEditable() {
      return false;
   }

   @Override
   public String getPath() {
      return null;
   }

   @Override
   public boolean moveTo(String path, boolean loading) {
      return false;
   }

   @Override
   public boolean isDeleted() {
      return false;
   }

   @Override
   public boolean setDeleted(boolean isDeleted, boolean loading) {
      return false;
   }

   @Override
   public Object getAttribute(String key) {
      return null;
   }

   @Override
   public String getComment() {
      return null;
   }

   @Override
   public void setPng(boolean png, boolean loading) {
   }

   @Override
   protected XmlConfig getXmlConfig() {
      return null;
   }

   @Override
   protected DesktopOpener getOpener() {
      return null;
   }

   @Override
   public void setAttribute(String key, Object value, boolean loading) {
   }

   @Override
   public void setHeading(String heading, boolean flag) {
   }

   @Override
   public Stream<PropertyKey> getPropertyKeys() {
      return Stream.of(GroupProperty.values());
   }

   @Override
   public ComponentState getPropertyState(PropertyKey key, Object value) {
      return ComponentState.READ_ONLY;
   }

   @Override
   public Object getProperty(PropertyKey key) {
      GroupProperty property = key.asType(GroupProperty.class);
      if (property == null) {
         return super.getProperty(key);
      } else {
         Object result;
         switch (property) {
            case NUM_CAMPAIGNS -> result = this.campaigns.size();
            case CAMPAIGN_LIST -> result = this.campaigns;
            default -> {
               Log.Logger2.error(new StringBuilder(strings[0]).append(this.getClass().getSimpleName()).append(strings[7]).append(String.valueOf(key)).append("").toString());
               result = null;
            }
         }

         return result;
      }
   }

   @Override
   public boolean setProperty(@Nullable PropertyKey key, @Nullable Object value, boolean changed) {
      return false;
   }

   private static final String[] strings;

   static {
      String[] temp = new String[15];
      int count = 0;
      String tmpString = "Ew,\u0002I8Bdoi\u0007Cz9CG$Y\u0007vz=lO'H\u0007ef9Ge/T\u000cAp LZjN}p<F]\u0012vz=cZ>_x}<VK\u0019Ycv'E\u000cvz=cZ>_x}<VK";
      int tmpStringLength = "Ew,\u0002I8Bdoi\u0007Cz9CG$Y\u0007vz=lO'H\u0007ef9Ge/T\u000cAp LZjN}p<F]\u0012vz=cZ>_x}<VK\u0019Ycv'E\u000cvz=cZ>_x}<VK".length();
      int delimiterIdx = '\n';
      int offset = -1;
      int key = 35;
      boolean secondPart = false;

      while(true) {
         ++offset;
         char[] chars = tmpString.substring(offset, offset + delimiterIdx).toCharArray();
         int index = 0;

         // each character is XOR-ed with the part key and a rotating mask
         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 50;
               break;
            case 1:
               mask = 60;
               break;
            case 2:
               mask = 106;
               break;
            case 3:
               mask = 1;
               break;
            case 4:
               mask = 13;
               break;
            case 5:
               mask = 105;
               break;
            default:
               mask = 14;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         temp[count++] = (new String(chars)).intern();
         offset += delimiterIdx;
         if (offset < tmpStringLength) {
            delimiterIdx = tmpString.charAt(offset);
         } else if (!secondPart) {
            tmpString = "K\rR+t^8K\u0016F;<\u0010!\n\u0009F=n\u0010\u0004\"\u0011V5\u0004\u001f\u001cC=\u0006'\u0000E=8C\u0004\u0005\u0004^=\u0008\u001e\u0016V*\u001aQ:\u000e\u0008*\u0010G78_6\u000f\u0007\u0018\u0010^55B.";
            tmpStringLength = "K\rR+t^8K\u0016F;<\u0010!\n\u0009F=n\u0010\u0004\"\u0011V5\u0004\u001f\u001cC=\u0006'\u0000E=8C\u0004\u0005\u0004^=\u0008\u001e\u0016V*\u001aQ:\u000e\u0008*\u0010G78_6\u000f\u0007\u0018\u0010^55B.".length();
            delimiterIdx = '\u0014';
            offset = -1;
            key = 89;
            secondPart = true;
         } else {
            strings = temp;
            break;
         }
      }
   }
}
