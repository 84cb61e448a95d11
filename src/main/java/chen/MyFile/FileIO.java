package chen.MyFile;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the whole save file. The file is opened for each call, so nothing stays open
 * between calls; calls from the UI and game threads are taken one at a time.
 */
public class FileIO {
	private String m_Path ;
	
	public FileIO(String path){
		m_Path = path ;
	}
	
	//从文件头读入size个字节，文件不存在或不够长时其余保持为0
	public synchronized void Read(byte[] buf,int size){
		// buf must hold at least size bytes.
		FileInputStream in = null ;
		try{
			in = new FileInputStream(m_Path);
			int off = 0 ;
			int n ;
			// read may return fewer bytes than asked, so loop until size bytes or end of file.
			while(off < size && (n = in.read(buf, off, size - off)) > 0){
				off += n ;
			}
		}catch(IOException e){
		}finally{
			close(in);
		}
	}
	
	//用buf替换文件内容
	public synchronized boolean Write(byte[] buf,int off,int len){
		FileOutputStream out = null ;
		try{
			// Opening truncates the file, so a shorter buf leaves no old tail behind.
			out = new FileOutputStream(m_Path);
			out.write(buf, off, len);
			// Forces the bytes to storage before reporting success.
			out.getFD().sync();
			return true ;
		}catch(IOException e){
			return false ;
		}finally{
			close(out);
		}
	}
	
	private void close(Closeable c){
		if(c != null){
			try{
				c.close();
			}catch(IOException e){
			}
		}
	}
	
	//每次读写后文件都已关闭，这里无需再关
	public void Relese(){
	}
}
