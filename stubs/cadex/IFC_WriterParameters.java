// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** IFC writer settings. */
public class IFC_WriterParameters extends Base_WriterParameters {
	private Base_UTF16String organization = new Base_UTF16String("");
	private Base_UTF16String author = new Base_UTF16String("");

	public void SetOrganization(Base_UTF16String organization) { this.organization = organization; }
	public Base_UTF16String Organization() { return organization; }
	public void SetAuthor(Base_UTF16String author) { this.author = author; }
	public Base_UTF16String Author() { return author; }
}
