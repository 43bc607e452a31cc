package unnamed;

/** What the pixels of a station's image show: the photo's colour or the scanner's intensity. */
public enum ColorMode
{
	COLOR,
	INTENSITY
}
