package unnamed;

import annotations.NonNull;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;

public class LeveledCampaignGroup extends CampaignGroup {
   private final SortedMap<Campaign, Level2> levels;

   public LeveledCampaignGroup(String key, List<Campaign> campaigns) {
      super(key, GroupType.LEVEL, campaigns);
      String marker = Campaign.marker();
      Comparator<Campaign> comparator = Comparator.comparingInt(this.campaigns::indexOf);
      this.levels = new TreeMap<>(comparator);
      if (!StringUtils.isEmpty((Collection<?>)this.campaigns)) {
         Iterator<Campaign> iterator = this.campaigns.iterator();
         // without a marker the first element is taken before any hasNext() check
         boolean skipCheck = marker == null;

         while(skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Campaign campaign = iterator.next();
            Criteria criteria = campaign.getCriteria();
            if (criteria != null && criteria.getLevels() != null) {
               criteria.getLevels().visit(level -> {
                  if (this.key.equals(level.getKey())) {
                     this.registerLevel(level);
                     return false;
                  } else {
                     return true;
                  }
               });
            }
         }
      }
   }

   private void registerLevel(@NonNull Level2 level) {
      Campaign campaign = level.getCampaign();
      if (!this.campaigns.contains(campaign)) {
         this.campaigns.add(campaign);
      }

      this.levels.put(campaign, level);
   }

   @Override
   public Bundle toBundle(boolean expand) {
      String marker = Campaign.marker();
      Bundle bundle = new Bundle();
      ModelTransferable modelTransferable = new ModelTransferable(this);
      bundle.add(modelTransferable);

      Iterator<Campaign> iterator = this.campaigns.iterator();
      // without a marker the first element is taken before any hasNext() check
      boolean skipCheck = marker == null;

      while(skipCheck || iterator.hasNext()) {
         skipCheck = false;
         Campaign campaign = iterator.next();
         Level2 level = this.levels.get(campaign);
         if (level != null) {
            LevelTarget imported = new LevelTarget(campaign.getSourcePath(), level);
            bundle.add(imported.toBundle(false));
         }
      }

      if (expand) {
         bundle.finish();
      }

      return bundle;
   }

   @Override
   public Object getProperty(PropertyKey key) {
      GroupProperty associatedProperty = key.asType(GroupProperty.class);
      if (associatedProperty == null) {
         return super.getProperty(key);
      } else {
         Object result;
         switch (associatedProperty) {
            case NUM_CAMPAIGNS -> result = this.levels.size();
            case CAMPAIGN_LIST -> {
               if (this.levels.size() > 0) {
                  result = this.levels.keySet().stream().toList();
               } else {
                  result = null;
               }
            }
            default -> {
               Log.Logger2.error(strings2[1], this.getClass().getSimpleName(), key);
               result = null;
            }
         }

         return result;
      }
   }

   public boolean matches(Item item) {
      if (item != null && !this.levels.isEmpty()) {
         return this.levels.values().stream().anyMatch(level -> level.matches(item));
      } else {
         return false;
      }
   }

   private static final String[] strings2;

   public Level2 getFirstLevel() {
      return this.levels
         .values()
         .stream()
         .findFirst()
         .orElseThrow(() -> new NoSuchElementException(new StringBuilder(strings2[0]).append(this.levels.values()).toString()));
   }

   static {
      String[] temp = new String[2];
      int count = 0;
      String tmpString = "J\u000b,D?\u0016Ak\u0013i\u000c7\u0008JmC'\u000bx\u0008Kh\u0006%D7\u0002\u000ew\u0017:D;\u0005Cn\u0002 \u00036\u0017\u000em\u000ci\r,DF\u007f\u0010i\n7DHw\u0011:\u0010cDB{\u0015,\u0008+^\u000e\u0018e\u001ei\u000c9\u0017\u000ep\u000ci\u0017-\u0007F>\u0015(\u0008-\u0001\u0014>\u00184";
      int tmpStringLength = "J\u000b,D?\u0016Ak\u0013i\u000c7\u0008JmC'\u000bx\u0008Kh\u0006%D7\u0002\u000ew\u0017:D;\u0005Cn\u0002 \u00036\u0017\u000em\u000ci\r,DF\u007f\u0010i\n7DHw\u0011:\u0010cDB{\u0015,\u0008+^\u000e\u0018e\u001ei\u000c9\u0017\u000ep\u000ci\u0017-\u0007F>\u0015(\u0008-\u0001\u0014>\u00184".length();
      int delimiterIdx = 'F';
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = tmpString.substring(offset, offset + delimiterIdx).toCharArray();
         int index = 0;

         // each character is XOR-ed with a fixed key and a rotating mask
         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 40;
               break;
            case 1:
               mask = 85;
               break;
            case 2:
               mask = 127;
               break;
            case 3:
               mask = 82;
               break;
            case 4:
               mask = 110;
               break;
            case 5:
               mask = 82;
               break;
            default:
               mask = 24;
            }

            chars[index] = (char)(chars[index] ^ (54 ^ mask));
            ++index;
         } while(index < chars.length);

         temp[count++] = (new String(chars)).intern();
         offset += delimiterIdx;
         if (offset >= tmpStringLength) {
            strings2 = temp;
            break;
         }

         delimiterIdx = tmpString.charAt(offset);
      }
   }
}
