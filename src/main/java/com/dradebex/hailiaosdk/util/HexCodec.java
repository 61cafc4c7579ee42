/*
 * Holds fixed public byte sequences, some written as character literals and some as raw numbers,
 * together with a helper that turns a hexadecimal string into the matching bytes.
 */
package com.dradebex.hailiaosdk.util;

public class HexCodec
{
    
    // 固定的指令字节序列
    public static final byte[] seq01 = {'$', 'G', 'L', 'J', 'C'};
    public static final byte[] seq02 = {'$', 'D', 'W', 'S', 'Q'};
    public static final byte[] seq03 = {'$', 'T', 'X', 'S', 'Q'};
    public static final byte[] seq04 = {36, 73, 67, 74, 67, 00, 12, 00, 00,00,00,43}; 
    public static final byte[] seq05 = {36, 73, 67, 74, 67, 15, 12, 15, 15,15,15,43};
	public static final byte[] seq06 = {'$', 'C', 'R', 'T', 'X', 00, 8, 49};
	public static final byte[] seq07 = {36, 88, 84, 90, 74 ,00, 13,00,00,00,00,03,54};
	public static final byte[] seq08 = {'$', 'I', 'C', 'J', 'C'};
	public static final byte[] seq09 = {'$', 'G', '\\', 'Z', 'T'};
	public static final byte[] seq10 = {'$', 'D', 'W', 'X', 'X'};
	public static final byte[] seq11 = {'$', 'I', 'C', 'X', 'X'};
	public static final byte[] seq12 = {'$', 'Z', 'J', 'X', 'X'};
    
	 public static final byte[] seq13 = {'$', 'T', 'X', 'T', 'Q', 00, 11, 00, 00,00,38}; 
	 public static final byte[] seq14 = {'$', 'T', 'X', 'F', 'K', 00, 12, 00, 00,00,01,40}; 
	 public static final byte[] seq15 = {'$', 'T', 'X', 'F', 'K', 00, 12, 00, 00,00,00,41}; 
	 
	 public static final byte[] seq16 = { '$', 'Q', 'K', 'T', 'X', 00, 11, 00, 00, 00, 57};
	 public static final byte[] seq17 = { '$', 'Z', 'T', 'C', 'X', 00, 11, 00, 00, 00, 58};
   
	
	/**
	 * Upper-cases the input and parses it two characters at a time in base 16, each pair cast to a
	 * byte: for example "7f01" gives {127, 1}, and "FF" gives 255, which becomes -1. An odd-length
	 * string returns null. An empty string returns an empty array. A pair that is not valid hex
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public static byte[] hexStringToBytes(String hexString)
    {
        byte[] b = null;
        hexString = hexString.toUpperCase();
        int m = hexString.length();
        if (m % 2 == 0)
        {
            b = new byte[m / 2];
        }
        else
        {
            return b;
        }
        for (int i = 0, j = 0; i < b.length; i++)
        {
            b[i] = (byte) Integer.parseInt(hexString.substring(j, j + 2), 16);
            j = j + 2;
        }
        return b;
    }
}
