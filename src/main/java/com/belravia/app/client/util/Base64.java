/*
 * Encodes bytes to standard Base64 text with = padding and decodes it back, using two lookup
 * tables filled once in the static block. encode works in 3-byte groups plus a padded tail. decode
 * strips whitespace in place and requires a multiple of four characters. It decodes all but the
 * last quadruple in a loop, then handles the last one as unpadded, one pad or two pads. Malformed
 * input makes decode return null.
 */
package com.belravia.app.client.util;

public final class Base64
{
  private static char padChar = '=';
  /**
   * Maps ASCII codes below 128 to 6-bit values, with -1 for characters outside the alphabet.
   */
  private static byte[] decodeTable = new byte[128];
  private static char[] encodeTable = new char[64];

  private static boolean isPadChar(final char c) {
    return c == padChar;
  }

  private static boolean isBase64Char(final char c) {
    // Characters at or above 128 are rejected before indexing, so the 128-entry table is never
    // overrun.
    if (c < '\u0080' && (Base64.decodeTable[c] != -1)){
      return true;
    }
    return false;
  }

  public static String encode(final byte[] input) {
    if (input == null)
      return null;
    // Output length is four characters per started 3-byte group: 4 bytes give 32 bits, one full
    // group and 8 leftover bits, so 8 characters ending in ==.
    final int nBits = input.length * 8;
    if (0 == nBits) {
      return "";
    }

    final int leftBits = nBits % 24;
    int nElemetsOnCompleteGroups = nBits / 24;

    int nGroups = 0;
    if (0 != leftBits)
      ++nGroups;
    int nEncodedCharacters = (nElemetsOnCompleteGroups + nGroups) * 4;
    final char[] outBuffer = new char[nEncodedCharacters];

    nEncodedCharacters = 0;
    int offset = 0;
    for (int i = 0; i < nElemetsOnCompleteGroups; i++) {
      final byte inByte1 = input[(offset++)];
      final byte inByte2 = input[(offset++)];
      final byte inByte3 = input[(offset++)];

      // Shifting a negative byte sign-extends, so each shifted value is masked back to its 6-bit
      // slice before lookup.
      int outByte1 = inByte1 >> 2;
      outByte1 = outByte1 & 0x3F;

      int outByte2 = inByte1 << 4;
      outByte2 = outByte2 & 0x30;
      int outByte2T = (byte)(inByte2 >> 4);
      outByte2T = outByte2T & 0xF;
      outByte2 = (byte)(outByte2 ^ outByte2T);

      int outByte3 = inByte2 << 2;
      outByte3 = outByte3 & 0x3C;
      int outByte3T = (byte)(inByte3 >> 6);
      outByte3T = outByte3T & 0x3;
      outByte3 = (byte)(outByte3 ^ outByte3T);

      final int outByte4 = inByte3 & 0x3F;

      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[outByte1];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[outByte2];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[outByte3];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[outByte4];
    }

    // A single remaining byte yields two characters and two pads; two remaining bytes yield three
    // characters and one pad.
    if (leftBits == 8)
    {
      final int i = input[offset];
      int out1 = (byte)(i >> 2);
      out1 &= 63;
      int out2 = (byte)(i << 4);
      out2 &= 48;

      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[out1];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[out2];
      outBuffer[(nEncodedCharacters++)] = padChar;
      outBuffer[(nEncodedCharacters++)] = padChar;
    }
    else if (leftBits == 16) {
      final int i0 = input[offset];
      final int i1 = input[(offset + 1)];
      int o1 = (byte)(i0 >> 2);
      o1 &= 63;
      int o2 = (byte)(i0 << 4);
      o2 &= 48;
      int o2T = (byte)(i1 >> 4);
      o2T &= 15;
      o2 = (byte)(o2 | o2T);
      int o3 = (byte)(i1 << 2);
      o3 &= 60;

      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[o1];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[o2];
      outBuffer[(nEncodedCharacters++)] = Base64.encodeTable[o3];
      outBuffer[(nEncodedCharacters++)] = padChar;
    }

    final String result = new String(outBuffer);
    return result;
  }

