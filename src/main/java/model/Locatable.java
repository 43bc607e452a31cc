package model;

/** An element with a name and a place (x, y, z), as the tables list it and the copy menus copy it. */
public interface Locatable {
	String getName();

	double getX();

	double getY();

	double getZ();
}
