package unnamed;

import java.awt.datatransfer.DataFlavor;

/** What a drag inside the program carries: one piece of content, valid while there is one. */
public class TransferPayload
{
    /** the flavour a transferable of the program gives its payload under */
    public static final DataFlavor FLAVOR = new DataFlavor(TransferPayload.class, "Program content");

    private final DragContent content;


    public TransferPayload(DragContent content)
    {
        this.content = content;
    }


    public boolean isValid()
    {
        return content != null;
    }


    public DragContent getContent()
    {
        return content;
    }
}