  public static byte[] decode(final String encoded) {
    if (encoded == null) {
      return null;
    }

    final char[] base64Data = encoded.toCharArray();

    // Whitespace is compacted into the front of the copied array; only the first len entries are
    // used afterwards.
    int len = removeWhiteSpace(base64Data);

    if (len % 4 != 0) {
      return null;
    }

    final int numberQuadruple = len / 4;

    // Empty or all-whitespace input decodes to an empty array.
    if (numberQuadruple == 0) {
      return new byte[0];
    }
    byte[] decodedData = null;
    byte b1 = 0; byte b2 = 0; byte b3 = 0; byte b4 = 0;
    char d1 = 0; char d2 = 0; char d3 = 0; char d4 = 0;

    int i = 0;

    int encodedIndex = 0;
    int dataIndex = 0;

    decodedData = new byte[numberQuadruple * 3];

    for (i = 0; i < numberQuadruple - 1; ++i)
    {
      if ((!isBase64Char(d1 = base64Data[(dataIndex++)])) || 
        (!isBase64Char(d2 = base64Data[(dataIndex++)])) || 
        (!isBase64Char(d3 = base64Data[(dataIndex++)])) || 
        (!isBase64Char(d4 = base64Data[(dataIndex++)])))
      {
        return null;
      }

      b1 = decodeTable[d1];
      b2 = decodeTable[d2];
      b3 = decodeTable[d3];
      b4 = decodeTable[d4];

      decodedData[(encodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
      decodedData[(encodedIndex++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      decodedData[(encodedIndex++)] = (byte)(b3 << 6 | b4);
    }

    // Pads are never accepted in the first two positions of the last quadruple.
    if ((!isBase64Char(d1 = base64Data[(dataIndex++)])) || 
      (!isBase64Char(d2 = base64Data[(dataIndex++)])))
    {
      return null;
    }

    b1 = decodeTable[d1];
    b2 = decodeTable[d2];

    d3 = base64Data[(dataIndex++)];
    d4 = base64Data[dataIndex];
    // last quadruple without padding
    if (isBase64Char(d3) && isBase64Char(d4))
    {
      b3 = decodeTable[d3];
      b4 = decodeTable[d4];

      decodedData[(encodedIndex++)] = (byte)(b1 << 2 | b2 >> 4);
      decodedData[(encodedIndex++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      decodedData[encodedIndex] = (byte)(b3 << 6 | b4);
      return decodedData;
    }

    // two padding characters: one byte left
    if (isPadChar(d3) && isPadChar(d4))
    {
      // Two pads carry one byte, so the low four bits of the second value must be zero; for
      // example eight characters ending in == leave i at 1 and give 3+1 = 4 bytes.
      if ((b2 & 0xF) != 0)
      {
        return null;
      }
      final byte[] tmp = new byte[i * 3 + 1];
      System.arraycopy(decodedData, 0, tmp, 0, i * 3);
      tmp[encodedIndex] = (byte)(b1 << 2 | b2 >> 4);

      return tmp;
    }

    // one padding character: two bytes left
    if (!isPadChar(d3) && isPadChar(d4))
    {
      b3 = decodeTable[d3];
      // With one pad the low two bits of the third value must be zero, and the result is i*3+2
      // bytes.
      if ((b3 & 0x3) != 0)
      {
        return null;
      }
      final byte[] tmp = new byte[i * 3 + 2];
      System.arraycopy(decodedData, 0, tmp, 0, i * 3);
      tmp[encodedIndex] = (byte)(b1 << 2 | b2 >> 4);
      tmp[encodedIndex + 1] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);

      return tmp;
    }

    // Any other arrangement, such as a pad followed by a data character, is rejected.
    return null;
  }

  private static char[] whiteSpaceChars = { '\n', '\r', ' ', '\t' };

  private static boolean isWhiteSpace(final char c)
  {
    for (int i = 0; i < whiteSpaceChars.length; ++i) {
      if (c == whiteSpaceChars[i]) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the count of kept characters; the array is modified in place and null counts as empty.
   */
  private static int removeWhiteSpace(final char[] data) {
    if (data == null) {
      return 0;
    }

    int newSize = 0;
    final int len = data.length;
    for (int i = 0; i < len; ++i) {
      if (!isWhiteSpace(data[i])) {
        data[(newSize++)] = data[i];
      }
    }

    return newSize;
  }

  static
  {
    int i;
    for (i = 0; i < 128; ++i) {
      decodeTable[i] = -1;
    }
    // Fills the standard alphabet: A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, then + and / as 62 and
    // 63; encodeTable is the inverse.
    for (i = 65; i <= 90; ++i) {
      decodeTable[i] = (byte)(i - 65);
    }
    for (i = 97; i <= 122; ++i) {
      decodeTable[i] = (byte)(26 + i - 97);
    }
    for (i = 48; i <= 57; ++i) {
      decodeTable[i] = (byte)(52 + i - 48);
    }
    decodeTable[43] = 62;
    decodeTable[47] = 63;

    for (i = 0; i <= 25; ++i) {
      encodeTable[i] = (char)(65 + i);
    }
    int j = 0;
    for (i = 26; i <= 51; ++i) {
      encodeTable[i] = (char)(97 + j);
      j++;
    }
    j = 0;
    for (i = 52; i <= 61; ++i) {
      encodeTable[i] = (char)(48 + j);
      j++;
    }
    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }
}
