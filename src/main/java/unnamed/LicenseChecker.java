package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;

import annotations.Nullable2;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseChecker
{
  
  private boolean activated = false;
  private LicenseManager2 licenseData;
  private static final ProductType product = ProductType.MYSURVEYPROJECT;
  public static final boolean DEBUG = false;
  private static final String[] messages;
  
  
  public boolean isActivated() {
    return activated;
  }

  private void setActivated(boolean activated) {
    this.activated = activated;
  }

  public LicenseManager2 getLicenseData() {
    return licenseData;
  }

  public void setLicenseData(LicenseManager2 licenseData) {
    this.licenseData = licenseData;
  }
  
  private final long expiryWarningDays = 10;
  
  public static final FileFilter2 fileFilter;

  // decodes the message table from two packed parts, each chunk prefixed by its length
  static {
    String[] decoded = new String[47];
    int count = 0;
    String data = "\u0012PwR\u001frS#Vq\u0017StVfLz\u001b\u0000;@4Wx\u0017\u0010o\u0010/K2\u001b\u0000hE#\\2\u0006\u001c;Q(Wf\u001a\u0016i\u00103Kw\u0000StBf^{\u0000\u001e5:\u0019\u0016Tw\u0013\u0000~\u00104]|\u0017\u0004;D.]2\u001e\u001axU([w\\\u0005(W|\u0017]\u0008\nQq\u0017\u001dxUf&\u0012PwR\u0003i_,]q\u0006SwY%]|\u0011\u0016;Y5\u0018|\u001d\u0007;Q%L{\u0004\u0012oU\"\u00022\u001e\u0016J}\u0018\u0016xDfVs\u001f\u0016\u007f\u0010/V2\u0006\u001b~\u0010*Qq\u0017\u001dxU|\u0018\u0007\nQq\u0017\u001dxU\u0001h\r\nQq\u0017\u001dxUf]`\u0000\u001ci\u0001h%Llz\u0017SwY%]|\u0011\u0016;Y5\u0018t\u001d\u0001;Q(Wf\u001a\u0016i\u0010%W\u007f\u0002\u0006oU4\u0016\u0015\nQq\u0017\u001dxUfV}\u0006SzS2Qd\u0013\u0007~T\u0016/L2\u001a\u0012h\u0010(W2\u0017\u000bkY4A2\u0016\u0012oUh\u0003*Qq\u000c(WfR\u0001~Q\"Yp\u001e\u0016\u001d\u0016Tw\u0013\u0000~\u0010'KyR\u0015tBfY2\u001c\u0016l\u0010*Qq\u0017\u001dxUh\u0019\u0008W2\u001e\u001axU([wR\u0015r\\#\u0018e\u0013\u0000;V)M|\u0016\u0006f\\s\u000b\u00005\u0004fQ|R\u000ef]j\u0002\u001aiU5\u0018a\u001d\u001cu\u001e\u000e\u000fL2\u0017\u000bkY4]aR\u001au\u0010\u0001L\u0001l\u0014\nQq\u0017\u001dxUf]j\u0002\u001aiU5\u0018a\u001d\u001cu)\u0012PwR\u001frS#Vq\u0017S\u007f_#K2\u001c\u001co\u0010+Yf\u0011\u001b;D.QaR\u0003i_,]q\u0006]\u0011\u001c\nQq\u0017\u001dxUf^}\u0000Sz^)Lz\u0017\u0001;S)Ub\u0007\u0007~B\u0015\u000fL2\u0017\u000bkY4]aR\u0007t])J`\u001d\u00045: \u0012PwR\u001frS#Vq\u0017S}Y*]2\u001b\u0000;Y([}\u001f\u0003wU2](x\u0008\nQq\u0017\u001dxUf#\u0012PwR\u001frS#Vq\u0017S}Y*]2\u0011\u001cn\\\"\u0018|\u001d\u0007;R#\u0018`\u0017\u0012\u007f\u001e\n\u0008W2\u001e\u001axU([w\u000c\u000bk?7=Xb\u001fhF775\u0012PwR\u001frS#Vq\u0017S\u007f_#K2\u001c\u001co\u0010+Yf\u0011\u001b;D.]2\u0016\u001ah[fWtR\u0007sY5\u0018q\u001d\u001ekE2]`\\\u000c\u000bk?\"!Td\u0003{F77\u001f\u0012PwR\u001frS#Vq\u0017Sx_3TvR\u001dtDfZwR\u0001~Q\"\u0002\u0018\n0W~\u0007\u001e~\n0K|\u0008\nQq\u0017\u001dxUf";
    int length = data.length();
    char chunkLength = '?';
    int pos = -1;
    int key = 68;
    boolean lastPart = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 2;
            break;
          case 1:
            mask = 124;
            break;
          case 2:
            mask = 86;
            break;
          case 3:
            mask = 54;
            break;
          case 4:
            mask = 55;
            break;
          case 5:
            mask = 95;
            break;
          default:
            mask = 116;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < length) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "\"yY?5P}N~U.{Ey\u0002y^3d@O.{Gp\u000b0V38Vv\ru\u001a<2_}N\u007f\\z/[}N`H51V{\u001a0S4{Zl\u001d0\\57W}\u001c>\u000eNyIz5\\lNf[62W6\u0001D#/cQz=\\jNq\u001a62P}\u0000s_z2]8\u0017\u007fO({\\o\u00000T;6V6\u001a\"yY?5P}N\u007f\\z:]w\u001ax_({Cj\u0001z_9/\u000f\"yY?5P}NuB*2A}\n\rNx[){V`\u001eyH??\u001d\u000c\"yY?5P}NvS6>\u0017\"yY?5P}N\u007f\\z:]w\u001ax_({Fk\u000bb";
      length = data.length();
      chunkLength = '\u0011';
      pos = -1;
      key = 108;
      lastPart = true;
    }
    messages = decoded;
    fileFilter = new ExtensionFilter(messages[13]);
  }

  public LicenseChecker(java.awt.Window owner, AppContext appc, Project cp) 
  {
    if (owner == null && !GraphicsEnvironment.isHeadless())
    {
      owner = new JFrame();
    }
    setActivated(false);
    
    if (cp.isAvailable()) 
    {
      Path cpFile = cp.getPath();  
      
      File licFile = findLicenseFile(cpFile.toFile());      
      if (licFile==null)
      {
        String msg = messages[16] +
                messages[18] +    
                cpFile +    
                messages[9]; 
        msg += messages[38];
        showMessageDialog(owner,msg, messages[30],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }      
      
      this.licenseData = loadLicense(owner,licFile);
      if (licenseData==null) return; 
      
      if (licenseData.getPurchaseOrder()==null||
              !licenseData.getPurchaseOrder().equals(cp.getOwner()))
      {
        String msg2 = messages[24] +
                messages[5];
        if (licenseData.getPurchaseOrder()==null)
        {
          msg2 += messages[2]; 
          showMessageDialog(owner,msg2,messages[42],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
          return;
        }
        msg2 += licenseData.getPurchaseOrder() + 
                messages[7];
        showMessageDialog(owner,msg2, messages[42],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }     
      
      License license = licenseData.getLicense();
      
      if ( license.getLicenseText() ==null ||
              license.getLicenseText().getLicenseExpireDate() ==null)
      {
        String msg3 = messages[27] +
                messages[12];
        showMessageDialog(owner,msg3,messages[6],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }
      
      final long id = license.getLicenseText().getLicenseID();            
      if (!license.getValidationStatus().equals(ValidationStatus.LICENSE_VALID))
      {
        String msg5 = messages[36] + id + messages[39]+
                messages[21] + messages[21] + messages[15];
        showMessageDialog(owner,msg5,messages[37],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;  
      } 
      
      final Date expiryDate = license.getLicenseText().getLicenseExpireDate();
      final int daysLeft = daysBetween(new Date(),expiryDate);
      if(daysLeft <= expiryWarningDays) {
          if (daysLeft >= 0) {
            // expires soon: warn and continue
            String msg8 = messages[28] + id + 
                           messages[19] + 
                          messages[21] + messages[21];
            if (daysLeft==1) {
              msg8 += messages[26]; 
            } else {
              msg8 += messages[20] + daysLeft + messages[17] + messages[21];
            }
            showMessageDialog(owner,msg8, messages[23],JOptionPane.WARNING_MESSAGE,ResourceLocator.getAboutIcon());
          } else {
            // expired
            String msg7 = messages[3] + id + 
                          messages[44] + 
                          messages[21] + messages[21] + messages[1];
            showMessageDialog(owner,msg7, messages[43],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
            return;
          }
      }
      
      
      if (  licenseData.getCustomerId()!=null &&
            !licenseData.getCustomerId().equals("") && 
            !licenseData.getCustomerId().equals(messages[40])) 
      {
        //check volume serial      
        String code = cp.getProjectType();
        code = code.substring(0,2);
        String VS = padKey(getVolumeSerial(cp.getPath()));
        if (VS!=null && licenseData.getCustomerId().equals(VS))
        {
          
        } else {
          String msg4 = messages[32] +
                messages[10];
          showMessageDialog(owner,msg4, messages[25],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
          return;
        }
      }
      
      if (licenseData.getCompanyName()!=null &&
              !licenseData.getCompanyName().equals("") &&
              !licenseData.getCompanyName().equals(messages[22]) )
      {
        String str = appc.getUserName();
        if (str==null) 
        {
          str = "";
        }
        if (licenseData.getCompanyName().equalsIgnoreCase(str) )
        {
          
        } else {
          String msg7 = messages[0] + 
                messages[41];
          showMessageDialog(owner,msg7, messages[46],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
          return;
        }
      }

      if (licenseData.isForceValidate()  )
      {
        String msg = new PasswordDialog(owner).askPassword();
        if (msg==null || msg.equals(""))
        {
          return;
        }
        licenseData.setActivationKey(msg);
      }
    
    }
    
    setActivated(true);    
  }
  
  public LicenseChecker(final File licFile) {
    activated = false;
    this.licenseData = loadLicense(null,licFile);
  }

  /** Tells the user the message: on the console in console mode, else in a message box. */
  private static void showMessageDialog(Component owner, Object msg, String title, int type, Icon icon) {
    MainWindow4 program = MainWindow4.getInstance();
    if (program != null && program.isConsoleMode())
      program.showMessage(new Messages(null, msg), new Messages(null, title), type == JOptionPane.WARNING_MESSAGE ? LogLevel.WARNING : LogLevel.ERROR, icon);
    else
      JOptionPane.showMessageDialog(owner, msg, title, type, icon);
  }

  private static void showMessageDialog(Component owner, Object msg, String title, int type) {
    showMessageDialog(owner, msg, title, type, null);
  }

  public int daysBetween(Date from, Date to) {
      return (int) Math.ceil((to.getTime() - from.getTime()) / 8.64E7);
  }

  private static File findLicenseFile(File cpFolder) {
    List<File> files = DebugFlags2.listFiles(cpFolder, fileFilter, false);      
    File licFile = files.isEmpty()?null:files.get(0);
    return licFile;
  }

  public static LicenseManager2 loadLicense(Component owner, final File file) {
    License license = null;
    if (file!=null) {
      try {            
          String status = messages[14];
          String data = FileUtils.readFileToString(file); 
          LicenseReader reader = new LicenseReader(data,product);
          license = reader.parse();
          if (license!=null)
          {
            status = license.getActivationStatus().toString();
          } 
          
          if (status.equals(ActivationStatus.ACTIVATION_COMPLETED.toString()) || status.equals(ActivationStatus.ACTIVATION_NOT_REQUIRED.toString()) )
          {
            
          } else {
            showMessageDialog(owner,messages[4] + status +
                    messages[21], messages[11], JOptionPane.ERROR_MESSAGE);
            return null;
          }
        
      } catch (IOException e) {
        showMessageDialog(owner,messages[29], messages[45], JOptionPane.ERROR_MESSAGE);
        return null;
      } catch (Exception e) {
        showMessageDialog(owner,messages[34] + Log.stackTrace(e),  messages[8], JOptionPane.ERROR_MESSAGE);
        return null;      
      }
    }

    LicenseManager2 licenseData = null;
    String PURCHASEORDER_NAME = LicenseReader.readField(license,LicenseField.PROJECTID.name()); 
    String PRODUCT_CODE = LicenseReader.readField(license,LicenseField.LICCODE.name());
    String licensingCompanyname = LicenseReader.readField(license,LicenseField.LICDNS.name());
    String VOLUME_SERIALNO = LicenseReader.readField(license, LicenseField.LICHWID.name());   
    String activation_key = LicenseReader.readField(license, LicenseField.KEYSTRING.name());  
    license.getValidationStatus().toString();
    if (license.getLicenseText()!=null) 
    {  
      licenseData = new LicenseManager2(ProductType.MYSURVEYPROJECT, license, file);
      licenseData.setPurchaseOrder(PURCHASEORDER_NAME); 
      licenseData.setForceValidate(PRODUCT_CODE.equalsIgnoreCase(messages[33]) || PRODUCT_CODE.equalsIgnoreCase(messages[31]) );
             
      if (VOLUME_SERIALNO!=null)
      {
        licenseData.setCustomerId(VOLUME_SERIALNO);     //LIC_HWID
      }
      if (licensingCompanyname!=null)
      {
        licenseData.setCompanyName(licensingCompanyname); //LIC_DNS
      }
      activation_key = padKey(activation_key);
      licenseData.setContactEmail(activation_key);
    }

    LicenseReader.save(license,false);
    return licenseData;
  }
  
  public static String padKey(String key) {
    if (key==null) 
    {
      return null;
    }
    while (key.length()<44) key = key + "0";
    return key;
    
  }

  @Nullable2
  public static String getVolumeSerial(Path file) {
    if (StringUtils.isEmpty(file)) 
    {
      return null;
    }
    try {
      FileStore fs = Files.getFileStore(file.getRoot());

      if (fs == null) 
      {
        return null;
      } else
      {                
        String serial = fs.getAttribute(messages[35]).toString();
        if (serial==null) 
        {
          return null;
        }
        
        String hexSerial = Integer.toHexString(Integer.parseInt(serial.trim()));
        hexSerial = hexSerial.toUpperCase();        
        while (true) {
          if ((hexSerial.length()>=8)) break; 
          hexSerial = "0" + hexSerial;
        }
        return hexSerial;
      }
      
    } catch (IOException e) {
      Log.Logger2.error(e);
      return null;
    }
  }
  
}
