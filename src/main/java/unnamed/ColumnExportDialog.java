package unnamed;

import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.Style;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXTable;

public class ColumnExportDialog extends JFrame
{
	private static final long serialVersionUID = -1385175209613859822L;

	public Style headingStyle,  bodyStyle, emphasisStyle;

	private BannerPanel filterPanel;

	private JPanel buttonPanel;

    private JPanel columnCheckBoxPanel;
	private JButton exportButton;

    public int  dialogResult = JOptionPane.CANCEL_OPTION;

	public String lastPath = "";

	ActionListener escapeListener = new ActionListener()
	{
		public void actionPerformed( ActionEvent e )
		{
            closeDialog();
		}
	};

	private JXTable table;

	private JScrollPane tableScrollPane;

	private ColumnExportDialog frame;

    private JCheckBox[] columnCheckBoxes;

	private final int defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE;

	private static final String[] STRINGS;

	static
	{
		// Two encoded blocks of length-prefixed segments, each decoded with its own key.
		String[] encodedBlocks = { "//G t\"\u0009>5C>5-+&#\n')A#H16\"(A\u0008(#J ;ud{\u0013&'R>r=j.>V#i1j?/R ~\u0008(#J ;td{\u0007f+G8i,<\u001e\u0005)\u00068z'(.fE#w0)%f@#ie'##E';'+3f\u0009\u001f.Cl},(.f\u0006//G t\"\u0006\u000e>V#i1\u0007\r#G8n7!\u0015(#J ;ud{jG r\"*3fT%|-0\u0004e%U:/()Kbq1%?2I#55(* \u0008-w0)\"(O9vk\u0005'3K%u,1&\nI#p\u0004*/\u0000C)w\u0011(#H8~7\u0013\"(B#l\u0011-?*C\u0002$-\u0006\u000f/G t\" \u001f.Cli 4$4Rlx$*%)Rly d<4O8o *k2Il\r\u000e>V#i1d-'O ~!\u0002$(\n&#H9T5%:3C", "!*X4a`{y4X'v3#teK6t5) yI2p2et\u0002|\u0017M\u000e\u0012\u001b\u0017\u0019}*t\u0006\r7<U?$j{fu^!k-\u0008=7J6p){d\u0004\u000f\u0004b\u000e\u001168Z8c(4!7]\u0003e./1+W\u0002;7\u0006\u00178W0a6\u000e7<U?$j{du^!k-#\u0006\u00178W0a6\u0008=7J6p){d\u000e7<U?$j{eu^!k-#\u000678W0a6\u000e'1V$B58!*\u007f!e7>\r0 W2i38\u00188@<q.!t0Jsj5/t8Wsa>2 0V=$5=t-Q6$*);=L0p\u0010 <A'E4/=\u0018U:e)2:>\u0006\u000f>K<s\u0007\u0002\u000f\u0004\u0003;?_\u000c\u000f\u0004b\u000e_=);.d\u0008Y\u000e7<U?$j{gu^!k-#\r\u0012<X'q(>\u00198M!m\"\u0003;?_\u000b\u00120U6$?#=*M \u0001\u000c\u0003;?_\u0006\u0011!I<v.\u000e\u0012<X'q(>t4X'v3#\u0006\u000f>K<s\u00077t:X=j5/t;\\sv?+88Z6``{=-\u0019>e#{6<\u0019<t?5t0Wse44 1\\!$*);>K2it\u0012\u0006<I<v.{#+P'p?5t-Vs\u0001\u000c\u0013\u0012<X'q(>x\u001d\\ g(2$-P<j\u0002\u000f\u0004\u000b\u0010<J0v3+ 0V=\u001e\u001a6\u00190l?8?y[<|z=;+\u0019'e871yZ<h/6:y\u0010{0T2c?({0Z<jt+:>3\u00001\\sb371y\\+m)/'yX?v?:0 \u0017s@5{-6Lss;5 yM<$(>$5X0az2 f" };
		int[] blockKeys = { 107, 116 };
		char[] firstSegmentLengths = { '\u0006', '*' };
		int[] positionMasks = { 32, 45, 77, 39, 112, 46, 47 };

		String[] strings = new String[ 60 ];
		int stringIndex = 0;

		for ( int block = 0; block < encodedBlocks.length; block++ )
		{
			String encoded = encodedBlocks[ block ];
			char segmentLength = firstSegmentLengths[ block ];
			int position = -1;

			while ( true )
			{
				position++;

				char[] chars = encoded.substring( position, position + segmentLength ).toCharArray();

				for ( int charIndex = 0; charIndex < chars.length; charIndex++ )
				{
					chars[ charIndex ] =
						(char) ( chars[ charIndex ] ^ ( blockKeys[ block ] ^ positionMasks[ charIndex % 7 ] ) );
				}

				strings[ stringIndex++ ] = new String( chars ).intern();

				position += segmentLength;

				if ( position >= encoded.length() )
				{
					break;
				}

				segmentLength = encoded.charAt( position );
			}
		}

		STRINGS = strings;
	}

