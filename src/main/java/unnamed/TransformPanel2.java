package unnamed;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import Sandbox.Matrix4;

public class TransformPanel2
{
    public JLabel titleLabel = null;
    public JTextField xField = null;
    public JTextField yField = null;
    public JTextField zField = null;
    public JLabel xLabel = null;
    public JLabel yLabel = null;
    public JLabel zLabel = null;
    public TransformPanel2 getParent()
    {
        return parent;
    }
    public Matrix4 delta = new Matrix4();
    public Matrix4 base = new Matrix4();
    public String prefix = "";
    public boolean showLabels = false;
    private TransformPanel2 parent = null;
    public void setParent(TransformPanel2 control)
    {
        parent = control;
    }
    public TransformPanel2()
    {
        delta.setIdentity();
    }
    private static final String[] strings;
    // decodes the label strings: each character is XORed with the part key and a seven-step mask
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String encoded = "\u0001)i\u0003\u0000)i\u0003\u0000)i\u0001s";
        int encodedLength = "\u0001)i\u0003\u0000)i\u0003\u0000)i\u0001s".length();
        char partLength = '\u0003';
        int position = -1;
        int key = 3;
        boolean lastPart = false;
        while (true)
        {
            position++;
            char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask = switch (index % 7)
                {
                    case 0 -> 91;
                    case 1 -> 16;
                    case 2 -> 74;
                    case 3 -> 111;
                    case 4 -> 10;
                    case 5 -> 9;
                    default -> 45;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < encodedLength)
            {
                partLength = encoded.charAt(position);
                continue;
            }
            if (lastPart)
                break;
            encoded = "4\u001f_\u0001E\u00037\u001f_\u00034\u001f_";
            encodedLength = "4\u001f_\u0001E\u00037\u001f_\u00034\u001f_".length();
            partLength = '\u0003';
            position = -1;
            key = 53;
            lastPart = true;
        }
        strings = decoded;
    }
    public void bindListeners()
    {
        ChangeListener changeListener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent event)
            {
                if (xField.getText().isEmpty()) // no transform shown
                    return;
                float xVal = Float.parseFloat(xField.getText());
                delta.m03 = xVal - base.m03;
                if (showLabels)
                    xLabel.setText(prefix + strings[1] + (delta.m03 >= 0 ? strings[5] : "") + FormHelper.truncateToThousandths(delta.m03) + "");
                if (parent != null)
                {
                    float parentVal = Float.parseFloat(parent.xField.getText());
                    getParent().xLabel.setText(parent.prefix + strings[2] + (parentVal - xVal >= 0 ? strings[3] : "") + FormHelper.truncateToThousandths(parentVal - xVal) + "");
                }
            }
        };
        ChangeBinder.bind(xField, changeListener);
        changeListener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent event)
            {
                if (yField.getText().isEmpty()) // no transform shown
                    return;
                float yVal = Float.parseFloat(yField.getText());
                delta.m13 = yVal - base.m13;
                if (showLabels)
                    yLabel.setText(prefix + strings[6] + (delta.m13 >= 0 ? strings[3] : "") + FormHelper.truncateToThousandths(delta.m13) + "");
                if (parent != null)
                {
                    float parentVal = Float.parseFloat(parent.yField.getText());
                    parent.yLabel.setText(parent.prefix + strings[0] + (parentVal - yVal >= 0 ? strings[3] : "") + FormHelper.truncateToThousandths(parentVal - yVal) + "");
                }
            }
        };
        ChangeBinder.bind(yField, changeListener);
        changeListener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent event)
            {
                if (zField.getText().isEmpty()) // no transform shown
                    return;
                float zVal = Float.parseFloat(zField.getText());
                delta.m23 = zVal - base.m23;
                if (showLabels)
                    zLabel.setText(prefix + strings[4] + (delta.m23 >= 0 ? strings[3] : "") + FormHelper.truncateToThousandths(delta.m23) + "");
                if (parent != null)
                {
                    float parentVal = Float.parseFloat(parent.zField.getText());
                    parent.zLabel.setText(parent.prefix + strings[7] + (parentVal - zVal >= 0 ? strings[3] : "") + FormHelper.truncateToThousandths(parentVal - zVal) + "");
                }
            }
        };
        ChangeBinder.bind(zField, changeListener);
    }
    public void setControlsEnabled(boolean value)
    {
        titleLabel.setEnabled(value);
        xField.setEnabled(value);
        yField.setEnabled(value);
        zField.setEnabled(value);
        if (xLabel != null)
            xLabel.setEnabled(value);
        if (yLabel != null)
            yLabel.setEnabled(value);
        if (zLabel != null)
            zLabel.setEnabled(value);
    }
    public void setControlsVisible(boolean value)
    {
        titleLabel.setVisible(value);
        xField.setVisible(value);
        yField.setVisible(value);
        zField.setVisible(value);
        if (xLabel != null)
            xLabel.setVisible(value);
        if (yLabel != null)
            yLabel.setVisible(value);
        if (zLabel != null)
            zLabel.setVisible(value);
    }
    public void showValues(Matrix4 transform, String text)
    {
        xField.setText(transform != null ? "" + transform.m03 : "");
        yField.setText(transform != null ? "" + transform.m13 : "");
        zField.setText(transform != null ? "" + transform.m23 : "");
        base = transform != null ? transform : new Matrix4();
    }
}
