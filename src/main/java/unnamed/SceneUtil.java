package unnamed;

import java.util.ArrayList;
import java.util.Date;

import org.jogamp.java3d.Transform3D;

import Sandbox.Matrix4;

public class SceneUtil
{
    private static final String[] strings;
    // decodes the property keys: each character is XORed with the key and a seven-step mask
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "\u0003\u001e@qXrr\u0016\u001bF+T9v\u001b\u001eD:Q\u0011\u0003\u001e@qXrr\u0016\u001bF+T9h\u0016\u0012B";
        int encodedLength = encoded.length();
        char partLength = '\u0013';
        int position = -1;
        int key = 122;
        while (true)
        {
            position++;
            char[] chars = encoded.substring(position, position + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask = switch (index % 7)
                {
                    case 0 -> 13;
                    case 1 -> 5;
                    case 2 -> 93;
                    case 3 -> 37;
                    case 4 -> 79;
                    case 5 -> 109;
                    default -> 124;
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
            break;
        }
        strings = decoded;
    }
    public static void insertItem(MainFrame2 mainFrame, SceneObject item)
    {
        final Config[] selection = SceneController.getSelection();
        if (mainFrame == null || item == null)
            return;
        Project3 scene = mainFrame.getController();
        if (scene == null)
            return;
        mainFrame.getContext();
        ArrayList<SceneObject> items = scene.getItems();
        SceneObject body = null;
        if (item instanceof Body)
            body = Database.cloneElement((Body) item, null, null);
        else if (item instanceof Folder)
            body = Database.createFolder(((Folder) item).getTitle());
        else if (item instanceof BaseView)
            body = item;
        if ((String) item.getProperty(strings[0]) != null)
            return;
        String prefix = "";
        String index = "" + items.size();
        String name = prefix + (prefix.equals("") ? "" : "") + index + "1";
        if (body == null)
            return;
        body.setProperty(strings[1], name, false);
        if (!items.contains(body))
            items.add(body);
        scene.addObject(body);
        if (body instanceof Body pos)
        {
            pos.setCreated(new Date());
            pos.getOrigin().set(scene.getSpace().getOrigin());
            pos.setUpdated(new Date());
            if (selection != null)
                return;
        }
        boolean folder = body instanceof Folder;
    }
    public static void applyTransform(MainFrame2 mainFrame, BaseView maskObject, Campaign renderWindow)
    {
        if (mainFrame == null || maskObject == null)
            return;
        AppContext2 context = mainFrame.getContext();
        if (mainFrame.getController() == null || context == null)
            return;
        Constraint2 mask = maskObject.getCanvas();
        Transform3D transform = new Transform3D(mask.getViewTransform());
        Matrix4 matrix = new Matrix4();
        transform.get(matrix);
        Project3.applyMatrix(matrix, (float) transform.getScale(), renderWindow);
    }
}
