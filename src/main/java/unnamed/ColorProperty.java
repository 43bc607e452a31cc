package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

public class ColorProperty extends Property<Color> {
	protected ColorProperty(ModelHost row) {
		super(row);
		TaskKind kind = row.getTaskKind();
		if (kind != TaskKind.COLOR)
			throw new IllegalArgumentException(strings4[1]);
	}

	@Override
	protected Environment5 createHandler() {
		return new LayoutSpec()
				.build(strings4[2]);
	}

	@Override
	public void applyValue(Color value) {
		getComponent().setColor(value);
	}

	@Override
	protected Color fetchValue() {
		Object rawValue = getRawValue();
		if (rawValue instanceof Color)
			return (Color) rawValue;

		return null;
	}

	@Override
	public Color getModelValue() {
		return colorButton.getColor();
	}

	@Override
	public LookupSupport getComponent() {

		if (null == colorButton) {
			Color rawValue = get();
			colorButton = new LookupSupport();
			colorButton.setColor(rawValue);
			colorButton.setActionHandler(new ConditionalActionHandler(
					this, this, strings4[0],
					colorButton));
		}

		colorButton.setEnabled(getAccessor().getState(getPath(),
				(Object) null) == ComponentState.ENABLED);
		colorButton.setToolTipText(getValueText());
		return colorButton;
	}

	@Override
	protected void refreshState(Change tce) {
		super.refreshState(tce);

		Color rawValue = get();
		accept(rawValue);
	}

	@Override
	protected JComponent createComponent() {
		return null;
	}

	LookupSupport colorButton;

	private static final String[] strings4;
	// decodes the packed string table
	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "?n\u001f\u00097j\u001c0d\u0010\u0012,V\u0017$\u0008i\u0016F5K\u0016,d\u0001\u0012<\u0019\u001d3d\u0000F+V\r|i\u001c\n!\u0019\u0018|b\u001c\n*L\u000br\r;s\u001c\u0011=\u0015\u000e1h\u001dFq\u0009";
		int packedLength = "?n\u001f\u00097j\u001c0d\u0010\u0012,V\u0017$\u0008i\u0016F5K\u0016,d\u0001\u0012<\u0019\u001d3d\u0000F+V\r|i\u001c\n!\u0019\u0018|b\u001c\n*L\u000br\r;s\u001c\u0011=\u0015\u000e1h\u001dFq\u0009"
				.length();
		char chunkLength = '\u000e';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 39;
					break;
				case 4:
					key = 4;
					break;
				case 5:
					key = 120;
					break;
				default:
					key = 56;
					break;
				}
				chars[index] = (char) (chars[index] ^ (65 ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		strings4 = decoded;
	}
}
