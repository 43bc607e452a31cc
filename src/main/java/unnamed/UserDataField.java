package unnamed;

/** The data of the licence holder that a licence carries. */
public enum UserDataField {
	USER_NAME, USER_MAIL, USER_COMPANY
}
