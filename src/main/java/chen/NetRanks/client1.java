/*
 * Uploads one score entry and reports whether the server accepted it, copying the reply's record
 * flag and count into a caller-supplied Submit_Struct. submit opens the POST connection, writes
 * the JSON text as one serialized String, reads one serialized String back and hands it to
 * doJsonObjectFromServer. Network, stream and JSON errors are printed and yield false.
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

import org.json.JSONException;
import org.json.JSONObject;

public class client1 {

	/**
	 * Blocks on network IO; t must be non-null once a reply is parsed, and keeps count -1 and
	 * breakrecord false if no reply gets that far.
	 */
	public static boolean submit( Submit_Struct t , long score , String deviceid , String content , String username ) {

		boolean flag = false;

		try {
			URL url = new URL("http://ranks.example/game2Ranks_submit");
			HttpURLConnection httpUrlConnection = setURLConnectionProperties(url);
			ObjectOutputStream objOutputStrm = getObjOutStream(httpUrlConnection);		
			JSONObject obj = new JSONObject();

			obj.put("deviceid", deviceid);
			obj.put("score", score);
			obj.put("content", content);
			obj.put("username", username);
			// The body is JSON text wrapped in Java serialization, so the receiving side must read
			// it with object deserialization rather than as plain JSON.
			objOutputStrm.writeObject(obj.toString() );
			objOutputStrm.flush();
			// Closing ends the request body; getInputStream then sends the request and waits for
			// the reply.
			objOutputStrm.close();
			// 处理并取出，服务器返回的信息
			Object inObj = readObjectFromServer(httpUrlConnection.getInputStream() );

			// 解析服务器返回的上传结果
			flag = doJsonObjectFromServer(flag, inObj , t );

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Reads returnstring, then breakrecord, then count, so a reply lacking count still updates
	 * t.breakrecord before the JSONException escapes. Example: returnstring "false", breakrecord
	 * false and count 12 set t.count to 12 and return false.
	 */
	private static boolean doJsonObjectFromServer(boolean flag, Object inObj , Submit_Struct t ) throws JSONException {
		if(inObj!= null ) {
           JSONObject injson = new JSONObject(inObj.toString() );
		   String getStr = injson.getString("returnstring");
		   t.breakrecord = injson.getBoolean("breakrecord");
		   t.count = injson.getLong("count");
		   if( getStr.equals("true") ) {
			
			   flag = true;
		  }	   
		}
		return flag;
	}
	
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
				// Refuses any class other than String; InvalidClassException is an IOException, so
				// submit prints it and returns false.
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
			e.printStackTrace();
		}
		return inObj;
	}

	// 得到客户端的输出流
	private static ObjectOutputStream getObjOutStream(HttpURLConnection httpUrlConnection) throws IOException {
		OutputStream outStrm = httpUrlConnection.getOutputStream();
		// The ObjectOutputStream constructor writes the serialization stream header to the
		// connection at once.
		return new ObjectOutputStream(outStrm);
	}

	// 设置连接的参数
	private static HttpURLConnection setURLConnectionProperties(URL url) throws IOException, ProtocolException {
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.setUseCaches(false);
		httpUrlConnection.setRequestProperty("Content-type", "application/json"); 
		httpUrlConnection.setRequestMethod("POST");
		try{
			// The timeouts are set after connect(), so the connect itself runs without the 10 s
			// connect timeout.
			httpUrlConnection.connect();
			httpUrlConnection.setConnectTimeout(10000);
			httpUrlConnection.setReadTimeout(10000);	
		}catch( ConnectException e1 ){
			// Only this exact message fails the submit here; any other ConnectException is
			// swallowed and the unconnected connection is still returned.
			if( "Connection refused: connect".equals(e1.getMessage()) ){
				throw e1;
			}
		}
		// After a swallowed ConnectException, the later getOutputStream call in submit tries to
		// connect again, and a failure there reaches submit as an IOException.
		return httpUrlConnection;
	}

}
