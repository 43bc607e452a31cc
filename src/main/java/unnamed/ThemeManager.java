package unnamed;

import com.jtattoo.plaf.aero.AeroLookAndFeel;
import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;
import com.jtattoo.plaf.fast.FastLookAndFeel;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;
import com.jtattoo.plaf.mcwin.McWinLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import java.awt.Color;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Manages themes of the application.
 */
public class ThemeManager {
	private static final String themeKey;

	public static final String[] themeNames;

	public static final String[] themeClassNames;

	public static String currentTheme;
	private static String customTheme;

	private static final String[] STRINGS;

	static {
		// Decodes the string table used by this class
		String[] decoded = new String[36];
		int count = 0;
		String data = "d\u0008\u001a:\u0013o\u0013\u00156\u0012\"0z\u0016\u001e\u0010\u0009\u0003+o\u00169\"\u0018-`\u0015\u0016m\u0000\u0005%w\u000e\u0014,D\u0001(b\u001cU$\u0018\u00104k\u0013\u000f&D66b\n\u0013*\u001e\u0014\u0008l\u0015\u0010\u0002\u0004\u0015\u0002f\u001f\u0017\u0002l\u0014\u0005w\u0012\u001e.\u000f\u0003l\u001c\u001d\u0011g\u0008\u001a49\u00001b\u0008\u001e\u0001\u001f\u00050l\u0014\u0008\u0002l\u0014\u0003l\u001c\u001d\u0003l\u001c\u001d\u0014w\u001f\u00037+\u001f0j;\u0017*\u000b\u0002-m\u001d6,\u000e\u0014%`\u0015\u0016m\u0000\u0005%w\u000e\u0014,D\u0001(b\u001cU\"\u000f\u0003+-;\u001e1\u0005=+l\u0011:-\u000e7!f\u0016'`\u0015\u0016m\u0000\u0005%w\u000e\u0014,D\u0001(b\u001cU.\u0009\u0006-mT6 =\u0018*O\u0015\u0014(+\u001f E\u001f\u001e/\u0011`\u001f\u00157\u000f\u0003\u0013j\u0014\u001f,\u001d%-w\u0016\u001e\u0011a\u001b\u0018(\r\u0003+v\u0014\u001f\u0013\u000b\u00050f\u0008\u0015";
		int dataLength = data.length();
		int partLength = 4;
		int pos = -1;
		int key = 11;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 72;
					break;
				case 4:
					mask = 97;
					break;
				case 5:
					mask = 122;
					break;
				default:
					mask = 79;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "{\u001f\u0009>\u001b\u0004;S\u0007\u001e0\u0003\u0019\ns\u0009\u00000%\u0019*v\u0008\u0000%|\u0009\nq\u001c\u00199k\u0012\u00080X\u001d4~\u0000I7\u001f\u000b11.\u000e\u0019\u001f!7p\r&1\u0012+=z\n'|\u0009\nq\u001c\u00199k\u0012\u00080X\u001d4~\u0000I1\u0019\u0004*zH)0\u001f\u001f=S\u0009\u000847\u0003<Y\u0003\u00023%|\u0009\nq\u001c\u00199k\u0012\u00080X\u001d4~\u0000I9\u0017\u001e,1 \u0006,\u0002!7p\r&1\u0012+=z\n K\u0009\u00083\"\u0004(R\u0007\u0009>\u0011\u0008*1\u0003\u0009>\u0014\u0001=K\u0009\u00083\"\u0004(R\u0009\u0003:\u000el\u000e\u0008(0\u0002;j\u0015!-\u0017\u0000=\u0009k\u000e\u00022\u0013C+z\u0012/|\u0009\nq\u001c\u00199k\u0012\u00080X\u001d4~\u0000I>\u001a\u00185v\u0008\u000e*\u001bC\u0019s\u0013\n6\u0018\u0004-r*\u00080\u001d,6{ \u0002:\u001a\u0010h\u000f\u0009;\u0019\u001a\u001cz\u0005\u0008-\u0017\u00191p\u0008\u0010k\u0003\u001f+7\u0003,v'\u000b6\u0017\u001e1q\u0001\u0011~\u0005\u00136\u0000\u0008\u0019o\u0016\u000b6\u0015\u000c,v\u0009\u0009\u000ck\u000e\u00022\u0013C>~\u000f\u000b:\u0012)u\u0007\u0011>\u000eC+h\u000f\u00098X\u001d4~\u0000I1\u001f\u0000:j\u0015I\u0011\u001f\u0000:j\u0015+0\u0019\u0006\u0019q\u0002!:\u0013\u0001\u000ck\u000e\u00022\u0013C>~\u000f\u000b:\u0012+|\u0009\nq\u001c\u00199k\u0012\u00080X\u001d4~\u0000I+\u0013\u0015,j\u0014\u0002q\"\u0008 k\u0013\u0015::\u00027t'\u0009;0\u0008=s\u000eK\u0009\u00083\"\u0004(1\u0004\u0008-\u0012\u0008*\u0009k\u000e\u00022\u0013C+z\u0012\u0002p\u0008\nr\u0003\u0009*9\u001d9n\u0013\u0002\u0012K\u0009\u00083\"\u0004(1\u0004\u0006<\u001d\n*p\u0013\u0009;";
			dataLength = data.length();
			partLength = '\r';
			pos = -1;
			key = 23;
			lastPart = true;
		}
		STRINGS = decoded;

