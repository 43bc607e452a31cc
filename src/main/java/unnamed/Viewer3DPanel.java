package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.jogamp.java3d.Transform3D;

public class Viewer3DPanel extends DockableView {
	

	private static final String[] strings;

	// Decodes the XOR-obfuscated string table.
	static {
		String[] decoded = new String[26];
		int index = 0;
		String encoded = "AaPZMiEMu\u0003\u0008/\u001f\u000c^kZC\r\"\u0005ZgLQJ\u0005AaPZM\u000c^kZC\r\"\u0005XcJG[\u0005AaPZM\n^kZC\r\"\u0005NkK\r^kZC\r\"\u0005MzO[L2\u000cLk^XQ!\u0004[jPCP'kcQZQ2\u000bKnZULf_@g\u001fD_(ND\"PR\u001e2CM\"\u000cp\u001e0BMuZF\u0004GrZZ\u0004AlY[\r^kZC\r\"\u0005ZgLAS#\u0005^kZCM\u0017^kZC\r\"\u0005LkLU\\*NL,ZPW2BGl\u000c^kZC[4\u0018L,GYR\u0002\u0004\"\u0011^kZC\r\"\u0005XpPD[4_AgL\u000c^kZC\r\"\u0005\\kKX[\u000cAaPZMiIZmHG[\u0016^kZC\r\"\u0005LkLU\\*NL,[QJ'BD\u000e^kZC\r\"\u0005Dm^PW(L\u0008Fm\u001fG]#EM\u000bLk^XQ!\u0004[jPC";
		int encodedLength = encoded.length();
		char chunkLength = 9;
		int pos = -1;

		outer:
		while (true) {
			int key = 113;
			pos++;
			String chunk = encoded.substring(pos, pos + chunkLength);
			int state = -1;

			while (true) {
				int mode = state;
				int unusedState = state;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int charIndex = 0;
				int remaining = charCount;
				char[] chunkChars = chars;
				int keyCopy = key;
				boolean loopFlag;

				if (charCount <= 1) {
					loopFlag = false;
				} else {
					loopFlag = true;
				}

				while (true) {
					if (loopFlag) {
						int keyA = remaining;
						char[] charsA = chunkChars;
						int indexA = keyCopy;
						remaining = keyA;
						if (keyA <= charIndex) {
							String decodedChunk = new String(chunkChars).intern();
							int unusedRemaining = remaining;

							switch (mode) {
								case 0:
									decoded[index++] = decodedChunk;
									if ((pos += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(pos);
										break;
									} else {
										strings = decoded;
										break outer;
									}
								default:
									decoded[index++] = decodedChunk;
									if ((pos += chunkLength) < encodedLength) {
										chunkLength = encoded.charAt(pos);
										continue outer;
									} else {
										encoded = "T\\nen\r4tQoxdY`\u007fX 8EYb~XwnsW\u000caTe|2\u001d:g\\uxd";
										encodedLength = encoded.length();
										chunkLength = 27;
										pos = -1;
										break;
									}
							}
							key = 78;
							pos++;
							chunk = encoded.substring(pos, pos + chunkLength);
							state = 0;
							break;
						}
						loopFlag = false;
						continue;
					}

					int keyA = keyCopy;
					char[] charsA = chunkChars;
					int indexA = charIndex;

					while (true) {
						char[] charsB = charsA;
						int indexB = indexA;
						int keyB = keyA;
						char ch = charsA[indexA];
						int mask;

						switch (charIndex % 7) {
							case 0: mask = 89; break;
							case 1: mask = 115; break;
							case 2: mask = 78; break;
							case 3: mask = 69; break;
							case 4: mask = 79; break;
							case 5: mask = 55; break;
							default: mask = 90; break;
						}

						charsB[indexB] = (char) (ch ^ (keyB ^ mask));
						charIndex++;
						if (keyCopy != 0) {
							loopFlag = true;
							break;
						}
						keyA = keyCopy;
						charsA = chunkChars;
						indexA = keyCopy;
					}
				}
			}
		}
	}

    private Sandbox.Transform cameraTransform = null;
    private Sandbox.Point3 savedFocus = null;
    private double zoom = 20;
    private Boolean savedEnabled = true;
    CameraView3D viewer = null;
    private boolean busy = false;

    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
    
    SimpleSelectableAction toggleAction = null;

    public Viewer3DPanel(AppController controller, String title, String subtitles, int type, String pathName) {
        super(controller, new Path(pathName));
        this.selectedIconName = strings[23];
        this.iconName = strings[8];
        initView();
        DefaultDockActionSource source = this.createActionSource();
        this.setActionOffers(source);
        this.setLayout(new BorderLayout());
        this.createViewer(title, subtitles, type);
        this.addAllActions(source);
    }

    private void addAllActions(DefaultDockActionSource source) {
        this.addResetAction(source);
        this.addToggleAction(source);
        this.addExportAction(source);
        ActionFactory.addButton(source, strings[6], strings[19], 18, e -> this.viewer.fitToView());
        this.addPropertiesAction(source);
        this.addDefaultActions(source);
    }

    private void addResetAction(DefaultDockActionSource source) {
        SimpleButtonAction resetAction = new SimpleButtonAction();
        resetAction.setText(Messages.get(strings[2]));
        resetAction.setIcon(IconLoader.loadIconFromName("", strings[0], 18));
        resetAction.addActionListener(e -> {
            this.getAppController().resetView();
        });
        source.add(resetAction);
    }

    private void addToggleAction(DefaultDockActionSource source) {
        this.toggleAction = new SimpleSelectableAction.Check();
        this.toggleAction.setText(Messages.get(strings[4]));
        this.toggleAction.setIcon(IconLoader.loadIconFromName("", this.iconName, 18));
        this.toggleAction.setSelectedIcon(IconLoader.loadIconFromName("", this.selectedIconName, 18));
        this.toggleAction.addSelectableListener(new ToggleActionListener(this));
        source.add(this.toggleAction);
    }

	final void updateToggleText() {
		this.toggleAction.setText(this.toggleAction.isSelected()
				? Messages.get(strings[12])
				: Messages.get(strings[25]));
	}

    private void addPropertiesAction(DefaultDockActionSource source) {
        SimpleButtonAction propsAction = new SimpleButtonAction();
        propsAction.setText(Messages.get(strings[17]));
        propsAction.setIcon(IconLoader.loadIconFromName(strings[5], strings[11], 18));
        propsAction.addActionListener(e -> {
            SettingsDialog3 dialog = this.getWorkspace().getToolWindow();
            dialog.selectTab(2);
            dialog.setLocationRelativeTo(this.getController().findRootWindow());
            dialog.setVisible(!dialog.isVisible());
        });
        source.add(propsAction);
    }

    private void addExportAction(DefaultDockActionSource source) {
        SimpleButtonAction exportAction = new SimpleButtonAction();
        exportAction.setText(Messages.get(strings[7]));
        exportAction.setIcon(IconLoader.loadIconFromName(strings[3], strings[10], 18));
        exportAction.addActionListener(e -> new AnnotationDialog(this.getAppController().getFrame(), this.viewer, AppContext2.getInstance()).setVisible(true));
        source.add(exportAction);
    }

    @Override
    public synchronized void openAsync() {
		if (isBusy()) {
			return;
		}

		setBusy(true);
		SwingUtilities.invokeLater(() -> {
			try {
				super.openAsync();
			} catch (Exception e) {
				Log.Logger2.error(strings[24]);
				return;
			}

			if (this.viewer != null && this.viewer.isReady()) {
				this.viewer.setInteractive(false);
				this.captureViewState();
				this.viewer.dispose();
				this.disposeViewer();
			}

			this.getWorkspace().setDockableShown(this, false);
			setBusy(false);
		});
	}

	public void captureViewState() {
		this.savedEnabled = this.viewer.isViewEnabled();
		Transform3D d1 = this.viewer.getCamera().getTransform();
		this.cameraTransform = new Sandbox.Transform();
		d1.get(this.cameraTransform);
		this.savedFocus = this.viewer.getCamera().getFocus((Project2) null);
		this.zoom = this.viewer.getCamera().getViewDistance();
	}

	@Override
	public void unload() {
		if (isBusy() || !getAppController().isActive()) {
			return;
		}

		setBusy(true);
		super.unload();
		this.restoreViewState();
		this.viewer.setInteractive(true);
		Campaign campaign = AppContext6.getActiveCampaign();
		this.viewer.setCampaign(campaign);
		this.updateTitle();
		this.getWorkspace().setDockableShown(this, true);
		this.getAppController().fireAction(ActionType.UPDATE_3DVIEW, null);
		setBusy(false);
	}

    public boolean isReady() {
        return this.viewer.isReady();
    }

    @Override
    public String getDefaultTitle() {
        return this.buildTitle((List) null);
    }

    @Override
    public String getTitleText() {
        Scene2 scene = AppContext3.getInstance().getProjects().stream().map(Project2::getScene)
                .filter(Objects::nonNull).findAny().orElse((Scene2) null);
        CameraView3D viewer = this.getViewer();
        List elements;
        if (scene != null && !scene.isLoaded()) {
            elements = new ArrayList();
            elements.add(MessageFormat.format(Messages.get(strings[21]), scene.getProgress() * 100));
        } else {
            elements = viewer.getTitleParts();
            if (scene == null) {
                elements.remove(elements.size() - 1);
                elements.remove(elements.size() - 1);
                elements.add(strings[22]);
            }
        }

        return this.buildTitle(elements);
    }

    public String buildTitle(List<String> subtitles) {
        String title = this.getViewer().getTitle() != null ? this.getViewer().getTitle() :
                Messages.get(strings[18]);
        if (!StringUtils.isEmpty(subtitles)) {
            StringBuilder builder = new StringBuilder();
            builder.append(title);
            builder.append(strings[1]);
            builder.append(String.join(strings[16], subtitles));
            title = builder.toString();
        }

        return title;
    }

    @Override
    protected boolean isAvailable() {
        if (super.isAvailable()) {
            boolean tooDetailed = this.getAppController().getDetailLevel() != DetailLevel.VERY_LOW;
            boolean enabled = this.getAppController().isActive();
            return tooDetailed && enabled ? true : false;
        } else {
            return false;
        }
    }

    @Override
    protected boolean isUsable() {
        return this.getAppController().isActive() || !Product.isActivated();
    }

    @Override
    protected java.nio.file.Path getStoragePath() {
        return Paths.get(strings[13], strings[15]);
    }

    @Override
    protected String getDisabledReason() {
        boolean lowDetail = this.getAppController().getDetailLevel() != DetailLevel.VERY_LOW;
        if (!lowDetail) {
            return Messages.get(strings[20]);
        } else {
            return (!this.getAppController().isActive() && !Product.isActivated()) ?
                    Messages.get(strings[14], Messages.get(Product.getActivationState().getMessageKey()))
                    : super.getDisabledReason();
        }
    }

    private synchronized CameraView3D createViewer(String title, String subtitles, int type) {
        this.disposeViewer();
        this.viewer = new CameraView3D(this.getAppController().getMainWindow(), OperationMode.AUTOMATIC, true, null);
        this.viewer.setShowToolbar(true);
        this.viewer.getCamera().setOverlayVisible(true);
        this.viewer.setQualityAvailable(Quality.SCAN, true, true);
        this.viewer.setQualityAvailable(Quality.UHD, true, true);
        this.viewer.setQualityAvailable(Quality.SCANUHD, true, true);
        this.viewer.setMeasureEnabled(false);
        this.viewer.setGridVisible(false);
        this.viewer.setMinimumSize(new Dimension(20, 20));
        this.viewer.setHeading(title);
        this.viewer.setTitle(subtitles, true);
        this.viewer.setViewType(type);
        this.viewer.finishSetup();
        this.getAppController().registerView(this.viewer);
        this.getAppController().addModelListener((ModelListener) this.viewer);
        this.viewer.getCamera().attach();
        this.add(this.viewer);
        this.add(new ViewToolbar3(javax.swing.BoxLayout.X_AXIS, this.getAppController().getMainWindow(), this.viewer),
                BorderLayout.NORTH);
        return this.viewer;
    }

    public void restoreViewState() {
        if (this.viewer != null) {
            if (this.cameraTransform == null) {
                this.cameraTransform = new Sandbox.Transform();
            }
            this.viewer.getCamera().getTransform().get(this.cameraTransform);
            this.savedFocus = this.viewer.getCamera().getFocus((Project2) null);
            this.zoom = this.viewer.getCamera().getViewDistance();
        }
        this.createViewer(this.viewer != null ? this.viewer.getHeading() : null,
                this.viewer != null ? this.viewer.getTitle() : null, this.viewer != null ? this.viewer.getViewType() : -1);
        if (this.cameraTransform != null) {
            this.viewer.getCamera().setViewTransform(this.cameraTransform, null, false);
        }
        if (this.savedFocus != null) {
            this.viewer.getCamera().setCenter(this.savedFocus, null);
        }
        this.viewer.getCamera().setViewDistance((float) this.zoom);
        if (this.savedEnabled != null) {
            this.viewer.getCamera().runWhenReady(true, () -> {
                this.viewer.setViewEnabled(this.savedEnabled);
            });
        }
    }

    private synchronized void disposeViewer() {
        if (this.viewer != null) {
            this.getAppController().unregisterView(this.viewer);
            this.getAppController().removeModelListener((ModelListener) this.viewer);
            this.viewer.getCamera().detach();
            try {
                this.getContentPane().removeAll();
            } catch (final Exception e) {
                Log.Logger2.error(strings[9]);
            }
        }
    }

    public CameraView3D getViewer() {
        return this.viewer;
    }

    @Override
    public Component getViewComponent() {
        return this.getViewerComponent();
    }

    public CameraView3D getViewerComponent() {
        return this.getViewer();
    }

    private String selectedIconName;
    private String iconName;

    @Override
    protected final DefaultDockActionSource createActionSource() {
        return new DefaultDockActionSource(new LocationHint(LocationHint.ACTION_GUARD, LocationHint.RIGHT_OF_ALL));
    }
}
