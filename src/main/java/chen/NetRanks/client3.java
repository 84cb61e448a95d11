/*
 * Reports one device's usage and mode flags to a user-data server on a background thread. The
 * constructor only stores the values; run, once the thread is started, checks
 * MotoMianond.isWiFiActive with GameBase.m_Context and only then calls the static submit. submit
 * posts the six values as JSON text in one serialized String and opens the response without
 * reading it. Caught errors are printed, not thrown.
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

import wise.game.NewBobofish.GameBase;
import wise.game.NewBobofish.MotoMianond;

public class client3 extends Thread{

	 /**
	  * The six fields are set once by the constructor and passed unchanged to submit by run.
	  */
	 private String deviceid;
	 private boolean used;
	 private boolean rushmoded;
	 private boolean missonmoded;
	 private boolean timemoded;
	 private boolean challengemoded;
	     
	 public client3(String deviceid,boolean used,boolean rushmoded,boolean missonmoded,boolean timemoded,boolean challengemoded){
		 this.deviceid = deviceid;
		 this.used = used;
		 this.rushmoded = rushmoded;
		 this.missonmoded = missonmoded;
		 this.timemoded = timemoded;
		 this.challengemoded = challengemoded;
	 }
	 
	 /**
	  * When the check returns false the thread ends without any network call; submit's return
	  * value is discarded either way.
	  */
	 @Override
	 public void run()
	 {		 		
		 if(MotoMianond.isWiFiActive(GameBase.m_Context)){
		       submit(deviceid,used,rushmoded,missonmoded,timemoded,challengemoded);
		 }			 
	 }
	
	/**
	 * Can also be called directly, but it blocks on network IO for the whole request.
	 */
	public static boolean submit( String deviceid , boolean used , boolean rushmoded , boolean missonmoded , boolean timemoded , boolean challengemoded  ) {

		boolean flag = false;

		try {
			URL url = new URL("http://userdata.example/bobofishuserdata");
			HttpURLConnection httpUrlConnection = setURLConnectionProperties(url);
			ObjectOutputStream objOutputStrm = getObjOutStream(httpUrlConnection);		
			JSONObject obj = new JSONObject();

			obj.put("deviceid", deviceid);
			obj.put("used", used);
			obj.put("rushmoded", rushmoded);
			obj.put("missonmoded", missonmoded);
			obj.put("timemoded", timemoded);
			obj.put("challengemoded", challengemoded);
			// Same framing as the ranking clients: JSON text wrapped as one serialized String.
			objOutputStrm.writeObject(obj.toString() );
			objOutputStrm.flush();
			// Closing finishes the body; the getInputStream call that follows sends the request
			// and waits for the reply, whose content is then never read.
			objOutputStrm.close();
			// 取得服务器响应，返回内容不做处理
			httpUrlConnection.getInputStream();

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
	 * Needs returnstring, breakrecord and count in the reply and prints upload, record and rank
	 * lines; flag becomes true only on an exact "true" returnstring, otherwise it is returned as
	 * passed in.
	 */
	private static boolean doJsonObjectFromServer(boolean flag, Object inObj ) throws JSONException {
		if(inObj!= null ) {
           JSONObject injson = new JSONObject(inObj.toString() );
		   String getStr = injson.getString("returnstring");
		   if( getStr.equals("true") ){		
			   flag = true;
			   System.out.println("上传成功");
		   }
		   // Read after the success check, so a missing breakrecord throws JSONException after
		   // flag was set, and that true is lost with it.
		   boolean breakrecord = injson.getBoolean("breakrecord");
		   if( breakrecord ){
			   System.out.println("打破记录");
		   }else {
			   System.out.println("未破记录");
		   }
		   System.out.println("名次为："+injson.getInt("count"));
		   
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
				// Only String is accepted; any other class descriptor fails with
				// InvalidClassException, an IOException.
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
		return new ObjectOutputStream(outStrm);
	}

	// 设置连接的参数
	private static HttpURLConnection setURLConnectionProperties(URL url) throws IOException, ProtocolException {
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.setUseCaches(false);
		httpUrlConnection.setRequestProperty("Content-type", "application/json"); 
		// These settings must precede connect() below; a connected HttpURLConnection refuses
		// property changes.
		httpUrlConnection.setRequestMethod("POST");
		try{
			// The 10 s timeouts are set only after connect() has returned.
			httpUrlConnection.connect();
			httpUrlConnection.setConnectTimeout(10000);
			httpUrlConnection.setReadTimeout(10000);	
		}catch( ConnectException e1 ){
			// Fails the upload only on this exact message text; other failures are swallowed
			// here.
			if( "Connection refused: connect".equals(e1.getMessage()) ){
				throw e1;
			}
		}
		// After a swallowed ConnectException, the getOutputStream call in submit tries to connect
		// again, and its failure arrives there as an IOException.
		return httpUrlConnection;
	}

}
