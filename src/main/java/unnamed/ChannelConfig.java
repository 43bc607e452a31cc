package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.function.Supplier;

import org.w3c.dom.Element;

@SuppressWarnings ("WeakerAccess")
class ChannelConfig {

  String nodeName; //name of this node

  private String type; //describes the data format
  private int bitDepth = 0; //size of container to store data in in bits
  double scale = 1;
  long rangeMin, rangeMax;
  private double bias;
  private boolean signed;

  private Number value;

  static final boolean ASSERTIONS_DISABLED;
  private static final String[] STRINGS;

  // strings are stored encoded and decoded once at class load
  static {
    String[] packed = {"]A\u001e{\u0019|V\u0005p\u0008^\u000b\u0009^\u0002q\u0006]EYJ\u000b}\u000eZ\u000cFVT>\rz[\u000fr\u0002M,GL\u000by\u0002[\u0007DY\u0016w\n\\\u0008\u0006ZQ\u0000y\u000bL\u0007DQ\u0000w\n\\\u0008\u0004]A\u001e{", ">-l\u001ai=k!1\u0007#>q\u0010m;o\u0007\u00071}\u001cg+p\r\u001d<h\u0015e*K +l\u001ee<\u0005=<h\u0015e\u0006!9o\ne:\u0007#6g\u0010m;o8\u000f\u007fZ\u001aa\"g*\u0016g\re)g<\u007fg\u001ce*qn>)\u0014i k#*dU /\"#>q\u0010m;on>g\u001d /\"=<h\u0015et\"\u0006*0|\u001bl+\u0005\u00083f\u0018t\u0019\u000f\u007fO\u0015o/vn7h\n }0n0{Y6z\",6}\n\u0005=<h\u0015e\u0014\u001b1b\u0017o9ln)h\u0015u+\":&y\u001c:n\u0006!9o\ne:\u0005\u00083f\u0018t\u0009>-l\u001ai=k!1\u0007\u00071}\u001cg+p"};
    int[] firstLengths = {4, 9};
    int[] keys = {43, 76};
    int[] mask = {2, 19, 69, 53, 76, 2, 78};
    String[] decoded = new String[24];
    int count = 0;
    for (int part = 0; part < packed.length; part++) {
      String data = packed[part];
      int pos = 0;
      int length = firstLengths[part];
      while (true) {
        char[] chars = data.substring(pos, pos + length).toCharArray();
        for (int n = 0; n < chars.length; n++) {
          chars[n] = (char) (chars[n] ^ (keys[part] ^ mask[n % 7]));
        }
        decoded[count++] = new String(chars).intern();
        pos += length;
        if (pos >= data.length()) break;
        length = data.charAt(pos++);
      }
    }
    STRINGS = decoded;
    ASSERTIONS_DISABLED = !SequenceReader.class.desiredAssertionStatus();
  }

  public ChannelConfig(Element element) {
    rangeMin = 0;
    rangeMax = 0;
    bias = 0;
    signed = false;

    nodeName = element.getNodeName();
    this.value = 0;
    if (!element.hasAttribute(STRINGS[6])) return;
    type = element.getAttribute(STRINGS[0]);

    String elemValue = element.getTextContent();

    if(element.hasAttribute(STRINGS[20])){
      bias = Double.valueOf(element.getAttribute(STRINGS[12]));
    }

    if (type.equals(STRINGS[21])) {
      if(element.hasAttribute(STRINGS[7])){
        String sizeStr = element.getAttribute(STRINGS[22]);
        if(sizeStr.equals(STRINGS[4])) bitDepth = 32;
        else if(sizeStr.equals(STRINGS[15])) bitDepth = 64;
        else{
          bitDepth = 64;
          Log.Logger2.warn(STRINGS[1] + sizeStr);
        }
      } else {
        bitDepth = 64;
      }
      this.value = SequenceReader.parseFloat(elemValue, nodeName+""+STRINGS[16], false);
      signed = true;
    } else if (type.equals(STRINGS[23])) {
      if(element.hasAttribute(STRINGS[13]) && element.hasAttribute(STRINGS[3])){
        rangeMin = Long.parseLong(element.getAttribute(STRINGS[5]));
        rangeMax = Long.parseLong(element.getAttribute(STRINGS[8]));
        bitDepth = SequenceReader.bitLength(rangeMin, rangeMax);
        if(Long.parseLong(element.getAttribute(STRINGS[5])) < 0){
          signed = true;
        }
      }
      if(elemValue != null && elemValue.length() > 0) {
        this.value = Long.parseLong(elemValue);
      }
    } else if (type.equals(STRINGS[10])) {
      if(element.hasAttribute(STRINGS[5])
         && element.hasAttribute(STRINGS[8])
         && element.hasAttribute(STRINGS[18])){
        rangeMin = Long.parseLong(element.getAttribute(STRINGS[5]));
        rangeMax = Long.parseLong(element.getAttribute(STRINGS[8]));
        if(rangeMin < 0) signed = true;
        scale = Double.parseDouble(element.getAttribute(STRINGS[11]));
        bitDepth = SequenceReader.bitLength(rangeMin, rangeMax);
        if(elemValue != null && elemValue.length() > 0) this.value = Long.parseLong(elemValue) * bias * scale;
      } else {
        Log.Logger2.warn(STRINGS[14] + element.toString());
      }
    } else {
      Log.Logger2.warn(STRINGS[19] + type);
    }

  }

