/*
 * Performs one HTTP GET or POST on a background thread and hands the response bytes to an
 * HttpReponse callback. Each public Get or Post overload stores the request in the instance fields
 * (url, timeout in seconds, method, headers, body) and then calls get, which starts a thread
 * running getByte. Overloads without a timeout use 30 seconds. The worker reads those fields when
 * it runs, not when the request is made, so one instance carries one request at a time. When the
 * request fails, the exception message bytes are appended to whatever was read and passed on, so
 * the callback receives bytes either way.
 */
package com.talvebex.da.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;


public class HttpUitl {
	
	public HttpUitl() {
		
	}
	
	/**
	 * Request settings shared between the public overloads and the worker thread. timeOut is in
	 * seconds, and head_val maps header names to values.
	 */
	private String url;
	private String postData;
	private int timeOut;
	private String method;
	private HttpReponse httpReponse;
	private Map head_val;
	
	public void Get(String url,HttpReponse httpReponse) {
		Get(url, 30, httpReponse);
	}
	
	public void Get(String url,int timeOut,HttpReponse httpReponse) {
		Get(url, timeOut, null, httpReponse);
	}
	
	public void Get(String url,int timeOut,Map head_val,HttpReponse httpReponse) {
		this.url=url;
		this.timeOut=timeOut;
		this.method="GET";
		this.httpReponse=httpReponse;
		this.head_val=head_val;
		this.postData=null;
		get();
	}
	

	public void Post(String url, String postData, HttpReponse httpReponse) {
		Post(url, postData, 30, httpReponse);
	}
	
	
	public void Post(String url, String postData,int timeOut, HttpReponse httpReponse) {
		
		Post( url, postData, timeOut, null, httpReponse);
	}
	public void Post(String url, String postData,int timeOut,Map head_val, HttpReponse httpReponse) {
		this.url=url;
		this.timeOut=timeOut;
		this.method="POST";
		this.httpReponse=httpReponse;
		this.head_val=head_val;
		this.postData=postData;
		get();
	}
	
	/**
	 * Starts a new thread for each request, so the callback runs off the calling thread. A null
	 * callback still performs the request and drops the result.
	 */
	private void get() {
		new Thread(new Runnable() {
			    
				
					@Override
					public void run() {
						byte[] d=getByte();
						if (httpReponse!=null) {
							httpReponse.getData(d);
						}
					}
					
				
				
			
		}).start();
	}
	
	public byte[] getByte() {
		boolean isPost=false;
		// Any method starting with "P" counts as POST. That enables output and sends postData as
		// the body instead of as a query.
		if (method!=null &&method.startsWith("P")) {
			isPost=true;
		}
		long tlen=0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		InputStream in =null;
		HttpURLConnection conn = null;
		// 创建连接



		try
		{
			String sendUrl=url;
			// For GET, a postData of two or more characters becomes the query. For example,
			// "p?a=1" with "b=2" gives "p?a=1&b=2", "p?a=1&" gives "p?a=1&b=2", and "p" gives
			// "p?b=2". A '?' at index 0 counts as absent.
			if (!isPost && postData!=null && postData.length()>1) {
				if (url.indexOf("?")>0) {
					if (url.endsWith("&")) {
						sendUrl+=postData;
					}else{
						sendUrl+="&"+postData;
					}
				}else{
					sendUrl+="?"+postData;
				}
			}
			MyLog.info("sendUrl=["+sendUrl+"]");
			MyLog.info("["+method+"]");
			
			MyLog.info("paramData=["+postData+"]");
			URL connurl = new URL(sendUrl);
			conn=(HttpURLConnection)connurl.openConnection();
			// Seconds are converted to milliseconds, so the default 30 gives 30000 ms for
			// connecting and for each read.
			conn.setConnectTimeout(timeOut*1000);
			conn.setReadTimeout(timeOut*1000);
			if (isPost) {
				conn.setDoOutput(true);
			}
			// Header values come through MapUtil.get, so each is its toString. Empty values are
			// skipped, and an entry that fails is skipped without stopping the rest.
			if (head_val!=null &&head_val.size()>0) {
				try {
					Iterator iterator=head_val.keySet().iterator();
					String name="";
					while(iterator.hasNext()){
						try {
							name=(String) iterator.next();
							String val = MapUtil.get(head_val, name, "");
							if (!val.equals("")) {
								conn.setRequestProperty(name, val);
							}
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}
			conn.setDoInput(true);
			conn.setRequestMethod(method);
			conn.setIfModifiedSince(999999999l);
			conn.connect();
			// The body is written after connect, only for POST with non-empty postData, and
			// encoded with the platform default charset by getBytes.
			if (isPost && postData!=null && postData.length()>0) {
				OutputStream out = conn.getOutputStream();
				out.write(postData.getBytes());
				out.flush();
				out.close();
			}
			in=conn.getInputStream();
			int readLen=0;
			byte[] b=new byte[1024];
			// Copies the stream in 1024-byte chunks into bos until read returns -1 or 0.
			while ((readLen=in.read(b, 0, 1024))>0) {
				bos.write(b,0,readLen);
			}
			tlen=conn.getContentLength();
			in.close();
		}catch (Exception e)
		{
			MyLog.info(Log.getStackTraceString(e));
			try {
				// Appends the message after any bytes already read. A null message throws here,
				// and that is caught, leaving bos as it was.
				bos.write(e.getMessage().getBytes());
			} catch (Exception e1) {
				
			}
			MyLog.info(e.getMessage());
			MyLog.info(Log.getStackTraceString(e));
		}
		// disconnect runs on both the success path and the error path.
		if (conn!=null)
		{
			try
			{
				conn.disconnect();
			}catch(Exception e)
			{
				
			}
		}
		
		MyLog.info("pay >>"+tlen+"=="+bos.toByteArray().length);
		
		return bos.toByteArray();
	}
	
}
