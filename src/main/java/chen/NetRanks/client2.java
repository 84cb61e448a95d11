/*
 * Fetches a page of ranking rows from the server and spreads them over five caller-supplied
 * parallel arrays, returning how many rows were written. show sends offset and number as JSON text
 * in one serialized String, reads one serialized String back and passes it to
 * doJsonObjectFromServer, which fills the arrays by index and prints each row. Any caught failure
 * yields 0.
 */
package chen.NetRanks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class client2 {

	/**
	 * Each array must be at least as long as the server's row list; entries past the returned
	 * count keep their old values. Example: a reply of three rows fills indexes 0 to 2 and returns
	 * 3.
	 */
	public static int show( int offset , int number , String[] date , String[] username , String[] content , long[] score , String[] deviceid ) {

		int flag = 0;
		try {
			URL url = new URL("http://ranks.example/game2RanksShow");		
			HttpURLConnection httpUrlConnection = setURLConnectionProperties(url);
			ObjectOutputStream objOutputStrm = getObjOutStream(httpUrlConnection);		
			JSONObject obj = new JSONObject();
			// No range check is made here; the server decides how many rows come back.
			obj.put("offset" , offset );
			obj.put("number", number );
			objOutputStrm.writeObject(obj.toString() );
			objOutputStrm.flush();
			// Closing ends the request body before getInputStream sends it.
			objOutputStrm.close();
			// 处理并取出，服务器返回的信息
			InputStream inStrm = httpUrlConnection.getInputStream();
            Object inObj = readObjectFromServer(inStrm);
			// 解析服务器返回的排行数据
            flag = doJsonObjectFromServer(inObj , date, username, content, score, deviceid );
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A JSONException partway through returns 0 even though earlier rows were already written;
		// if row 2 lacks score, rows 0 and 1 plus row 2's date and deviceid stay filled.
		return flag;
		
	}

	private static int doJsonObjectFromServer( Object inObj , String[] date , String[] username , String[] content , long[] score , String[] deviceid ) throws JSONException {
		int flag = 0;
		if(inObj!= null ) {
           // The reply must be JSON array text; object text throws JSONException here.
           JSONArray jsonArray = new JSONArray(inObj.toString() );
           flag = jsonArray.length();
           String[] getStr = new String[flag];
           for( int i = 0 ; i<flag ;++i ){
        	   // A non-object element raises ClassCastException, which show does not catch, so it
        	   // reaches the caller.
        	   JSONObject t = (JSONObject) jsonArray.get( i );
           	date[i] = t.getString("date");
           	deviceid[i] = t.getString("deviceid");
           	score[i] = t.getLong("score");
           	content[i] = t.getString("content");
           	username[i] = t.getString("username");
           }
           // Printing runs only after every row parsed, so a failing row means nothing is printed.
           for( int i = 0 ; i < flag ; ++i ){
        	   System.out.println("deviceid:"+deviceid[i]+"score:"+score[i]+"date:"+date[i]+"content:"+content[i]+"username:"+username[i]);
           }
		}
		
		return flag;
	}
	
	/**
	 * Returns the reply's sessionID, or tempSessionID when no object was read.
	 */
	private static String doJsonObjectFromServerForSesId( String tempSessionID , Object inObj ) throws JSONException {
		String str ;
		if(inObj!= null ) {
			JSONObject injson = new JSONObject( inObj.toString() );
			str = injson .getString("sessionID");
		}else{
			str = tempSessionID;
		}
		return str;
	}
	
	// 读取服务器返回的对象
	private static Object readObjectFromServer(InputStream inStrm)
			throws IOException {
		ObjectInputStream objInStream = new ObjectInputStream(inStrm) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Only String is accepted; the InvalidClassException is an IOException, so show
				// prints it and returns 0.
				if (!String.class.getName().equals(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class in server response");
				}
				return super.resolveClass(desc);
			}
		};
		Object inObj = null;
		try {
			inObj = objInStream.readObject();
		} catch (ClassNotFoundException e) {
			// Only printed; null comes back and the parser returns 0 for it.
			e.printStackTrace();
		}
		return inObj;
	}

	// 得到客户端的输出流
	private static ObjectOutputStream getObjOutStream(HttpURLConnection httpUrlConnection) throws IOException {
		OutputStream outStrm = httpUrlConnection.getOutputStream();
		// The ObjectOutputStream constructor writes the serialization stream header immediately.
		return new ObjectOutputStream(outStrm);
	}
	
	// 设置连接的参数
	private static HttpURLConnection setURLConnectionProperties(URL url)
			throws IOException, ProtocolException {
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.setUseCaches(false);
		httpUrlConnection.setRequestProperty("Content-type", "application/json");
		// All settings must precede connect() below; a connected HttpURLConnection no longer
		// accepts property changes.
		httpUrlConnection.setRequestMethod("POST");
		try{
			// Timeouts set after connect() do not limit the connect; the read timeout of 10 s
			// applies to the later read.
			httpUrlConnection.connect();
			httpUrlConnection.setConnectTimeout(10000);
			httpUrlConnection.setReadTimeout(10000);	
		}catch( ConnectException e1 ){
			// The exact message match fails the request here; other connection failures pass
			// through and surface later as IOException.
			if( "Connection refused: connect".equals(e1.getMessage()) ){
				throw e1;
			}
		}
		
		return httpUrlConnection;
	}

}
