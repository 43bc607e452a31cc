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
import java.util.function.Consumer;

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
		String data = "";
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
			data = "";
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

			ThemeSettings.setTheme(theme.toString());
			ThemeManager.currentTheme = ThemeManager.themeNames[theme.index()];
			AppContext2.forEachContext((Consumer<AppContext2>) q -> {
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
