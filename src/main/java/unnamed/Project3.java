package unnamed;

import java.util.ArrayList;

/** The project that MainFrame2 and the waypoint editors work on: its program context and its sheets of waypoints. */
public class Project3 {
	private final AppContext2 context;
	private final ArrayList<Group3> sheets = new ArrayList<>();

	public Project3(AppContext2 context) {
		this.context = context;
	}

	public AppContext2 getContext() {
		return context;
	}

	public ArrayList<Group3> getSheets() {
		return sheets;
	}

	public void addSheet(Group3 sheet) {
		sheets.add(sheet);
		refresh();
	}

	/** Puts the sheet in place of the project's sheet of the same number, or adds it. */
	public void updateSheet(Group3 sheet) {
		for (int i = 0; i < sheets.size(); i++) {
			if (sheets.get(i) == sheet || sheets.get(i).getNumber() == sheet.getNumber()) {
				sheets.set(i, sheet);
				refresh();
				return;
			}
		}
		addSheet(sheet);
	}

	/** Shows the project's state again in the main window. */
	public void refresh() {
		MainWindow4.refresh();
	}

	/** how the project is aligned */
	private ProjectType alignment = ProjectType.AS_IS;

	public ProjectType getAlignment() {
		return alignment;
	}

	public void setAlignment(ProjectType alignment) {
		this.alignment = alignment;
	}

	/** The alignment the setting takes in this project: its own when the project has it, else NONE. */
	public ProjectType resolve(EnumSetting setting) {
		return setting.getAlignment() == alignment ? alignment : ProjectType.NONE;
	}

	public WindowTracker getWindowTracker() {
		return WindowTracker.getInstance();
	}
}
