package unnamed;

import Sandbox.Color3;

public class PageGeometry {
    private Color3[] pages = null;
    private float[] values = null;
    private float left;
    private float top;
    private float right;
    private float bottom;
    public Color3[] getPages() {
        return pages;
    }

    public float[] getValues() {
        return values;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void load(Color3[] pages, float[] values, boolean $verbose) {
        this.pages = pages;
        this.values = values;
        if ($verbose) {
            String text = strings[1];
            Log.Logger2.debug(text);
        }
    }

    public void setBounds(float left, float top, float right, float bottom, boolean verbose) {
        Utils.getMarker();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (verbose) {
            String text = strings[0];
            Log.Logger2.debug(text);
        }

        if (Config.current() != null) Utils.setMarker("");
    }

    private static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "L/7jLa'n)9a\u001f,5y:p'\u0000i hbp{\u0003|j<<9h\u0004xf} 4/\u000ec2h!=/\u0003jfh&5/\u001cm!y=y!\u001fL/7jLo)p!%}\u001f,'r*py\r`3y=pc\u0003m\"y*~";
        int length = data.length();
        char ch = '<';
        int index = -1;
        while (true) {
            index++;
            char[] key = data.substring(index, index + ch).toCharArray();
            int i = 0;
            do {
                int caseVal = switch (i % 7) {
                    case 0 -> 8;
                    case 1 -> 90;
                    case 2 -> 68;
                    case 3 -> 27;
                    case 4 -> 120;
                    case 5 -> 24;
                    default -> 82;
                };

                key[i] = (char) (key[i] ^ (20 ^ caseVal));
                i++;
            } while (i < key.length);

            decoded[count++] = new String(key).intern();
            if ((index += ch) < length) {
                ch = data.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
