/*
 * Performs blocking HTTP requests with Apache HttpClient and classifies the current connection.
 * requestString picks GET or POST and hands off to executeRequest. executeRequest builds a fresh
 * client for each call, using createSslClient for https URLs, attaches headers, sends the request
 * and turns non-2xx replies into HttpStatusException. requestString then reads the body as UTF-8
 * text, and failures reach callers as IOException. getNetworkType is independent and reads the
 * active network from the system ConnectivityManager.
 */
package mylib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mylib.app.AndroidApp;
import mylib.app.AppLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpHelper {

	/**
	 * Connect timeout of 10000 ms and read timeout of 30000 ms, applied to every client built
	 * here.
	 */
	private static final int CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(10);
	private static final int SOCKET_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(30);
	
    /**
     * 获得网络类型
     */
    public static NetworkType getNetworkType() {
        // UNKNOWN remains when there is no active network or its type is neither Wi-Fi nor mobile.
        NetworkType ret = NetworkType.UNKNOWN;
        
        ConnectivityManager connectivityManager = (ConnectivityManager) AndroidApp.instance .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo(); // 网络判断
        if (ni != null) {
            int type = ni.getType();
            if ( type == ConnectivityManager.TYPE_WIFI ) {
                ret = NetworkType.WIFI;
            } else if ( type == ConnectivityManager.TYPE_MOBILE ) {
                @SuppressWarnings("deprecation")
				int subtype = ni.getSubtype(); 
                
                // 以下子类型算作 3G，其余均算作 2G
                switch (subtype) {
                    // Any subtype not listed, including later ones such as LTE, falls to default
                    // and is reported as _2G.
                    case  TelephonyManager.NETWORK_TYPE_1xRTT:
                    case  TelephonyManager.NETWORK_TYPE_UMTS:
                    case  TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case  TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case  TelephonyManager.NETWORK_TYPE_HSDPA:
                    case  TelephonyManager.NETWORK_TYPE_HSPA:
                    case  TelephonyManager.NETWORK_TYPE_HSUPA:
                        ret = NetworkType._3G;
                        break;
                    default:
                        ret = NetworkType._2G;
                        break;
                }
            }
        }

        return ret;
	}
	
	/**
	 * A new client is built per call, so no connection pool is shared between requests. A non-null
	 * entity gives PUT when method is put and POST otherwise; a null entity always gives GET,
	 * whatever method says.
	 */
	private static HttpResponse executeRequest( String requestUrl, HttpEntity stringEntity, List<Pair<String, String>> headers, HttpMethod method ) throws IOException {
		
		HttpClient httpclient = null;
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		// The prefix test is case-sensitive, so a URL starting with "HTTPS" goes to the plain
		// client.
		if (requestUrl.startsWith("https"))
			httpclient = createSslClient(params);
		else
			httpclient = new DefaultHttpClient(params);

		HttpResponse httpResponse = null;
		HttpRequestBase request = null;

		try {
			if (stringEntity != null) {
				if (HttpMethod.put == method) 
					request = new HttpPut(requestUrl);
				else
					request = new HttpPost(requestUrl);
				
				((HttpEntityEnclosingRequestBase) request).setEntity(stringEntity);
			}
			else
				request = new HttpGet(requestUrl);
		} catch (Exception e) {
			// Request constructors reject malformed URLs with unchecked exceptions; these are
			// logged and replaced by an IOException with no message.
			AppLog.logError(e);
			throw new IOException();
		}

		// Headers are added in list order, and addHeader keeps duplicates, so a repeated name is
		// sent once for each entry.
		if (headers != null) {
			for (Pair<String, String> pair : headers)
				request.addHeader(pair.first, pair.second);
		}

		try {
			httpResponse = httpclient.execute(request);
			httpResponse.setHeader("Content-Type", "charset=utf-8");
			int statusCode = httpResponse.getStatusLine().getStatusCode();
		    // Any status outside 200–299 becomes an HttpStatusException carrying the code.
		    if ( statusCode < 200 || statusCode >= 300 ) 
		    	throw new HttpStatusException( statusCode );
		    
		} catch (Exception e) {
			// HttpStatusException is an IOException, so it and network errors pass through with
			// their type; only other exceptions are logged and wrapped with their message.
			if ( e instanceof IOException )
				throw (IOException)e;
			else {
				AppLog.logError(e);
				throw new IOException(e.getMessage());
			}
		}

		return httpResponse;
	}

	/**
	 * 若 stringEntity 为空执行 get 请求；否则执行 post
	 * */
	public static String requestString( String url, HttpEntity stringEntity, List<Pair<String, String>> headers ) throws IOException {
		// A non-null entity always maps to post here, so this method never sends PUT.
		HttpMethod method = stringEntity == null ? HttpMethod.get : HttpMethod.post;
		HttpResponse response = executeRequest(url, stringEntity, headers, method);
		HttpEntity entity = response.getEntity();
		
		if (entity != null) {
			InputStream instream = entity.getContent();
			StringBuilder builder = new StringBuilder();
			// Reads line by line and appends \n after each line, which normalises line endings and
			// adds a final newline: the body "a\r\nb" returns "a\nb\n".
			BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "UTF-8"));

			String nextLine;
			try {
				while ((nextLine = reader.readLine()) != null)
					builder.append(nextLine + "\n");
			} finally {
				// Both reader and stream are closed even when reading fails.
				reader.close();
				instream.close();
			}

			return builder.toString();
		}

		// Null only when the response carries no entity; an empty entity returns "".
		return null;
	}
	
	/**
	 * Builds a client whose https scheme uses TrustAllSocketFactory, so server certificates are
	 * checked by the platform's default trust manager and host names by the browser-compatible
	 * verifier. When Wi-Fi is disabled, the client also routes through the preferred APN's proxy
	 * host on port 80. Any exception during setup is logged, and a plain DefaultHttpClient with
	 * the same params is returned.
	 */
	private static HttpClient createSslClient( HttpParams params ) {

		if (params == null)
			params = new BasicHttpParams();
		
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty key store to hand to the factory's superclass
            // constructor.
            trustStore.load(null, null);

            SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry registry = new SchemeRegistry();
            // executeRequest calls this only for URLs starting with "https"; http is registered for
            // the connection to an APN proxy, through which https is tunnelled.
            registry.register(new Scheme("https", sf, 443));
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

            DefaultHttpClient client = new DefaultHttpClient(ccm, params);
            WifiManager manager = (WifiManager) AndroidApp.instance .getSystemService(Context.WIFI_SERVICE);
            // The APN proxy is looked up only while Wi-Fi is off; with Wi-Fi on, the client
            // connects directly.
            if ( !manager.isWifiEnabled() ) {  
	                Uri uri = Uri.parse("content://telephony/carriers/preferapn");  
	                Cursor cursor = AndroidApp.instance.getContentResolver().query(uri, null, null, null, null);
	                if ( cursor != null ) {
	                    if (cursor.moveToFirst()) {
	                        String host = cursor.getString(cursor.getColumnIndex("proxy"));
	                        // A blank or missing proxy column leaves the client without a proxy.
	                        if (host != null && host.trim().length() > 0) {
	                            HttpHost proxy = new HttpHost(host, 80);
	                            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	                        }
	                    }
	                    // The cursor is closed whether or not a row was found.
	                    cursor.close();
	                }
            }
            return client;
        } catch (Exception e) {
        	AppLog.logError(e);
            return new DefaultHttpClient(params);
        }
    }
}
