/*
 * Keeps one player's save record (name, a top-score table, progress per mode, item unlock flags
 * and a bag count) in a fixed 256-byte buffer that FileIO stores and loads whole. The constructor
 * sets defaults, reads the buffer and decodes each field only when both marker bytes are present.
 * Every setter changes its field and then calls fileWrite, which re-encodes all fields into the
 * buffer before handing it to FileIO. Integers are stored as four little-endian bytes. Relese
 * writes the buffer once more and then sets m_FileIO to null.
 */
package chen.MyFile;

public class MyFile {
	/**
	 * Byte 0 holds the leading marker, so the name starts at 1. From these offsets, SCORE is 32,
	 * STAGE 72, UNLOCK 92, BACKPACK 160 and SIZE 256, and the last byte, 255, holds the trailing
	 * marker.
	 */
	public static int NAME_OFFSET = 0x1 ; //起始点
	public static int SCORE_OFFSET = NAME_OFFSET + 31 ; //起始点
	public static int STAGE_OFFSET = SCORE_OFFSET + 40 ;
	public static int UNLOCK_OFFSET = STAGE_OFFSET + 20 ; //百宝袋情况
	public static int BACKPACK_OFFSET = UNLOCK_OFFSET + 68 ;
	public static int SIZE = BACKPACK_OFFSET + 96 ;
	public static int SCORENUM = 9 ;
	public static int MODENUM = 3 ;
	public static int ITEMNUM = 30 ;
	public static int NAMELENGTH = 16 ;
	public static byte FLAGVALUE = 1 ;
	
	private FileIO m_FileIO ;
	private String m_Name ;
	/**
	 * Becomes true once any unlock flag is read as set, or after any SetUnlock call.
	 */
	private boolean m_HaveItem ;
	//是否有道具
	private int[] m_Score ;
	//分数
	private int[] m_StageNum ;
	//关卡
	private boolean[] m_IsUnlock ;
	//道具是否解锁
	private int m_Backpack ;
	//百宝袋内道具数
	private byte[] m_Buffer ;
	
	public MyFile(String name){
		m_FileIO = new FileIO(name);
		init();
		fileRead();
	}
	
	private void ceshi(){
		m_Name = "wise.game" ;
		for(int i = 0 ;i < SCORENUM ;i++){
			m_Score[i] = 100 - i ;
		}
		fileWrite();
	}
	
	//初始化
	private void init(){
		m_Buffer = new byte[SIZE] ;
		m_Name = "null" ;
		// One spare slot past SCORENUM takes a new score in AddScore; only the first SCORENUM
		// slots are saved.
		m_Score = new int[SCORENUM + 1] ;
		m_StageNum = new int[MODENUM] ;
		m_IsUnlock = new boolean[ITEMNUM] ;
		m_Backpack = 4 ;
	}
	//byte 转 boolean
	private boolean byte2boolean(byte b){
		// Only the exact value 1 counts as true; any other byte reads as false.
		return(b == 1) ;
	}
	
	//boolean 转 byte
	private byte boolean2byte(boolean b){
		return(b ? (byte)0x01 : (byte)0x00 ) ;
	}
	
	//4个byte 转 int
	private int bytes2int(byte[] bRefArr,int nStartIndex){    
		// Little-endian: bytes 01 02 00 00 give 1 + (2 << 8) = 513. Masking with 0xFF stops
		// negative bytes from sign-extending into higher bits.
		int iOutcome = 0;   
		for(int i = 0 ;i < 4 ;i ++){
			byte bLoop = bRefArr[nStartIndex + i];   
			iOutcome += (bLoop & 0xFF) << (8 * i);   
		}
		return iOutcome;   
	} 