		themeKey = STRINGS[4];
		themeNames = new String[] { LookAndFeelTheme.AERO.getThemeName(),
				LookAndFeelTheme.FAST.getThemeName(), LookAndFeelTheme.MCWIN.getThemeName(),
				LookAndFeelTheme.ALUMINIUM.getThemeName(), LookAndFeelTheme.GRAPHITE.getThemeName(),
				LookAndFeelTheme.HIFI.getThemeName(), LookAndFeelTheme.NOIRE.getThemeName(),
				LookAndFeelTheme.TEXTURE.getThemeName(), LookAndFeelTheme.NIMBUS.getThemeName() };
		themeClassNames = new String[] { LookAndFeelTheme.AERO.getClassName(),
				LookAndFeelTheme.FAST.getClassName(), LookAndFeelTheme.MCWIN.getClassName(),
				LookAndFeelTheme.ALUMINIUM.getClassName(), LookAndFeelTheme.GRAPHITE.getClassName(),
				LookAndFeelTheme.HIFI.getClassName(), LookAndFeelTheme.NOIRE.getClassName(),
				LookAndFeelTheme.TEXTURE.getClassName(), LookAndFeelTheme.NIMBUS.getClassName() };

		currentTheme = LookAndFeelTheme.ALUMINIUM.getThemeName();
		customTheme = "";
	}

	private static Properties newProperties() {
		return new Properties();
	}

	public static String getTheme() {
		if ("".equals(customTheme)) {
			return getDefaultTheme();
		}
		return customTheme;
	}

	private static String getDefaultTheme() {
		return ThemeManager.currentTheme;
	}

	public static void setThemeByName(String clsnm) {
		int i = 0;
		for (String e : themeNames) {
			if (e.equals(clsnm)) {
				if (applyThemeAt(i)) {
					if (Log.Logger2 != null) {
						Log.Logger2.info(Messages.get(STRINGS[32]) + clsnm);
					}
				} else {
					if (Log.Logger2 != null) {
						Log.Logger2.error(Messages.get(STRINGS[29]) + clsnm);
					}
				}
				return;
			}
			i++;
		}

		i = 0;
		for (String e : themeClassNames) {
			if (e.equals(clsnm)) {
				if (applyThemeAt(i)) {
					if (Log.Logger2 != null) {
						Log.Logger2.info(Messages.get(STRINGS[22]) + clsnm);
					}
				} else {
					if (Log.Logger2 != null) {
						Log.Logger2.error(Messages.get(STRINGS[27]) + clsnm);
					}
				}
				return;
			}
			i++;
		}
	}

	public static boolean applyThemeAt(int themeIndex) {
		return applyTheme(LookAndFeelTheme.fromIndex(themeIndex));
	}

	public static boolean applyTheme(LookAndFeelTheme theme) {
		boolean themeSetResult = true;

		try {
			Properties properties = newProperties();
			properties.put(STRINGS[24], STRINGS[8]);
			properties.put(STRINGS[16], "");
			properties.put(STRINGS[25], STRINGS[7]);
			properties.put(STRINGS[21], STRINGS[3]);
			properties.put(STRINGS[13], STRINGS[3]);
			properties.put(STRINGS[10], STRINGS[0]);
			properties.put(STRINGS[14], STRINGS[5]);
			properties.put(STRINGS[15], STRINGS[3]);
			properties.put(STRINGS[34], STRINGS[33]);
			properties.put(STRINGS[6], STRINGS[9]);
			properties.put(STRINGS[1], STRINGS[33]);

			switch (theme) {
			case AERO:
				AeroLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[11]);
				break;
			case ALUMINIUM:
				AluminiumLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[23]);
				break;
			case FAST:
				FastLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[19]);
				break;
			case GRAPHITE:
				GraphiteLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[2]);
				break;
			case HIFI:
				HiFiLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[17]);
				break;
			case MCWIN:
				McWinLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[12]);
				break;
			case NOIRE:
				NoireLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[18]);
				break;
			case TEXTURE:
				TextureLookAndFeel.setTheme(properties);
				UIManager.setLookAndFeel(STRINGS[30]);
				break;
			case NIMBUS:
				UIManager.setLookAndFeel(STRINGS[28]);
				break;
			default:
				themeSetResult = false;
				break;
			}

			AppContext.setTheme(theme.toString());
			ThemeManager.currentTheme = ThemeManager.themeNames[theme.index()];
			AppContext2.forEachContext(q -> {
				if (q.getState().is(ContextState.INITIALIZED))
					if (q instanceof AppContext2)
						SwingUtilities.updateComponentTreeUI(((AppContext2) q)
								.getRoot().getComponent());
			});

			UIDefaults defs = UIManager.getDefaults();
			defs.put(STRINGS[20], STRINGS[26]);
			UIManager.put(STRINGS[35], new ColorUIResource(255, 247, 200));
			Border bord = BorderFactory.createLineBorder(new Color(76, 79, 83));
			UIManager.put(STRINGS[31], bord);

			ToolTipManager.sharedInstance().setDismissDelay(15000);
		} catch (Exception e) {
			themeSetResult = false;
			Log.Logger2.error(e.getMessage());
			Log.Logger2.debug(Log.stackTrace(e));
		}

		return themeSetResult;
	}
}
