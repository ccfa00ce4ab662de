/*
 * Request kinds for HttpHelper.executeRequest; put selects PUT only when a body is given.
 */
package mylib.util;

public enum HttpMethod
{
	get,
	post,
	put
}
