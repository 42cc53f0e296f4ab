/*
 * Builds service URLs at runtime from three Base64 pieces that are each unmasked with a byte XOR.
 * uStr gives the full URL and uStrUp gives a variant ending in "/scup/". Both may insert a random
 * digit after the first piece, so repeated calls can return different strings. The fields above
 * are shared settings that other classes read and write.
 */
package com.talvebex.da;

import android.util.Base64;

import com.talvebex.da.util.MyLog;
import com.talvebex.da.util.Util;

public class Const {
    public static double VER = 2.3;
    public static Boolean Cping = false;
    public static String app_id = ""; //媒体DB
    public static String ins_id = "";
    public static String splash_id = ""; //开屏DB
    public static String banner_id = ""; //横幅DB
    public static String video_id = ""; //激励视频DB
    public static String oaid_num = "";
    public static int orientation = 1;

    /**
     * Only the low eight bits take effect, because decode casts each XOR result back to a byte.
     */
    private static final int xorKey = 991;
    private static final String urlHead = "3sLCxoyZmdrG";
    private static final String urlMiddle = "mNrXxt/X2MbXz5jV2duMgIaPjw==";
    private static final String urlTail = "mdfS39jfwpk=";

    /**
     * Joins three encoded pieces into one URL and logs it. Any decoding failure returns "" rather
     * than throwing. The system property da.url, when set, is used instead.
     */
    public static String uStr() {
        String daUrl = System.getProperty("da.url");
        if (daUrl != null) {
            return daUrl;
        }
        try {
            String result = "";
            result = new String(decode(Base64.decode(urlHead, Base64.DEFAULT)), "utf-8");
            // Math.random()*5 truncates to 0 through 4, so r<5 always holds. A draw of 0.63 gives
            // 3 and appends "3"; a draw below 0.2 gives 0 and appends nothing.
            int r = (int)(Math.random()*5);
            if(r>0 && r< 5){
                result += r;
            }
            result += new String(decode(Base64.decode(urlMiddle, Base64.DEFAULT)), "utf-8");
            result += new String(decode(Base64.decode(urlTail, Base64.DEFAULT)), "utf-8");
            MyLog.info("use url:" + result);
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same first piece and random digit as uStr, then the middle piece, then "/scup/" in
     * place of the last piece. Unlike uStr, it does not check the da.url property.
     */
    public static String uStrUp() {
        try {
            String result = "";
            result = new String(decode(Base64.decode(urlHead, Base64.DEFAULT)), "utf-8");
            int r = (int)(Math.random()*5);
            if(r>0 && r< 5){
                result += r;
            }
            result += new String(decode(Base64.decode(urlMiddle, Base64.DEFAULT)), "utf-8");
            result += "/scup/";
            MyLog.info("use url:" + result);
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Changes the given array in place and returns that same array. Each byte is XORed with
     * Util.ac(), which is called once per byte, and then with xorKey.
     */
    private static byte[] decode(byte[] encodedData) {
        for (int i = 0; i < encodedData.length; i++) {
            encodedData[i] = (byte) (encodedData[i] ^ Util.ac());
            encodedData[i] = (byte) (encodedData[i] ^ xorKey);
        }
        return encodedData;
    }
}
