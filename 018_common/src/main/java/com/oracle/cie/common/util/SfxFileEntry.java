/*
 * Holds the description of one file entry (name, internal and extracted lengths, extraction path,
 * CRC text, secondary path and length, and a secondary-extraction flag) and can fill itself by
 * decoding '|'-terminated text fields from a ByteBuffer. A caller first hands over the buffer with
 * setByteBuffer and then calls getEntry, which consumes the fields in a fixed order through
 * getString and getInt. The decoded sizes feed getRequiredSpace.
 */
package com.oracle.cie.common.util;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SfxFileEntry 
{
   private String _fileName;
   private int _internalLength;
   private String _extractionPath;
   private int _extractedLength;
   private String _extractedCrc;
   private String _secondaryPath;
   private int _secondaryExtractionLength;
   private boolean _performSecondaryExtraction;
   /**
    * Byte value of the ASCII '|' character that ends every field in the buffer.
    */
   private final static byte pipe = 124;
   /**
    * Source for getEntry; it must be set before getEntry is called, and its position advances as
    * fields are consumed.
    */
   private ByteBuffer _byteBuffer;
       
   public void setByteBuffer(ByteBuffer byteBuffer)
   {
      this._byteBuffer = byteBuffer;
   }

   public String getFileName()
   {
      return _fileName;
   }

   public void setFileName(String _fileName)
   {
      this._fileName = _fileName;
   }

   public int getInternalLength()
   {
      return _internalLength;
   }

   public void setInternalLength(int _internalLength)
   {
      this._internalLength = _internalLength;
   }

   public String getExtractionPath()
   {
      return _extractionPath;
   }

   public void setExtractionPath(String _extractionPath)
   {
      // Every '/' is replaced by Sfx.s_FILE_SEPARATOR; getEntry assigns this field directly, so
      // paths decoded from the buffer keep their original separators.
      this._extractionPath = _extractionPath.replaceAll("/", Sfx.s_FILE_SEPARATOR);
   }

   public String getExtractedCrc()
   {
      return _extractedCrc;
   }

   public void setExtractedCrc(String _extractedCrc)
   {
      this._extractedCrc = _extractedCrc;
   }

   public String getSecondaryPath()
   {
      return _secondaryPath;
   }

   public void setSecondaryPath(String _secondaryPath)
   {
      this._secondaryPath = _secondaryPath.replaceAll("/", Sfx.s_FILE_SEPARATOR);
   }

   public int getSecondaryExtractionLength()
   {
      return _secondaryExtractionLength;
   }

   public void setSecondaryExtractionLength(int _secondaryExtractionLength)
   {
      this._secondaryExtractionLength = _secondaryExtractionLength;
   }

   public boolean isPerformSecondaryExtraction()
   {
      return _performSecondaryExtraction;
   }

   public void setPerformSecondaryExtraction(boolean _performSecondaryExtraction)
   {
      this._performSecondaryExtraction = _performSecondaryExtraction;
   }
   
   /**
    * Field order in the buffer is name, internal length, extraction path, extracted length, CRC,
    * secondary path, secondary length, flag. For example 'a.txt|10|lib/|20|ff|x|5|1|' yields
    * extracted length 20, secondary length 5 and the flag set. A missing separator gives null for
    * text fields and -1 for numbers, and a non-numeric number field throws NumberFormatException.
    * The method returns true whenever it does not throw.
    */
   public boolean getEntry() throws IOException
   {
      this._fileName = getString();
      this._internalLength = getInt();
      this._extractionPath = getString();
      this._extractedLength = getInt();
      this._extractedCrc = getString();
      this._secondaryPath = getString();
      this._secondaryExtractionLength = getInt();
      this._performSecondaryExtraction = false;
      // Any positive flag value enables secondary extraction; 0, negatives and the -1 returned for
      // a missing field leave it off.
      if (getInt() > 0)
      {
         this._performSecondaryExtraction = true;
      }
      return true;
   }
   
    @Override
    public String toString() 
    {
        return new String("SfxFileEntry:" +
                "_fileName = " + this._fileName + 
                " _internalLength = " + this._internalLength +
                " _extractionPath = " + this._extractionPath + 
                " _extractedLength = " + this._extractedLength + 
                " _extractedCrc= " + this._extractedCrc + 
                " _secondaryPath = " + this._secondaryPath +
                " _secondaryExtractionLength= " + this._secondaryExtractionLength +
                " _performSecondaryExtraction= " + this._performSecondaryExtraction);
    }
   
   // Reads bytes up to the next '|' separator; returns null if no separator is found.
   private String getString()
   {
      boolean foundSeparator = false;
      StringBuffer tmpBuff = new StringBuffer();
      // Each byte becomes one char by a direct cast, so only single-byte text decodes as written;
      // the loop stops at the separator, which is consumed but not kept.
      while(_byteBuffer.hasRemaining() && (foundSeparator != true))
      {
         byte tmpByte = _byteBuffer.get();
         if (tmpByte == pipe)
         {
            foundSeparator = true;
         }
         else
         {
            tmpBuff.append((char)tmpByte);
         }
      }

      if (foundSeparator)
      {
         // An empty field such as '||' returns an empty string, not null.
         return tmpBuff.toString();
      }
      return null;
   }

   private int getInt()
   {
      boolean foundSeparator = false;
      String tmpStr = getString();

      if (tmpStr != null)
      {
         return Integer.parseInt(tmpStr);
      }
      return -1;
   }

    public int getExtractedLength() 
    {
        return _extractedLength;
    }

    public void setExtractedLength(int extractedLength) 
    {
        this._extractedLength = extractedLength;
    }

    /**
     * Example: extracted length 20 and secondary length 5 give 25 when the secondary flag is set,
     * otherwise 20.
     */
    public long getRequiredSpace()
    {
       if (_performSecondaryExtraction)
       {
          return _extractedLength + _secondaryExtractionLength;
       }
       else
       {
          return _extractedLength;
       }
    }
}
