package unnamed;

import annotations.NonNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import net.miginfocom.swing.MigLayout;

public class SettingsDialog2 extends JDialog
		implements ValidationListener, KeyHandler
{
	public void setController(AppController controller)
	{
		this.controller = controller;
	}

	public AppController getController()
	{
		return this.controller;
	}
	
	private static final long serialVersionUID = 1L;

	ActionListener cancelAction = e -> this.requestClose();
	
	@NonNull
	private AppController controller;
	
	private AppEnvironment settings;
	
	private boolean ready = false;
	
	@Deprecated
	boolean updating = false;	
	boolean requireGeneralDir = false;
	boolean requireSharingDir = false;
	boolean requireInterfaceDir = false;

	private JButton okButton;
	
	boolean changed = false;
	
	protected static JList<?> languageList = null;
    protected int lastLanguageIndex = 0;
    protected ListSelectionListener languageListener = null;
	
	@NonNull
	private final JTabbedPane tabbedPane;
	
	
	private JTextField rootPathField;
	private JTextField currentPathField;
	
	private JTextField dataPathField;
	private JTextField pathField;

	private JCheckBox autoCheckBox;
	private JButton pathBrowseButton;
	private JButton pathSearchButton;
	private JTextField interfacePathField;
	private JLabel titleLabel;
	
	private JPanel pathPanel;

	private CategoryComboBox languageCombo;
	
	private String initialLanguage = "";

	
	public String language = "";

	
	private JCheckBox sharingCheckBox;
	private JLabel sharingLabel;
	private JTextField sharingField;

	private JCheckBox optionCheckBoxOne;
	private JCheckBox optionCheckBoxTwo;

	private static int selectedTab = 0;
	
	private JCheckBox tooltipCheckBox;


	
	private JLabel infoLabel;

	private JTextField cacheField;

	private JLabel cacheLabel;

	private JLabel cacheTitleLabel;

	private JTextField logField;

	private JLabel logLabel;

	private JLabel logTitleLabel;
	
	@NonNull
	private final JPanel mainPanel;

	private JPanel interfacePanel;

	private PathChooserPanel pathChooser;

	private String lastStyle = ThemeManager.currentTheme;
	
	private Storage fileHandler;
	
	private JTextField extraField;

	private JLabel modeLabel;

	private JRadioButton basicModeButton;

	private JRadioButton standardModeButton;

	private JRadioButton advancedModeButton;

	// Validators of the option panels, run before the settings are saved
	@NonNull
	private List<Callable<Boolean>> validators = new ArrayList<>();

	private static final String[] strings;

	// Decodes the string table of the dialog
	static {
		String[] decoded = new String[180];
		int count = 0;
		String blob = "bV\u0010x6Y{\\\nPm<(C\u000bPTpb\u0016}W\u0010Az\u0013.*\r\u0014\\$-\u0010vM\u0001VU\u0015G,d\u0008Z\u0001HdnD8\u000f\u001aJ\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm`\u0007}J\u0010Ez:\u000fJ\u0001P|'\u001b\u007fJV\nk/\u0016p\\\u0019J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nl/\u0001y[\u0005Wm\u0008Z\u0001HdnE8\u0009\u0016J\u0001P|'\u001b\u007fJV\nk!\u001b~P\u0016I&=\u0014n\\\u0008Z\u0001HdnD8\u0009\u0008b9\u007fo<\u001aod\u0008b9\u007f9~(Cd\u0019J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P{`\u0016pV\u000bWm\u001bJ\u0001P|'\u001b\u007fJV\ni;\u0001wJ\u0010Ez:[lV\u000bH|'\u0005\u000cZ\u0001HdnE8\u0009D\u0016(\u007f\u0019J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&'\u001bnX\u0008Ml\u000cZ\u0001HdnD8\u0009D\u0016(\u007f\u0016J\u0001P|'\u001b\u007fJV\nl/\u0001y\u0017\u0010Kg\"\u0001qI\u000eZ\u0001HdnD8\u0008HCz!\u0002`\u0010J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\u000cZ\u0001HdnE8\u0008D\u0016(\u007f\u000eZ\u0001HdnD8\rHCz!\u0002`\u0006b\u0003Vg9(\u000cZ\u0001HdnE8\nD\u0016(\u007f\u000eZ\u0001HdnG8\u0009HCz!\u0002`\u000cZ\u0001HdnE8\u0008D\u0016(\u007f\u0008Z\u0001HdnD8\u0009\nb\u0003Vg9(Cd?y\u0008Z\u0001HdnE8\u0008\u0019J\u0001P|'\u001b\u007fJV\n|!\u001atM\rT{`\u000c}U\u0008K\u007f\u0018J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JW|/\u001b|X\u0016@\u000cZ\u0001HdnE8\u0009D\u0017(\u007f\u0018J\u0001P|'\u001b\u007fJV\n{&\u0014jP\nC&(\u001at]\u0001V\rs\u0005Rin\u0003}K\u0017Mg O\u0008Z\u0001HdnE8\u0009\u0006b\u0003Vg9(\u0008b9\u007fo<\u001aod\u000cb9\u007fU\u0015\u0012jV\u0013yS\u0013\u000eJ\u0001P|'\u001b\u007fJV\nz!\u001al\rJ\u0001P|'\u001b\u007fJV\nd!\u0012\u000fJ\u0001P|'\u001b\u007fJV\n{:\u000ct\\\u0002b9\u0011J\u0001P|'\u001b\u007fJV\n{&\u0014jP\nC\nZ\u000bJ|<\u001atU\u0001V\u0013m\rPd+\u0011ZV\u0016@m<[zV\u0016@m<\u0006Z\u0005Jk+\u0019\u000eZ\u0001HdnE8\u000bHCz!\u0002`\u000cZ\u0001HdnE8\u000bD\u0016(\u007f\u000fJ\u0001P|'\u001b\u007fJV\n|&\u0010u\\\u001cJ\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nm \u0003qK\u000bJe+\u001bl\u000eZ\u0001HdnD8\u0009HCz!\u0002`\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0012Z\u0001HdnG8\u0009D\u0016(\u007fY\u007fK\u000bSp\nb9\u007fo<\u001aod?y\u000eZ\u0001HdnE8\nHCz!\u0002`\u0006[\u0016K\u007f=\u0010\u0004b9\u007fU\u000cJ\u0001P|'\u001b\u007fJV\ng%\u000eZ\u0001HdnG8\u0008HCz!\u0002`\u0005\\\u0016Vg<\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0017J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&8\u0014tP\u0000\u0004b9\u007fU\u0008Z\u0001HdnE8\u0008\u0002\u0016J\ns\u0005Rin\u001dwT\u0001\u001e\u0015J\u0001P|'\u001b\u007fJV\nk/\u0016p\\JPa:\u0019}\u0008Z\u0001HdnF8\u0009\u0008Z\u0001HdnD8\u000b\u0013J\u0001P|'\u001b\u007fJV\nm<\u0007wKJHg)\u001aJ\u0001P|'\u001b\u007fJV\n\u007f'\u001b|V\u0013\ng>\u0001qV\nkf+\u0007\u0005KL|#\u0019&\u0016J\u0001P|'\u001b\u007fJV\nk/\u0016p\\JG`!\u001ak\\\u0006}\rEd!\u0012\u0018J\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm`\u0001qM\u0008A\u000eZ\u0001HdnG8\u000bHCz!\u0002`\u000eJ\u0001P|'\u001b\u007fJV\nl/\u0001y\u0008Z\u0001HdnE8\u0009\u0008Z\u0001HdnD8\u000c\u0008Z\u0001HdnE8\u0008\u0016J\u0001P|'\u001b\u007fJV\nz!\u001al\u0017\u0010Kg\"\u0001qI\u0008b9\u007fU\u0015(Cd\nb9\u007fU\u0015\u0012jV\u0013y\u0015J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JFi=\u001c{\u0006Z\u0005Jk+\u0019\u0006b\u0003Vg9(\u0006\u0005\u000cPe\"K\u0008Z\u0001HdnE8\u000c\u0008Z\u0001HdnF8\u000b\rZ\u0001HdnD8\u0008HCz!\u0002\u0002\\\n\u0008Z\u0001HdnD8\u0009\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u000cZ\u0001HdnE8\u000fD\u0016(\u007f\u0008b\u0003Vg9(Cd\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0015Z\u0001HdnG8\nHEd'\u0012vADVa)\u001dl\u0012J\u0001P|'\u001b\u007fJV\n|!\u001atM\rT{\u000eJ\u0001P|'\u001b\u007fJV\na \u0013w\u000eZ\u0001HdnE8\u0008HCz!\u0002`\u0008Z\u0001HdnD8\u0008\u0008Z\u0001HdnE8\u0008\u0005_\rHd6\u0014J\u0001P|'\u001b\u007fJV\nd!\u00126Z\u000cKg=\u0010\u0016Z\u0001HdnE8\u000eD\u0016(\u007fY\u007fK\u000bS$>\u0000kQ\u0008Z\u0001HdnE8\u0008\u000cZ\u0001HdnE8\u0009D\u0016(\u007f\u0010J\u0001P|'\u001b\u007fJV\nk/\u001b{\\\u0008\u0008j\u0001P|'\u001b\u007fJ\u0008Z\u0001HdnE8\n\u001cJ\u0001P|'\u001b\u007fJV\nl/\u0001y\u0017\u0002Mm\"\u00116M\u000bKd:\u001ch\u0006b\u0003Vg9(\u0014J\u0001P|'\u001b\u007fJV\nd!\u00126J\u0010Kz+\u0011\u0013J\u0001P|'\u001b\u007fJV\ni;\u0001wJ\u0010Ez:\u0018J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&(\u001at]\u0001V\u0013J\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+\u0008Z\u0001HdnE8\u0009\u0006]\rEd!\u0012\u000fP\nWm:\u00068\u0008Q\u0004=n@8\u000c\u001aJ\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+[{Q\u000bK{+\u0011v\u0014Az/\u0001qW\u0003\u0004{7\u0006l\\\u0009\u001e\u0013m\rPd+\u0011ZV\u0016@m<[zV\u0016@m<\u0010J\u0001P|'\u001b\u007fJV\n{+\u0014jZ\u000c\u000cZ\u0001HdnE8\u000bD\u0016(\u007f\u0001\u0016\u0004V\u0014Af\u000eZ\u0001HdnD8\u000cHCz!\u0002`\u0012Z\u0001HdnG8\u0008D\u0016(\u007fY\u007fK\u000bSp\u0008Z\u0001HdnE8\u0009\u0008Z\u0001HdnE8\u0009\u000eZ\u0001HdnD8\u0008HCz!\u0002`\u001bJ\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+[lV\u000bH|'\u0005\u0015z\u000cAk%\u001cv^DP`+Uk\\\u0010Pa \u0012k\u0017J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\n{&\u0014j\\\u0000\u0006b9\u007fU\u0015(\u0016J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nn'\u0019}J\u0002V\u000f\u0008Z\u0001HdnG8\u0008\u0008Z\u0001HdnD8\u0009\u0012Z\u0001HdnE8\u000bD\u0017(\u007fY\u007fK\u000bSp\u0008P\nWm:\u00068\u000c\u000eZ\u0001HdnD8\nHCz!\u0002`\u0005P\u0007Kf=\u0004b9\u007fU\u000eb9\u007fU\u0015(Cd?yS\u0013.E\u0008b9\u007fo<\u001aod\u001aJ\u0001P|'\u001b\u007fJV\n\u007f'\u001b|V\u0013\ng>\u0001qV\np\u007f!\u0016J\u0001P|'\u001b\u007fJV\nm<\u0007wKJGz+\u0014l\\\u0018J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JEl8\u0014vZ\u0001@\u000cb9\u007fU\u0015\u0012jV\u0013yS\u0013\u001aJ\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P{`\u0001wV\u0008Pa>\u0008Z\u0001HdnF8\u0008\u0013J\u0001P|'\u001b\u007fJV\nd!\u00126M\rPd+\u000fJ\u0001P|'\u001b\u007fJV\n|'\u0001t\\\u0016J\u0001P|'\u001b\u007fJV\nm<\u0007wKJBg\"\u0011}K\u0017J\u0001P|'\u001b\u007fJV\nk!\u001b~P\u0016I&:\u001clU\u0001\u0008Z\u0001HdnE8\r\u000eZ\u0001HdnE8\u0008HCz!\u0002`\u0004b9\u007fU\u0013Z\u0001HdnE8\u0008HEd'\u0012v@DPg>\u0008Z\u0001HdnD8\r\u0008Z\u0001HdnG8\u0009\u0012Z\u0001HdnD8\u0008D\u0016(\u007fY\u007fK\u000bSp\u0002V\u000f\u0008Z\u0001HdnE8\r\u0006b\u0003Vg9(\u0008Z\u0001HdnF8\u0009\u0002V\u000f\u0016j\u0001P|'\u001b\u007fJD@a/\u0019w^DKx+\u001b}]\u0006b\u0003Vg9(\u0011Z\u0001HdnE8\u0008D\u0010(\u007fY\u007fK\u000bS\u0012J\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm";
		int blobLength = "bV\u0010x6Y{\\\nPm<(C\u000bPTpb\u0016}W\u0010Az\u0013.*\r\u0014\\$-\u0010vM\u0001VU\u0015G,d\u0008Z\u0001HdnD8\u000f\u001aJ\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm`\u0007}J\u0010Ez:\u000fJ\u0001P|'\u001b\u007fJV\nk/\u0016p\\\u0019J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nl/\u0001y[\u0005Wm\u0008Z\u0001HdnE8\u0009\u0016J\u0001P|'\u001b\u007fJV\nk!\u001b~P\u0016I&=\u0014n\\\u0008Z\u0001HdnD8\u0009\u0008b9\u007fo<\u001aod\u0008b9\u007f9~(Cd\u0019J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P{`\u0016pV\u000bWm\u001bJ\u0001P|'\u001b\u007fJV\ni;\u0001wJ\u0010Ez:[lV\u000bH|'\u0005\u000cZ\u0001HdnE8\u0009D\u0016(\u007f\u0019J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&'\u001bnX\u0008Ml\u000cZ\u0001HdnD8\u0009D\u0016(\u007f\u0016J\u0001P|'\u001b\u007fJV\nl/\u0001y\u0017\u0010Kg\"\u0001qI\u000eZ\u0001HdnD8\u0008HCz!\u0002`\u0010J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\u000cZ\u0001HdnE8\u0008D\u0016(\u007f\u000eZ\u0001HdnD8\rHCz!\u0002`\u0006b\u0003Vg9(\u000cZ\u0001HdnE8\nD\u0016(\u007f\u000eZ\u0001HdnG8\u0009HCz!\u0002`\u000cZ\u0001HdnE8\u0008D\u0016(\u007f\u0008Z\u0001HdnD8\u0009\nb\u0003Vg9(Cd?y\u0008Z\u0001HdnE8\u0008\u0019J\u0001P|'\u001b\u007fJV\n|!\u001atM\rT{`\u000c}U\u0008K\u007f\u0018J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JW|/\u001b|X\u0016@\u000cZ\u0001HdnE8\u0009D\u0017(\u007f\u0018J\u0001P|'\u001b\u007fJV\n{&\u0014jP\nC&(\u001at]\u0001V\rs\u0005Rin\u0003}K\u0017Mg O\u0008Z\u0001HdnE8\u0009\u0006b\u0003Vg9(\u0008b9\u007fo<\u001aod\u000cb9\u007fU\u0015\u0012jV\u0013yS\u0013\u000eJ\u0001P|'\u001b\u007fJV\nz!\u001al\rJ\u0001P|'\u001b\u007fJV\nd!\u0012\u000fJ\u0001P|'\u001b\u007fJV\n{:\u000ct\\\u0002b9\u0011J\u0001P|'\u001b\u007fJV\n{&\u0014jP\nC\nZ\u000bJ|<\u001atU\u0001V\u0013m\rPd+\u0011ZV\u0016@m<[zV\u0016@m<\u0006Z\u0005Jk+\u0019\u000eZ\u0001HdnE8\u000bHCz!\u0002`\u000cZ\u0001HdnE8\u000bD\u0016(\u007f\u000fJ\u0001P|'\u001b\u007fJV\n|&\u0010u\\\u001cJ\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nm \u0003qK\u000bJe+\u001bl\u000eZ\u0001HdnD8\u0009HCz!\u0002`\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0012Z\u0001HdnG8\u0009D\u0016(\u007fY\u007fK\u000bSp\nb9\u007fo<\u001aod?y\u000eZ\u0001HdnE8\nHCz!\u0002`\u0006[\u0016K\u007f=\u0010\u0004b9\u007fU\u000cJ\u0001P|'\u001b\u007fJV\ng%\u000eZ\u0001HdnG8\u0008HCz!\u0002`\u0005\\\u0016Vg<\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0017J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&8\u0014tP\u0000\u0004b9\u007fU\u0008Z\u0001HdnE8\u0008\u0002\u0016J\ns\u0005Rin\u001dwT\u0001\u001e\u0015J\u0001P|'\u001b\u007fJV\nk/\u0016p\\JPa:\u0019}\u0008Z\u0001HdnF8\u0009\u0008Z\u0001HdnD8\u000b\u0013J\u0001P|'\u001b\u007fJV\nm<\u0007wKJHg)\u001aJ\u0001P|'\u001b\u007fJV\n\u007f'\u001b|V\u0013\ng>\u0001qV\nkf+\u0007\u0005KL|#\u0019&\u0016J\u0001P|'\u001b\u007fJV\nk/\u0016p\\JG`!\u001ak\\\u0006}\rEd!\u0012\u0018J\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm`\u0001qM\u0008A\u000eZ\u0001HdnG8\u000bHCz!\u0002`\u000eJ\u0001P|'\u001b\u007fJV\nl/\u0001y\u0008Z\u0001HdnE8\u0009\u0008Z\u0001HdnD8\u000c\u0008Z\u0001HdnE8\u0008\u0016J\u0001P|'\u001b\u007fJV\nz!\u001al\u0017\u0010Kg\"\u0001qI\u0008b9\u007fU\u0015(Cd\nb9\u007fU\u0015\u0012jV\u0013y\u0015J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JFi=\u001c{\u0006Z\u0005Jk+\u0019\u0006b\u0003Vg9(\u0006\u0005\u000cPe\"K\u0008Z\u0001HdnE8\u000c\u0008Z\u0001HdnF8\u000b\rZ\u0001HdnD8\u0008HCz!\u0002\u0002\\\n\u0008Z\u0001HdnD8\u0009\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u000cZ\u0001HdnE8\u000fD\u0016(\u007f\u0008b\u0003Vg9(Cd\u0010J\u0001P|'\u001b\u007fJV\nk&\u001awJ\u0001\u0015Z\u0001HdnG8\nHEd'\u0012vADVa)\u001dl\u0012J\u0001P|'\u001b\u007fJV\n|!\u001atM\rT{\u000eJ\u0001P|'\u001b\u007fJV\na \u0013w\u000eZ\u0001HdnE8\u0008HCz!\u0002`\u0008Z\u0001HdnD8\u0008\u0008Z\u0001HdnE8\u0008\u0005_\rHd6\u0014J\u0001P|'\u001b\u007fJV\nd!\u00126Z\u000cKg=\u0010\u0016Z\u0001HdnE8\u000eD\u0016(\u007fY\u007fK\u000bS$>\u0000kQ\u0008Z\u0001HdnE8\u0008\u000cZ\u0001HdnE8\u0009D\u0016(\u007f\u0010J\u0001P|'\u001b\u007fJV\nk/\u001b{\\\u0008\u0008j\u0001P|'\u001b\u007fJ\u0008Z\u0001HdnE8\n\u001cJ\u0001P|'\u001b\u007fJV\nl/\u0001y\u0017\u0002Mm\"\u00116M\u000bKd:\u001ch\u0006b\u0003Vg9(\u0014J\u0001P|'\u001b\u007fJV\nd!\u00126J\u0010Kz+\u0011\u0013J\u0001P|'\u001b\u007fJV\ni;\u0001wJ\u0010Ez:\u0018J\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P&(\u001at]\u0001V\u0013J\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+\u0008Z\u0001HdnE8\u0009\u0006]\rEd!\u0012\u000fP\nWm:\u00068\u0008Q\u0004=n@8\u000c\u001aJ\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+[{Q\u000bK{+\u0011v\u0014Az/\u0001qW\u0003\u0004{7\u0006l\\\u0009\u001e\u0013m\rPd+\u0011ZV\u0016@m<[zV\u0016@m<\u0010J\u0001P|'\u001b\u007fJV\n{+\u0014jZ\u000c\u000cZ\u0001HdnE8\u000bD\u0016(\u007f\u0001\u0016\u0004V\u0014Af\u000eZ\u0001HdnD8\u000cHCz!\u0002`\u0012Z\u0001HdnG8\u0008D\u0016(\u007fY\u007fK\u000bSp\u0008Z\u0001HdnE8\u0009\u0008Z\u0001HdnE8\u0009\u000eZ\u0001HdnD8\u0008HCz!\u0002`\u001bJ\u0001P|'\u001b\u007fJV\na \u0001}K\u0002Ek+[lV\u000bH|'\u0005\u0015z\u000cAk%\u001cv^DP`+Uk\\\u0010Pa \u0012k\u0017J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\n{&\u0014j\\\u0000\u0006b9\u007fU\u0015(\u0016J\u0001P|'\u001b\u007fJV\n{7\u0006l\\\u0009\nn'\u0019}J\u0002V\u000f\u0008Z\u0001HdnG8\u0008\u0008Z\u0001HdnD8\u0009\u0012Z\u0001HdnE8\u000bD\u0017(\u007fY\u007fK\u000bSp\u0008P\nWm:\u00068\u000c\u000eZ\u0001HdnD8\nHCz!\u0002`\u0005P\u0007Kf=\u0004b9\u007fU\u000eb9\u007fU\u0015(Cd?yS\u0013.E\u0008b9\u007fo<\u001aod\u001aJ\u0001P|'\u001b\u007fJV\n\u007f'\u001b|V\u0013\ng>\u0001qV\np\u007f!\u0016J\u0001P|'\u001b\u007fJV\nm<\u0007wKJGz+\u0014l\\\u0018J\u0001P|'\u001b\u007fJV\n{:\u000ct\\JEl8\u0014vZ\u0001@\u000cb9\u007fU\u0015\u0012jV\u0013yS\u0013\u001aJ\u0001P|'\u001b\u007fJV\nx<\u001ar\\\u0007P{`\u0001wV\u0008Pa>\u0008Z\u0001HdnF8\u0008\u0013J\u0001P|'\u001b\u007fJV\nd!\u00126M\rPd+\u000fJ\u0001P|'\u001b\u007fJV\n|'\u0001t\\\u0016J\u0001P|'\u001b\u007fJV\nm<\u0007wKJBg\"\u0011}K\u0017J\u0001P|'\u001b\u007fJV\nk!\u001b~P\u0016I&:\u001clU\u0001\u0008Z\u0001HdnE8\r\u000eZ\u0001HdnE8\u0008HCz!\u0002`\u0004b9\u007fU\u0013Z\u0001HdnE8\u0008HEd'\u0012v@DPg>\u0008Z\u0001HdnD8\r\u0008Z\u0001HdnG8\u0009\u0012Z\u0001HdnD8\u0008D\u0016(\u007fY\u007fK\u000bSp\u0002V\u000f\u0008Z\u0001HdnE8\r\u0006b\u0003Vg9(\u0008Z\u0001HdnF8\u0009\u0002V\u000f\u0016j\u0001P|'\u001b\u007fJD@a/\u0019w^DKx+\u001b}]\u0006b\u0003Vg9(\u0011Z\u0001HdnE8\u0008D\u0010(\u007fY\u007fK\u000bS\u0012J\u0001P|'\u001b\u007fJV\nd/\u001b\u007fL\u0005Cm".length();
		int segmentLength = 43;
		int key = 41;
		boolean lastBlob = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 77;
					break;
				case 2:
					mask = 13;
					break;
				case 3:
					mask = 33;
					break;
				case 4:
					mask = 103;
					break;
				case 5:
					mask = 92;
					break;
				default:
					mask = 49;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += segmentLength;
			if (pos < blobLength) {
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob) {
				break;
			}
			lastBlob = true;
			blob = "3O@<x^6\u0018C\u0014\r\u001eE\u000c *\u0001|M\u000c\u0007>eF\u0019\u000eE\u00148c_;\u000e\u0012N<x^6\u0018C\u0014bgX/\u000eI\u000e+\u000f\u000eE\u00148c_;\u000e\u0012N<kE4\u000e\u0004&};\u0011\u0007\rR\u000f&oR(\u0012)H\u0005lzC3\u0017E\u00038*W3\u0011D\u0005>\u0010\u000eE\u00148c_;\u000e\u0012N;c_8\u0012W\u000c&};\u0011QV.\u0012W=\u0017W\u0003]\r@";
			blobLength = "3O@<x^6\u0018C\u0014\r\u001eE\u000c *\u0001|M\u000c\u0007>eF\u0019\u000eE\u00148c_;\u000e\u0012N<x^6\u0018C\u0014bgX/\u000eI\u000e+\u000f\u000eE\u00148c_;\u000e\u0012N<kE4\u000e\u0004&};\u0011\u0007\rR\u000f&oR(\u0012)H\u0005lzC3\u0017E\u00038*W3\u0011D\u0005>\u0010\u000eE\u00148c_;\u000e\u0012N;c_8\u0012W\u000c&};\u0011QV.\u0012W=\u0017W\u0003]\r@".length();
			segmentLength = '\n';
			key = 109;
			pos = -1;
		}
		strings = decoded;
	}

	public static void selectLanguageMatch(String string)
	{
		try
		{
			int match = SettingsDialog2.languageList.getNextMatch(string, 0, Position.Bias.Forward);
			if (match != -1) {
				SettingsDialog2.languageList.setSelectedIndex(match);
			} else {
				SettingsDialog2.languageList.clearSelection();
			}
		}
		catch (Exception ex) {
			Log.Logger2.error(ex);
		}
	}

	public void updateOkState()
	{
		if (!this.ready)
		{
			return;
		}
		this.setCursor(Cursor.getPredefinedCursor(3));
		this.controller.getWindow().setCursor(Cursor.getPredefinedCursor(3));
		Log.Logger2.info(SettingsDialog2.strings[130]);
		
		boolean state = true;

		if (!updating)
		{
			updating = true;
			String projectPath = this.currentPathField.getText().trim();
			boolean projectCheck = false;
			if (!projectPath.equals(""))
			{
				Project project = AppContext3.getContext().get(Project.class);
				JLabel resultIndicator = new JLabel();
				JLabel pathWarningLabel = new JLabel();
				if (project != null)
				{
					resultIndicator.setIcon(IconLoader.loadIconFromName(SettingsDialog2.strings[140], SettingsDialog2.strings[165], 14));
					resultIndicator.setToolTipText(Messages.get(SettingsDialog2.strings[59]));
					
					this.titleLabel.setText(project.getOwner() + SettingsDialog2.strings[179] + project.getSubtitle());
					this.titleLabel.setToolTipText(null);
					
					this.currentPathField.setToolTipText(null);
					
					pathWarningLabel.setVisible(true);
					pathWarningLabel.setToolTipText(YellowToolTip.toHtml(project));
					
					projectCheck = true;
				}
				else
				{
					resultIndicator.setIcon(IconLoader.loadIconFromName(SettingsDialog2.strings[140], SettingsDialog2.strings[57], 14));
					resultIndicator.setToolTipText(Messages.get(SettingsDialog2.strings[13]));
					
					this.titleLabel.setForeground(Color.RED);
					this.titleLabel.setToolTipText(Messages.get(SettingsDialog2.strings[172]));
					
					this.currentPathField.setForeground(Color.RED);
					this.currentPathField.setToolTipText(Messages.get(SettingsDialog2.strings[172]));
				
					pathWarningLabel.setVisible(false);
				}
			}
			String rootPath = this.rootPathField.getText().trim();
			boolean rootCheck = !rootPath.equals("");
			boolean interfaceDirCheck = false;
			boolean settingsState = false;
			JLabel pathResultIndicator = new JLabel();
			JLabel pathWarningLabel = new JLabel();
			if ((rootCheck) && (projectCheck))
			{
				if (this.autoCheckBox.isSelected())
				{
					this.pathBrowseButton.setEnabled(true);
					this.pathField.setEnabled(true);
					this.pathSearchButton.setEnabled(true);
					
					pathResultIndicator.setVisible(true);
					
					if (PathChooserPanel.validatePath(this.pathField, pathResultIndicator, "", "", false, false) == null) {
						state = false;
					}
				}
				else
				{
					pathResultIndicator.setVisible(false);
					this.pathBrowseButton.setEnabled(false);
					this.pathField.setEnabled(false);
					this.pathSearchButton.setEnabled(false);
				}
				pathWarningLabel.setVisible(true);
				
				interfaceDirCheck = PathChooserPanel.validatePath(this.interfacePathField, pathWarningLabel, "", "", false, false) != null ? true : false;
				if (this.requireInterfaceDir) {
					state = state & interfaceDirCheck;
				}
			}
			settingsState = PathChooserPanel.validatePath(this.cacheField, this.cacheLabel, "", "", false, false) != null ? true : false;
			
			if (this.requireGeneralDir) {
				state = state & settingsState;
			}
			boolean logSettingsState = PathChooserPanel.validatePath(this.logField, this.logLabel, "", "", true, false) != null ? true : false;
			
			if (this.requireSharingDir) {
				state = state & logSettingsState;
			}
			
			updating = false;
		}
		this.okButton.setEnabled(false);
		if ((this.changed) && (state)) {
			this.okButton.setEnabled(true);
		}
		this.setCursor(Cursor.getPredefinedCursor(0));
		this.controller.getWindow().setCursor(Cursor.getPredefinedCursor(0));
	}
	
	public void refreshTabIcons()
	{
		selectedTab = this.tabbedPane.getSelectedIndex();
		String cleanup = "";
		for (int i = 0; i < this.tabbedPane.getTabCount(); i++)
		{
			cleanup = i == selectedTab ? SettingsDialog2.strings[122] : 
					SettingsDialog2.strings[62];
			SettingsTab tab = SettingsTab.fromIndex(i);
			if (tab == null) {
				continue;		
			}
			ImageIcon icon = IconLoader.loadIconFromName(SettingsDialog2.strings[140] + cleanup, tab.getIconName(), 24);
			this.tabbedPane.setIconAt(i, icon);
		}
		this.tabbedPane.repaint();
	}
	@NonNull
	public SettingsDialog2 selectTab(int tabIndex)
	{
		if ((tabIndex > -1) && (tabIndex < this.tabbedPane.getTabCount()))
		{
			SettingsDialog2.selectedTab = tabIndex;
			this.tabbedPane.setSelectedIndex(SettingsDialog2.selectedTab);
		}
		return this;
	}
	
	
	/**
	 * Creates the settings dialog.
	 * 
	 * @param owner the parent window
	 * @param controller the application controller
	 */
	public SettingsDialog2(Window owner, @NonNull AppController controller)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		
		this.addWindowListener(new WindowCloseHandler(this));
		
		Messages.addObserver(new ModelObserver(this));
		
		getContentPane().setLayout(new MigLayout("", strings[83], strings[92]));
		
		this.mainPanel = createMainPanel();
		
		this.tabbedPane = new JTabbedPane(SwingConstants.TOP);
		
		try {
			KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		    getRootPane().registerKeyboardAction(this.cancelAction, cancelKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
			this.controller = Objects.requireNonNull(controller, strings[41]);
			this.settings = controller.getSettings();
			
			this.setSize(650, 720);
			this.setResizable(true);
	
			Log.Logger2.debug(strings[166]);
			
			
			this.mainPanel.add(this.tabbedPane);
			this.tabbedPane.setFocusable(false);
			this.tabbedPane.addChangeListener(new VisibilityListener(this));
			
			String fontFile = strings[71];
			this.okButton = createButtonBar(fontFile);
			
			this.tabbedPane.addTab(SettingsTab.GENERAL.getTitle(), SettingsTab.GENERAL.getTooltip(), createGeneralTab(fontFile), null);
			
			this.tabbedPane.addTab(SettingsTab.SHARING.getTitle(), SettingsTab.SHARING.getTooltip(), createSharingTab(fontFile), null);
			
			this.tabbedPane.addTab(SettingsTab.BINDINGS.getTitle(), SettingsTab.BINDINGS.getTooltip(), createBindingsTab(), null);
				
			this.tabbedPane.addTab(SettingsTab.INTERFACE.getTitle(), SettingsTab.INTERFACE.getTooltip(), createInterfaceTab(fontFile), null);
			
			this.tabbedPane.addTab(SettingsTab.SYSTEM.getTitle(), SettingsTab.SYSTEM.getTooltip(), createSystemTab(), null);
	
			loadSettings();
			populateFields();
			populateLanguage();
	
			
			this.ready = true;
			this.changed = false;
			
			selectTab(selectedTab);
			
			setLocationRelativeTo(owner);
		}
		catch (Exception ex) {
			Log.Logger2.error(Messages.get(strings[145]) + ex.getMessage());
			Log.Logger2.error(Log.stackTrace(ex));
		}

	}
	
	private JPanel createMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));
		this.getContentPane().add(panel, strings[171]);
		return panel;
	}

	/**
	 * Creates the tab with the binding options and registers its validator.
	 * 
	 * @return the new tab
	 */
	private OptionsPanel3 createBindingsTab() {
		OptionsPanel3 panel;
		panel = new OptionsPanel3(getController(), this::markChanged);
		this.validators.add(panel::validateAndSave);

		return panel;
	}

	public boolean runValidators() {
		for (Callable<Boolean> validator : this.validators) {
			try {
				if (!Boolean.TRUE.equals(validator.call())) {
					return false;
				}
			} catch (Exception ex) {
				Log.Logger2.error(Log.stackTrace(ex));
				return false;
			}
		}

		return true;
	}
	
	private JPanel createGeneralTab(String fontFile) {
		JPanel tabGeneral = new JPanel();
		
		
		this.pathPanel = new JPanel();
		this.pathPanel.setPreferredSize(new Dimension(503, 90));
		
		JLabel pathLabel = new JLabel(Messages.get(strings[173]));
		pathLabel.setOpaque(true);
		pathLabel.setFont(pathLabel.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		

		tabGeneral.setLayout(new MigLayout("", strings[163], strings[79]));
		
		this.pathPanel.setBorder(new LabelBorder(pathLabel, pathPanel, BorderFactory.createEtchedBorder()));
		
		tabGeneral.add(this.pathPanel, strings[97]);

		this.pathPanel.setLayout(new MigLayout("", strings[35], strings[0]));

		JLabel simplePathLabel = new JLabel(Messages.get(strings[74]));
		simplePathLabel.setToolTipText(Messages.get(strings[15]));
		this.pathPanel.add(simplePathLabel, strings[7]);
		simplePathLabel.setFont(new Font(fontFile, Font.ITALIC, 11));
		
		this.dataPathField = new JTextField();
		
		this.pathPanel.add(this.dataPathField, strings[50]);
		this.dataPathField.setEnabled(false);
		this.dataPathField.setEditable(false);
		this.dataPathField.setToolTipText(Messages.get(strings[108]));
		this.dataPathField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.dataPathField.setColumns(10);
		this.dataPathField.setBorder(BorderFactory.createCompoundBorder(this.dataPathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));
		
		this.autoCheckBox = new JCheckBox(Messages.get(strings[111]));
		this.autoCheckBox.setEnabled(false);
		this.pathPanel.add(this.autoCheckBox, strings[98]);
		this.autoCheckBox.addActionListener(e -> {
			if (updating) {
				return;
			}
			SettingsDialog2.this.changed = true;
			SettingsDialog2.this.updateOkState();
		});
		String text = Messages.get(strings[11]);
		this.autoCheckBox.setToolTipText(strings[84] + text + strings[69]);
		this.autoCheckBox.setFont(new Font(fontFile, Font.PLAIN, 11));
		
		
		this.pathField = new JTextField();
		this.pathField.setToolTipText(Messages.get(strings[148]));
		this.pathField.addKeyListener(new PathKeyListener(this));
		this.pathPanel.add(this.pathField, strings[56]);
		this.pathField.setEnabled(false);
		this.pathField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.pathField.setColumns(10);
		
		this.pathField.setBorder(BorderFactory.createCompoundBorder(this.pathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));

		
		this.pathSearchButton = new JButton("");
		this.pathSearchButton.setIcon(IconLoader.loadIconFromName(strings[140], strings[123], 24));
		this.pathPanel.add(this.pathSearchButton, strings[149]);
		this.pathSearchButton.addActionListener(e -> {
			File currentDir = new File(this.pathField.getText());
			AppFileChooser fileChooser = new AppFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.setCurrentDirectory(currentDir.getAbsoluteFile());
			fileChooser.setSelectedFile(currentDir.getAbsoluteFile());
			fileChooser.setDialogTitle(Messages.get(strings[10]));
			fileChooser.setApproveButtonText(Messages.get(strings[90]));
			int result = fileChooser.showOpenDialog(this);
			this.requestFocus();
			File file = null;
			switch (result) {
			case JFileChooser.APPROVE_OPTION: {
				if (fileChooser.getSelectedFile() != null) {
					
					if (fileChooser.getSelectedFile().exists()) {
						file = fileChooser.getSelectedFile();
					}
					else {
						file = new File(fileChooser.getSelectedFile().getParent());
					}
					this.changed = true;
					this.pathField.setText(file.getAbsolutePath());
					this.pathField.setToolTipText(this.pathField.getText());
				}
			}
			}
			fileChooser.removeAll();
			fileChooser = null;
		});
		this.pathSearchButton.setEnabled(false);

		this.interfacePathField = new JTextField();
		this.interfacePathField.addKeyListener(new InterfacePathKeyListener(this));
		
		JLabel projectLabel = new JLabel(Messages.get(strings[113]));
		this.pathPanel.add(projectLabel, strings[66]);
		projectLabel.setToolTipText(null);
		projectLabel.setFont(new Font(fontFile, Font.ITALIC, 11));
		
		this.pathPanel.add(this.interfacePathField, strings[73]);
		this.interfacePathField.setToolTipText(Messages.get(strings[129]));
		this.interfacePathField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.interfacePathField.setColumns(10);
		
		this.interfacePathField.setBorder(BorderFactory.createCompoundBorder(this.interfacePathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));
			
			
		JLabel interfaceDirIcon = new JLabel("");
		interfaceDirIcon.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		interfaceDirIcon.setHorizontalAlignment(SwingConstants.CENTER);
		interfaceDirIcon.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.pathPanel.add(interfaceDirIcon, strings[32]);
		
		JLabel lblReposit = new JLabel("");
		lblReposit.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		lblReposit.setHorizontalAlignment(SwingConstants.CENTER);
		lblReposit.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.pathPanel.add(lblReposit, strings[26]);
		
		JLabel templateDir = new JLabel("");
		templateDir.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		templateDir.setHorizontalAlignment(SwingConstants.CENTER);
		templateDir.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.pathPanel.add(templateDir, strings[44]);

		JButton browseButton = new JButton();
		browseButton.setIcon(IconLoader.loadIconFromName(strings[140], strings[53], 24));
		
		browseButton.setMaximumSize(new Dimension(30, 30));
		browseButton.setEnabled(!this.settings.isInterfaceFixed());
		this.pathPanel.add(browseButton, strings[86]);
		this.pathBrowseButton = new JButton(Messages.get(strings[120]));
		
		this.pathPanel.add(this.pathBrowseButton, strings[94]);
		this.pathBrowseButton.setEnabled(false);
		
		browseButton.addActionListener(e -> {
			File currentDir = new File(this.interfacePathField.getText());
			AppFileChooser fileChooser = new AppFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.setCurrentDirectory(currentDir.getAbsoluteFile());
			fileChooser.setSelectedFile(currentDir.getAbsoluteFile());
			fileChooser.setDialogTitle(Messages.get(strings[117]));
			fileChooser.setApproveButtonText(Messages.get(strings[58]));
			int result = fileChooser.showOpenDialog(this);
			this.requestFocus();
			File file = null;
			switch (result) {
			case JFileChooser.APPROVE_OPTION: {
				if (fileChooser.getSelectedFile() != null) {	
					if (fileChooser.getSelectedFile().exists()) {
						file = fileChooser.getSelectedFile();
					}
					else {
						file = new File(fileChooser.getSelectedFile().getParent());
					}
					this.changed = true;
					this.requireInterfaceDir = true;
					this.interfacePathField.setText(file.getAbsolutePath());
					this.interfacePathField.setToolTipText(this.interfacePathField.getText());
				}
			}
			}
			fileChooser.removeAll();
			fileChooser = null;
		});
		
		JPanel panel1 = new JPanel();
		panel1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		tabGeneral.add(panel1, strings[44]);
		
		panel1.setLayout(new MigLayout("", strings[80], strings[132]));
		
		JLabel titleIcon = new JLabel("");
		
		panel1.add(titleIcon, strings[114]);
		titleIcon.setIcon(IconLoader.loadIconFromName(strings[140], strings[175], 24));
		titleIcon.setHorizontalAlignment(SwingConstants.CENTER);
		titleIcon.setFont(new Font(fontFile, Font.PLAIN, 11));
		
		this.titleLabel = new JLabel(strings[170]);
		
		panel1.add(this.titleLabel, strings[14]);
		this.titleLabel.setFont(new Font(fontFile, Font.BOLD, 11));
		
		JLabel label_6 = new JLabel("");
		panel1.add(label_6, strings[77]);
		label_6.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		label_6.setHorizontalAlignment(SwingConstants.CENTER);
		label_6.setFont(new Font(fontFile, Font.PLAIN, 11));
		
		this.currentPathField = new JTextField("");
		
		panel1.add(this.currentPathField, strings[160]);
		this.currentPathField.setEnabled(false);
		this.currentPathField.setEditable(false);
		this.currentPathField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.currentPathField.setColumns(10);
		this.currentPathField.setBorder(BorderFactory.createCompoundBorder(this.currentPathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));		

		Project2 project = AppContext3.getContext().getWorkProject();
		String title = Messages.get(strings[112]);
		this.pathChooser = new PathChooserPanel(this, this.settings.getAppPath(), project.getBasePath(),
				title, "", strings[176], true, true, false);

		panel1.add(this.pathChooser, strings[137]);
		ChangeBinder.bind(this.pathChooser, false);
		
		JPanel pathPanel = new JPanel();
		pathPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		tabGeneral.add(pathPanel, strings[171]);

		pathPanel.setLayout(new MigLayout("", strings[51], strings[60]));
		
		infoLabel = new JLabel("");
		pathPanel.add(infoLabel, strings[29]);
		infoLabel.setFont(new Font(fontFile, Font.PLAIN, 11));
		
		JLabel redirectLabel = new JLabel(Messages.get(strings[36]));
		pathPanel.add(redirectLabel, strings[61]);
		redirectLabel.setFont(new Font(fontFile, Font.PLAIN, 11));
		
		this.rootPathField = new JTextField();
		pathPanel.add(this.rootPathField, strings[16]);
		this.rootPathField.setEditable(false);
		this.rootPathField.setToolTipText(Messages.get(strings[78]));
		this.rootPathField.setFont(new Font(fontFile, Font.BOLD, 14));
		this.rootPathField.setColumns(10);
		
		JTextField versionField = new JTextField();
		pathPanel.add(versionField, strings[135]);
		versionField.setEditable(false);
		versionField.setEnabled(false);
		versionField.setColumns(10);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new TitledBorder(UIManager.getBorder(strings[119]), Messages.get(strings[177]), TitledBorder.LEADING, TitledBorder.TOP, null));
		panel_2.setLayout(new MigLayout(strings[138], strings[33], strings[174]));
		
		this.optionCheckBoxOne = new JCheckBox(Messages.get(strings[68]));
		this.optionCheckBoxOne.setEnabled(false);
		this.optionCheckBoxOne.addActionListener(e -> {markChanged();});
		panel_2.add(this.optionCheckBoxOne, strings[126]);
		
		this.optionCheckBoxTwo = new JCheckBox(Messages.get(strings[144]));
		this.optionCheckBoxTwo.setEnabled(false);
		this.optionCheckBoxTwo.addActionListener(e -> {markChanged();});
		this.optionCheckBoxTwo.setSelected(false);
		panel_2.add(this.optionCheckBoxTwo, strings[99]);
		
		tabGeneral.add(panel_2, strings[52]);

		return tabGeneral;
	}
	
	private Component createSharingTab(String fontFile) {
		JPanel tabSharing = new JPanel();
		
		tabSharing.setLayout(new MigLayout("", strings[167], strings[9]));
		
		JPanel cachePanel = new JPanel();
		cachePanel.setPreferredSize(new Dimension(503, 90));
		cachePanel.setBounds(3, 339, 581, 119);
		
		JLabel cacheTitle = new JLabel(Messages.get(strings[64]));
		cacheTitle.setOpaque(true);
		cacheTitle.setFont(cacheTitle.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		
		cachePanel.setBorder(new LabelBorder(cacheTitle, cachePanel, BorderFactory.createEtchedBorder()));
		
		tabSharing.add(cachePanel, strings[171]);

		cachePanel.setLayout(new MigLayout(strings[116], strings[178], strings[141]));
		
		this.cacheTitleLabel = new JLabel(Messages.get(strings[3]));
		this.cacheTitleLabel.setToolTipText(null);
		this.cacheTitleLabel.setFont(new Font(fontFile, Font.ITALIC, 11));
		cachePanel.add(this.cacheTitleLabel, strings[75]);
		
		
		this.cacheLabel = new JLabel("");
		this.cacheLabel.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		this.cacheLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.cacheLabel.setFont(new Font(fontFile, Font.PLAIN, 11));
		cachePanel.add(this.cacheLabel, strings[24]);
		
		this.cacheField = new JTextField();
		this.cacheField.addKeyListener(new CacheKeyListener(this));
		
		this.cacheField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.cacheField.setColumns(10);
		
		this.cacheField.setBorder(BorderFactory.createCompoundBorder(this.interfacePathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));

		
		cachePanel.add(this.cacheField, strings[22]);

		
		JButton btnSearchCache = new JButton("");
		cachePanel.add(btnSearchCache, strings[65]);
		btnSearchCache.setMaximumSize(new Dimension(30, 30));
		btnSearchCache.setIcon(IconLoader.loadIconFromName(strings[140], strings[53], 24));
		btnSearchCache.setEnabled(!this.settings.isCacheFixed());
		btnSearchCache.addActionListener(e -> {
			this.controller.getMainWindow().suspend();
				File currentDir = new File(this.cacheField.getText());
				AppFileChooser fileChooser = new AppFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileChooser.setCurrentDirectory(currentDir.getAbsoluteFile());
				fileChooser.setSelectedFile(currentDir.getAbsoluteFile());
				fileChooser.setDialogTitle(Messages.get(strings[70]));
				fileChooser.setApproveButtonText(Messages.get(strings[49]));
				File file = null;
				int result = fileChooser.showOpenDialog(this);
				this.requestFocus();
				switch (result) {
				case JFileChooser.APPROVE_OPTION: {
					if (fileChooser.getSelectedFile() != null) {
						
						if (fileChooser.getSelectedFile().exists()) {
							file = fileChooser.getSelectedFile();
						}
						else {
							file = new File(fileChooser.getSelectedFile().getParent());
						}
						this.cacheField.setText(file.getAbsolutePath());
						this.changed = true;
						this.requireGeneralDir = true;
						updateOkState();
					}
				}
				}
				fileChooser.removeAll();
				fileChooser = null;
			});
		
		JPanel emptyPanel = new JPanel();
		cachePanel.add(emptyPanel, strings[168]);
		emptyPanel.setLayout(new MigLayout(strings[116], strings[34], strings[156]));
		

		this.sharingCheckBox = new JCheckBox(Messages.get(strings[40]));
		this.sharingCheckBox.setEnabled(false);
		emptyPanel.add(this.sharingCheckBox, strings[12]);
		
		this.sharingLabel = new JLabel(Messages.get(strings[30]));
		emptyPanel.add(this.sharingLabel, strings[103]);
		
		this.sharingField = new JTextField();
		this.sharingField.addKeyListener(new SharingKeyListener(this));
		emptyPanel.add(this.sharingField, strings[128]);
		this.sharingField.setColumns(10);
		
		JPanel logPanel = new JPanel();
		logPanel.setPreferredSize(new Dimension(503, 90));
		logPanel.setBounds(3, 339, 581, 119);
				
		JLabel logTitle = new JLabel(Messages.get(strings[150]));
		logTitle.setOpaque(true);
		logTitle.setFont(logTitle.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		logPanel.setBorder(new LabelBorder(logTitle, logPanel, BorderFactory.createEtchedBorder()));
				
		tabSharing.add(logPanel, strings[44]);
		logPanel.setLayout(new MigLayout(strings[116], strings[147], strings[54]));
	
		this.logTitleLabel = new JLabel(Messages.get(strings[37]));
		this.logTitleLabel.setToolTipText(null);
		this.logTitleLabel.setFont(new Font(fontFile, Font.ITALIC, 11));
		logPanel.add(this.logTitleLabel, strings[127]);
		
		this.logLabel = new JLabel("");
		this.logLabel.setIcon(IconLoader.loadIconFromName(strings[140], strings[165], 14));
		this.logLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.logLabel.setFont(new Font(fontFile, Font.PLAIN, 11));
		logPanel.add(this.logLabel, strings[136]);
		
		this.logField = new JTextField();
		this.logField.addKeyListener(new LogKeyListener(this));
		this.logField.setFont(new Font(fontFile, Font.PLAIN, 11));
		this.logField.setColumns(10);
		
		this.logField.setBorder(BorderFactory.createCompoundBorder(this.interfacePathField.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 0)));

		
		logPanel.add(this.logField, strings[22]);
		
		JButton logBrowse = new JButton("");
		logPanel.add(logBrowse, strings[164]);
		logBrowse.setMaximumSize(new Dimension(30, 30));
		logBrowse.setIcon(IconLoader.loadIconFromName(strings[140], strings[53], 24));
		logBrowse.setEnabled(!this.settings.isLogFixed());
		AppContext2.current();

		if (AppContext2.storage().getLocation() != null) {
			logPanel.add(new JLabel(Messages.get(strings[110])), strings[23]);
			this.extraField = new JTextField();
			this.extraField.setEditable(false);
			this.extraField.setText(AppContext2.storage().getLocation().getPath().toString());
			
			logPanel.add(this.extraField, strings[125]);
			this.extraField.setColumns(10);
		}

		logBrowse.addActionListener(e -> {
			this.controller.getMainWindow().suspend();
				File currentDir = new File(this.logField.getText());
				AppFileChooser fileChooser = new AppFileChooser(currentDir.getAbsoluteFile());
				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileChooser.setCurrentDirectory(currentDir.getAbsoluteFile());
				fileChooser.setSelectedFile(currentDir.getAbsoluteFile());
				fileChooser.setDialogTitle(Messages.get(strings[101]));
				fileChooser.setApproveButtonText(Messages.get(strings[93]));
				File file = null;
				int result = fileChooser.showOpenDialog(this);
				this.requestFocus();
				switch (result) {
				case JFileChooser.APPROVE_OPTION: {
					if (fileChooser.getSelectedFile() != null) {
						if (fileChooser.getSelectedFile().exists()) {
							file = fileChooser.getSelectedFile();
						}
						else {
							file = new File(fileChooser.getSelectedFile().getParent());
						}
						this.logField.setText(file.getAbsolutePath());
						this.changed = true;
						
						this.requireSharingDir = true;
						updateOkState();
					}
				}
				}
				fileChooser.removeAll();
				fileChooser = null;
			});
		return tabSharing;
	}
	
	private Component createInterfaceTab(String fontFile) {
		JPanel tabInterface = new JPanel();
		

		this.languageListener = e -> {

            if (e.getValueIsAdjusting()) {
                return;
            }

            if (!this.updating) {
                changed = true;
            }

            if (SettingsDialog2.languageList.getSelectedIndex() != -1) {
                if (this.lastLanguageIndex != SettingsDialog2.languageList.getSelectedIndex()) {
                    markChanged();
                    this.lastLanguageIndex = SettingsDialog2.languageList.getSelectedIndex();
                    SwingUtilities.invokeLater(()->{refreshLookAndFeel();});
                } else {
                	return;
                }
            } else {
            	SettingsDialog2.languageList.setSelectedIndex(this.lastLanguageIndex);
            }
	    };
		
		
		tabInterface.setLayout(new MigLayout("", strings[20], strings[109]));
		
		this.interfacePanel = new JPanel();	
		tabInterface.add(this.interfacePanel, strings[171]);

		this.interfacePanel.setLayout(new MigLayout("", strings[8], strings[142]));
		
		JLabel labelLan = new JLabel(Messages.get(strings[169]));
		this.interfacePanel.add(labelLan, strings[5]);
		

		this.languageCombo = new CategoryComboBox();
		this.interfacePanel.add(this.languageCombo, strings[48]);
		
		this.languageCombo.addActionListener(e -> {
			if (!this.ready) {
				return;
			}
			this.language = SettingsDialog2.this.languageCombo.getSelectedKey();
			Locale locale = new Locale(this.language);
			Messages.setLocale(locale);
			Messages.setLocale(locale);
			JOptionPane.showMessageDialog(SettingsDialog2.this, Messages.get(SettingsDialog2.strings[2]), Messages.get(
					strings[72]), JOptionPane.INFORMATION_MESSAGE);
			
			markChanged();
			populateLanguage();

		});
		

		JLabel languageFontLabel = new JLabel(Messages.get(strings[46]));
		this.interfacePanel.add(languageFontLabel, strings[157]);


		languageList = new JList<>(ThemeManager.themeClassNames);
		this.interfacePanel.add(languageList, strings[87]);
		languageList.setFont(new Font(fontFile, Font.PLAIN, 12));
		languageList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		lastLanguageIndex = java.util.Arrays.asList(ThemeManager.themeNames).indexOf(lastStyle); // the theme in use
		languageList.setSelectedIndex(lastLanguageIndex);
		languageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		languageList.addListSelectionListener(this.languageListener);
		
		this.tooltipCheckBox = new JCheckBox(Messages.get(strings[27]));
		this.tooltipCheckBox.setEnabled(false);
		this.interfacePanel.add(this.tooltipCheckBox, strings[121]);
		this.tooltipCheckBox.setSelected(true);
		
		JCheckBox toolTipCheckBox = new JCheckBox(Messages.get(strings[95]));
		this.interfacePanel.add(toolTipCheckBox, strings[21]);
		toolTipCheckBox.addActionListener(e -> {this.markChanged();
			ToolTipManager.sharedInstance().setEnabled(toolTipCheckBox.isSelected());});
		toolTipCheckBox.setSelected(true);
		
		this.modeLabel = new JLabel(Messages.get(strings[38]));
		this.interfacePanel.add(this.modeLabel, strings[154]);
		
		ButtonGroup buttonGroup = new ButtonGroup();
		
		this.basicModeButton = new JRadioButton(Messages.get(strings[81]));
		this.interfacePanel.add(this.basicModeButton, strings[158]);
		
		this.standardModeButton = new JRadioButton(Messages.get(strings[28]));
		this.interfacePanel.add(this.standardModeButton, strings[76]);
		
		this.advancedModeButton = new JRadioButton(Messages.get(strings[146]));
		this.interfacePanel.add(this.advancedModeButton, strings[1]);
		
		buttonGroup.add(this.basicModeButton);
		buttonGroup.add(this.standardModeButton);
		buttonGroup.add(this.advancedModeButton);
		this.basicModeButton.addActionListener(this::onModeChanged);
		this.standardModeButton.addActionListener(this::onModeChanged);
		this.advancedModeButton.addActionListener(this::onModeChanged);


		if (this.controller.getStyle() == 16) {
			this.basicModeButton.setSelected(true);
		}
		else if (this.controller.getStyle() == 48) {
			this.advancedModeButton.setSelected(true);
		}
		else {
			this.standardModeButton.setSelected(true);
		}

		return tabInterface;
	}
	
	private JButton createButtonBar(String fontFile) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		buttonPanel.setBounds(0, 513, 589, 37);
		
		JButton buttonAccept = new JButton(Messages.get(strings[55]));
		buttonAccept.setIcon(IconLoader.loadIconFromName(strings[115], strings[134], 24));
		buttonAccept.setFont(new Font(fontFile, Font.BOLD, 11));
		buttonAccept.addActionListener(e -> closeDialog(true));
		
		JButton buttonCancel = new JButton(Messages.get(strings[105]));

        buttonCancel.addActionListener(e -> {
            this.requestClose();
		});


		buttonPanel.setLayout(new MigLayout("", strings[25], strings[39]));
		buttonCancel.setIcon(IconLoader.loadIconFromName(strings[140], strings[82], 24));
		buttonCancel.setActionCommand(strings[43]);
		buttonPanel.add(buttonCancel, strings[89]);
		buttonAccept.setActionCommand(strings[161]);
		buttonPanel.add(buttonAccept, strings[159]);

		getRootPane().setDefaultButton(buttonAccept);
		getContentPane().add(buttonPanel, strings[155]);
		
		return buttonAccept;
	}
	
	private JPanel createSystemTab() {
		JPanel tabSystem = new JPanel();
		
		tabSystem.setBorder(new TitledBorder(UIManager.getBorder(strings[42]), Messages.get(strings[17]), TitledBorder.LEADING, TitledBorder.TOP, null));
		tabSystem.setLayout(new LayoutSpec().withLayout(strings[100]).withColumns(strings[143]).build());
		
		JRadioButton fileRadio = new JRadioButton(Messages.get(strings[133]));
		fileRadio.setSelected(true);
		tabSystem.add(fileRadio, strings[104]);
		
		JRadioButton databaseRadio = new JRadioButton(Messages.get(strings[4]));
		databaseRadio.setEnabled(false);
		tabSystem.add(databaseRadio, strings[18]);
		
		tabSystem.add(new JLabel(Messages.get(strings[47])), strings[45]);
		
		tabSystem.add(new JLabel(strings[118]), strings[107]);
		
		JTextField osField = new JTextField();
		osField.setEnabled(false);
		osField.setText("");
		osField.setHorizontalAlignment(SwingConstants.RIGHT);
		osField.setColumns(10);
		tabSystem.add(osField, strings[139]);
		
		JLabel javaVersionLabel = new JLabel(strings[31]);
		tabSystem.add(javaVersionLabel, strings[162]);
		
		JTextField javaVersionField = new JTextField();
		javaVersionField.setEnabled(false);
		javaVersionField.setText("");
		javaVersionField.setHorizontalAlignment(SwingConstants.RIGHT);
		javaVersionField.setColumns(10);
		tabSystem.add(javaVersionField, strings[19]);
		
		JLabel javaHomeLabel = new JLabel(strings[63]);
		tabSystem.add(javaHomeLabel, strings[85]);
		
		JTextField javaHomeField = new JTextField();
		javaHomeField.setEnabled(false);
		javaHomeField.setText("");
		javaHomeField.setHorizontalAlignment(SwingConstants.RIGHT);
		javaHomeField.setColumns(10);
		tabSystem.add(javaHomeField, strings[124]);
		
		JCheckBox chckbxsmpEnviroment = new JCheckBox(Messages.get(strings[131]));
		chckbxsmpEnviroment.setEnabled(false);
		tabSystem.add(chckbxsmpEnviroment, strings[91]);
		
		tabSystem.add(new PlaceholderPanel(), strings[102]);

		return tabSystem;
	}

    public void onModeChanged(ActionEvent event) {
    	if (advancedModeButton.isSelected()) {
    		if (controller.getStyle() == 48) {
    			return;
    		} else {
    			controller.setStyle(48);
    		}
    	} else if (basicModeButton.isSelected()) {
    		if (controller.getStyle() == 16) {
    			return;
    		} else {
    			controller.setStyle(16);
    		}
    	} else {
    		if (controller.getStyle() == 32) {
    			return;
    		} else {
    			controller.setStyle(32);
    		}
    	}
		AppEnvironment.applyStyle(controller.getStyle());
		controller.reloadUi();
		controller.refreshState();
		String theme = ThemeManager.getTheme();
		ThemeManager.setThemeByName(ThemeManager.themeNames[8]);
		ThemeManager.setThemeByName(theme);
		controller.updateUi();
		SwingUtilities.updateComponentTreeUI(controller.getWindow());
		markChanged();
	}

	@Override
	public void dispose() {
		controller.getMainWindow().removeListener(this);
		super.dispose();
	}

	@Override
	public void setVisible(boolean visible) {
		// Registers the dialog with the main window while it is shown
		if (visible) {
			controller.getMainWindow().addListener(this);
		}
		else {
			controller.getMainWindow().removeListener(this);
		}
		super.setVisible(visible);
	}

    public void markChanged() {
		if (this.updating) {
			return;
		}
		this.changed = true;
		if (this.okButton != null) {
			this.okButton.setEnabled(true);
		}
	}

	public void loadSettings() {
		this.updating = true;
		try
		{
			final Project2 baseProject = AppContext3.getContext().getWorkProject();

			try {
				this.requireGeneralDir = false;
				this.requireInterfaceDir = false;

				// OK button
				this.changed = false;
				this.okButton.setEnabled(false);
				
				if (this.initialLanguage.isEmpty()) {
					this.initialLanguage = AppEnvironment.currentLanguage();
				}
			}
			catch (final Exception ex) {
				throw ex;
			}
			this.language = this.initialLanguage;
			this.pathField.setText(settings.getProjectPath(baseProject));
			this.pathField.setToolTipText(pathField.getText());
			
			this.autoCheckBox.setSelected(settings.isAutoStart());
			
			this.interfacePathField.setText(this.settings.getDataPath(baseProject).toString());
			this.interfacePathField.setToolTipText(this.interfacePathField.getText());
			Campaign campaign = Environment2.getCampaign();
			this.pathChooser.setPathText(campaign.getPathValue().toString());
			String sharingPath = this.settings.getSharingPath();
			if (sharingPath.equals("")) {
				sharingPath = this.settings.getRootPath().toString();
			}
			this.sharingField.setText(sharingPath);
			
			this.optionCheckBoxOne.setSelected(false);
			this.optionCheckBoxTwo.setSelected(false);
			
		}
		catch (final Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		populateFields();
	}

	/**
     * Saves the settings in the dialog.
     *
	 * @return true if all settings were saved without errors
     */
	private boolean saveSettings() {
		try
		{
			if (!runValidators()) {
				return false;
			}
		}
		catch (final Exception e) {
			throw e;
		}


		final String bundleString = Messages.get(SettingsDialog2.strings[152]);
		String message = "";

		File directoryPath = new File(this.pathField.getText());
		if (!directoryPath.exists()) {
			try {
				directoryPath.mkdirs();
			}
			catch (final Exception ex) {
				message = message + "\n" + bundleString + directoryPath.getAbsolutePath();
				Log.Logger2.error(message);
			}
		}
		directoryPath = new File(this.interfacePathField.getText());
		if (!directoryPath.exists()) {
			try {
				directoryPath.mkdirs();
			}
			catch (final Exception ex) {
				message = message + "\n" + bundleString + directoryPath.getAbsolutePath();
				Log.Logger2.error(message);
			}
		}
		
		if (!directoryPath.exists()) {
			try {
				directoryPath.mkdirs();
			}
			catch (final Exception ex) {
				message = message + "\n" + bundleString + directoryPath.getAbsolutePath();
				Log.Logger2.error(message);
			}
		}
		try {
			this.settings.setRootPath(this.pathField.getText());
			this.settings.setAutoStart(String.valueOf(this.autoCheckBox.isSelected()));
			
			if (!this.settings.isInterfaceFixed()) {
				this.settings.setInterfacePath(this.interfacePathField.getText());
			}

			if (!this.cacheField.getText().equalsIgnoreCase(this.settings.getCachePath().toString())) {
				directoryPath = new File(this.cacheField.getText());
				if (!directoryPath.exists()) {
					try {
						directoryPath.mkdirs();
						this.settings.setCachePath(this.cacheField.getText());
					}
					catch (final Exception ex) {
						message = message + "\n" + bundleString + "\n" + directoryPath.getAbsolutePath();
						Log.Logger2.error(message);
					}
				}
				else {
					this.settings.setCachePath(this.cacheField.getText());
				}
			}
			this.settings.setSharingEnabled(String.valueOf(this.sharingCheckBox.isSelected()));
			
			if (!this.settings.isSharingFixed()) {
				this.settings.setSharingPath(this.sharingField.getText());
			}
			if (!this.logField.getText().equalsIgnoreCase(this.settings.getLogPath().toString())) {
				directoryPath = new File(this.logField.getText());
				if (!directoryPath.exists()) {
				
					message = message + "\n" + Messages.get(SettingsDialog2.strings[67]) + "\n" + directoryPath.getAbsolutePath();
					Log.Logger2.error(message);
				}
				else {
					this.settings.setLogPath(this.logField.getText());
				}
			}
			
			MainWindow4 mainWindow = getController().getMainWindow();
			mainWindow.setOptionOne(this.optionCheckBoxOne.isSelected());
			mainWindow.setOptionTwo(this.optionCheckBoxTwo.isSelected());
			this.initialLanguage = AppEnvironment.currentLanguage();
			if (!message.isEmpty()) {
				JOptionPane.showMessageDialog(this, message, SettingsDialog2.strings[106], JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else {
				return true;
			}
		}		
		catch (final Exception e) {
			throw e;
		}
	}


	/**
     * Closes the dialog and updates the settings if needed.
     * 
     * @param save whether the settings are stored before closing
     */
	private void closeDialog(boolean save) {

		if (save) {
			if (!this.saveSettings()) {
				this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				return;
			}
			
			if (!this.language.equals(this.initialLanguage)) {
				AppEnvironment.storeLanguage(this.language);
			}
			
			if (this.lastStyle != null) {
				this.settings.setTheme(this.lastStyle);
			}

			AppContext.setY(AxisY.getOffset());
			
			AppContext.setLength((int) AxisY.getLength());
			
			AppContext.setAxisValue(AxisX.getAxisValue());
			
			AppContext.setValueD(this.controller.valueA);
			
			AppContext.setValueE(this.controller.valueB);
			
			AppContext.setFlag(this.controller.valueC);
			
			AppContext.setAxisValue(this.controller.valueD);
			
			AppContext.setValueD(this.controller.valueE);
			
			Project2 baseProject = AppContext3.getContext().getWorkProject();
			
			File selectedLogDir = this.settings.getLogPath().toFile();
			AppContext2 context = AppContext2.current();
			this.fileHandler = null;
			if (context != null) {
				this.fileHandler = AppContext2.storage();
			}
			
			if (this.fileHandler != null) {
				this.fileHandler.store(Storage.DEFAULT_KEY, selectedLogDir);
			}

			this.settings.save();     
			this.settings.applyProject(baseProject);
		}
		else {
			this.controller.applyChanges();
			loadSettings();
		}
		this.changed = false;
		this.dispose();
	}
	
	final void requestClose() {
		int resultCode = this.changed ? JOptionPane.showConfirmDialog(this, Messages.get(strings[6]), Messages.get(
				strings[153]), JOptionPane.YES_NO_CANCEL_OPTION) :
				JOptionPane.NO_OPTION;
				switch (resultCode) {
				case JOptionPane.YES_OPTION:
					closeDialog(true);
					break;
				case JOptionPane.NO_OPTION:
					closeDialog(false);
					break;
				case JOptionPane.CANCEL_OPTION:
					this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				}
		
	}
	
	public void refreshLookAndFeel() {
		try
		{	
			ThemeManager.setThemeByName(ThemeManager.themeNames[8]);
			ThemeManager.applyThemeAt(lastLanguageIndex);	
			lastStyle = ThemeManager.getTheme();
			controller.reloadUi();
			controller.refreshState();
			controller.updateUi();
			SwingUtilities.updateComponentTreeUI(controller.getWindow());

			for (Window window : Window.getWindows()) {
				if (window.isDisplayable()) {
						SwingUtilities.updateComponentTreeUI(window);
				}
			}
			pack();
			markChanged();
		} catch (Exception ex) {
			Log.Logger2.debug(Log.stackTrace(ex));
		}
	}


	public void scrollToSelected(JList<?> target) {
		int index = target.getLeadSelectionIndex();
		Rectangle rect = target.getCellBounds(index, index);
		if (rect != null) {
			target.scrollRectToVisible(rect);
		}
	}

	
	@Override
	public void onSettingsChanged(ValidationEvent event) {
		this.changed = true;
		updateOkState();
	}
	
	private void populateFields() {
		setTitle(Messages.get(strings[151]));
		infoLabel.setText(Messages.get(strings[96]));
		Project2 project = AppContext3.getContext().getWorkProject();
		rootPathField.setText(settings.getRootPath().toString());
		dataPathField.setText(settings.getCurrentPath(project, false).toString());
		
		pathField.setText(settings.getProjectPath(project));
		
		autoCheckBox.setSelected(settings.isAutoStart());
		
		interfacePathField.setText(settings.getDataPath(project).toString());
		
		interfacePathField.setEnabled(!settings.isInterfaceFixed());
		
		cacheField.setText(settings.getCachePath().toString());
		cacheField.setEnabled(!settings.isCacheFixed());
		cacheField.setToolTipText(cacheField.getText());

		sharingCheckBox.setSelected(settings.isSharingEnabled());
		
		sharingField.setText(settings.getSharingPath());
		sharingField.setEnabled(!settings.isSharingFixed());
		
		logField.setText(settings.getLogPath().toString());
		logField.setEnabled(!settings.isLogFixed());
		logField.setToolTipText(logField.getText());
				
		this.updating = false;
		updateOkState();
	}

	private void populateLanguage() {
		this.updating = true;
		String language = Messages.getLocale().getLanguage();
		if (language.equals("")) {
			language = strings[88];
		}
		this.languageCombo.selectByKey(language);
		updateOkState();
		this.updating = false;
	}

	public void showDialog() {
		setVisible(true);
		toFront();
	}

	@Override
	public boolean handleKey(KeyEvent keyEvent) {
		
		return true;
	}

	/** A folder typed in one of the dialog's folder fields: the dialog is changed and checks the folder. */
	private abstract static class FolderKeyListener extends java.awt.event.KeyAdapter {
		final SettingsDialog2 dialog;

		FolderKeyListener(SettingsDialog2 dialog) {
			this.dialog = dialog;
		}

		/** Marks the folder as one the dialog must check. */
		abstract void require();

		@Override
		public void keyReleased(KeyEvent e) {
			dialog.changed = true;
			require();
			dialog.updateOkState();
		}
	}

	static class InterfacePathKeyListener extends FolderKeyListener {
		InterfacePathKeyListener(SettingsDialog2 dialog) {
			super(dialog);
		}

		@Override
		void require() {
			dialog.requireInterfaceDir = true;
		}
	}

	static class CacheKeyListener extends FolderKeyListener {
		CacheKeyListener(SettingsDialog2 dialog) {
			super(dialog);
		}

		@Override
		void require() {
			dialog.requireGeneralDir = true;
		}
	}

	static class LogKeyListener extends FolderKeyListener {
		LogKeyListener(SettingsDialog2 dialog) {
			super(dialog);
		}

		@Override
		void require() {
			dialog.requireSharingDir = true;
		}
	}

	/** The shared folder is not checked: typing in it only changes the dialog. */
	static class SharingKeyListener extends FolderKeyListener {
		SharingKeyListener(SettingsDialog2 dialog) {
			super(dialog);
		}

		@Override
		void require() {
		}
	}

}