	public ColumnExportDialog
    (
    )
	{
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );

		frame = this;

        final KeyStroke escapeKeyStroke =
            KeyStroke.getKeyStroke
            (
               KeyEvent.VK_ESCAPE,
               0
            );

        final JRootPane rootPane = getRootPane();

        rootPane.registerKeyboardAction
        (
            escapeListener,
            escapeKeyStroke,
            JComponent.WHEN_IN_FOCUSED_WINDOW
        );
        
	    setIconImage
        (
	    	Toolkit.getDefaultToolkit().getImage
	    	(
				ColumnExportDialog.class.getResource
                (
                	STRINGS[ 58 ]
                )
             )
	    );
		

		addWindowListener
		(
			new WindowCloseListener
            (
			    this
            )
        );

		setTitle( STRINGS[ 49 ] );
        
		int width  = 888;
        int height = 795;
        
        setSize( width, height );

		getContentPane().setLayout
        (
            new MigLayout
            (
                "",
		        STRINGS[ 50 ],
		        STRINGS[ 41 ]
    		)
        );

		filterPanel = new BannerPanel();

		getContentPane().add
        (
			filterPanel,
			STRINGS[ 29 ]
         );
        
		columnCheckBoxPanel = new JPanel();

        columnCheckBoxPanel.setBorder
        (
            new EtchedBorder
            (
                EtchedBorder.LOWERED,
                null,
                null
            )
        );
        
		getContentPane().add
        (
            columnCheckBoxPanel,
			STRINGS[ 32 ]
         );

        columnCheckBoxPanel.setLayout
        (
            new FlowLayout
            (
                FlowLayout.CENTER,
                5,
                5
            )
        );
         
		tableScrollPane = new JScrollPane();
		getContentPane().add
		(
			tableScrollPane,
			STRINGS[ 23 ]
		);

		table = new JXTable();
		tableScrollPane.setViewportView( table );

        buttonPanel = new JPanel();
        buttonPanel.setBorder( null );

        getContentPane().add
        (
            buttonPanel,
            STRINGS[ 42 ]
         );

        buttonPanel.setLayout
        (
            new MigLayout
            (
                STRINGS[ 31 ],
                STRINGS[ 38 ],
                STRINGS[ 55 ]
            )
        );

        JPanel flowPanel = new JPanel();

        buttonPanel.add( flowPanel, STRINGS[ 12 ] );
        flowPanel.setLayout( new MigLayout( STRINGS[ 24 ], STRINGS[ 25 ], STRINGS[ 39 ] ));

        JButton cancelButton = new JButton(STRINGS[ 30 ]);

        cancelButton.setActionCommand(STRINGS[ 28 ]);
        cancelButton.setIcon(IconLoader.loadIconFromName(STRINGS[ 9 ], STRINGS[ 33 ], 16));


