/*
 * Saves and reads files in a per-package directory, XOR-masking every byte so the stored bytes
 * differ from the data. save masks a copy and writes it, or deletes the file when the data is null
 * or empty. read loads the whole file and applies the same XOR, which restores the original bytes.
 * Both build their path from getHomePath, which also creates the directory.
 */
package com.talvebex.da.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilFile {
	
	/**
	 * Each byte is XORed with this int and narrowed back to a byte, so only the low eight bits
	 * (0x28) take effect. For example, 0x41 becomes 0x69 and back again.
	 */
	public static final int XOR_KEY=0x228;
	public static final String BASEFILENAME="mpls";
	
	public static String getHomePath(Context cxt) {
		String _path="/data/data/"+cxt.getPackageName();
		_path +="/"+BASEFILENAME;
		File file = new File(_path);
		// mkdirs runs when the path is missing or is a plain file. If it is a plain file mkdirs
		// fails, and the path is returned anyway.
		if (!file.exists() || file.isFile()) {
			 file.mkdirs();  
		}
		return _path;
	}
	/**
	 * 根据文件名读取文件内容
	 * @param cxt
	 * @param filename
	 * @return
	 */
	public static byte[] read(Context cxt,String filename){
		byte[] ret=null;
		String savePath=getHomePath(cxt)+"/"+filename;
		File file = new File(savePath);
		// A missing file returns null, while an empty file returns an empty array.
		if (!file.exists()) {
			return ret;
		}
				
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		InputStream in=null;
		try {
			byte[] buff=new byte[512];
			in=new FileInputStream(savePath);
			// Reads in 512-byte blocks. A full block writes the whole buffer and a short block
			// writes only its first i bytes.
			for (int i = in.read(buff); i>0 ;i=in.read(buff)) {
				if (i<512) {
					bos.write(buff,0,i);
				}else {
					bos.write(buff);
				}
			}
		} catch (Exception e) {
		}
		if (in!=null) {
			try {
				in.close();
			} catch (Exception e2) {
			}
		}
		if (bos!=null)
		{
			ret=bos.toByteArray();
			// Read errors are swallowed, so the unmasked result holds whatever was read before the
			// failure.
			for (int i=0;i<ret.length;i++) {
				ret[i]^=XOR_KEY;//byte异或加解密
			}
		}
		return ret;
	}
	
	
	/**
	 * 保存到文件
	 * @param context
	 * @param saveName 要保存到的文件名
	 * @param data
	 * @return
	 */
	public static boolean save(Context context, String saveName, byte[] data)
	{
		boolean ret=false;
		String filename=getHomePath(context)+"/"+saveName;
		try {
			// Null or empty data deletes the file and returns true whether or not a file existed.
			if (data!=null && data.length>0) {
				OutputStream os=null;
				try {
					os = new FileOutputStream(filename);
					// Masks a copy, so the caller's array is left as it was.
					data=data.clone();
					for (int i=0;i<data.length;i++) {
						data[i]^=XOR_KEY;//byte异或加解密
					}
					os.write(data);
					ret=true;
				} catch (Exception e) {
					MyLog.info("save:"+e.getMessage());
				}
				try {
					if (os!=null) {
						os.close();
					}
				} catch (Exception e2) {
					// A close that throws turns a finished write into false.
					ret=false;
				}
			}else {
				ret=true;
				File file = new File(filename);
				file.delete();
				return ret;
			}
		} catch (Exception e) {
		}
		MyLog.info("save:"+filename+">>"+ret);
		return ret;
	}

}