  public ValueReader read(ByteBuffer bb, ValueReader head) throws IOException {
    Supplier<Number> reader;
    int length;
    if (type.equals(STRINGS[16])) {
      if(bitDepth == 32){
        FloatBuffer fb = bb.asFloatBuffer();
        return new ValueReader(() -> scaleValue(fb.get()), fb.capacity());
      } else if(bitDepth == 64){
        DoubleBuffer db = bb.asDoubleBuffer();
        return new ValueReader(() -> scaleValue(db.get()), db.capacity());
      } else {
        if (!ASSERTIONS_DISABLED) throw new AssertionError(STRINGS[17]);
        return null;
      }
    }
    if (!type.equals(STRINGS[2]) && !type.equals(STRINGS[9])) return null;

    switch(bitDepth){
      case 8:
        reader = () -> (bb.get() & 0xFF);
        length = bb.limit();
        break;
      case 16: {
        ShortBuffer swb = bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        reader = swb::get;
        length = swb.limit();
        break;
      }
      case 32: {
        IntBuffer ib = bb.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        reader = () -> Integer.toUnsignedLong(ib.get());
        length = ib.limit();
        break;
      }
      case 64: {
        LongBuffer lb = bb.asLongBuffer();
        reader = lb::get;
        length = lb.limit();
        break;
      }
      default: {
        // other sizes are read as packed bits from the next larger container
        Supplier<Number> packedReader;
        int containerSize;
        if(bitDepth < 8){
          packedReader = () -> (bb.get() & 0xFF);
          containerSize = 8;
        } else if(bitDepth < 16){
          ShortBuffer swb = bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
          packedReader = () -> (swb.get() & 0xFFFF);
          containerSize = 16;
        } else if(bitDepth < 32){
          IntBuffer ib = bb.asIntBuffer();
          packedReader = () -> (ib.get() & 0xFFFFFFFF);
          containerSize = 32;
        } else {
          LongBuffer lb = bb.asLongBuffer();
          packedReader = () -> new BigInteger(Long.toUnsignedString(lb.get()));
          containerSize = 64;
        }

        PackedValueReader prev = null;
        int valueCount;
        if(head instanceof PackedValueReader){
          prev = (PackedValueReader) head;
          valueCount = (8*bb.limit()+prev.bitOffset)/(bitDepth) + (signed ? 1 : 0);
        } else {
          valueCount = (8*bb.limit())/(bitDepth) + (signed ? 1 : 0);
        }

        final PackedValueReader pvr = new PackedValueReader(bitDepth, packedReader, valueCount, containerSize, prev, bias + rangeMin * scale, scale);
        return pvr;
      }
    }

    Supplier<Number> fReader = reader;
    if(STRINGS[2].equals(type)) return new ValueReader(() -> biasValue(scaleValue(fReader.get())), length);
    return new ValueReader(() -> scaleValue(fReader.get()), length);
  }

  public Number scaleValue(Number rawValue){
    double r = rawValue.doubleValue();
    return (r+rangeMin)*scale;
  }

  public Number biasValue(Number rawValue){
    double r = rawValue.doubleValue();
    return (r+bias);
  }

  public Number getValue() {
    return value;
  }

}
