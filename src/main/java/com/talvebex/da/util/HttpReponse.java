/*
 * Callback through which HttpUitl hands over the bytes it read, on its worker thread.
 */
package com.talvebex.da.util;

public interface HttpReponse {

	void getData(byte[] datas);
	
}
