/*
 * Shared server address settings and the two result codes for HTTP handling.
 */
package com.elriza.ptj;

public class CommonData {

	public static String server_ip = "";
	public static String SERVER_ADDRESS = "http://203.0.113.1:8080/console/api/";

	public static final int HTTP_HANDLE_SUCCESS = 0;
	public static final int HTTP_HANDLE_FAILE = 1;
}
