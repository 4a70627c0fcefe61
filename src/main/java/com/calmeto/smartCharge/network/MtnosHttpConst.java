/*
 * HTTP settings shared by the network code: timeouts in milliseconds (5 s to connect, 2 min for
 * socket reads), numeric result codes and UTF-8 text encoding.
 */
package com.calmeto.smartCharge.network;

public class MtnosHttpConst {

	public static final int  HTTP_CONNECTION_TIMEOUT = 5*1000;
	public static final int  HTTP_SO_TIMEOUT         = 2*60*1000;
  
    public static final int  HTTP_RETURN_SUCCESS 	 = 0;
    public static final int  HTTP_RETURN_FAILED 	 = 1;
    public static final int  HTTP_NONETWORK			 = 2;

	public static final int  WS_ERR_NO_COLLECTOR	 = 3;
	
    public static final String HTTP_ENCODER = "UTF-8";
}
