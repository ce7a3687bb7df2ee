/*
 * Reads the bytes of the classpath resource "I.gif" once, when the class loads. A 24-bit
 * big-endian length comes first, and each following byte is XORed with the low byte of that
 * length. getString then serves strings from these bytes through a cache with 256 slots.
 */
package strings;

import java.io.InputStream;

public class StringPool {
  private static String[] cache=new String[256];
  private static int[] keys=new int[256];
  private static byte[] data;
  static {
    try {
      InputStream inputstream=((StringPool) new StringPool()).getClass().getResourceAsStream(new StringBuffer("I.gif").toString());
      if(inputstream!=null) {
        int length=
        ((inputstream.read()<<16))|
        ((inputstream.read()<<8))|
        (inputstream.read());
        data=new byte[length];
        byte key=(byte) (length);
        int offset=0;
        for(int num=length, read=0;num!=0;num-=read) {
          read=inputstream.read(data,offset,num);
          if(read==-1) break;
          int end=read+offset;
          while((offset<end)) data[offset++]^=key;
        }
        inputstream.close();
      }
    } catch(Exception exception) {
      /* squash */
    }
  }
  /**
   * The low 8 bits of id pick the cache slot, and a mismatch in keys rebuilds it; the text starts
   * at offset id, and its length is the byte just before that offset. Negative ids are masked to
   * 16 bits.
   */
  public static final synchronized String getString(int id) {
    int index=id&0xFF;
    if(keys[index]!=id) {
      keys[index]=id;
      if(id<0) id&=0xFFFF;
      String str=new String(data,id,data[id-1]&0xFF).intern();
      cache[index]=str;
    }
    return cache[index];
  }
}