		cancelButton.addActionListener( new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
            {
                closeDialog();
			}
		} );

        flowPanel.add
        (
            cancelButton, 
            STRINGS[ 3 ]
        );

        exportButton = new JButton
        (
            STRINGS[ 10 ]
        );

        exportButton.setFont
        (
            new Font
            (
                STRINGS[ 17 ], 
                Font.BOLD,
                11
            )
        );

        exportButton.setActionCommand
        (
           STRINGS[ 48 ]
        );

        exportButton.setIcon
        (
            IconLoader.loadIconFromName
            (
                STRINGS[ 0 ],
                STRINGS[ 16 ],
                16
            )
        );

		exportButton.addActionListener( new ActionListener() 
        {
			public void actionPerformed(ActionEvent e)
            {
                exportTableAction();
			}
		} );

		getRootPane().setDefaultButton( exportButton );
        flowPanel.add
        (
            exportButton, 
            STRINGS[ 5 ]
        );
	}

	final void rebuildTable()
	{
        Config[] pConfig = Environment4.getConfigs();

        // Create an empty model
        DefaultTableModel model = new DefaultTableModel( 0, 0 );

        columnCheckBoxes =
            new JCheckBox[ ActivationState.values().length + 2 ];

        int checkBoxIndex = 0;

        model.addColumn( STRINGS[ 11 ] );
        checkBoxIndex++;

        model.addColumn( STRINGS[ 56 ] );

        ActivationState[] activationRatingArray =
        {
            ActivationState.DISCOVERPLUS,
        	ActivationState.STANDARD,
        	ActivationState.EXPERT,
        	ActivationState.EDFAVANCEE
        };
        
        ActivationState[] allActivationStates = ActivationState.values();

        for (
             ActivationState activationState: allActivationStates
            )
        {
            checkBoxIndex++;

            boolean selected = false;

            for ( ActivationState rating: activationRatingArray )
            {
                if ( activationState.equals( rating ) )
                {
                    selected = true;
                    break;
                }
            }

        	// Add the columns to the Swing Table
            columnCheckBoxes[ checkBoxIndex ] = new JCheckBox( activationState.getLabel() );

            columnCheckBoxes[ checkBoxIndex ].setSelected( selected );
            
            columnCheckBoxes[ checkBoxIndex ].addActionListener
            (
                new ColumnToggleListener
                (
                    this,
                    checkBoxIndex
                )
            );

            columnCheckBoxPanel.add
            (
                columnCheckBoxes[ checkBoxIndex ]
            );
            
            model.addColumn( activationState.getLabel() );
        }

        String[] tableRow = new String[ ActivationState.values().length + 2 ];

        for ( Feature feature: Feature.values() )
        {
            int tableColumn = 0;

            tableRow[ tableColumn ] = feature.getLabel();
            tableColumn++;

            tableRow[ tableColumn ] = feature.getDescription();

            for ( ActivationState specifyRating: ActivationState.values() )
            {
            	// Every product rating gets added to the target row in the JTable.
                Product.setActivationState( specifyRating );
            	if ( specifyRating.equals( ActivationState.EXPERT ) )
                {
            		if ( feature == Feature.ExportFormat_STEP )
                    {
            			System.out.println( true );
                    }
                }

            	String tableCellContents = "";

                tableColumn++;

                if ( feature.isEnabled() )
                {
                	tableCellContents = STRINGS[ 46 ];
                }
                
            	tableRow[ tableColumn ] = tableCellContents;
            }
                
            // Add a row to the table
        	model.addRow( tableRow );
        }

    	// Enable the model
        table.setModel( model );
		TableColumn column;

		column = table.getColumnModel().getColumn( 0 );

		column.setMinWidth( 100 );
		column.setMaxWidth( 200 );
        column.setPreferredWidth( 150 );

		column = table.getColumnModel().getColumn( 1 );

		column.setMinWidth( 150 );
		column.setMaxWidth( 250 );
        column.setPreferredWidth( 200 );

		for (
             int tableColumnIndex = 2;
             tableColumnIndex < ( ActivationState.values().length + 2 );
             tableColumnIndex++
            )
        {
        	setColumnWidths
            (
                tableColumnIndex,
                70,
                100
            );
        }
        
        exportButton.setEnabled( true );
        
		frame.validate();
		frame.toFront();
	}   
    
    /**
     * This method toggles table column visibility based on the state of an
     * associated JCheckBox.
     */

    void setColumnWidths
    (
        int tableColumnIndex,
        int width,
        int maxWidth
    )
    {
        // For a given column index checkbox state, vary a table column
        // width from zero to its maximum width.

        JCheckBox columnCheckBox;

        columnCheckBox = columnCheckBoxes[ tableColumnIndex ];

        if ( columnCheckBox == null )
        {
        	System.err.println
            (
                STRINGS[ 57 ]
                + tableColumnIndex
            );
        	
        	return;
        }

		if ( tableColumnIndex > table.getColumnModel().getColumnCount() )
        {
        	System.err.println
            (
                STRINGS[ 7 ]
                + tableColumnIndex
            );
        	
        	return;
        }
		
        TableColumn tableColumn = table.getColumnModel().getColumn( tableColumnIndex );

        boolean isColumnVisible = columnCheckBoxes[ tableColumnIndex ].isSelected();

        if ( isColumnVisible == false )
        {
            // Unavailable columns collapse to zero on the JTable.
            width = 0;
            maxWidth = 0;
        }
        
        tableColumn.setMinWidth( width );
        tableColumn.setMaxWidth( maxWidth );
        tableColumn.setPreferredWidth( width );

        frame.validate();
    }

    @SuppressWarnings( "unused" )
	private void refreshColumn
    (
        int     tableColumnIndex,
        boolean componentValid
    )
    {
    	// View the new column info.
 		TableColumn tableColumn =
 			table.getColumnModel().getColumn( tableColumnIndex );

 		componentValid =
                 columnCheckBoxes[ tableColumnIndex ].isSelected();
 		
 		frame.validate();
    }

	private void exportTableAction()
    {
		exportTable();
	}

	final void closeDialog()
    {
		dialogResult = JOptionPane.CANCEL_OPTION;

		setVisible(
				   false 
				  );
	}	

    public static void writeReport
    (
    	String           reportPathName,
    	ArrayList<String> actualColumns
    )
        throws
            FileNotFoundException,
            IllegalArgumentException
    {
        File reportFile = new File( reportPathName );

		Config[] pConfig = Environment4.getConfigs();

        try ( PrintWriter writer = new PrintWriter( reportFile ) )
        {
            ActivationState[] activationsActivationStateArray =
                new ActivationState[ ActivationState.values().length ];

            if ( ! actualColumns.isEmpty() )
            {
                int actualColumnsIndex = 0;
                int checkedColumnsCount = 0;

            	for ( String actualColumn: actualColumns )
            	{
                	for ( ActivationState activationState: ActivationState.values() )
                	{
                		if ( actualColumn.equals( activationState.getLabel() ) )
                		{
                			activationsActivationStateArray[ actualColumnsIndex ] = activationState;
                			actualColumnsIndex++;
                			break;
                		}
                	}

                	checkedColumnsCount++;

                	// Every requested column must name a known activation state.
                	if ( checkedColumnsCount != actualColumnsIndex )
                	{
                		String Header = actualColumn + STRINGS[ 36 ];
                		
                        throw new IllegalArgumentException( Header );
                	}
                }
            }
            else
            {
            	activationsActivationStateArray = ActivationState.values();
            }

            String exportString = STRINGS[ 54 ];
            String columnSeparator = ",";
            
            for ( ActivationState activationsActivationState: activationsActivationStateArray )
            {
                if ( activationsActivationState == null )
                {
                	break;
                }

                exportString +=
                    columnSeparator
                    + activationsActivationState.getLabel();
            }
            
            exportString +=
                columnSeparator;

            writer.println
            (
                exportString
            );

    		for ( Feature f: Feature.values() )
            {
            	exportString = "";
                
                exportString +=
                    f.getLabel()
                    + columnSeparator
                    + f.getDescription();
                
                for ( ActivationState rating: activationsActivationStateArray )
                {
                    if ( rating == null )
                    {
                    	break;
                    }

                    String ratingCellText = "";

                    Product.setActivationState( rating );
                    
                	if ( f.isEnabled() )
                    {
                    	ratingCellText = STRINGS[ 53 ];
                    }            			

                    exportString +=
                        columnSeparator
                        + ratingCellText;

        		}
                
                exportString +=
                    columnSeparator;
                
        		writer.println( exportString );
            }
        }
    }
    
	public static void main
    (
        String[]         args
    )
    {
        Config[] pConfig = Environment4.getConfigs();

        if (
            ( args.length > 0 )
            &&
            ( args[ 0 ].equals( STRINGS[ 6 ] ) )
           )
        {
            if ( args.length < 2 )
            {
                throw new IllegalArgumentException( STRINGS[ 22 ] );
            }

            String reportPathName = args[ 1 ];
            ArrayList<String> actualColumns = new ArrayList<>();

            for(
                int activationArgumentIndex = 0;
                (
                    activationArgumentIndex
                    + 2
                 ) < args.length;
            	activationArgumentIndex
                    ++
               )
            {
            	if (
                    actualColumns.contains
                    (
                    	args[ activationArgumentIndex + 2 ]
	                )
               )
                {
                }
            	else
                {
                    actualColumns.add( args[ activationArgumentIndex + 2 ].toUpperCase() );
                }
            }

            try
            {
            	writeReport
                (
                    reportPathName,
                    actualColumns
			 	);
            	System.out.println( STRINGS[ 52 ] + reportPathName );
            	return;
            }
            catch ( FileNotFoundException e )
            {
            	System.err.println( STRINGS[ 18 ] + reportPathName );
            	return;
            }
			catch ( IllegalArgumentException e )
			{
				System.err.println( e.getMessage() );
	           return;
			}
        }
    	
        Properties properties =  new Properties();
        
        properties.put
        (
            STRINGS[ 2 ],
            ""
        );

        properties.put
        (
            STRINGS[ 26 ],
            STRINGS[ 44 ]
        );

        properties.put
        (
            STRINGS[ 37 ],
            STRINGS[ 27 ]
        );

        properties.put
        (
            STRINGS[ 15 ],
            STRINGS[ 27 ]
        );

        properties.put
        (
            STRINGS[ 35 ],
            STRINGS[ 20 ]
        );

        properties.put
        (
            STRINGS[ 34 ],
            STRINGS[ 40 ]
        );

        properties.put
        (
            STRINGS[ 21 ],
            STRINGS[ 47 ]
        );
        
        try
        {
            AluminiumLookAndFeel.setTheme( properties );
            UIManager.setLookAndFeel( STRINGS[ 14 ] );

        } catch ( Exception e )
        {
            Log
                .Logger2
                .debug
                (
                    Log
                        .stackTrace
                        ( e )
                );
        }
        
        EventQueue.invokeLater
        (
            new AppStarter()
        );
    }
    
	private File chooseExportFile( Path tempPath,
                                  String wouldBeReportName,
                                  String fileExtension
                                 )
    {
		Path path =
            tempPath.resolve
            (
	    		wouldBeReportName
	          	+ fileExtension
            );
		
		File file = path.toFile();

		AppFileChooser fileChooser = new AppFileChooser( tempPath.toFile() );

		fileChooser.setDialogTitle
        (
            Messages.get
            (
                STRINGS[ 4 ]
            )
        );
		
		fileChooser.setMultiSelectionEnabled( false );
		
		fileChooser.setAcceptAllFileFilterUsed( false );
		
    	fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );

		fileChooser.setDialogType( JFileChooser.SAVE_DIALOG );
		
		fileChooser.setSelectedFile
        (
            file
        );
		
		int returnVal =
			fileChooser.showOpenDialog
            (
            	this
             );

		if ( returnVal == JFileChooser.APPROVE_OPTION )
		{
			File returnFile =
				fileChooser.getSelectedFile();

			String extensionString =
				FilenameUtils.getExtension
                (
				 	returnFile
				 		.getName()
				);

			if ( ! ( "." + extensionString ).equalsIgnoreCase( fileExtension ) )
				{
					returnFile =
					 		new File
                             (
							 	returnFile
							 	+ fileExtension
							 );
				}

			return returnFile;
		}

		return null;
	}

	private boolean exportTable()
	{
		String fileExtension = STRINGS[ 13 ];
		
        String home =
            System.getProperty
            (
                STRINGS[ 1 ]
			);

        Config[] pConfig = Environment4.getConfigs();

		Path path =
				Paths.get(
						  home 
						 );

		String wouldBeFileName = STRINGS[ 43 ]; 

		File file =
                chooseExportFile
                (
				    path,
				    wouldBeFileName,
				    fileExtension
			    );

		if ( file == null )
		{
			return false;
		}

		boolean canWriteFile = true;
		
		boolean fileExists = file.exists();

		if ( fileExists )
		{
			String alertText =
				STRINGS[ 59 ];

			String alertTitle =
				STRINGS[ 45 ];

			int answer = JOptionPane.showConfirmDialog( this,
														alertText,
														alertTitle,
														JOptionPane.OK_CANCEL_OPTION
													  );

			if ( answer != JOptionPane.OK_OPTION )
			{
				return false;
			}

			try
			{
				canWriteFile = file.delete();
			}
			catch ( Exception e )
			{
				canWriteFile = false;
			}

		}

		if ( canWriteFile == false )
		{
			String alertText =
				STRINGS[ 8 ]
				+
				wouldBeFileName
				+
				STRINGS[ 51 ];

			String alertTitle =
				STRINGS[ 19 ];

			JOptionPane.showMessageDialog( this,
										   alertText,
										   alertTitle,
										   JOptionPane.ERROR_MESSAGE
										 );
			return false;
		}

		FileWriter fileWriter;
		
		try
		{
			fileWriter = new FileWriter( file, false );

			PrintWriter printWriter = new PrintWriter( fileWriter );

            String delimiter = ",";
			
			int rows   = table.getRowCount();
			int cols   = table.getColumnCount();
			  
		    Object[] columnNames = new Object[ table.getColumnCount() ];
		    Object[] rowData     = new Object[ table.getRowCount()    ];
		 
		    StringBuilder sb = new StringBuilder();
		 
		    for( int i = 0; i < cols; i++ )
		    {
		      String columnName = table.getColumnName( i );
		 
		      sb.append( columnName + delimiter );
		    }
		 
		    printWriter.println( sb );
		 
		    for( int i = 0; i < rows; i++ )
		    {
		      sb = new StringBuilder();
		 
		      for( int j = 0; j < cols; j++ )
		      {
		        String rowDatum = (String) table.getValueAt( i, j );
		        sb.append( rowDatum + delimiter );
		      }
		 
		      printWriter.println( sb );
		    }

			printWriter.close();
			fileWriter.close();
			
		} catch ( IOException e )
		{
			Log.Logger2.debug( Log.stackTrace(e) );
			return false;
		}

		return true;
	}

	/** The start of the window (main without the command-line flag): builds the matrix and shows it. */
	static class AppStarter implements Runnable
	{
		@Override
		public void run()
		{
			ColumnExportDialog dialog = new ColumnExportDialog();
			dialog.rebuildTable();
			dialog.setVisible( true );
		}
	}
}
