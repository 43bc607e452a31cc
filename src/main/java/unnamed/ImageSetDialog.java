package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

public class ImageSetDialog extends JDialog implements ListSelectionListener, ModelListener2, KeyHandler, ImageSetListener {

	private ImagePanel detailPanel;
	private JList<String> fileList;
	private JSplitPane splitPane;

	private boolean dropEnabled = false;
	private JScrollPane listScroll;
	ImageSet imageSet;
	private String title = "";

	private JToolBar toolBar;
	private JButton addButton, removeButton, exportButton;
	private DefaultListModel<String> listModel;

	static final FileNameExtensionFilter imageFilter;

	private final DropTarget dropTarget = new DropHandler(this);

	private JLabel statusLabel;





	public ImageSetDialog(Window parent) {

		super(parent, Dialog.ModalityType.MODELESS);

		setIconImage( Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedUrl(strings[3]) ));

		// init components
		toolBar = new JToolBar(SwingConstants.HORIZONTAL);
		toolBar.setFloatable(false);

		addButton = createAddButton();
		removeButton = createRemoveButton();
		exportButton = createExportButton();

		if(addButton != null)
			toolBar.add(addButton);

		if(removeButton != null)
			toolBar.add(removeButton);

		if(exportButton != null)
			toolBar.add(exportButton);



		listModel = new DefaultListModel<>();
		fileList = new JList<>(listModel);

		fileList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		fileList.setSelectedIndex(0);
		fileList.addListSelectionListener(this);
		listScroll = new JScrollPane(fileList);

		// init preview
		detailPanel = new ImagePanel(null, "", "");


		// build preview panel
		JPanel previewPanel = new JPanel();
		previewPanel.setLayout(new MigLayout(strings[5], strings[2], strings[23]));
		previewPanel.add(detailPanel, strings[24]);

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, previewPanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(150);

		listScroll.setMinimumSize(new Dimension(100, 50) );
		detailPanel.setMinimumSize(new Dimension(100, 200) );

		statusLabel = new JLabel( strings[1]);
		previewPanel.add(statusLabel, strings[17]);

		splitPane.setPreferredSize(new Dimension(700, 500));


		// window
		updateTitle("");
		getContentPane().add(strings[7], toolBar);
		getContentPane().add(splitPane);

		pack();
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	private JButton createAddButton() {
		return createButton(new Messages(strings[15]),
				(e)->{addFilesFromChooser(Messages.get(strings[10]), strings[28], strings[30]);});
	}

	private JButton createButton(Messages text, ActionListener action) {
		JButton resultButton = ButtonFactory.createButton(null, ButtonFactory.createList(strings[18]),
				strings[21], "", null,
				text , 32);

		resultButton.addActionListener(action);

		return resultButton;
	}

	private JButton createRemoveButton() {
		JButton button = ButtonFactory.createButton(null, ButtonFactory.createList(strings[29]),
				strings[13], "", null,
				new Messages(strings[33]) , 32);

		button.addActionListener((e)->removeSelected());
		return button;
	}

	private void removeSelected() {
		if(fileList!=null && fileList.getSelectedIndex()!=-1) {
			if(imageSet!=null) {
				int index = fileList.getSelectedIndex();
				imageSet.remove(index, true);
				refreshList(index);
			}
		}
	}

	private JButton createExportButton() {
		JButton button = ButtonFactory.createButton(null, ButtonFactory.createList(strings[31]),
				strings[22], "", null,
				new Messages(strings[32]) , 32);

		button.addActionListener((e)->{
			List<Path> paths = imageSet.getPaths();
			BufferedImage image = imageSet.loadImage(paths.get(fileList.getSelectedIndex()));
			detailPanel.setImage(image);
		});

		return button;
	}