	//int 转 4个byte
	private void int2bytes(byte[] buffer,int nStartIndex,int n)   {     
	    buffer[nStartIndex] = (byte)( n & 0xff  );
	    buffer[nStartIndex + 1] = (byte)(( 0xff00 & n ) >> 8);
	    buffer[nStartIndex + 2] = (byte)(( 0xff0000 & n ) >> 16);
	    // 0xff000000 is a negative int, so this shift is arithmetic, but the byte cast keeps only
	    // the low eight bits, which are the top byte of n either way.
	    buffer[nStartIndex + 3] = (byte)(( 0xff000000 & n ) >> 24);   
	}
	
	//写标志
	private void writeFlag(){
		m_Buffer[0] = FLAGVALUE ;
		m_Buffer[SIZE - 1] = FLAGVALUE ;
	}
	/**
	 * Both ends must hold the marker, so a buffer never filled by fileWrite is treated as holding
	 * no record.
	 */
	private boolean flagIsTrue(){
		return((m_Buffer[0] == FLAGVALUE) && (m_Buffer[SIZE - 1] == FLAGVALUE)) ;
	}
	
	//读文档
	private void fileRead(){
		m_FileIO.Read(m_Buffer, SIZE);
		// Without the markers the fields keep the init defaults: name "null", zero scores and
		// stages, nothing unlocked and a bag count of 4.
		if(flagIsTrue()){
			readIdData();
			readScore();
			readStage();
			readUnlock();
			readBackpack();
		}
	}
	
	//读百宝袋
	private void readUnlock(){
		
		for(int i = 0 ;i < ITEMNUM ;i ++){
			m_IsUnlock[i] = byte2boolean(m_Buffer[UNLOCK_OFFSET + i]);
			if(m_IsUnlock[i]) m_HaveItem = true ;
		}
	}
	
	//读百宝袋道具个数
	private void readBackpack(){
		m_Backpack = bytes2int(m_Buffer,BACKPACK_OFFSET) ;
	}
	
	//读关卡信息
	private void readStage(){
		for(int i = 0 ;i < MODENUM ;i++){
			m_StageNum[i] = bytes2int(m_Buffer,STAGE_OFFSET + i * 4); 
		}
	}
	
	//读姓名
	private void readIdData(){
		int len = 0 ;
		// The name ends at the first zero byte or after NAMELENGTH bytes. An empty name leaves
		// m_Name unchanged, and the String constructor decodes with the platform default charset.
		for(int i = 0 ; i < NAMELENGTH ;i ++ )
		{
			if(m_Buffer[NAME_OFFSET + i] != 0 ){
				len ++ ;
			}else{
				break ;
			}
		}
		if(len > 0 && len <= NAMELENGTH){
			m_Name = null ;
			m_Name = new String(m_Buffer,NAME_OFFSET,len);
		}
		
	}
	
	//读分数
	private void readScore(){
		for(int i = 0 ;i < SCORENUM ;i ++){
			m_Score[i] = bytes2int(m_Buffer,SCORE_OFFSET + i * 4) ;
		}
	}
	
	//写姓名
	private void writeName(){
		int len = m_Name.length() ;
		for(int j = 0 ; j < NAMELENGTH ;j ++ )
			if(j < len){
			// Each char is cast to a byte, keeping only its low eight bits, and characters past 16
			// are dropped. The rest of the field is zero-filled so that a shorter name ends at the
			// right place on read.
			m_Buffer[NAME_OFFSET + j] = (byte)m_Name.charAt(j);
			}else{
				m_Buffer[NAME_OFFSET + j] = 0 ;
			}
	}
	
	//写分数
	private void writeScore(){
		for(int i = 0 ;i < SCORENUM ;i++){
			int2bytes(m_Buffer, SCORE_OFFSET + i*4,m_Score[i]);
		}
	}
	
	//写关卡
	private void writeStage(){
		for(int i =0 ;i < MODENUM ;i++){	
			int2bytes(m_Buffer, STAGE_OFFSET + i*4,m_StageNum[i]);
		}
	}
	
	//写百宝袋道具个数
	private void writeBackpack(){
		int2bytes(m_Buffer, BACKPACK_OFFSET,m_Backpack);
	}
	
