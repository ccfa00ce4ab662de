package mylib.util;

import java.io.IOException;

/**
 * Http 逻辑错误异常
 * */
public final class HttpStatusException extends IOException {
	
	/**
	 * Status code that fell outside 200–299 in HttpHelper.executeRequest.
	 */
	public int statusCode;
	
	public HttpStatusException( int status ) {
		this.statusCode = status;
	}
	
}
