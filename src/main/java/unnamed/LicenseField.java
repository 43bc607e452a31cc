package unnamed;

/** The custom fields of a project licence: project, product code, company (DNS), hardware ID and key. */
public enum LicenseField {
	PROJECTID, LICCODE, LICDNS, LICHWID, KEYSTRING
}
