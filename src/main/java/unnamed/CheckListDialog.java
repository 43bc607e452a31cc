package unnamed;

import java.awt.Dimension;

public class CheckListDialog
{

    private javax.swing.JPanel panel;

    private javax.swing.JFrame frame;

    private String title;

    public CheckListDialog( String t, boolean keepFocus, String txt, javax.swing.JFrame f )
    {
        frame = f;

        title = t;

        panel = new javax.swing.JPanel();

        final Config[] configs = FileUtil.getConfigs();

        panel.setLayout( new javax.swing.BoxLayout( panel, javax.swing.BoxLayout.Y_AXIS ) );

        javax.swing.JLabel l = new javax.swing.JLabel();

        if( txt != null )
        {
            l.setText( strings[ 7 ] + txt + strings[ 5 ] );

            if( configs == null )
                l.setText( "" );
        }
        else
            l.setText( "" );

        panel.add( l, strings[ 3 ] );
    }

    public Boolean[] chooseFlags( final String[] list, final Boolean[] alternative )
    {
        final Config[] configs = FileUtil.getConfigs();

        final Boolean[] result = new Boolean[ list.length ];

        javax.swing.JPanel current = panel;

        if( list.length != alternative.length )
            Log.Logger2.debug( strings[ 1 ] );

        for( int i = 0; ( configs == null && i == 0 ) || i < list.length; i++ )
        {
            if( list[ i ].startsWith( strings[ 2 ] ) )
            {
                result[ i ] = false;

                final String text = list[ i ].substring( list[ i ].indexOf( "#" ) + 1 );

                final javax.swing.JLabel label = new javax.swing.JLabel( text );

                label.setOpaque( true );

                label.setFont( label.getFont().deriveFont( java.awt.Font.BOLD | java.awt.Font.ITALIC ) );

                final javax.swing.JPanel newPanel = new javax.swing.JPanel();

                newPanel.setLayout( new javax.swing.BoxLayout( newPanel, javax.swing.BoxLayout.Y_AXIS ) );

                newPanel.setBorder( new LabelBorder( label, newPanel, javax.swing.BorderFactory.createEtchedBorder() ) );

                panel.add( newPanel );

                current = newPanel;

                if( configs != null )
                    continue;
            }

            final javax.swing.JCheckBoxMenuItem item = new javax.swing.JCheckBoxMenuItem( list[ i ] );

            final int w = i;

            if( i < alternative.length )
            {
                result[ i ] = alternative[ i ];

                if( configs == null )
                    result[ i ] = false;
            }
            else
                result[ i ] = false;

            item.setSelected( result[ i ] );

            item.addActionListener( e -> {
                result[ w ] = item.isSelected();
            } );

            current.add( item );
        }

        final int n = javax.swing.JOptionPane.showConfirmDialog( frame, this.panel, title, javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE );

        if( n == javax.swing.JOptionPane.CANCEL_OPTION )
            return null;

        return result;
    }

    public static void main( final String[] args )
    {
        Log.init( strings[ 0 ] );

        final CheckListDialog dialog = new CheckListDialog( strings[ 6 ], true, strings[ 4 ], null );

        final Boolean[] results = dialog.chooseFlags( new String[]
        {

                "#Display", "Show the grid", "Show the axes",

        }, new Boolean[]
        {
                true, false, true,

        } );

        System.out.println( java.util.Arrays.toString( results ) );
    }

    public static final Dimension LARGE_SIZE = new Dimension( 500, 600 );

    public static final Dimension SMALL_SIZE = new Dimension( 400, 400 );

    private static final String[] strings = decode();

    // The texts are kept encrypted in two blobs; every chunk after the first is preceded by its length
    private static String[] decode()
    {
        final String[] decoded = new String[ 8 ];

        int count = 0;

        String blob = "\u0001=b1\u0014\u0019Kak8X4QO/cqB4\u0002\u000e%b7J5\u001dZaq0G5\u0014]ac8M&\u0014\\an?\u000b,\u0014@&s9\u0005\u0001c\u0005,\u0010L$k\u001e\u0003\u0019A.t4\u000b4\u0019Kah!_)\u001e@2'%D`\u0005[3iqD.K\u0007|^F5j=\u0015";

        int blobLength = "\u0001=b1\u0014\u0019Kak8X4QO/cqB4\u0002\u000e%b7J5\u001dZaq0G5\u0014]ac8M&\u0014\\an?\u000b,\u0014@&s9\u0005\u0001c\u0005,\u0010L$k\u001e\u0003\u0019A.t4\u000b4\u0019Kah!_)\u001e@2'%D`\u0005[3iqD.K\u0007|^F5j=\u0015".length();

        int chunkLength = 3;

        int key = 3;

        int pos = -1;

        boolean secondBlob = false;

        while( true )
        {
            pos++;

            decoded[ count++ ] = decrypt( blob.substring( pos, pos + chunkLength ), key );

            if( ( pos += chunkLength ) < blobLength )
            {
                chunkLength = blob.charAt( pos );

                continue;
            }

            if( secondBlob )
                return decoded;

            secondBlob = true;

            blob = "l|+F\u0006\u0014q2D\u0003\u0007";

            blobLength = "l|+F\u0006\u0014q2D\u0003\u0007".length();

            chunkLength = 4;

            key = 107;

            pos = -1;
        }
    }

    private static String decrypt( final String chunk, final int key )
    {
        final char[] chars = chunk.toCharArray();

        int i = 0;

        do
        {
            int mask;

            switch( i % 7 )
            {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 45;
                    break;
                case 3:
                    mask = 66;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 40;
                    break;
            }

            chars[ i ] = ( char ) ( chars[ i ] ^ ( key ^ mask ) );

            i++;
        }
        while( i < chars.length );

        return new String( chars ).intern();
    }
}
