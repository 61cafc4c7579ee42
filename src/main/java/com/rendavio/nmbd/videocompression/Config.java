/*
 * Holds the relative folder name used for temporary video compression output.
 */
package com.rendavio.nmbd.videocompression;

public class Config{
    public static final String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";
}
