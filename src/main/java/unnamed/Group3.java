package unnamed;

import java.util.ArrayList;

/** A sheet of waypoints of a project: its number, its name and its points in order. */
public class Group3 {
	private final Project3 project;
	private final int number;
	private String name;
	final ArrayList<Account> points = new ArrayList<>();

	public Group3(Project3 project, int number, String name) {
		this.project = project;
		this.number = number;
		this.name = name;
	}

	public Project3 getProject() {
		return project;
	}

	public int getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Account> getPoints() {
		return points;
	}

	public void addPoint(Account point) {
		points.add(point);
	}

	public void removePoint(Account point) {
		points.remove(point);
	}

	/** Numbers the points again from 1, in their order. */
	public void update() {
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setId(i + 1);
		}
	}

	/** Guard of the tree loops over sheets: false, each loop tests before it takes an element. */
	public static boolean bodyFirst() {
		return false;
	}

	/** Guard of the tree loops over sheets: true, each loop tests before it takes an element. */
	public static boolean conditionFirst() {
		return true;
	}
}
