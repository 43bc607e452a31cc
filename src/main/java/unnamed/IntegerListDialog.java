package unnamed;

import java.awt.Dimension;

public class IntegerListDialog
{
    javax.swing.JPanel panel;

    private javax.swing.JFrame frame;

    private String title;

    javax.swing.JLabel label;

    public IntegerListDialog( String t, boolean keepFocus, final String txt, javax.swing.JFrame f )
    {
        final Config[] configs = ConfigRegistry.getConfigs();

        frame = f;

        title = t;

        label = new javax.swing.JLabel();

        label.setHorizontalAlignment( javax.swing.JLabel.CENTER );

        label.setAlignmentX( java.awt.Component.CENTER_ALIGNMENT );

        panel = new ResizablePanel( this );

        panel.setLayout( new javax.swing.BoxLayout( panel, javax.swing.BoxLayout.Y_AXIS ) );

        if( txt != null )
        {
            label.setText( strings[ 10 ] + txt.replace( "\n", strings[ 4 ] ) + strings[ 9 ] );

            if( configs == null )
                label.setText( "" );
        }
        else
            label.setText( "" );

        panel.add( label, strings[ 7 ] );
    }

    public Integer[] askIntegers( final String[] labels, final Integer[] init, final Integer[] min, final Integer[] max )
    {
        final Config[] configs = ConfigRegistry.getConfigs();

        if( labels == null )
        {
            Log.Logger2.error( strings[ 11 ] );

            return null;
        }

        final Integer[] result = new Integer[ labels.length ];

        final Integer[] init2 = init != null ? init : new Integer[]
        {};

        if( labels.length != init2.length )
            Log.Logger2.debug( strings[ 8 ] );

        IntegerSpinner[] spinner = new IntegerSpinner[ labels.length ];

        for( int i = 0; ( configs == null && i == 0 ) || i < labels.length; i++ )
        {
            final int minI = min != null && i < min.length ? min[ i ] : 0;

            final int val = init2 != null && i < init2.length ? init2[ i ] : minI;

            final int maxI = max != null && i < max.length ? max[ i ] : 100;

            final IntegerSpinner sp = new IntegerSpinner( labels[ i ], minI, maxI, val );

            result[ i ] = val;

            spinner[ i ] = sp;

            if( i > 0 )
                panel.add( javax.swing.Box.createRigidArea( new Dimension( 0, 5 ) ) );

            panel.add( sp );
        }

        final int n = javax.swing.JOptionPane.showConfirmDialog( frame, panel, title, javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE );

        if( n != javax.swing.JOptionPane.OK_OPTION )
            return null;

        for( int i = 0; ( configs == null && i == 0 ) || i < spinner.length; i++ )
            result[ i ] = spinner[ i ].getValue();

        return result;
    }

    public static void main( final String[] args )
    {
        final Config[] configs = ConfigRegistry.getConfigs();

        Log.init( strings[ 5 ] );

        Integer[] values = new Integer[]
        {

                2, 25, 0,

        };

        // the entered values are offered again until the dialog is cancelled
        for( int i = 0; ( configs == null && i == 0 ) || ( values != null ); i++ )
        {
            final IntegerListDialog dialog = new IntegerListDialog( strings[ 6 ], true, strings[ 0 ], null );

            values = dialog.askIntegers( new String[]
            {

                    strings[ 2 ], strings[ 12 ], strings[ 1 ], strings[ 3 ],

            }, values, null, new Integer[]
            {

                    200, 50,

            } );

            System.out.println( java.util.Arrays.toString( values ) );
        }
    }

    public static final Dimension LARGE_SIZE = new Dimension( 500, 600 );

    public static final Dimension SMALL_SIZE = new Dimension( 400, 400 );

    private static final String[] strings = decode();

    // The texts are kept encrypted in two blobs; every chunk after the first is preceded by its length
    private static String[] decode()
    {
        final String[] decoded = new String[ 13 ];

        int count = 0;

        String blob = "\u0004\u001d+\u001ex\u0001:)\u0016\u007f\u001cxH*a\u0003>\u001fnH &S)\u001afT+2]U8kO-$\u001f\u007f\u000fe\u0001=5\u001c/U\u0006\u0003\u001c+\u000feL\u0003\u0015\u001c/\u0005\u0013\u001a8\u0013~\u0004}\u0011-E\u0005\u00056\u001d.M\u000c\u0006\u00016\u001f*Q/%\u00176\u0015m\u0006\"\u00161\u000foS/\u0015\u001b:[dT##\u0016-\u0008*N(a\u001f>\u0019oM=a\u00121\u001f*H (\u00076\u001af\u00018 \u001f*\u001ey\u0001*(\u00159\u001ex\u0010}\\<\u001edU+3McTbU#-M\u000e}\u001b+\u0016f\u001fr\"\u00161\u000foSp";

        int blobLength = "\u0004\u001d+\u001ex\u0001:)\u0016\u007f\u001cxH*a\u0003>\u001fnH &S)\u001afT+2]U8kO-$\u001f\u007f\u000fe\u0001=5\u001c/U\u0006\u0003\u001c+\u000feL\u0003\u0015\u001c/\u0005\u0013\u001a8\u0013~\u0004}\u0011-E\u0005\u00056\u001d.M\u000c\u0006\u00016\u001f*Q/%\u00176\u0015m\u0006\"\u00161\u000foS/\u0015\u001b:[dT##\u0016-\u0008*N(a\u001f>\u0019oM=a\u00121\u001f*H (\u00076\u001af\u00018 \u001f*\u001ey\u0001*(\u00159\u001ex\u0010}\\<\u001edU+3McTbU#-M\u000e}\u001b+\u0016f\u001fr\"\u00161\u000foSp".length();

        int chunkLength = 46;

        int key = 46;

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

            blob = "ve\u0006n\u0012:RTy\u0006u\u0016*R\u0018mOt\u00166\u0017Le\u0006v\u001b=\u0017QdRg\u0014=EK*Vp\u001c5GL$\u0004to@v";

            blobLength = "ve\u0006n\u0012:RTy\u0006u\u0016*R\u0018mOt\u00166\u0017Le\u0006v\u001b=\u0017QdRg\u0014=EK*Vp\u001c5GL$\u0004to@v".length();

            chunkLength = 44;

            key = 87;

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
                    mask = 111;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 85;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 96;
                    break;
            }

            chars[ i ] = ( char ) ( chars[ i ] ^ ( key ^ mask ) );

            i++;
        }
        while( i < chars.length );

        return new String( chars ).intern();
    }
}
