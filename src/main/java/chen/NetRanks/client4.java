/*
 * Posts one board message made of device id, content and username, with no score, and returns true
 * only when the server's reply has returnstring "true". submit writes the JSON text as one
 * serialized String, reads one serialized String back and lets doJsonObjectFromServer judge and
 * print the result. Caught errors are printed and yield false.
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

public class client4 {
        
	/**
	 * Blocks on network IO for the full request and reply.
	 */
	public static boolean submit( String deviceid , String content , String username  ) {

		boolean flag = false;

		try {
			URL url = new URL("http://ranks.example/game2Board_submit");
			HttpURLConnection httpUrlConnection = setURLConnectionProperties(url);
			ObjectOutputStream objOutputStrm = getObjOutStream(httpUrlConnection);		
			JSONObject obj = new JSONObject();

			obj.put("deviceid", deviceid);
			obj.put("content", content);
			obj.put("username", username);
			// JSON text wrapped in Java serialization; the server has to deserialize it.
			objOutputStrm.writeObject(obj.toString() );
			objOutputStrm.flush();
			// Closing ends the body before getInputStream sends the request and reads the reply.
			objOutputStrm.close();
			// 处理并取出，服务器返回的信息
			Object inObj = readObjectFromServer(httpUrlConnection.getInputStream() );

			// 解析服务器返回的上传结果
			flag = doJsonObjectFromServer(flag, inObj );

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
	 * A reply without returnstring throws JSONException, which submit catches and turns into
	 * false; a null reply returns the incoming flag without printing anything.
	 */
	private static boolean doJsonObjectFromServer(boolean flag, Object inObj ) throws JSONException {
		if(inObj!= null ) {
           JSONObject injson = new JSONObject(inObj.toString() );
		   String getStr = injson.getString("returnstring");
		   // Exact, case-sensitive comparison; "TRUE" counts as a failure.
		   if( getStr.equals("true") ) {
			
			   flag = true;
			   System.out.println("上传成功");
		  }	 else {
		   System.out.println("上传失败");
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
				// Non-String class descriptors fail with InvalidClassException, an IOException
				// that submit prints before returning false.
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
			// Only printed; null is returned and the parser then leaves flag false.
			e.printStackTrace();
		}
		return inObj;
	}

	// 得到客户端的输出流
	private static ObjectOutputStream getObjOutStream(HttpURLConnection httpUrlConnection) throws IOException {
		OutputStream outStrm = httpUrlConnection.getOutputStream();
		return new ObjectOutputStream(outStrm);
	}

	// 设置连接的参数
	private static HttpURLConnection setURLConnectionProperties(URL url) throws IOException, ProtocolException {
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.setUseCaches(false);
		httpUrlConnection.setRequestProperty("Content-type", "application/json"); 
		// Every setting must precede connect() below; a connected HttpURLConnection refuses
		// property changes.
		httpUrlConnection.setRequestMethod("POST");
		try{
			// connect() runs before the 10 s timeouts are set, so it is not limited by them.
			httpUrlConnection.connect();
			httpUrlConnection.setConnectTimeout(10000);
			httpUrlConnection.setReadTimeout(10000);	
		}catch( ConnectException e1 ){
			// Only this message text fails the submit here; other connect failures continue with
			// the returned connection.
			if( "Connection refused: connect".equals(e1.getMessage()) ){
				throw e1;
			}
		}
		// After a swallowed ConnectException, getOutputStream in submit tries to connect again,
		// and a failure there reaches submit as an IOException.
		return httpUrlConnection;
	}

}
