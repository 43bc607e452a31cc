package unnamed;

class OptionsPanel extends TaskManagerFrame
{
    final SettingsPanel owner;
    private final boolean dataChecked;
    private final boolean leftChecked;
    private final boolean rightChecked;
    private final boolean headerChecked;
    private final boolean footerChecked;
    private final boolean toolbarChecked;
    private static final String[] strings;
    
    // Decodes the string table in two passes, each made of length-prefixed chunks
    static {
        String[] decoded = new String[6];
        int count = 0;
        String data = "\u0009\u0012%6\u001bYN.\u0014-\u0011\u0015\u0013*=\u001d\r\u0007*\u0003/(\u001b\u000bS3\u00143\u0004\u0014\u0010-=\u0005\u0019\u00042.\u001b";
        int dataLength = "\u0009\u0012%6\u001bYN.\u0014-\u0011\u0015\u0013*=\u001d\r\u0007*\u0003/(\u001b\u000bS3\u00143\u0004\u0014\u0010-=\u0005\u0019\u00042.\u001b".length();
        char chunkLength = '\n';
        int pos = -1;
        int key = 65;
        int pass = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 27;
                        break;
                    }
                    case 1: {
                        mask = 48;
                        break;
                    }
                    case 2: {
                        mask = 1;
                        break;
                    }
                    case 3: {
                        mask = 25;
                        break;
                    }
                    case 4: {
                        mask = 63;
                        break;
                    }
                    case 5: {
                        mask = 56;
                        break;
                    }
                    default: {
                        mask = 102;
                        break;
                    }
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (pass == 0) {
                break;
            }
            data = "\u000e\u00164;\u0016\u001c^\"\u000e6\u0008\u0018\u00039,\u000b\u001dZ.";
            dataLength = "\u000e\u00164;\u0016\u001c^\"\u000e6\u0008\u0018\u00039,\u000b\u001dZ.".length();
            chunkLength = '\n';
            pos = -1;
            key = 80;
            pass = 0;
        }
        strings = decoded;
    }
    
    OptionsPanel(final SettingsPanel owner, final String title, final MainFrame2 mainFrame, final EditState editState, final boolean data, final boolean left, final boolean right, final boolean header, final boolean footer, final boolean toolbar) {
        super(title, mainFrame, editState);
        this.owner = owner;
        this.dataChecked = data;
        this.leftChecked = left;
        this.rightChecked = right;
        this.headerChecked = header;
        this.footerChecked = footer;
        this.toolbarChecked = toolbar;
    }
    
    @Override
    protected void buildOptionsPanel() {
        this.owner.dataModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[2], 1, "", "", "", false, false);
        this.owner.leftModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[5], 2, "", "", "", false, false);
        this.owner.rightModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[1], 3, "", "", "", false, false);
        this.owner.headerModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[3], 4, "", "", "", false, false);
        this.owner.footerModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[0], 5, "", "", "", false, false);
        this.owner.toolbarModel = FormHelper.addCheckBoxRow(this.optionsPanel, OptionsPanel.strings[4], 6, "", "", "", false, false);
        this.owner.dataModel.checkBox.setSelected(this.dataChecked);
        this.owner.leftModel.checkBox.setSelected(this.leftChecked);
        this.owner.rightModel.checkBox.setSelected(this.rightChecked);
        this.owner.headerModel.checkBox.setSelected(this.headerChecked);
        this.owner.footerModel.checkBox.setSelected(this.footerChecked);
        this.owner.toolbarModel.checkBox.setSelected(this.toolbarChecked);
    }
    
    @Override
    protected void buildTable() {
    }
}