	//写百宝袋
	private void writeUnlock(){
		for(int i =0 ;i < ITEMNUM ;i++){	
			m_Buffer[UNLOCK_OFFSET + i] = boolean2byte(m_IsUnlock[i]);
		}
	}
	
	//保存
	public boolean fileWrite(){
		// Markers go in first so that a later fileRead accepts the buffer; the return value is
		// whatever FileIO.Write reports.
		writeFlag();
		writeName();
		writeScore();
		writeStage();
		writeUnlock();
		writeBackpack();
		return m_FileIO.Write(m_Buffer, 0, SIZE);
	}
	
	//释放
	public void Relese(){
		if(m_FileIO != null){
			// Writes the buffer as fileWrite last encoded it; every setter has already called
			// fileWrite.
			m_FileIO.Write(m_Buffer,0,SIZE);
			m_FileIO.Relese();
			m_FileIO = null ;
		}
		if(m_Buffer != null){
			m_Buffer = null ;
		}
	}
	
	//获取百宝袋道具个数
	public int GetBackpack(){
		return m_Backpack ;
	}
	
	public boolean GetHaveItem(){
		return m_HaveItem ;
	}
	
	//增加道具个数
	public void AddBackpack(){
		m_Backpack ++ ;
		fileWrite();
	}
	
	//获取关卡序号
	public int GetStage(int mode){
		return m_StageNum[mode];
	}
	
	//设置关卡序号,只有旧的才小于新的才能替换
	public void SetStage(int mode,int num){
		// Progress only rises: a smaller or equal num is ignored and nothing is written.
		if(m_StageNum[mode] < num){
			m_StageNum[mode] = num ;
			fileWrite();
		}
	}
	
	//获取道具是否解锁
	public boolean GetUnlock(int num){
		return m_IsUnlock[num];
	}
	
	public void SetUnlock(int num,boolean isUnclock){
		m_IsUnlock[num] = isUnclock ;
		// The flag is set even when isUnclock is false.
		m_HaveItem = true ;
		fileWrite();
	}
	//获取该序号分数
	public int GetScore(int num)
		{
		int score = 0 ;
		// Indexes outside 0..SCORENUM-1 return 0 instead of throwing, so the spare slot is never
		// exposed.
		if(num < SCORENUM && num >= 0){
			score = m_Score[num] ;
		}
		return score ;
	}
	
	//获取名字
	public String GetName(){
		return m_Name; 
	}
	
	//设置名字
	public void SetName(String name){
		m_Name = name ;
		fileWrite();
	}
	//添加新的分数并排序
	public void AddScore(int score) {
		// The new score goes into the spare last slot. The descending sort moves it into place and
		// leaves the smallest of the ten in that slot, which writeScore does not save: scores 9..1
		// plus a new 5 keep 9,8,7,6,5,5,4,3,2.
		m_Score[SCORENUM] = score ;
		sort(m_Score) ;

		fileWrite();
	}
	
	private void sort(int[] array)
	{
		QuickSort(array,0 ,array.length);
	}
	
	//从大到小排序，right为结束位置(不含)
	public void QuickSort(int[] data, int left, int right)
	{
		// Partitions around data[left]: i climbs past larger values, j falls past smaller ones,
		// and out-of-place pairs are swapped. When i and j cross, the pivot is put at j, and
		// data[left..j) and data[i..right) are sorted recursively. It reads data[left], so the
		// range must not be empty.
		int i = left ;
		int j = right;
		int middle = data[left];
		do{
			while(++i < right && data[i] > middle) ;
			while(--j > left && data[j] < middle) ;
			if(i >= j){
				data[left] = data[j];
				data[j] = middle;
				if(left < j){
					QuickSort(data,left ,j ) ;
				}
				if(right > i){
					QuickSort(data,i, right) ;
				}
				break ;
			}
			
			int temp = data[i];
			data[i] = data[j];
			data[j] = temp;
		}while(true);
	}
}
