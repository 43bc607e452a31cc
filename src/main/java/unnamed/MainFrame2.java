package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainFrame2 extends JFrame implements ModelEventHandler {

	public static int scrollStep;

	public static final FileFilter fileFilter;
	public static final FileFilter combinedFileFilter;
	public static final FileFilter alternateFileFilter;
	public static final FileFilter extraFileFilter;
	public static final FileFilter spareFileFilter;
	public static final FileFilter partialFileFilter;
	/** The filters of the export of the script items (text or log file), of a saved project and of an image. */
	public static final FileFilter audioFileFilter;
	public static final FileFilter logFileFilter;
	public static final FileFilter textFileFilter;
	public static final FileFilter imageFileFilter;

	protected static final String[] mainTableColumns;
	protected static final String[] strings;

	private static final String[] texts;

	static {
		// The strings are stored encoded in two blobs; every chunk after the first is preceded by its length.
		String[] decoded = new String[204];
		int count = 0;
		String blob = "B*\u007fE\u0019\u0001\u001eT/\"N\u0014\u0000\u000bT$`^U\u0007\u001cI%\u0007\u001addY\u0016\u0002A\u0007R$cA\u0019\u000f\r\u0018u#cZ\u0008N\u000bN.,^\u001e\u0002\u001aE?iI[\u000b\u0011R9u\u0017B*\u007fE\u0019\u0001\u001eT/\"J\u0009\u0001\nV8\"K\u0012\u0002\u000bC9\u0019r#i\r\u0008\u0006\u001aC?\u007f\r\u0014\u0008_R#i\r\u000b\u001c\u0010L.oY\u0004b9mJ\u000eB*\u007fE\u0019\u0001\u001eT/\"Y\u0014\u0001\u0013\u0001\u0009\u0019B*\u007fE\u0019\u0001\u001eT/\"L\u0008\u001d\u0016A%aH\u0015\u001aQO(cC\u0019\u0006?c\r\u0016\u0001\u0009CkxE\u001eN\u000fC9eB\u001fN\u000cN${C-\u001a)~\u0013/\u0006\u001a\u0006)yY\u000f\u0001\u0011\u0006;mX\u0008\u000b\u000c\u0006*bI[\u001c\u001aU>aH\u0008N\u000bN.,Y\u0012\r\u0014C9\"\u0016B*\u007fE\u0019\u0001\u001eT/\"B\u000b\u001a\u0016I%\u007f\u0003\u0012\r\u0010H\r},~B\u000cB\u0019O'`p 3\u0016H*aHF:\u0016R'i\u0016\u001d\u0007\u001aJ/1Y\u0012\u001a\u0013C\u0015B*\u007fE\u0019\u0001\u001eT/\"A\u001a\u0017\u0010S?\"D\u0018\u0001\u0011\u000fB*\u007fE\u0019\u0001\u001eT/\"^\u0018\u000b\u0011C\u0003^&`\u0016\u0006*,^\u001e\u001f\nC%oH[\u001a\u0010\u0006.hD\u000fN\u0016R\u0013B*\u007fE\u0019\u0001\u001eT/\"Y\u0014\u0001\u0013\u0008\"oB\u0015\u0003V%k\u0008\u001ade\u0013G\u000c\r\u0018\u0007n\"\u007fY\u0014\u001c\u0006\n\u0006*~H[\n\rG<b\n`\"~^\u000fN\u001dI/u\u0005e'eN\u0010\n\u0006?c\r\u0008\r\rI'`\u0005p\"iZ\u0008\u0010\u0006/cX\u0019\u0002\u001a\u000b(`D\u0018\u0005_O?\u001a\u0006?dH[\u001d\u0017C.x^[\u0001\u0019\u0006?dH[\u001e\rI!iN\u000f\u0016B*\u007fE\u0019\u0001\u001eT/\"[\u0012\u000b\u0008UejD\u0017\u001a\u001aT\u0017B*\u007fE\u0019\u0001\u001eT/\"L\u001f\u0018\u001eH(iIU\u0007\u001cI%\u0012r2|H[\u0007\u0011\u0006?dH[\u0008\u0016J?i_\u0008R\"aH\u0017\u0007\u0011C\u0007B.xL\u0012\u0002\u000c\u0009o?\u007f\r\u0008\u001e\u001eH8!\u0006?dH[\u0001\u001dL.oY\u0008N\u000bN.,H\u0015\u001a\rO.\u007f\r\u0009\u000b\u0019C9,Y\u0014\u0014B*\u007fE\u0019\u0001\u001eT/\"^\u0018\u000b\u0011CeeN\u0014\u0000\u0007t.j_\u001e\u001d\u0017\u0012B*\u007fE\u0019\u0001\u001eT/\"H\u0003\u001a\u001aH/iI\u0007I)fH\u0018\u001a\u000c\u0017\u0006&c[\u001e\u001d_R#i\r\u0018\u001b\rT.bY[\u001a\u0016K.\u0014B*\u007fE\u0019\u0001\u001eT/\"^\u0018\u000b\u0011CeeN\u0014\u0000\u0013E.`A[__\u0016gmA\u0012\u0009\u0011_kxB\u000b\u0011B*\u007fE\u0019\u0001\u001eT/\"I\u001a\u001a\u001eU.x\u000e\u0006?c\r\u0008\u000b\u0013C(x\r\u0012\u001aS\u0016B*\u007fE\u0019\u0001\u001eT/\"I\u001a\u001a\u001eU.x\u0003\u0012\r\u0010H\u001ar#i\r\u0013\u0007\u000cR$~T[\u0001\u0019\u0006?dH[\r\u0017G%kH\u0008\u0015B*\u007fE\u0019\u0001\u001eT/\"A\u001a\u0017\u0010S?\"D\u0018\u0001\u0011\u001f\u0006?dH[\r\u0010J$y_[\u0009\rI>|^[\u0001\u0019\u0006?dH[\u0003\u0010B.`\u0012B*\u007fE\u0019\u0001\u001eT/\"]\u0009\u0001\u000fC9xT\u001ci;iC\u0012\u0000\u0018\u0006?dH[\u001d\u001aJ.oY\u0012\u0001\u0011\u0006/eL\u0017\u0001\u0018\u000b},~B\u000cB\u0019O'`p\u0009u.}X\u001e\u0000\u001cC8\u0011i;iC[\u001a\u0017Ck\u007fH\u0017\u000b\u001cR.h\u0012\u0006*,[\u0012\u000b\u0008\u0006?c\r\u0008\u0006\u0010QkeY\u001er#i\r\u0018\u0001\u0013I>~\r\u001c\u001c\u0010S;\u007f\r\u0014\u0008_R#i\r\u0016\u0001\u001bC'\rE.`A[^_\u0016gk_\u0014\u0019\u0015\u0006?c\r\u001a\n\u001b\u0006$~\r\u0009\u000b\u0012I=i\r\u0014\u0000\u001a\"\u0006?c\r\u001d\u0007\u0011Bk~B\u000c\u001d_D2,Y\u0013\u000b_@\"iA\u001f\u001d_E#c^\u001e\u0000\u0005P\"iZ\u0008\u0005r\"aH\u0009\u0006c=iC\u000f\u001d\u0015B*\u007fE\u0019\u0001\u001eT/\"^\u0014\u001b\rE.\"D\u0018\u0001\u0011\u0015B*\u007fE\u0019\u0001\u001eT/\"L\u0017\u0019\u001e_8CC/\u0001\u000f\u0006u;mC\u0008T\u0012r\"aH\u0017\u0007\u0011CkHL\u0008\u0006\u001dI*~I\u0010B*\u007fE\u0019\u0001\u001eT/\"^\u0014\u001b\rE.\u0012B*\u007fE\u0019\u0001\u001eT/\"L\u001f\u0018\u001eH(iI\u000fr\"aH\u0017\u0007\u0011CkxD\u0018\u0005\u001aT\u0017B*\u007fE\u0019\u0001\u001eT/\"]\u0009\u0001\u000fC9xTU\u0007\u001cI%\u0014H*aHF \u001eK.7K\u0012\u000b\u0013BvbL\u0016\u000b\u0019B*\u007fE\u0019\u0001\u001eT/\"H\u0003\u001a\u001aH/iI4\u001e\u000bO$b^\u0016B*\u007fE\u0019\u0001\u001eT/\"B\u000b\u001a\u0016I%\u007f\u0003\u0012\r\u0010H\u0015\u0006<dD\u0017\u000b_R#i\r\u0018\u0002\u0010E ,_\u000e\u0000\u000c\u000b},~B\u000cB\u0019O'`p\u0003R3x\u000f\u001a)2e\u001e\u0002\u000f\u001adn\u0013G\u000c\r\u0018\u0009U.}X\u001e\u0000\u001cC8\u0009c%xD\u000f\u0007\u001aUq\u0012\u0006?dH[\u0018\u0016C<\u007f\r\u0019\u0017_H*aH\rE.`A[^_\u0017gk_\u0014\u0019\u0019B*\u007fE\u0019\u0001\u001eT/\"L\u0008\u001d\u0016A%aH\u0015\u001aQO(cC\u000fu?c][\u001c\u001a@9i^\u0013\u0007\u0011A\u0011e\u0018Z\r\u001d\u0007\u0013C8,\u0005Q@\u001cU=%\u0016B*\u007fE\u0019\u0001\u001eT/\"^\u000b\u000f\u0011UejD\u0017\u001a\u001aT\u0018\u0006*,J\u0009\u0001\nVkjB\u0009N\u0016R8,L\u0018\u001a\u0016I%\u007f\u0006e.bY\u001e\u001c\u000fr#i\r\u001f\u000f\u000bCk|D\u0018\u0005\u001aT\u000bt\"kE\u000fC\u001cJ\"oF\u001cr#i\r\u0008\u000b\u0013C(xH\u001fN\u001aH?~T[\u0007\u0011\u0006/iY\u001a\u0007\u0013\nr#i\r\u000f\u0007\u001cM.~\u0006p\"iZ\u0008T/\u0006/~L\u000c\u001d_R#i\r\u000f\u0007\u0012C'eC\u001eN\u001eA*eC[\u0019\u0016R#,Y\u0013\u000b_E>~_\u001e\u0000\u000b\u0006/mY\u001a\u0012r.tY[\u0008\u0016J.\u007f\rSDQR3x\u0004&r#i\r\u000f\u0007\u0012C'eC\u001eN\u001bG8dO\u0014\u000f\rBke^[\u000f\u0013T.mI\u0002N\u0010V.b\u0006A9cX\u000b\u001d\u0003E8z\u0015B*\u007fE\u0019\u0001\u001eT/\"^\u0014\u001b\rE.\"D\u0018\u0001\u0011\u0016B*\u007fE\u0019\u0001\u001eT/\"H\u0003\u001e\u001eH/iI2\r\u0010H\u0005h$~Y\u0013\u000cb$yO\u0017\u000bRE'eN\u0010";
		int blobLength = blob.length();
		int chunkLength = 23;
		int position = -1;
		int key = 90;
		boolean lastBlob = false;
		while (true) {
			position++;
			decoded[count++] = decode(blob.substring(position, position + chunkLength), key);
			position += chunkLength;
			if (position < blobLength) {
				chunkLength = blob.charAt(position);
			} else if (lastBlob) {
				break;
			} else {
				lastBlob = true;
				blob = "h>tU\u0012\u0000\u0009\u007f7bX\u0004\u001c\u0003I2\u0017_7bX\u0004\u001c\u0003I2?S\u0009\u001f\u000eZ&bU\u0002:\u0001T8\u001e\u001b\"yUF\u0014\u0010T#aCF\u0000\nT!\u007f\u0010\u000f\u001dBO>t\u0010\u0015\u0010\u0007U3\u001a_7bX\u0004\u001c\u0003I2?C\u0003\u0002\u0017^8rU\u0015]\u0004R:eU\u0014\u0013\u007f$pWF\u0004\u000bO>1D\u000e\u0016BV9dC\u0003\u001e\u001b\"yUF\u0007\u000bV31C\u0016\u0012\u000cHv~VF\u0007\n^vt^\u0012\u0001\u000b^%\u0003W9v\u0019_7bX\u0004\u001c\u0003I2?U\u0008\u0007\u000bO?tCH\u0015\u000bW\"tB\u0007|$~E\u0016\u0000X\r`\u000bJW\u0014\u001c\u0015\u00170x\\\n.\u001bo>t\u0010\u0003\u001d\u0016I?tCF\u001c\u000c\u001b\"yUF\u0007\u000bV3}Y\u0008\u0016\u0006|$~E\u0016\u0000\u0010_7bX\u0004\u001c\u0003I2?\\\u0007\n\rN\"\u001e_7bX\u0004\u001c\u0003I2?U\u0010\u0016\u000cO%?S\u0009\u001f\u000eZ&bU\u0002:\u0001T8\u0006\u0007>e]\nM\u0005H&p^\u0015\u0014_7bX\u0004\u001c\u0003I2?Q\u0015\u0000\u000b\\8|U\u0008\u0007\u000bh3r_\u0008\u0017BY9uI\u0011w9v\u0010\u0000\u001a\u000e^%1\u0018L]\u000eT18\u001d\u001b\"yUF\u0000\u0007J#t^\u0005\u0016\u0011\u001b9w\u0010\u0012\u001b\u0007\u001b&c_\u000c\u0016\u0001O*\u001b\"yUF\u001c\u0000Q3rD\u0015S\r]veX\u0003S\u0011X3\u007fUF\u0012\u000c_veX\u0003\u001a\u0010\u001b&}Q\u0005\u0016\u0011\u000eR5~^\u0015\\\u000bU0~\u001e\u0016\u001d\u0005\u0006x3\u007fD\u0003\u0001\u0005h&p^\u0015\u0018o>t\u0010\u0009\u0011\u0008^5eCF\u001c\u0004\u001b\"yUF\u0000\u0001^8t\rh3}U\u0005\u0007BZvb@\u0007\u001d\u0005o?e\\\u0003\u0007t4{U\u0005\u0007\u0011\u001c\u001b71C\u0003\u0002\u0017^8rUF\u0007\r\u001b%tUF\u001a\u0016HvxD\u0003\u001e\u0011\u0017_7bX\u0004\u001c\u0003I2?@\u0014\u001c\u0012^$eIH\u001a\u0001T8\u0008o?|U\n\u001a\u000c^\u0013\u001b71W\u0014\u001c\u0017Kve_F\u001e\rM31Y\u0012\nh3`E\u0003\u001d\u0001^%+\u0010_?p\\\u0009\u0014MH>~G\u0008]\u0012U1\u0011c\u001b]\u0010\u0000\u001a\u000e^%1\u0018L]\u001aV:8\u001do>t\u0010\u0001\u0001\rN&b\u0010\u0015\u001b\rL81Y\u0008S\u0016S31C\u0005\u0016\u000c^\u000eo#c^F\u0007\n^vfX\u0003\u0016\u000e\u001co>t\u0010\u0012\u001a\u000f^vb@\u0007\u001d\u0011\u001b9w\u0010\u0012\u001b\u0007\u001b3gU\u0008\u0007\u0011\u0017_7bX\u0004\u001c\u0003I2?U\u0010\u0016\u000cO%?V\u000f\u001f\u0016^$\u0018_7bX\u0004\u001c\u0003I2?X\u000f\u0000\u0016T$h\u001e\u0000\u001a\u000eO3c\u0014_7bX\u0004\u001c\u0003I2?Y\u0008\u0003\u0017OxxS\u0009\u001d!\u001b71B\u0009\u0004BO91C\u000e\u001c\u0015\u001b?e\u0010\u0009\u001dBO>t\u0010\u0012\u001a\u000f^:x^\u0003\u0012_7bX\u0004\u001c\u0003I2?S\u0009\u001d\u0016I9}C\u0006^ t^\u0012\u0000\u0014U7|U[=\u0003V3*V\u000f\u0016\u000e_k\u007fQ\u000b\u0016\u0008~8eY\u0012\u001a\u0007H\nh3r_\u0008\u0017BO7v\u0007h>tU\u0012\u0000X\u0006H>tU\u0012\u0000\u0007S?bD\u0009\u0001\u001b\u0017_7bX\u0004\u001c\u0003I2?Q\u0002\u0005\u0003U5tTH\u001a\u0001T8\u0009}?cC\u0012S\u0016Z1\u0014\u001b=tU\u0016\u0000BR\"b\u0010\u0009\u0004\u000c\u001b%eQ\u0012\u0016\u0005u9cD\u000e\u0013_7bX\u0004\u001c\u0003I2?D\u0009\u001c\u000e\u0015?r_\u0008\u0017_7bX\u0004\u001c\u0003I2?S\u0009\u001d\u0016I9}CH\u001a\u0001T8\u0009~7rXF\u001a\u0016^;\u001d_7bX\u0004\u001c\u0003I2?U\u0010\u0016\u000cO%?U\u001e\u0003\u0003U2tT/\u0010\rU\u0004t&t^\u001do>t\u0010\u0015\u0016\u0013N3\u007fS\u0003\u0000BZ8u\u0010\u0012\u001b\u0007R$1Y\u0012\u0016\u000fH\u0004\u00074c\u000e\u0006h3}U\u0005\u0007\u0018h3}U\u0005\u0007BO>t\u0010\u0010\u001a\u0007L%1D\u0009S\rK3\u007f\u000b\u001b\"~\u0010\u0009\u0003\u0007UvxD\u0006}?}D\u0003\u0001\u0016_7bX\u0004\u001c\u0003I2?T\u0007\u0007\u0003H3e\u001e\u000f\u0010\rU\u0011_7bX\u0004\u001c\u0003I2?_\u0016\u0007\u000bT8b\u0012k\u0018V\u0010\u000f\u001e\u0003\\3b\u0010NYLK8v\u0019\u0007i3wB\u0003\u0000\n\u0008X3}\\FCB\u000b\u0007O9~\\\u0004\u0012\u0010\u0010\u001b9\u007f\u0010\u0012\u001b\u0007\u001b\"x]\u0003\u001f\u000bU3\u0014_7bX\u0004\u001c\u0003I2?Y\u0008\u0003\u0017OxxS\u0009\u001d\u0007i3wB\u0003\u0000\n\u000f_?p\\\u0009\u0014MH>~GH\u0003\u000c\\\u0001\u0014 o>t\u0010\u0003\u001d\u0016R\"xU\u0015S\u0016S31U\u0010\u0016\u000cO%1B\u0003\u0015\u0007Ive_\u0003\u0007?/\u0018_7bX\u0004\u001c\u0003I2?_\u0004\u0019\u0007X\"b\u001e\u0000\u001a\u000eO3c\u0015r;pW\u0003\u0000B\u0013|?@\u0008\u0014N\u001b|?Z\u0016\u0014K\u0008t4{U\u0005\u0007\u0011\u0001\u0017_7bX\u0004\u001c\u0003I2?C\u000e\u0016\u0007O%?V\u000f\u001f\u0016^$\u0008R5~^H\u0003\u000c\\\u0019o>t\u0010\u0003\u0005\u0007U\"b\u0010\u0009\u0015BO>t\u0010\u0016\u0001\rQ3rD\u0007\u007f3eQ\u000f\u001f\u0011\u0003Q&v\u0013\u001b%tD\u0015S\u0016S31T\u0007\nBH>~G\u0008\u000c\u007f9dR\n\u0016OX:xS\r\u000f_7bX\u0004\u001c\u0003I2?Y\u0008\u0003\u0017O\u0007\u001b\"~\u0010\u0015\u0016\u0007\u0007~ t^\u0012\u0000X\u001b\u001b\"yUF\u0016\u000cO$xU\u0015S\r]veX\u0003S\u0012I9{U\u0005\u0007\u000c\u001b#a\u0010\u0007\u001d\u0006\u001b2~G\u0008\u000f_?p\\\u0009\u0014MH>~GH\u0003\u000c\\\u0009\u001b7\u007f\u0010\u0003\u001d\u0016I/\u000bi?vX\u0012^\u0001W?r[\u000b\u001b?eCF\u0005\u0003W#tC\u000f_?p\\\u0009\u0014MH>~GH\u0003\u000c\\\u0008^8eY\u0012\u001a\u0007H\u0006~.aQ\u0008\u0017\u0005M?tG\u0015";
				blobLength = blob.length();
				chunkLength = 6;
				position = -1;
				key = 71;
			}
		}
		texts = decoded;

		scrollStep = 30;

		fileFilter = new FileNameExtensionFilter(texts[94], texts[76]);
		combinedFileFilter = new FileNameExtensionFilter(texts[182], texts[20], texts[188]);
		alternateFileFilter = new FileNameExtensionFilter(texts[84], texts[97]);
		extraFileFilter = new FileNameExtensionFilter(texts[137], texts[17]);
		spareFileFilter = new FileNameExtensionFilter(texts[121], texts[109]);
		partialFileFilter = new FileNameExtensionFilter(texts[170], texts[20]);
		audioFileFilter = fileFilter;
		logFileFilter = spareFileFilter;
		textFileFilter = fileFilter;
		imageFileFilter = combinedFileFilter;

		mainTableColumns = new String[] { texts[147], texts[14] };
		strings = new String[] { texts[71] };
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 124;
					break;
				case 1:
					mask = 17;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 119;
					break;
				case 4:
					mask = 33;
					break;
				case 5:
					mask = 52;
					break;
				default:
					mask = 37;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	Panel mainPanel = null;

	private AppContext2 context = null;

	TimelineProject controller = null;
	JRadioButton alwaysOnTopToggle = null;
	private ConfigStore settings = new ConfigStore();
	private JScrollPane mainScrollPane;

	boolean ready = false;

	private JTabbedPane tabbedPane;
	private HashMap<String, Integer> tabIndexes = new HashMap<>();

	private ModelTreeTable transactionTable;
	private ModelTreeTable portfolioTable;
	private ModelTreeTable holdingsTable;
	private ColumnNodeTree ordersTable;
	private ModelTreeTable tradesTable;
	DetailPanel detailPanel = null;

	private TimerListener ticker;
	TimerWindow refresher;
	
	private TreeModel treeModel;

	private ModelTreeTable positionsTable;
	private ModelTreeTable accountsTable;

	private long refreshPeriodNanos = 16666667L;
	private NodeTree historyTable;
	JButton pauseButton;

	public Panel getMainPanel() {
		return mainPanel;
	}

	public AppContext2 getContext() {
		return context;
	}

	public TimelineProject getController() {
		return controller;
	}

	public ConfigStore getSettings() {
		return this.settings;
	}
	

	public JScrollPane getScrollPane() {
		return mainScrollPane;
	}

	public HashMap<String, Integer> getTabIndexes() {
		return this.tabIndexes;
	}

	public ModelTreeTable getTransactionTable() {
		return transactionTable;
	}

	public ModelTreeTable getPortfolioTable() {
		return this.portfolioTable;
	}

	public ModelTreeTable getHoldingsTable() {
		return this.holdingsTable;
	}

	public ColumnNodeTree getOrdersTable() {
		return this.ordersTable;
	}

	public ModelTreeTable getTradesTable() {
		return tradesTable;
	}

	public DetailPanel getDetailPanel() {
		return this.detailPanel;
	}

	public TimerListener getTicker() {
		return this.ticker;
	}
	
	public ModelTreeTable getPositionsTable() {
		return positionsTable;
	}
	
	public ModelTreeTable getAccountsTable() {
		return accountsTable;
	}
	
	public NodeTree getHistoryTable() {
		return this.historyTable;
	}
	
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}
	
	public boolean isReady() {
		return ready;
	}

	/** The timeline panel (the main tab's). */
	public Panel getTimeline() {
		return mainPanel;
	}

	/** The current item of the schedule; without one the user is told so and null is returned. */
	EditState currentStateOrTell() {
		EditState state = getController().getCurrentState();
		if (state == null)
			javax.swing.JOptionPane.showMessageDialog(this, Messages.get("dashboard.noItem"));
		return state;
	}

	/** The sequences of the schedule. */
	public ArrayList<Attribute> getSequences() {
		return controller.getSequences();
	}

	/** Keeps the sequence (once) and shows the sequences again. */
	public void addSequence(Attribute sequence) {
		if (!controller.getSequences().contains(sequence))
			controller.getSequences().add(sequence);
		reloadSequences();
	}

	/** Forgets the sequence and shows the sequences again. */
	public void removeSequence(Attribute sequence) {
		controller.getSequences().remove(sequence);
		reloadSequences();
	}

	private void reloadSequences() {
		TreeDocumentModel sequences = controller.getInstancesTree();
		sequences.rebuildTree(controller.getSequences());
		if (ordersTable != null)
			ordersTable.loadTree(sequences.getRoot(), false, false);
	}

	public void setRefreshRate(float refreshRate) {

		refreshRate = StringUtils.clamp(refreshRate, 0.1f, 60.0f);

		float refreshPeriodS = (1.0f / refreshRate);
		float refreshRateNs = refreshPeriodS * 1e9f;

		this.refreshPeriodNanos = (long) refreshRateNs;

	}

	public String extractName(String filePath) {

		String[] fileNameTokens = ((String) settings.get(filePath)).replace("", "").split(texts[8]);
		String filename = fileNameTokens[fileNameTokens.length - 1];
		return filename;
		
	}

	public String joinSegments(String folderPath) {

		String outputPath = "";
		
		String[] folderPathTokens = ((String) settings.get(folderPath)).replace("", "").split(texts[178]);

		outputPath += folderPathTokens[0];

		for (int tokenId = 1; tokenId < folderPathTokens.length - 1; tokenId++) {

			String nextToken = folderPathTokens[tokenId];

			outputPath +=  "/" + nextToken;

		}

		outputPath += "/";

		return outputPath;
	}

	private static MainFrame2 instance = null;

	public static MainFrame2 getInstance() {
		return instance;
	}

	/** The manager of the project's tag groups (their colour), for the groups' context menu. */
	private final ColorGroup.GroupManager groupManager = new ColorGroup.GroupManager();

	public ColorGroup.GroupManager getGroupManager() {
		return groupManager;
	}
	
	public MainFrame2(AppContext2 context, ConfigStore settings) {

		synchronized (MainFrame2.class) {
			if (instance != null)
				throw new IllegalStateException(texts[95]);

			instance = this;
		}

		this.settings = settings;
		ConfigStore2.load(settings);

		this.context = context;
		this.controller = new TimelineProject(this, this.context);
		this.context.setProject(controller);
		AppContext3.getInstance().setProject(controller);
		
		controller.addHandler(this);

		// Setup the Frame
		this.setBounds(0, 0, 1000, 1000);
		this.setTitle(texts[66]);

		/* Configure the Main Application Icon */
		URL imgURL = ResourceLocator.getBasedUrl(texts[185]);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(imgURL));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		this.setRefreshRate(30.0f);

		EventList events = this.controller.getFundamentalsTree();
		Bundle fundamentalsTree = events.getRoot();

		String[] fundamentalsHeader = ConfigStore2.getHostTokens();
		boolean fundamentalsFreeze = ConfigStore2.isHostActive();
		int fundamentalsFrozenCols = ConfigStore2.getHostCount();
		String fundamentalsExpandLevel = ConfigStore2.getHostName();

		ConfigStore fundamentalsColWidths = StringTableParser.parseCounts(fundamentalsHeader);

		ConfigStore fundamentalsColPrecs = StringTableParser.parseProperties(fundamentalsHeader);

		ArrayList fundamentalsDetailEntries = ConfigStore2.getHostEntries();
		
		ConfigStore fundamentalsDetailColSelections = ConfigStore2.getHostSection();

		TreeModel fundamentalsTreeModel = new TreeModel(fundamentalsTree, fundamentalsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		ModelTreeTable fundamentalsTable = new ModelTreeTable(
				events, 
				fundamentalsTreeModel, 
				fundamentalsHeader, 
				ConfigStore2.rootSettings, 
				fundamentalsFreeze,
				fundamentalsFrozenCols, 
				fundamentalsColWidths, 
				fundamentalsColPrecs, 
				fundamentalsDetailEntries, 
				fundamentalsDetailColSelections
			);
		
		int fundamentalsRateColIdx = fundamentalsTable.getRateColumn();

		if (fundamentalsRateColIdx != -1) {

			RateCellRenderer fundamentalsRateRender = new RateCellRenderer(fundamentalsTable);

			try {
				fundamentalsTable.getColumnModel().getColumn(fundamentalsRateColIdx).setCellRenderer(fundamentalsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(fundamentalsTable);

		// Configure the Tree Elements
		fundamentalsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[160])), 20));
		fundamentalsTable.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[116])), 20));
		fundamentalsTable.setAutoCreateRowSorter(true);

		String[] peerColumns = mainTableColumns;
		
		String savedMainColumns = (String) ConfigStore2.rootSettings.get(texts[141]);
		if(savedMainColumns != null) {
			peerColumns = savedMainColumns.split("\\|");
		}
		FilterPanel filterPanel = new FilterPanel(this.context, peerColumns);
		filterPanel.setTable(fundamentalsTable);

		JPanel fundamentalsPanel = new JPanel(new BorderLayout());
		fundamentalsPanel.add(filterPanel, texts[156]);
		fundamentalsPanel.add(new JScrollPane(fundamentalsTable), texts[87]);

		SpanTree recordsTree = this.controller.getRecordsTree();

		Bundle recordsTreeModel = recordsTree.getRoot();

		String[] recordsHeader = ConfigStore2.getInputTokens();
		boolean recordsFreeze = ConfigStore2.isInputActive();
		int recordsFrozenCols = ConfigStore2.getInputCount();
		String recordsExpandLevel = ConfigStore2.getInputName();

		ConfigStore recordsColWidths = StringTableParser.parseCounts(recordsHeader);
		ConfigStore recordsColPrecs = StringTableParser.parseProperties(recordsHeader);

		ArrayList recordsDetailEntries = ConfigStore2.getInputEntries();
		ConfigStore recordsDetailColSelections = ConfigStore2.getInputSection();

		this.treeModel = new TreeModel(recordsTreeModel, recordsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.holdingsTable = new ModelTreeTable(
				recordsTree, 
				this.treeModel, 
				recordsHeader, 
				ConfigStore2.rootSettings, 
				recordsFreeze,
				recordsFrozenCols, 
				recordsColWidths, 
				recordsColPrecs,
				null, 
				null
		);
		
		int recordsRateColIdx = this.holdingsTable.getRateColumn();

		if (recordsRateColIdx != -1) {

			RateCellRenderer recordsRateRender = new RateCellRenderer(this.holdingsTable);

			try {
				this.holdingsTable
						.getColumnModel().getColumn(recordsRateColIdx).setCellRenderer(recordsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(this.holdingsTable);

		this.holdingsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.holdingsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.holdingsTable.setAutoCreateRowSorter(true);

		String[] recordColumns = strings;
		
		String savedRecordColumns = (String) ConfigStore2.rootSettings.get(texts[85]);
		if(savedRecordColumns != null) {
			recordColumns = savedRecordColumns.split("\\|");
		}
		
		FilterPanel recordsFilter = new FilterPanel(this.context, recordColumns);
		recordsFilter.setTable(this.holdingsTable);

		JPanel recordsPanel = new JPanel(new BorderLayout());
		recordsPanel.add(recordsFilter, texts[100]);
		recordsPanel.add(new JScrollPane(this.holdingsTable), texts[125]);

		EntityTree entitiesTree = this.controller.getEntitiesTree();
		Bundle entitiesTreeModel = entitiesTree.getRoot();

		String[] entitiesHeader = ConfigStore2.getJobTokens();
		boolean entitiesFreeze = ConfigStore2.isJobActive();
		int entitiesFrozenCols = ConfigStore2.getJobCount();
		String entitiesExpandLevel = ConfigStore2.getJobName();

		ConfigStore entitiesColWidths = StringTableParser.parseCounts(entitiesHeader);
		ConfigStore entitiesColPrecs = StringTableParser.parseProperties(entitiesHeader);

		ArrayList entitiesDetailEntries = ConfigStore2.getJobEntries();
		ConfigStore entitiesDetailColSelections = ConfigStore2.getJobSection();

		treeModel = new TreeModel(entitiesTreeModel, entitiesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.portfolioTable = new ModelTreeTable(
				entitiesTree, 
				treeModel, 
				entitiesHeader, 
				ConfigStore2.rootSettings, 
				entitiesFreeze,
				entitiesFrozenCols, 
				entitiesColWidths, 
				entitiesColPrecs, 
				null, 
				null
		);
		
		int entitiesRateColIdx = this.portfolioTable.getRateColumn();

		if (entitiesRateColIdx != -1) {
			
			RateCellRenderer entitiesRateRender = new RateCellRenderer(this.portfolioTable);
			
			try {
				this.portfolioTable.getColumnModel().getColumn(entitiesRateColIdx).setCellRenderer(entitiesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(this.portfolioTable);

		this.portfolioTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) context.getSettings().get(texts[99])), 20));
		this.portfolioTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) context.getSettings().get(texts[104])), 20));
		this.portfolioTable.setAutoCreateRowSorter(true);

		String[] entityColumns = strings;
		
		String savedEntityColumns = (String) ConfigStore2.rootSettings.get(texts[110]);
		if(savedEntityColumns != null) {
			entityColumns = savedEntityColumns.split("\\|");
		}
		
		FilterPanel entitiesFilter = new FilterPanel(this.context, entityColumns);
		entitiesFilter.setTable(this.portfolioTable);

		JPanel entitiesPanel = new JPanel(new BorderLayout());
		entitiesPanel.add(entitiesFilter, texts[100]);
		entitiesPanel.add(new JScrollPane(this.portfolioTable), texts[125]);

		ModelTree associatesTree = this.controller.getAssociatesTree();
		controller.registerTree(associatesTree);

		Bundle associatesTreeModel = associatesTree.getRoot();

		String[] associatesHeader = ConfigStore2.getKeyTokens();
		boolean associatesFreeze = ConfigStore2.isKeyActive();
		int associatesFrozenCols = ConfigStore2.getKeyCount();
		String associatesExpandLevel = ConfigStore2.getKeyName();

		ConfigStore associatesColWidths = StringTableParser.parseCounts(associatesHeader);
		ConfigStore associatesColPrecs = StringTableParser.parseProperties(associatesHeader);

		ArrayList associatesDetailEntries = ConfigStore2.getKeyEntries();
		ConfigStore associatesDetailColSelections = ConfigStore2.getKeySection();

		TreeModel associatesTreeModel1 = new TreeModel(associatesTreeModel, associatesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.transactionTable = new ModelTreeTable(
				associatesTree,
				associatesTreeModel1, 
				associatesHeader, 
				ConfigStore2.rootSettings, 
				associatesFreeze,
				associatesFrozenCols, 
				associatesColWidths, 
				associatesColPrecs,
				associatesDetailEntries, 
				null
		);
		
		int associatesRateColIdx = this.transactionTable.getRateColumn();

		if (associatesRateColIdx != -1) {

			RateCellRenderer associatesRateRender = new RateCellRenderer(this.transactionTable);
			
			try {
				this.transactionTable.getColumnModel().getColumn(associatesRateColIdx).setCellRenderer(associatesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		associatesTree.setTable(this.transactionTable);

		this.transactionTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.transactionTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.transactionTable.setAutoCreateRowSorter(true);

		String[] associateColumns = strings;
		
		String savedAssociateColumns = (String) ConfigStore2.rootSettings.get(texts[4]);
		if(savedAssociateColumns != null) {
			associateColumns = savedAssociateColumns.split("\\|");
		}
		
		FilterPanel associatesFilter = new FilterPanel(this.context, associateColumns);
		associatesFilter.setTable(this.transactionTable);

		JPanel associatesPanel = new JPanel(new BorderLayout());
		associatesPanel.add(associatesFilter, texts[100]);
		associatesPanel.add(new JScrollPane(this.transactionTable), texts[125]);

		TreeDocumentModel instancesTree = this.controller.getInstancesTree();
		controller.registerTree(instancesTree);
		Bundle instancesTreeModel = instancesTree.getRoot();

		String[] instancesHeader = ConfigStore2.getLevelTokens();
		boolean instancesFreeze = ConfigStore2.isLevelActive();
		int instancesFrozenCols = ConfigStore2.getLevelCount();

		String instancesExpandLevel = ConfigStore2.getLevelName();

		ConfigStore instanceColWidths = StringTableParser.parseCounts(instancesHeader);
		ConfigStore instanceColPrecs = StringTableParser.parseProperties(instancesHeader);

		ArrayList instancesDetailEntries = ConfigStore2.getLevelEntries();
		ConfigStore instancesDetailColSelections = ConfigStore2.getLevelSection();

		TreeModel instancesTreeModel1 = new TreeModel(instancesTreeModel, instancesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.ordersTable = new ColumnNodeTree(
				instancesTree,
				instancesTreeModel1, 
				instancesHeader, 
				ConfigStore2.rootSettings, 
				instancesFreeze,
				instancesFrozenCols, 
				instanceColWidths, 
				instanceColPrecs,
				instancesDetailEntries, 
				instancesDetailColSelections
		);
		
		int instancesRateColIdx = this.ordersTable.getRateColumn();

		if (instancesRateColIdx != -1) {

			RateCellRenderer instancesRateRender = new RateCellRenderer(this.ordersTable);
			
			try {
				this.ordersTable.getColumnModel().getColumn(instancesRateColIdx).setCellRenderer(instancesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		instancesTree.setTable(this.ordersTable);

		this.ordersTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.ordersTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.ordersTable.setAutoCreateRowSorter(true);

		String[] instanceColumns = strings;
		
		String savedInstanceColumns = (String) ConfigStore2.rootSettings.get(texts[106]);
		if(savedInstanceColumns != null) {
			instanceColumns = savedInstanceColumns.split("\\|");
		}
		
		FilterPanel instancesFilter = new FilterPanel(this.context, instanceColumns);
		instancesFilter.setTable(this.ordersTable);

		JPanel instancesPanel = new JPanel(new BorderLayout());
		instancesPanel.add(instancesFilter, texts[100]);
		instancesPanel.add(new JScrollPane(this.ordersTable), texts[125]);
		instancesPanel.add(createButton(Messages.get("dashboard.newSequence"), Messages.get("dashboard.newSequence.tip"), e -> TreeActions.showCreateDialog(this, null)), BorderLayout.SOUTH);

		SceneTree viewTree = this.controller.getViewTree();
		this.controller.registerTree(viewTree);
		Bundle viewTreeModel = viewTree.getRoot();

		String[] viewHeader = ConfigStore2.getMapTokens();
		boolean viewFreeze = ConfigStore2.isMapActive();
		int viewFrozenCols = ConfigStore2.getMapCount();
		String viewExpandLevel = ConfigStore2.getMapName();

		ConfigStore viewColWidths = StringTableParser.parseCounts(viewHeader);
		ConfigStore viewColPrecs = StringTableParser.parseProperties(viewHeader);

		ArrayList viewDetailEntries = ConfigStore2.getMapEntries();
		ConfigStore viewDetailColSelections = ConfigStore2.getMapSection();

		TreeModel viewTreeModel1 = new TreeModel(viewTreeModel, viewHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.tradesTable = new ModelTreeTable(
				viewTree, 
				viewTreeModel1, 
				viewHeader, 
				ConfigStore2.rootSettings, 
				viewFreeze,
				viewFrozenCols, 
				viewColWidths, 
				viewColPrecs, 
				viewDetailEntries,
				null
		);
		
		int viewRateColIdx = this.tradesTable.getRateColumn();

		if (viewRateColIdx != -1) {

			RateCellRenderer viewRateRender = new RateCellRenderer(this.tradesTable);
			
			try {
				this.tradesTable.getColumnModel().getColumn(viewRateColIdx).setCellRenderer(viewRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		viewTree.setTable(this.tradesTable);

		this.tradesTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.tradesTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.tradesTable.setAutoCreateRowSorter(true);

		String[] miscelleneousColumns = strings;
		
		String savedMiscellaneousColumns = (String) ConfigStore2.rootSettings.get(texts[30]);
		
		if(savedMiscellaneousColumns != null) {
			miscelleneousColumns = savedMiscellaneousColumns.split("\\|");
		}
		
		FilterPanel miscelleneousFilter = new FilterPanel(this.context, miscelleneousColumns);
		miscelleneousFilter.setTable(this.tradesTable);

		JPanel miscelleneousPanel = new JPanel(new BorderLayout());
		miscelleneousPanel.add(miscelleneousFilter, texts[100]);
		miscelleneousPanel.add(new JScrollPane(this.tradesTable), texts[125]);

		SceneController positionTree = controller.getPositionTree();
		controller.registerTree(positionTree);
		Bundle positionTreeModel = positionTree.getRoot();

		String[] positionsHeader = ConfigStore2.getNodeTokens();
		boolean positionsFreeze = ConfigStore2.isNodeActive();
		int positionsFrozenCols = ConfigStore2.getNodeCount();

		String positionsExpandLevel = ConfigStore2.getNodeName();

		ConfigStore positionsColWidths = StringTableParser.parseCounts(positionsHeader);
		ConfigStore positionsColPrecs = StringTableParser.parseProperties(positionsHeader);

		ArrayList positionsDetailEntries = ConfigStore2.getNodeEntries();
		ConfigStore positionsDetailColSelections = ConfigStore2.getNodeSection();

		TreeModel positionsFilteredView1 = new TreeModel(positionTreeModel, positionsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.positionsTable = new ModelTreeTable(
				positionTree, 
				positionsFilteredView1, 
				positionsHeader, 
				ConfigStore2.rootSettings, 
				positionsFreeze,
				positionsFrozenCols, 
				positionsColWidths, 
				positionsColPrecs,
				positionsDetailEntries, 
				null
		);
		
		int positionsRateColIdx = this.positionsTable.getRateColumn();

		if (positionsRateColIdx != -1) {

			RateCellRenderer positionsRateRender = new RateCellRenderer(this.positionsTable);
			
			try {
				this.positionsTable.getColumnModel().getColumn(positionsRateColIdx).setCellRenderer(positionsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		positionTree.setTable(this.positionsTable);

		this.positionsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.positionsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.positionsTable.setAutoCreateRowSorter(true);

		String[] positionColumns = strings;
		
		String savedPositionColumns = (String) ConfigStore2.rootSettings.get(texts[181]);
		
		if(savedPositionColumns != null) {
			positionColumns = savedPositionColumns.split("\\|");
		}
		
		FilterPanel positionsFilter = new FilterPanel(this.context, positionColumns);
		positionsFilter.setTable(this.positionsTable);

		JPanel positionsPanel = new JPanel(new BorderLayout());
		positionsPanel.add(positionsFilter, texts[100]);
		positionsPanel.add(new JScrollPane(this.positionsTable), texts[125]);
		positionsPanel.add(createButton(Messages.get("dashboard.addObject"), Messages.get("dashboard.addObject.tip"), e -> { // a body, shape or view of the open project into the scene
			java.util.Map<String, SceneObject> objects = new java.util.LinkedHashMap<>();
			java.util.function.Consumer<SceneObject> offer = object -> { // objects of one name each offered: "name", "name (2)", ... ("(2)" unnamed)
				String key = object.getLabel();
				for (int n = 2; objects.containsKey(key); n++)
					key = (object.getLabel() + " (" + n + ")").trim();
				objects.put(key, object);
			};
			Campaign project = Environment2.getCampaign();
			if (project != null) {
				Folder.flatten(project.getDatabase().getRootGroup()).forEach(offer);
				project.getShapes().forEach(offer);
			}
			for (BaseView view : context.getController().getViews())
				if (view instanceof SceneObject object)
					offer.accept(object);
			Object chosen = javax.swing.JOptionPane.showInputDialog(this, Messages.get("dashboard.addObject.choose"), Messages.get("dashboard.addObject"),
					javax.swing.JOptionPane.QUESTION_MESSAGE, null, objects.keySet().toArray(), null);
			if (chosen != null)
				SceneUtil.insertItem(this, objects.get(chosen));
		}), BorderLayout.SOUTH);

		AccountTree accountTree = controller.getAccountTree();
		controller.registerTree(accountTree);
		Bundle accountTreeModel = accountTree.getRoot();

		String[] accountHeader = ConfigStore2.getOutputTokens();
		boolean accountFreeze = ConfigStore2.isOutputActive();
		int accountFrozenCols = ConfigStore2.getOutputCount();
		String accountExpandLevel = ConfigStore2.getOutputName();

		ConfigStore accountColWidths = StringTableParser.parseCounts(accountHeader);
		ConfigStore accountColPrecs = StringTableParser.parseProperties(accountHeader);

		ArrayList accountDetailEntries = ConfigStore2.getOutputEntries();
		ConfigStore accountDetailColSelections = ConfigStore2.getOutputSection();

		TreeModel accountTreeModel1 = new TreeModel(accountTreeModel, accountHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.accountsTable = new ModelTreeTable(
				accountTree, 
				accountTreeModel1, 
				accountHeader, 
				ConfigStore2.rootSettings, 
				accountFreeze,
				accountFrozenCols, 
				accountColWidths, 
				accountColPrecs,  
				accountDetailEntries, 
				accountDetailColSelections
		);
		
		int accountRateColIdx = this.accountsTable.getRateColumn();

		if (accountRateColIdx != -1) {

			RateCellRenderer accountRateRender = new RateCellRenderer(this.accountsTable);
			
			try {
				this.accountsTable.getColumnModel().getColumn(accountRateColIdx).setCellRenderer(accountRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		accountTree.setTable(this.accountsTable);

		this.accountsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.accountsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.accountsTable.setAutoCreateRowSorter(true);
		this.accountsTable.setHorizontalScrollEnabled(true);

		String[] accountColumns = strings;
		
		String savedAccountColumns = (String) ConfigStore2.rootSettings.get(texts[184]);
		
		if(savedAccountColumns != null) {
			accountColumns = savedAccountColumns.split("\\|");
		}
		
		FilterPanel accountFilter = new FilterPanel(this.context, accountColumns);
		accountFilter.setTable(this.accountsTable);

		JPanel accountPanel = new JPanel(new BorderLayout());
		accountPanel.add(accountFilter, texts[100]);
		accountPanel.add(new JScrollPane(this.accountsTable), texts[125]);
		accountPanel.add(createButton(Messages.get("dashboard.newSheet"), Messages.get("dashboard.newSheet.tip"), e -> { // the waypoint editor: its new sheet goes into this project
			PointEditor editor = new PointEditor(controller, null);
			editor.pack();
			editor.setVisible(true);
		}), BorderLayout.SOUTH);

		JPanel historyPanel = null;
		
		if(Feature.MY4D_EXTENDED.isEnabled()) {
			
			TreeModel2 historyTree = this.controller.getHistoryTree();
			controller.registerTree(historyTree);
			Bundle historyTreeModel = historyTree.getRoot();
		
			String[] historyHeader = ConfigStore2.getPageTokens();
			boolean historyFreeze = ConfigStore2.isPageActive();
			int historyFrozenCols = ConfigStore2.getPageCount();
			String historyExpandLevel = ConfigStore2.getPageName();
		
			ConfigStore historyColWidths = StringTableParser.parseCounts(historyHeader);
			ConfigStore historyColPrecs = StringTableParser.parseProperties(historyHeader);
		
			ArrayList historyDetailEntries = ConfigStore2.getPageEntries();
			ConfigStore historyDetailColSelections = ConfigStore2.getPageSection();
		
			TreeModel historyFilteredView = new TreeModel(historyTreeModel, historyHeader);
		
			fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());
		
			this.historyTable = new NodeTree(
					historyTree, 
					historyFilteredView, 
					historyHeader, 
					ConfigStore2.rootSettings, 
					historyFreeze,
					historyFrozenCols, 
					historyColWidths, 
					historyColPrecs, 
					historyDetailEntries, 
					historyDetailColSelections
			);
			
			int historyRateColIdx = this.historyTable.getRateColumn();
		
			if (historyRateColIdx != -1) {
		
				RateCellRenderer historyRateRender = new RateCellRenderer(this.historyTable);
				
				try {
					this.historyTable.getColumnModel().getColumn(historyRateColIdx).setCellRenderer(historyRateRender);
				} catch (Exception ex) {
					Log.Logger2.debug(Log.stackTrace(ex));
				}
			}
		
			historyTree.setTable(historyTable);
		
			this.historyTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
			this.historyTable
					.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
			this.historyTable.setAutoCreateRowSorter(true);
		
			String[] historyColumns = strings;
			
			String savedHistoryColumns = (String) ConfigStore2.rootSettings.get(texts[142]);
			
			if(savedHistoryColumns != null) {
				historyColumns = savedHistoryColumns.split("\\|");
			}
			
			FilterPanel historyFilter = new FilterPanel(this.context, historyColumns);
			historyFilter.setTable(this.historyTable);
		
			historyPanel = new JPanel(new BorderLayout());
			historyPanel.add(historyFilter, texts[100]);
			historyPanel.add(new JScrollPane(this.historyTable), texts[125]);
			
		}
		
		mainPanel = new Panel(this);

		JPanel mainContainerPanel = new JPanel();
		mainContainerPanel.setLayout(new MigLayout("", texts[52], texts[112]));

		mainScrollPane = new JScrollPane(mainPanel);
		mainScrollPane.setHorizontalScrollBarPolicy(31);
		mainScrollPane.setVerticalScrollBarPolicy(22);
		mainPanel.setScrollPane(mainScrollPane);
		mainPanel.computeHeight();
		Dimension mainSize = new Dimension(getWidth(), getHeight());

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainScrollPane.setSize(mainSize);
		mainContainerPanel.add(mainScrollPane, texts[81]);

		JToolBar topToggleBar = new JToolBar();
		topToggleBar.setFloatable(false);
		JButton refreshButton = new JButton(texts[38]);
		refreshButton.addActionListener(e -> {
			if(!getController().isRefreshing()) {
				getController().setRefreshing(true);
				refreshButton.setText(texts[83]);
			}else {
				getController().setRefreshing(false);
				refreshButton.setText(texts[171]);
			}
			
			controller.refresh(
					Panel.SCENES, 
					Panel.ALL_SCENE_PARAMS, 
					Panel.PRIOR_PERIOD, 
					Panel.LOWER_BOUND, 
					Panel.UPPER_BOUND, 
					Panel.ALL_ENTITIES
			);
			
			int newPanelHeight = mainPanel.computeHeight();
			
			Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);
			mainPanel.setPreferredSize(mainPanelSize);
			repaint();
			
		});
		topToggleBar.add(refreshButton);
		mainContainerPanel.add(topToggleBar, texts[172]);

		mainPanel.setPreferredSize(mainSize);

		this.detailPanel = null;

		this.controller.select((Selection) null);
		this.detailPanel = new DetailPanel(this, null);
		JScrollPane detailScroll = new JScrollPane(this.detailPanel);
		detailScroll.setHorizontalScrollBarPolicy(31);
		detailScroll.setVerticalScrollBarPolicy(22);
		this.detailPanel.setScrollPane(detailScroll);
		int rowHeight = this.detailPanel.computeHeight();
		Dimension detailDimension = new Dimension(getWidth(), rowHeight);

		detailScroll.getVerticalScrollBar().setUnitIncrement(scrollStep);
		this.detailPanel.setPreferredSize(detailDimension);

		JToolBar toolbar = createToolBar();
		JPanel aux = new JPanel(new FlowLayout(1));

		aux.setLayout(new MigLayout("", texts[13], texts[75]));

		this.tabbedPane = new JTabbedPane();
		this.tabbedPane.addTab(texts[133], null, mainContainerPanel, texts[113]);

		
		tabIndexes.put(texts[33], 0);
		
		this.tabbedPane.addTab(texts[187], null, detailScroll, texts[90]);
		
		tabIndexes.put(texts[34], 1);
		
		this.tabbedPane.addTab(texts[62], null, fundamentalsPanel, texts[186]);

		tabIndexes.put(texts[146], 2);
		
		this.tabbedPane.addTab(texts[126], null, recordsPanel, texts[140]);
		
		tabIndexes.put(texts[118], 3);

		this.tabbedPane.addTab(texts[148], null, entitiesPanel, texts[179]);
		
		tabIndexes.put(texts[201], 4);

		this.tabbedPane.addTab(texts[114], null, associatesPanel, texts[56]);
		
		tabIndexes.put(texts[96], 5);

		this.tabbedPane.addTab(texts[27], null, miscelleneousPanel, texts[138]);
		
		tabIndexes.put(texts[60], 6);


		this.tabbedPane.addTab(texts[53], null, instancesPanel, texts[162]);
		
		tabIndexes.put(texts[78], 7);


		this.tabbedPane.addTab(texts[130], null, positionsPanel, texts[127]);
		
		tabIndexes.put(texts[40], 8);

		this.tabbedPane.addTab(texts[102], null, accountPanel, texts[5]);
		
		tabIndexes.put(texts[151], 9);


		if(Feature.MY4D_EXTENDED.isEnabled()) {
			
			this.tabbedPane.addTab(texts[22], null, historyPanel, texts[47]);
			
			tabIndexes.put(texts[152], 10);
			
		}
		
		this.tabbedPane.addChangeListener(new TabChangeListener(this));

		aux.add(this.tabbedPane, texts[57]);
		
		Messages pauseMessages = new Messages(null, getSelectedTabTitle());
		pauseButton = ButtonFactory.createButton(null, texts[124], texts[124], texts[124], texts[124], texts[173], null, new PauseAction(this, ""), pauseMessages, 32);
		pauseButton.setSelected(false);
		aux.add(pauseButton, texts[43]);

		long refreshPeriodMillis = refreshPeriodNanos / 1000000L;

		this.ticker = new TimerListener(refreshPeriodMillis);
		
		refreshTimeline();
		
		Executors.newSingleThreadScheduledExecutor((Runnable r) -> {
			Thread t = new Thread(r);
			t.setName(texts[69]);
			return t;
		})
				.scheduleAtFixedRate(this.ticker, 0L, refreshPeriodMillis, TimeUnit.MILLISECONDS);

		this.refresher = new TimerWindow(this.ticker, this, texts[61]);
		
		this.ticker.addHandler(getMainPanel());
		this.ticker.addHandler(getDetailPanel());

		if (Session.getInstance().getSimulationSource() != null) {

			Simulation sim = Simulation.getInstance();

			this.ticker.addHandler(sim);
		}

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(texts[100], toolbar);
		contentPane.add(texts[125], aux);
		setContentPane(contentPane);
		
		tabbedPane.getSelectedIndex();
		Dimension frameDimension = new Dimension(getWidth(), 4000);
		setPreferredSize(frameDimension);

		this.setFocusable(true);
		this.requestFocusInWindow();
	}

	public String getSelectedTabTitle() {
		
		String tabTitle = texts[103];

		String pauseLabel = texts[117];
		pauseLabel += texts[77];

		if (tabTitle != null)
			pauseLabel += texts[180] + tabTitle + texts[21];

		if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[33])) {
			pauseLabel += texts[25] + texts[197] + texts[45] + texts[28] + texts[166] + texts[174] + texts[163];
			pauseLabel += texts[107] + texts[10] + texts[174] + texts[163];
			pauseLabel += texts[139] + texts[26] + texts[195] + texts[163];
			pauseLabel += texts[176] + texts[93] + texts[163];
			pauseLabel += texts[91] + texts[41] + texts[74] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[34])) {
			pauseLabel += texts[3] + texts[174] + texts[163];
			pauseLabel += texts[35] + texts[23] + texts[174] + texts[163];
			pauseLabel += texts[128] + texts[192] + texts[199] + texts[163];
			pauseLabel += texts[88] + texts[189] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[146])) {
			pauseLabel += texts[193] + texts[194] + texts[163];
			pauseLabel += texts[32] + texts[59] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[118])) {
			pauseLabel += texts[65] + texts[108] + texts[163];
			pauseLabel += texts[101] + texts[144] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[201])) {
			pauseLabel += texts[79] + texts[36] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[96])) {
			pauseLabel += texts[111] + texts[49] + texts[163];
			pauseLabel += texts[89] + texts[86] + texts[163];
			pauseLabel += texts[6] + texts[134] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[60])) {
			pauseLabel += texts[92] + texts[105] + texts[163];
			pauseLabel += texts[164] + texts[55] + texts[163];
			pauseLabel += texts[167] + texts[80] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[78])) {
			pauseLabel += texts[135] + texts[122] + texts[163];
			pauseLabel += texts[190] + texts[18] + texts[163];
			pauseLabel += texts[198] + texts[58] + texts[163];
			pauseLabel += texts[159] + texts[155] + texts[163];
			pauseLabel += texts[202] + texts[131] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[40])) {
			pauseLabel += texts[183] + texts[123] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[151])) {
			pauseLabel += texts[150] + texts[29] + texts[163];
		}

		pauseLabel += texts[11] + texts[1];

		return pauseLabel;
		
	}
	
	private JToolBar createToolBar() {

		JToolBar toolBar = new JToolBar(0);
		toolBar.setFloatable(false);

		Messages alwaysOnTopMessages = new Messages(texts[64]);
		alwaysOnTopToggle = ButtonFactory.createRadioButton(null, texts[177], texts[136], texts[196], texts[200], texts[2], null, new AlwaysOnTopAction(this, "", this), alwaysOnTopMessages, 32);
		alwaysOnTopToggle.setSelected(this.isAlwaysOnTop());
		toolBar.add(alwaysOnTopToggle);
		
		JButton mainLauncher = ButtonFactory.createButton(Messages.DEFAULT, "", "", "", "", "", "", null, null, 32);
		mainLauncher.setEnabled(false);
		toolBar.add(mainLauncher);

		String inputName = extractName(texts[175]);
		String inputPath = joinSegments(texts[143]);
		Messages inputMessages = new Messages(texts[191]);
		InputAction inputAction = new InputAction(this, "", this);
		JButton inputLauncher = ButtonFactory.createButton(Messages.DEFAULT, inputName, inputName, inputName, inputName, inputPath, null, inputAction, inputMessages, 32);
		toolBar.add(inputLauncher);

		String assignmentName = extractName(texts[9]);
		String assignmentPath = joinSegments(texts[82]);
		Messages assignmentMessages = new Messages(texts[119]);
		AssignmentAction assignmentAction = new AssignmentAction(this, "", this);
		JButton assignmentLauncher = ButtonFactory.createButton(Messages.DEFAULT, assignmentName, assignmentName, assignmentName, assignmentName, assignmentPath, null, assignmentAction, assignmentMessages, 32);
		toolBar.add(assignmentLauncher);

		String propertyName = extractName(texts[132]);
		String propertyPath = joinSegments(texts[70]);
		Messages propertyMessages = new Messages(texts[50]);
		PropertyAction propertyAction = new PropertyAction(this, "", this);
		JButton propertyLauncher = ButtonFactory.createButton(Messages.DEFAULT, propertyName, propertyName, propertyName, propertyName, propertyPath, null, propertyAction, propertyMessages, 32);
		toolBar.add(propertyLauncher);

		String toolName = extractName(texts[19]);
		String toolPath = joinSegments(texts[157]);
		Messages toolMessages = new Messages(texts[7]);
		SaveProjectAction toolAction = new SaveProjectAction(this, "", this);
		JButton toolLauncher = ButtonFactory.createButton(Messages.DEFAULT, toolName, toolName, toolName, toolName, toolPath, null, toolAction, toolMessages, 32);
		toolBar.add(toolLauncher);

		String datasetName = extractName(texts[46]);
		String datasetPath = joinSegments(texts[168]);
		Messages datasetMessages = new Messages(texts[44]);
		ExportDataAction datasetAction = new ExportDataAction(this, "", this);
		JButton datasetLauncher = ButtonFactory.createButton(Messages.DEFAULT, datasetName, datasetName, datasetName, datasetName, datasetPath, null, datasetAction, datasetMessages, 32);
		toolBar.add(datasetLauncher);

		String quantSourceName = extractName(texts[98]);
		String quantSourcePath = joinSegments(texts[63]);
		Messages quantSourceMessages = new Messages(texts[67]);
		QuantSourceAction quantSourceAction = new QuantSourceAction(this, "");
		JButton quantSourceLauncher = ButtonFactory.createButton(Messages.DEFAULT, quantSourceName, quantSourceName, quantSourceName, quantSourceName, quantSourcePath, null, quantSourceAction, quantSourceMessages, 32);
		toolBar.add(quantSourceLauncher);

		String layoutName = extractName(texts[15]);
		String layoutPath = joinSegments(texts[48]);
		Messages layoutMessages = new Messages(texts[115]);
		LayoutAction layoutAction = new LayoutAction(this, "", this);
		JButton layoutLauncher = ButtonFactory.createButton(Messages.DEFAULT, layoutName, layoutName, layoutName, layoutName, layoutPath, null, layoutAction, layoutMessages, 32);
		toolBar.add(layoutLauncher);

		if (Feature.MY4D_EXTENDED.isEnabled()) {

			String extendedName = extractName(texts[48]);
			String extendedPath = joinSegments(texts[48]);
			Messages extendedMessages = new Messages(texts[39]);
			ExtendedAction extendedAction = new ExtendedAction(this, "", this);
			JButton extendedLauncher = ButtonFactory.createButton(Messages.DEFAULT, extendedName, extendedName, extendedName, extendedName, extendedPath, null, extendedAction, extendedMessages, 32);
			toolBar.add(extendedLauncher);

			String extendedOptionName = extractName(texts[48]);
			String extendedOptionPath = joinSegments(texts[48]);
			Messages extendedOptionMessages = new Messages(texts[72]);
			ExtendedOptionAction extendedOptionAction = new ExtendedOptionAction(this, "", this);
			JButton extendedOptionLauncher = ButtonFactory.createButton(Messages.DEFAULT, extendedOptionName, extendedOptionName, extendedOptionName, extendedOptionName, extendedOptionPath, null, extendedOptionAction, extendedOptionMessages, 32);
			toolBar.add(extendedOptionLauncher);
		}

		String optionsName = extractName(texts[12]);
		String optionsPath = joinSegments(texts[73]);
		Messages optionsMessages = new Messages(texts[169]);
		OptionsAction optionsAction = new OptionsAction(this, "");
		JButton optionsLauncher = ButtonFactory.createButton(Messages.DEFAULT, optionsName, optionsName, optionsName, optionsName, optionsPath, null, optionsAction, optionsMessages, 32);
		toolBar.add(optionsLauncher);

		String sceneName = extractName(texts[37]);
		String scenePath = joinSegments(texts[42]);
		Messages sceneMessages = new Messages(texts[16]);
		RefreshViewAction sceneAction = new RefreshViewAction(this, "");
		JButton sceneLauncher = ButtonFactory.createButton(Messages.DEFAULT, sceneName, sceneName, sceneName, sceneName, scenePath, null, sceneAction, sceneMessages, 32);
		toolBar.add(sceneLauncher);

		String controlsName = extractName(texts[0]);
		String controlsPath = joinSegments(texts[158]);
		Messages controlsMessages = new Messages(texts[145]);
		ControlsAction controlsAction = new ControlsAction(this, "");
		JButton controlsLauncher = ButtonFactory.createButton(Messages.DEFAULT, controlsName, controlsName, controlsName, controlsName, controlsPath, null, controlsAction, controlsMessages, 32);
		toolBar.add(controlsLauncher);

		String advancedName = extractName(texts[31]);
		String advancedPath = joinSegments(texts[153]);
		Messages advancedMessages = new Messages(texts[68]);
		AdvancedAction advancedAction = new AdvancedAction(this, "");
		JButton advancedLauncher = ButtonFactory.createButton(Messages.DEFAULT, advancedName, advancedName, advancedName, advancedName, advancedPath, null, advancedAction, advancedMessages, 32);
		toolBar.add(advancedLauncher);
		return toolBar;
	}

	private static JButton createButton(String title, String tooltipText, ActionListener listener) {
		JButton button = new JButton(title);
		button.setToolTipText(tooltipText);
		button.addActionListener(listener);

		return button;
	}

	public void refreshTimeline() {

		ArrayList visibleNodes = getController().getVisibleNodes();

		this.ticker.setStart(visibleNodes.size() == 0 ? this.ticker.getCurrentDate() : this.getController().getStartDate());
		this.ticker.setEnd(visibleNodes.size() == 0 ? this.ticker.getCurrentDate() : this.getController().getEndDate());
		this.ticker.setWindowStart(this.ticker.getStart().getTime());
		this.ticker.setCurrent(this.ticker.getStart().getTime());
		this.repaint();

	}

	public boolean applyLayoutFor(String layoutName) {

		boolean ret = controller.applyLayout(layoutName);

		if (this.mainPanel != null)
			controller.refresh(Panel.SCENES, Panel.ALL_SCENE_PARAMS, Panel.PRIOR_PERIOD,
					Panel.LOWER_BOUND, Panel.UPPER_BOUND, Panel.ALL_ENTITIES);

		return ret;
	}

	public void showSelectionDialog(Object parameterObject) {

		System.out.println(texts[51]);

		ConfigStore settings = (ConfigStore) parameterObject;

		ArrayList views = (ArrayList) settings.get(texts[203]);

		String[] headers = { texts[129], texts[154], texts[149], texts[24], texts[120], texts[161] };

		DefaultTableModel model = new DefaultTableModel(null, headers);

		JFrame viewSelectionDialog = new JFrame(texts[165]);

		JTable selectionsTable = new SelectionTable(this, model);

		selectionsTable.setPreferredScrollableViewportSize(selectionsTable.getPreferredSize());
		JScrollPane scrollPane = new JScrollPane(selectionsTable);
		JButton closeSelection = new JButton(texts[54]);

		closeSelection.addActionListener((e) -> {
			for (int rowId = 0; rowId < model.getRowCount(); rowId++) {

				Boolean closeEm = (Boolean) model.getValueAt(rowId, 5);

				if (closeEm == true) {

					Event2 eventSelection = (Event2) views.get(rowId);

					ColorGroup securityGroupLong = (ColorGroup) eventSelection.getItems().get(0);
					Body firstComponent = securityGroupLong.getElement();

					this.context.locate(firstComponent, null, false, Placement.U);

					viewSelectionDialog.dispose();

				}

			}

		});

		JPanel selectionPanel = new JPanel();
		selectionPanel.setLayout(new BorderLayout());
		selectionPanel.add(texts[125], scrollPane);
		selectionPanel.add(texts[100], closeSelection);

		selectionPanel.setPreferredSize(new Dimension(1000, 1000));

		for (int rowId = 0; rowId < views.size(); rowId++) {

			Event2 eventSelection = (Event2) views.get(rowId);

			Object clusterTitle = eventSelection.getTitle();

			CheckableNode longSelection = eventSelection.getTags().get(0);
			CheckableNode shortSelection = eventSelection.getTags().get(1);

			ColorGroup securityGroupLong = (ColorGroup) eventSelection.getItems().get(0);
			ColorGroup securityGroupShort = securityGroupLong;

			if (eventSelection.getItems().size() >= 2) {
				securityGroupShort = (ColorGroup) eventSelection.getItems().get(1);
			}

			Boolean saveClustered = false;

			model.addRow(new Object[] { clusterTitle,
					longSelection.getParentNode().getName() + " " + longSelection.getName(),
					shortSelection.getParentNode().getName() + " "
							+ shortSelection.getName(),
					securityGroupLong
							.getElement()
							.getName(),
					securityGroupShort
							.getElement().getName(),
					saveClustered });

		}

		viewSelectionDialog.add(selectionPanel);
		viewSelectionDialog.setDefaultCloseOperation(2);

		viewSelectionDialog.pack();
		viewSelectionDialog.setLocation(150, 150);
		viewSelectionDialog.setVisible(true);

	}



	@Override
	public void onClockTick(EventData data) {

		Calendar localDate = controller.getCurrentTime();

		int hours = localDate.get(Calendar.HOUR_OF_DAY);
		int minutes = localDate.get(Calendar.MINUTE);
		int seconds = localDate.get(Calendar.SECOND);

		int endYear = localDate.get(Calendar.YEAR);
		int endMonth = localDate.get(Calendar.MONTH);
		int endDay = localDate.get(Calendar.DAY_OF_MONTH);

		mainPanel.getCalendar().set(endYear, endMonth, endDay, hours, minutes, seconds);

		int newPanelHeight = mainPanel.computeHeight();

		Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainPanel.setPreferredSize(mainPanelSize);
		mainPanel.revalidate();

	}

	@Override
	public void onModelLoaded(EventData data) {


	}

	@Override
	public void onModelCleared(EventData data) {


	}

	@Override
	public void onSelectionChanged(EventData data) {


	}

	@Override
	public void onSceneAdded(EventData data) {


	}

	@Override
	public void onSceneRemoved(EventData data) {


	}

	@Override
	public void onDataRejected(EventData data) {


	}
	
	@Override
	public void onErrorReported(EventData data) {


	}
	
	@Override
	public void onClockReset(EventData data) {

		Calendar localDate = controller.getCurrentTime();
		
		if(localDate == null) {
			localDate = Calendar.getInstance();
		}
		
		int hours = localDate.get(Calendar.HOUR_OF_DAY);
		int minutes = localDate.get(Calendar.MINUTE);
		int seconds = localDate.get(Calendar.SECOND);

		int endYear = localDate.get(Calendar.YEAR);
		int endMonth = localDate.get(Calendar.MONTH);
		int endDay = localDate.get(Calendar.DAY_OF_MONTH);

		mainPanel.getCalendar().set(endYear, endMonth, endDay, hours, minutes, seconds);

		int newPanelHeight = mainPanel.computeHeight();

		Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainPanel.setPreferredSize(mainPanelSize);
		mainPanel.revalidate();
		
	}

	@Override
	public void onSceneChanged(EventData data) {


	}
	
	@Override
	public void onEntityAdded(EventData data) {


	}

	@Override
	public void onEntityChanged(EventData data) {


	}
	
	@Override
	public void onPeriodChanged(EventData data) {
		

	}

	@Override
	public void onBoundsChanged(EventData data) {

	}

	@Override
	public void onLayoutChanged(EventData data) {


	}

	@Override
	public void onEntityRemoved(EventData data) {


	}
	
	@Override
	public void onModelChanged(EventData data) {


	}
	

	@Override
	public void onFilterChanged(EventData data) {


	}

	@Override
	public void onRefreshStarted(EventData data) {


	}

	@Override
	public void onRefreshFinished(EventData data) {


	}

	@Override
	public void onPauseToggled(EventData data) {


	}
	
	@Override
	public void onSpeedChanged(EventData data) {


	}

	@Override
	public void onDataReceived(EventData data) {


	}
	

	// ---- the dashboard's own parts: its project side, its panels, its tables' helpers and its launchers

	/**
	 * The project as the dashboard shows it: the project with the nine trees its tabs are filled from, the
	 * timeline's span and current time, and its refresh.
	 */
	static class TimelineProject extends Project3 {
		/** The timeline layouts: the length of time the main panel shows. */
		static final String[] LAYOUTS = { "day", "week", "month", "year" };

		private final MainFrame2 frame;
		private final ArrayList<ColorGroup> colorGroups = new ArrayList<>();
		private final ArrayList<SceneObject> sceneObjects = new ArrayList<>();
		private final ArrayList<Attribute> sequences = new ArrayList<>();
		private final EventList fundamentalsTree;
		private final SpanTree recordsTree;
		private final EntityTree entitiesTree;
		private final ModelTree associatesTree;
		private final TreeDocumentModel instancesTree;
		private final SceneTree viewTree;
		private final SceneController positionTree;
		private final AccountTree accountTree;
		private final TreeModel2 historyTree;
		private String layout = LAYOUTS[2];

		TimelineProject(MainFrame2 frame, AppContext2 context) {
			super(context);
			this.frame = frame;
			fundamentalsTree = new EventList(context);
			recordsTree = new SpanTree(context);
			entitiesTree = new EntityTree(this);
			associatesTree = new ModelTree(this, context, colorGroups);
			instancesTree = new TreeDocumentModel(this, context, sequences);
			viewTree = new SceneTree(this, context, getSheets());
			positionTree = new SceneController(this, context, sceneObjects);
			accountTree = new AccountTree(this);
			historyTree = new TreeModel2(this);
		}

		public EventList getFundamentalsTree() {
			return fundamentalsTree;
		}

		public SpanTree getRecordsTree() {
			return recordsTree;
		}

		public EntityTree getEntitiesTree() {
			return entitiesTree;
		}

		public ModelTree getAssociatesTree() {
			return associatesTree;
		}

		public TreeDocumentModel getInstancesTree() {
			return instancesTree;
		}

		public SceneTree getViewTree() {
			return viewTree;
		}

		public SceneController getPositionTree() {
			return positionTree;
		}

		public AccountTree getAccountTree() {
			return accountTree;
		}

		public TreeModel2 getHistoryTree() {
			return historyTree;
		}

		/** Takes the history tree: each item made current is added to it. */
		public void registerTree(TreeModel2 tree) {
			if (tree != null)
				addHandler(new ModelEventHandler() {
					@Override
					public void onEntityChanged(EventData data) {
						if (data.get("state") instanceof EditState && tree.find((EditState) data.get("state")) == null)
							tree.add((EditState) data.get("state"));
					}
				});
		}

		/** The sequences of the schedule (the instances tab shows them). */
		public ArrayList<Attribute> getSequences() {
			return sequences;
		}

		private ItemCollection entries;

		/** The script items of the project (ExportDataAction writes them to a text file). */
		public ItemCollection getEntries() {
			if (entries == null)
				entries = new ItemCollection(getSpace());
			return entries;
		}

		/**
		 * Writes the project as text in the charset: the title, then a line for each event (name; title; start;
		 * end; tags; items) that ends after from and starts before to (null: no bound), only the flagged ones
		 * when flaggedOnly, only those of the list when one is given; then a line for each sequence and item.
		 */
		public void exportData(DataWriter out, String title, String charset, Calendar from, boolean flaggedOnly,
				Calendar to, java.util.Collection<Event2> only) throws java.io.IOException {
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			StringBuilder text = new StringBuilder(title).append('\n');
			for (Event2 event : fundamentalsTree.getEvents()) {
				Calendar end = event.getEnd() != null ? event.getEnd() : event.getStart();
				if ((flaggedOnly && !event.isFlag()) || (only != null && !only.contains(event))
						|| (from != null && end != null && end.before(from))
						|| (to != null && event.getStart() != null && event.getStart().after(to)))
					continue;
				text.append(event.getName()).append(';').append(event.getTitle()).append(';')
						.append(event.getStart() != null ? format.format(event.getStart().getTime()) : "").append(';')
						.append(event.getEnd() != null ? format.format(event.getEnd().getTime()) : "").append(';')
						.append(event.getFirstTag()).append(',').append(event.getSecondTag()).append(';');
				for (ColorGroup item : event.getItems())
					text.append(item.getTitle()).append(',');
				text.append('\n');
			}
			for (Attribute sequence : sequences) {
				text.append(sequence.getName()).append('\n');
				for (EditState item : sequence.getItems())
					text.append(';').append(item.getName()).append('\n');
			}
			out.write(text.toString().getBytes(charset));
			out.flush();
		}

		/** The events the timeline draws: those with a start. */
		public ArrayList<Event2> getVisibleNodes() {
			ArrayList<Event2> visible = new ArrayList<>();
			for (Event2 event : fundamentalsTree.getEvents())
				if (event.getStart() != null)
					visible.add(event);
			return visible;
		}

		/** The start of the earliest event shown, or null without one. */
		public Date getStartDate() {
			Date first = null;
			for (Event2 event : getVisibleNodes())
				if (first == null || event.getStart().getTime().before(first))
					first = event.getStart().getTime();
			return first;
		}

		/** The end (else the start) of the latest event shown, or null without one. */
		public Date getEndDate() {
			Date last = null;
			for (Event2 event : getVisibleNodes()) {
				Date end = (event.getEnd() != null ? event.getEnd() : event.getStart()).getTime();
				if (last == null || end.after(last))
					last = end;
			}
			return last;
		}

		/** The ticker's current time, or null before the dashboard has its ticker. */
		public Calendar getCurrentTime() {
			TimerListener ticker = frame.getTicker();
			if (ticker == null)
				return null;
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(ticker.getCurrent());
			return time;
		}

		public String getLayout() {
			return layout;
		}

		/** Takes the named layout (one of LAYOUTS); false when it is unknown or already taken. */
		public boolean applyLayout(String name) {
			if (name == null || name.equals(layout) || !java.util.Arrays.asList(LAYOUTS).contains(name))
				return false;
			layout = name;
			EventData data = new EventData();
			data.put("layout", name);
			fire(ModelEventHandler::onLayoutChanged, data);
			return true;
		}

		/**
		 * Loads the tables again from their trees and sets the clock back to the current time: the scenes,
		 * parameters and entities asked for (all: -1) within the bounds.
		 */
		public void refresh(int scenes, int sceneParams, int priorPeriod, long lowerBound, long upperBound, int entities) {
			EventData data = new EventData();
			data.put("lowerBound", lowerBound);
			data.put("upperBound", upperBound);
			fire(ModelEventHandler::onRefreshStarted, data);
			for (ModelTreeTable table : getTables())
				table.loadTree(rootOf(table.getSource()), false, false);
			if (frame.getMainPanel() != null)
				frame.getMainPanel().reload();
			fire(ModelEventHandler::onClockReset, data);
			fire(ModelEventHandler::onRefreshFinished, data);
		}

		/** The snapshot of the tree a table shows. */
		private Bundle rootOf(Object source) {
			if (source instanceof EventList)
				return ((EventList) source).getRoot();
			if (source instanceof SpanTree)
				return ((SpanTree) source).getRoot();
			if (source instanceof EntityTree)
				return ((EntityTree) source).getRoot();
			return null;
		}
	}

	/** The entities the events refer to: the body of each item of the events, once each. */
	static class EntityTree {
		private final TimelineProject project;
		private ModelTreeTable table;

		EntityTree(TimelineProject project) {
			this.project = project;
		}

		public ArrayList<Body> getBodies() {
			ArrayList<Body> bodies = new ArrayList<>();
			for (Event2 event : project.getFundamentalsTree().getEvents())
				for (ColorGroup item : event.getItems())
					if (item.getElement() != null && !bodies.contains(item.getElement()))
						bodies.add(item.getElement());
			return bodies;
		}

		/** The tree as a bundle: a row for each body (its name and label). */
		public Bundle getRoot() {
			Bundle root = new Bundle();
			for (Body body : getBodies()) {
				ConfigStore row = new ConfigStore();
				row.put("name", body.getName());
				row.put("title", body.getKind());
				Bundle child = new Bundle();
				child.setUserObject(row);
				root.add(child);
			}
			return root;
		}

		public void setTable(ModelTreeTable table) {
			this.table = table;
		}

		public ModelTreeTable getTable() {
			return table;
		}
	}

	/** The sheets of the project and their points: a row for each sheet, with a row for each point under it. */
	static class AccountTree implements ModelVisitor {
		private final Project3 project;
		private ModelTreeTable table;

		AccountTree(Project3 project) {
			this.project = project;
		}

		public Bundle getRoot() {
			Bundle root = new Bundle();
			for (Group3 sheet : project.getSheets()) {
				ConfigStore row = new ConfigStore();
				row.put("name", sheet.getName());
				row.put("title", String.valueOf(sheet.getNumber()));
				Bundle child = new Bundle();
				child.setUserObject(row);
				for (Account point : sheet.getPoints()) {
					ConfigStore pointRow = new ConfigStore();
					pointRow.put("name", String.valueOf(point.getId()));
					pointRow.put("title", point.getType());
					Bundle leaf = new Bundle();
					leaf.setUserObject(pointRow);
					child.add(leaf);
				}
				root.add(child);
			}
			return root;
		}

		public void setTable(ModelTreeTable table) {
			this.table = table;
		}

		/** A change of the model: the table shows the sheets again. */
		@Override
		public void visitChanged(EventData data) {
			if (table != null)
				table.loadTree(getRoot(), false, false);
		}

		@Override
		public void groupAdded(EventData data) {
			visitChanged(data);
		}
	}

	/**
	 * The timeline: a row for each event drawn as a bar over the time it spans, a scale of days along the top
	 * and a line at the current time; the layout sets the length of time shown.
	 */
	static class Panel extends JPanel implements ModelEventHandler {
		private static final long serialVersionUID = 1L;
		/** refresh(...) arguments: all scenes, all their parameters, no prior period, no bounds, all entities. */
		static final int SCENES = -1, ALL_SCENE_PARAMS = -1, PRIOR_PERIOD = 0, ALL_ENTITIES = -1;
		static final long LOWER_BOUND = Long.MIN_VALUE, UPPER_BOUND = Long.MAX_VALUE;
		static final int ROW_HEIGHT = 22, HEADER_HEIGHT = 24, LABEL_WIDTH = 160;
		private static final long DAY = 24L * 3600L * 1000L;

		/** The events drawn (SummaryText describes them). */
		static class Entries {
			final ArrayList<Event2> list = new ArrayList<>();
		}

		final MainFrame2 frame;
		final Entries entries = new Entries();
		private final Calendar calendar = Calendar.getInstance();
		private JScrollPane scrollPane;

		Panel(MainFrame2 frame) {
			this.frame = frame;
			setBackground(java.awt.Color.WHITE);
			reload();
		}

		public void setScrollPane(JScrollPane scrollPane) {
			this.scrollPane = scrollPane;
		}

		public JScrollPane getScrollPane() {
			return scrollPane;
		}

		/** The time of the current-time line. */
		public Calendar getCalendar() {
			return calendar;
		}

		/** The drawing options (the span shown) and the state of the drawing (the entry scrolled to). */
		private final Options2 options = new Options2(null, Period.MONTHLY);
		private final RenderContext renderContext = new RenderContext();

		public Options2 getOptions() {
			return options;
		}

		public RenderContext getRenderContext() {
			return renderContext;
		}

		/** Shows the span (the project's layout of that length) at the date moved by the offset (milliseconds). */
		public void scrollTo(Calendar date, Period period, long offset) {
			if (frame.getController() != null)
				frame.getController().applyLayout(TimelineProject.LAYOUTS[period.ordinal()]);
			setDate(new Date(date.getTimeInMillis() + offset));
		}

		/** Shows the day of the date (null: no change). */
		public void setDate(Date date) {
			if (date == null)
				return;
			calendar.setTime(date);
			repaint();
		}

		/** Takes the events of the project again. */
		public void reload() {
			entries.list.clear();
			if (frame.getController() != null)
				entries.list.addAll(frame.getController().getVisibleNodes());
		}

		/** The height the rows need. */
		public int computeHeight() {
			return HEADER_HEIGHT + Math.max(1, entries.list.size()) * ROW_HEIGHT;
		}

		/** The length of time shown, by the project's layout. */
		long windowLength() {
			String layout = frame.getController() != null ? frame.getController().getLayout() : null;
			if (TimelineProject.LAYOUTS[0].equals(layout))
				return DAY;
			if (TimelineProject.LAYOUTS[1].equals(layout))
				return 7 * DAY;
			if (TimelineProject.LAYOUTS[3].equals(layout))
				return 365 * DAY;
			return 30 * DAY;
		}

		/** The first time shown: the current time at a quarter of the width. */
		long windowStart() {
			return calendar.getTimeInMillis() - windowLength() / 4;
		}

		@Override
		protected void paintComponent(java.awt.Graphics g) {
			super.paintComponent(g);
			java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
			int width = Math.max(LABEL_WIDTH + 1, getWidth());
			long start = windowStart(), length = windowLength();
			double scale = (width - LABEL_WIDTH) / (double) length;
			g2.setColor(java.awt.Color.LIGHT_GRAY);
			java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("d MMM");
			long step = length <= 7 * DAY ? DAY : length <= 30 * DAY ? 7 * DAY : 30 * DAY;
			for (long t = start - start % DAY; t < start + length; t += step) {
				int x = LABEL_WIDTH + (int) ((t - start) * scale);
				if (x < LABEL_WIDTH)
					continue;
				g2.drawLine(x, HEADER_HEIGHT, x, getHeight());
				g2.drawString(day.format(new Date(t)), x + 2, HEADER_HEIGHT - 8);
			}
			int y = HEADER_HEIGHT;
			for (Event2 event : entries.list) {
				long from = event.getStart().getTimeInMillis();
				long to = event.getEnd() != null ? event.getEnd().getTimeInMillis() : from;
				int x0 = LABEL_WIDTH + (int) Math.max(0, (from - start) * scale);
				int x1 = LABEL_WIDTH + (int) Math.min(width - LABEL_WIDTH, (to - start) * scale);
				g2.setColor(java.awt.Color.DARK_GRAY);
				g2.drawString(String.valueOf(event.getTitle()), 4, y + ROW_HEIGHT - 7);
				if (x1 >= LABEL_WIDTH && x0 <= width) {
					g2.setColor(new java.awt.Color(70, 130, 200));
					g2.fillRect(x0, y + 4, Math.max(2, x1 - x0), ROW_HEIGHT - 8);
				}
				y += ROW_HEIGHT;
			}
			int now = LABEL_WIDTH + (int) ((calendar.getTimeInMillis() - start) * scale);
			g2.setColor(java.awt.Color.RED);
			g2.drawLine(now, 0, now, getHeight());
		}

		/** A tick of the ticker: the current-time line goes to its time. */
		@Override
		public void onClockTick(EventData data) {
			Object time = data.get(TimerListener.TIME);
			if (time instanceof Long)
				calendar.setTimeInMillis((Long) time);
			repaint();
		}

		@Override
		public void onClockReset(EventData data) {
			onClockTick(data);
		}

		@Override
		public void onModelChanged(EventData data) {
			reload();
			repaint();
		}

		@Override
		public void onLayoutChanged(EventData data) {
			repaint();
		}
	}

	/** The selected event in detail: its spans around the current time, a day at a time. */
	static class DetailPanel extends Panel {
		private static final long serialVersionUID = 1L;

		DetailPanel(MainFrame2 frame, Event2 event) {
			super(frame);
			if (event != null) {
				entries.list.clear();
				entries.list.add(event);
			}
		}

		@Override
		long windowLength() {
			return 24L * 3600L * 1000L;
		}
	}

	/** Draws the rate column: the number with two decimals, green when it rises, red when it falls. */
	static class RateCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		private final ModelTreeTable table;

		RateCellRenderer(ModelTreeTable table) {
			this.table = table;
			setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		}

		@Override
		public java.awt.Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focused,
				int row, int column) {
			Object shown = value;
			double rate = Double.NaN;
			try {
				rate = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
				shown = String.format("%.2f", rate);
			} catch (NumberFormatException e) {
				// not a number: shown as it is
			}
			java.awt.Component c = super.getTableCellRendererComponent(table, shown, selected, focused, row, column);
			if (!selected)
				c.setForeground(rate > 0 ? new java.awt.Color(0, 140, 0) : rate < 0 ? java.awt.Color.RED : java.awt.Color.BLACK);
			return c;
		}
	}

	/** A listener of a tree-table model that does nothing: the tables reload their trees themselves. */
	static class TreeModelAdapter implements javax.swing.event.TreeModelListener {
		@Override
		public void treeNodesChanged(javax.swing.event.TreeModelEvent e) {
		}

		@Override
		public void treeNodesInserted(javax.swing.event.TreeModelEvent e) {
		}

		@Override
		public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) {
		}

		@Override
		public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {
		}
	}

	/** A change of tab: the help of the pause button tells about the tab shown. */
	static class TabChangeListener implements javax.swing.event.ChangeListener {
		private final MainFrame2 frame;

		TabChangeListener(MainFrame2 frame) {
			this.frame = frame;
		}

		@Override
		public void stateChanged(javax.swing.event.ChangeEvent e) {
			if (frame.pauseButton != null && frame.tabIndexes.size() > 1)
				frame.pauseButton.setToolTipText(frame.getSelectedTabTitle());
		}
	}

	/** Pauses the ticker, or lets it run again. */
	static class PauseAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		PauseAction(MainFrame2 frame, String name) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			TimerListener ticker = frame.getTicker();
			ticker.setPaused(!ticker.isPaused());
			frame.pauseButton.setSelected(ticker.isPaused());
		}
	}

	/** Keeps the dashboard above the other windows while its toggle is selected. */
	static class AlwaysOnTopAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		AlwaysOnTopAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			frame.setAlwaysOnTop(frame.alwaysOnTopToggle.isSelected());
		}
	}

	/** The table of the selection dialog: its last column (open) is the only one edited, as a check box. */
	static class SelectionTable extends JTable {
		private static final long serialVersionUID = 1L;

		SelectionTable(MainFrame2 frame, DefaultTableModel model) {
			super(model);
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return column == getColumnCount() - 1 ? Boolean.class : Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == getColumnCount() - 1;
		}
	}

	/** Adds an event at the current time, a day long, and shows it. */
	static class InputAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		InputAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			TimelineProject project = frame.getController();
			Event2 event = new Event2(project);
			event.setTitle(Messages.get("dashboard.event", project.getFundamentalsTree().getEvents().size() + 1));
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(frame.getTicker().getCurrent());
			Calendar end = (Calendar) start.clone();
			end.add(Calendar.DAY_OF_MONTH, 1);
			event.setStart(start);
			event.setEnd(end);
			project.getFundamentalsTree().getEvents().add(event);
			frame.refreshTimeline();
			project.refresh(Panel.SCENES, Panel.ALL_SCENE_PARAMS, Panel.PRIOR_PERIOD, Panel.LOWER_BOUND,
					Panel.UPPER_BOUND, Panel.ALL_ENTITIES);
		}
	}

	/** Opens the reminders of the current item of the schedule. */
	static class AssignmentAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		AssignmentAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			EditState state = frame.currentStateOrTell();
			if (state == null)
				return;
			new ReminderPanel(Messages.get("dashboard.assignment"), frame, state).setVisible(true);
		}
	}

	/** Opens the settings panel of the dashboard in a dialog. */
	static class PropertyAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		PropertyAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			javax.swing.JDialog dialog = new javax.swing.JDialog(frame, Messages.get("dashboard.property"));
			dialog.setContentPane(new SettingsPanel4());
			dialog.pack();
			dialog.setLocationRelativeTo(frame);
			dialog.setVisible(true);
		}
	}

	/** Starts or stops the simulation. */
	static class QuantSourceAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;

		QuantSourceAction(MainFrame2 frame, String name) {
			super(name);
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			Simulation simulation = Simulation.getInstance();
			simulation.setRunning(!simulation.isRunning());
		}
	}

	/** Shows the next layout of the timeline (a day, a week, a month, a year). */
	static class LayoutAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		LayoutAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			java.util.List<String> layouts = java.util.Arrays.asList(TimelineProject.LAYOUTS);
			int next = (layouts.indexOf(frame.getController().getLayout()) + 1) % layouts.size();
			frame.applyLayoutFor(layouts.get(next));
		}
	}

	/** Shows the history tab. */
	static class ExtendedAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		ExtendedAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			Integer index = frame.getTabIndexes().get(texts[152]);
			if (index != null)
				frame.getTabbedPane().setSelectedIndex(index);
		}
	}

	/** Opens the state editor of the current item of the schedule. */
	static class ExtendedOptionAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		ExtendedOptionAction(MainFrame2 frame, String name, JFrame window) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			EditState state = frame.currentStateOrTell();
			if (state == null)
				return;
			new ObjectEditPanel(frame, state).setVisible(true);
		}
	}

	/** Opens the settings of the current item of the schedule (its default button opens its options). */
	static class OptionsAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		OptionsAction(MainFrame2 frame, String name) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			EditState state = frame.currentStateOrTell();
			if (state == null)
				return;
			new SettingsPanel(Messages.get("dashboard.options"), frame, state).setVisible(true);
		}
	}

	/** Shows the timer window, which sets the ticker's step and modes. */
	static class ControlsAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		ControlsAction(MainFrame2 frame, String name) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			frame.refresher.pack();
			frame.refresher.setLocationRelativeTo(frame);
			frame.refresher.setVisible(true);
		}
	}

	/** Opens the selection dialog on the events that have two tags and an item: their bodies can be opened. */
	static class AdvancedAction extends javax.swing.AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainFrame2 frame;

		AdvancedAction(MainFrame2 frame, String name) {
			super(name);
			this.frame = frame;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			ArrayList<Event2> views = new ArrayList<>();
			for (Event2 event : frame.getController().getFundamentalsTree().getEvents())
				if (event.getTags().size() >= 2 && !event.getItems().isEmpty())
					views.add(event);
			ConfigStore parameters = new ConfigStore();
			parameters.put(texts[203], views);
			frame.showSelectionDialog(parameters);
		}
	}
}
