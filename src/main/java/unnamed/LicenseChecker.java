package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;

import annotations.Nullable2;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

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
    String data = "";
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
      data = "";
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
    if (owner == null)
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
        JOptionPane.showMessageDialog(owner,msg, messages[30],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }      
      
      this.licenseData = loadLicense(owner,licFile);
      if (licenseData==null) return; 
      
      if (licenseData.getPurchaseOrder()==null||
              !licenseData.getPurchaseOrder().equals(cp.getOwnerName()))
      {
        String msg2 = messages[24] +
                messages[5];
        if (licenseData.getPurchaseOrder()==null)
        {
          msg2 += messages[2]; 
          JOptionPane.showMessageDialog(owner,msg2,messages[42],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
          return;
        }
        msg2 += licenseData.getPurchaseOrder() + 
                messages[7];
        JOptionPane.showMessageDialog(owner,msg2, messages[42],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }     
      
      License license = licenseData.getLicense();
      
      if ( license.getLicenseText() ==null ||
              license.getLicenseText().getLicenseExpireDate() ==null)
      {
        String msg3 = messages[27] +
                messages[12];
        JOptionPane.showMessageDialog(owner,msg3,messages[6],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
        return;
      }
      
      final long id = license.getLicenseText().getLicenseID();            
      if (!license.getValidationStatus().equals(ValidationStatus.LICENSE_VALID))
      {
        String msg5 = messages[36] + id + messages[39]+
                messages[21] + messages[21] + messages[15];
        JOptionPane.showMessageDialog(owner,msg5,messages[37],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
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
            JOptionPane.showMessageDialog(owner,msg8, messages[23],JOptionPane.WARNING_MESSAGE,ResourceLocator.getAboutIcon());
          } else {
            // expired
            String msg7 = messages[3] + id + 
                          messages[44] + 
                          messages[21] + messages[21] + messages[1];
            JOptionPane.showMessageDialog(owner,msg7, messages[43],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
            return;
          }
      }
      
      
      if (  licenseData.getCustomerId()!=null &&
            !licenseData.getCustomerId().equals("") && 
            !licenseData.getCustomerId().equals(messages[40])) 
      {
        //check volume serial      
        String code = cp.getProductCode();
        code = code.substring(0,2);
        String VS = padKey(cp.getSerial());
        if (VS!=null && licenseData.getCustomerId().equals(VS))
        {
          
        } else {
          String msg4 = messages[32] +
                messages[10];
          JOptionPane.showMessageDialog(owner,msg4, messages[25],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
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
          JOptionPane.showMessageDialog(owner,msg7, messages[46],JOptionPane.ERROR_MESSAGE,ResourceLocator.getAboutIcon());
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

  public int daysBetween(Date from, Date to) {
      return (int) Math.ceil((to.getTime() - from.getTime()) / 8.64E7);
  }

  private static File findLicenseFile(File cpFolder) {
    List<File> files = FileLister.listFiles(cpFolder, fileFilter, false);      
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
            JOptionPane.showMessageDialog(owner,messages[4] + status +
                    messages[21], messages[11], JOptionPane.ERROR_MESSAGE);
            return null;
          }
        
      } catch (IOException e) {
        JOptionPane.showMessageDialog(owner,messages[29], messages[45], JOptionPane.ERROR_MESSAGE);
        return null;
      } catch (Exception e) {
        JOptionPane.showMessageDialog(owner,messages[34] + Log.stackTrace(e),  messages[8], JOptionPane.ERROR_MESSAGE);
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

    LicenseReader.applyLicense(license,false);
    return licenseData;
  }
  
  public static String padKey(String key) {
    if (key==null) 
    {
      return null;
    }
    while (key.length()<44) key = key + "";
    return key;
    
  }

  @Nullable2
  public static String getVolumeSerial(Path file) {
    if (PathChecks.isEmpty(file)) 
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