	private void addFilesFromChooser(String title, String path, String fileMode) {
		AppFileChooser fc = new AppFileChooser();
		fc.setCurrentDirectory(new File(path));
		fc.setDialogTitle(title);

		// set as multiselect and only files
		fc.setMultiSelectionEnabled(true);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// set filter to be used
		fc.setAcceptAllFileFilterUsed(false);
		fc.addChoosableFileFilter(imageFilter);

		int returnVal = fc.showDialog(this, Messages.get(strings[8]));

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// get all files
			List<File> files = Arrays.asList(fc.getSelectedFiles());
			if(fileMode.equals(strings[11])) {
				for(int i=0; i<files.size(); i++) {
					imageSet.add(files.get(i).toPath(), false, true);
					refreshList(imageSet.getPaths().size()-1);
				}
			}
		}
	}
	
	/** Render the image of the desired path */
	private void updatePreview(int selectedIndex) {
		if(imageSet==null || selectedIndex==-1) {
			detailPanel.setImage((BufferedImage) null);
			statusLabel.setVisible(false);
		} else {
			Path key = imageSet.getPaths().get(selectedIndex);
			boolean skip = StringUtils.isEmpty(key);			
			if(!skip) {
				statusLabel.setVisible(true);
				BufferedImage image = imageSet.loadImage(key);
				if(image==null) {
					Log.Logger2.error(strings[6]+key);
					
					String s = strings[12]+key;
					statusLabel.setText(s);
					statusLabel.setToolTipText(s);
					return;
				}
				String s = strings[20]+key;
				statusLabel.setText(s);
				statusLabel.setToolTipText(s);
				detailPanel.setImage(image);
			} else {
				String s = strings[26];
				statusLabel.setText(s);
				statusLabel.setToolTipText(s);
				detailPanel.setImage((BufferedImage) null);
			}
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		int selectedIndex = fileList.getSelectedIndex();
		updatePreview(selectedIndex);
	}




	private void setDropEnabled(boolean enabled) {
		if(enabled==dropEnabled)
			return;

		dropEnabled = enabled;

		if(enabled) {
			getContentPane().setDropTarget(dropTarget);
		} else {
			getContentPane().setDropTarget(null);
		}
	}

	final void refreshList(int index) {
		// remove all old entries
		listModel.removeAllElements();

		if(index==-1) {
			index = fileList.getSelectedIndex();
		}

		List<Path> path = null;
		if(imageSet!=null) {
			path = imageSet.getPaths();
		}
		if(StringUtils.isEmpty((Collection<?>)path)) {
			updatePreview(-1);
			return;
		}

		// add new ones
		for ( Path file : path) {
			String name = file.getFileName().toString();
			listModel.addElement( name);
		}

		// in case the index isn't valid anymore
		// select first item instead
		if(index<path.size()) {
			// select current element
		} else {
			index = 0;
		}
		fileList.setSelectedIndex(index);
		updatePreview(index);
	}

	private void clear() {
		imageSet = null;
		refreshList(-1);
		updateTitle("");
	}

	public void onImageSetEvent(Body event) {

		if((Object) imageSet==event) {
			clear();
		}
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		switch(e.getKeyCode()) {

		case KeyEvent.VK_DELETE:
			if(e.getID()==KeyEvent.KEY_PRESSED) {
				removeSelected();
			}
		break;
		}
		return true;
	}
	
	public void showImageSet(ImageSet imageSet) {
		if(!isVisible()) {
			setVisible(true);
		}
		clear();
		this.imageSet = imageSet;
		refreshList(0);
		updatePreview(this.imageSet.getCurrentIndex());
		
		toFront();
	}

	@Override
	public void setVisible(boolean b) {
		if(b) {
			MainWindow4.getRegistry().register((KeyHandler) this);
		} else {
			MainWindow4.getRegistry().unregister((KeyHandler) this);
		}

		super.setVisible(b);
	}

	@Override
	public void onModification(ChangeAction action) {
		switch (action.getChangeType()) {
		case ITEM_DELETED:
			clear();
		break;
		}
	}

	@Override
	public void onStateEvent(StateEvent event) {
		switch (event.getEventType()) {
		case SELECTION_CHANGED:
			if(event.getSource() instanceof ImageSet) {
				setDropEnabled(true);
				addButton.setEnabled(true);
				removeButton.setEnabled(true);
			} else {
				setDropEnabled(false);
				addButton.setEnabled(false);
				removeButton.setEnabled(false);

				updateTitle("");
				if(isVisible()) {
					clear();
				}
			}
			break;
		}
	}

	public void updateTitle(String s) {
		if(s.equals("")) setTitle(title=Messages.get(strings[25], ""));
		else  setTitle(title=Messages.get(strings[9], "")+s);
	}

	private static final String[] strings;

	static {
		// the string table is stored in two encoded parts, each a sequence of length-prefixed chunks
		String[] decoded = new String[34];
		int count = 0;
		String data = "2\u0009D\u0008\u0016\u0016\u0003g,\u0013\u001c=\u0006\u0003\u001eQa6/\u00081\u001aL`o\u0002\u0015?\u00042\u0009Fi\u00081\u0017Pk5\u0001[h";
		int dataLength = data.length();
		char chunkLength = '\u0003';
		int pos = -1;
		int key = 107;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 51;
					break;
				case 1:
					mask = 18;
					break;
				case 2:
					mask = 72;
					break;
				case 3:
					mask = 101;
					break;
				case 4:
					mask = 42;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 16;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();

			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
			} else if (!secondPart) {
				secondPart = true;
				data = "TY\u0019-j\u001dZxBL-a\\P7B\u0004$.TYvQ\u0009{.\u0005YY\u001e5f\u0014~[\r&knQc\u0018\r%j\u0013UgF\u001e.xX\u0014~[\r&knQc\u0018\u0018(zQQ9X\r,kY\u0012~[\r&knQc\u0018\r%j\u0013@~B\u0000$\u0003vR\u0008\u0017TW\u0002/aI\u0014eS\r%.I\\r\u0016\u0005,oZQ-\u0016\u0007cY\u0003-l\\F\u0006^[\r&kN\u000c~[\r&knQc\u0018\r%j\u0003gX\u000b\u000etS\u0000-.\r\u0014&\u001a\u000b3aJL\u0009~U\u0003/}\u0012ZrA\u0003p_\n\u0007^[\r&k\u0007\u0014\u0007cY\u0003-l\\F\u0007cY\u0003-l\\F\u0008LQ\u001e.y`oJ\rtS\u0000-.\r\u0014'\u001a\u000b3aJ\u000e~[\r&knQc\u0018\u0018(zQQ\u0016YYL'gQQ7P\u00033.I\\~EL(c\\Sr\u0003u[\u001c\u00019\rs_\r-aZ\u001btW\u0002\"kQ\u0003vR\u0008\u000bs_\r-aZ\u001bd^\u00036\r~[\r&knQc\u0018\u001f)aJ\u000f~[\r&knQc\u0018\u001e$cRBr";
				dataLength = data.length();
				chunkLength = '\u001a';
				pos = -1;
				key = 36;
			} else {
				break;
			}
		}
		strings = decoded;
		imageFilter = new FileNameExtensionFilter(
				strings[14], strings[4], strings[0], strings[16], strings[27], strings[19]);
	}

}
