/*
 * Loads the game's images, music and sound effects into static fields that the rest of the game
 * reads directly. The constructor creates the music and sound players and decodes the four bitmaps
 * needed before loading starts; the rest load when the thread runs. run() calls Init, which calls
 * spriteInit and then fills the remaining bitmaps, music slots and effects, and m_IsOver turns
 * true only after all of that is done. Every bitmap goes through GetBitmap, so each asset must be
 * stored in the same encoded form. Relese frees the players and some of the sprites and clears
 * those fields.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import chen.MyPicture.Sprite_Normal;

import java.io.IOException;
import java.io.InputStream;

/*
 * 资源加载并管理
 */
public class MyResource extends Thread{
	 /**
	  * Set by the constructor and used by spriteInit and Init to reach resources, so those must
	  * not run before construction finishes.
	  */
	 public Context m_Context;
	 public static String Version = "V 1.31";
	 /**
	  * Fixed logical screen size in pixels (320 × 480).
	  */
	 public static final int SCREEN_WIDTH = 320,SCREEN_HEIGHT = 480;//设定游戏的分辨率
	 /**
	  * Reads raw resource res whole, undoes the byte-wise XOR with 5 and decodes the result. The
	  * reverse is also XOR with 5, so any new asset file must be stored the same way or it will
	  * not decode.
	  */
	 public Bitmap GetBitmap(Resources resources, int res)
	 {
		 // The whole raw resource is read into one array sized from available(), so the file is
		 // held in memory twice while it is decoded.
		 InputStream is = resources.openRawResource(res);
		 int l = 0;
		 byte[]bt = null;
		 try {
		     l = is.available();
		     bt=new byte[l];
		     is.read(bt, 0, l);
		     is.close();
		     // 资源文件按字节与5异或存储，读取后还原
		     for (int k = 0; k < l; k++) {
		         bt[k] ^= 5;
		     }
		 }
		 catch (IOException e) {
		     // An IOException is only printed; the method still goes on to decode with whatever bt
		     // and l hold.
		     e.printStackTrace();
		 }
		 // BitmapFactory.decodeByteArray returns null when the bytes are not a valid image, so a
		 // wrongly stored asset gives a null bitmap rather than an exception.
		 return BitmapFactory.decodeByteArray(bt, 0, l);
	 }
	 /**
	  * Static, so there is one background music player for the whole process; it is created in the
	  * constructor and cleared by Relese.
	  */
	 public static MyMediaPlayer Music;//BGM背景音播放
	 
	 /**
	  * Slot keys for the two background tracks, used both by LoadMusic in Init and by Relese.
	  */
	 public static final int BACK_MAIN = 0,
		 BACK_GAMING = 1;
	 /**
	  * False from construction until run() has finished Init, so true means every asset field has
	  * been filled.
	  */
	 public static boolean m_IsOver;
	 
	 /**
	  * Music and Sound must exist before Init runs, because Init loads tracks and effects into
	  * them. The four bitmaps decoded here use the context argument directly, since m_Context is
	  * only assigned afterwards.
	  */
	 public MyResource(Context context)
	 {
		 
		 Music = new MyMediaPlayer(context);
		 Sound = new HardWare_SFX_Player(context);
		 logo = GetBitmap(context.getResources(), R.drawable.logo);
		 reyoung_logo = GetBitmap(context.getResources(), R.drawable.reyoung_logo);
		 logoaction = GetBitmap(context.getResources(), R.drawable.logoaction);
		 maskbar = GetBitmap(context.getResources(),R.drawable.maskbar);
		 m_Context = context;
		 m_IsOver = false;

	 }
	 /**
	  * Effect keys 0–11 passed to loadSfx; Init loads an effect for each of the twelve ids.
	  */
	 public static final int BUTTON = 0,BUBBLE = 1, CLICK = 2, LOSE = 3, RING = 4,ANZHUANG = 5,XIEZHAI = 6,WIN = 7,RIGHT = 8,LEFT = 9,USEITEM = 10,GETITEM = 11;
	
	 /**
	  * Static effect player, created in the constructor and released and cleared by Relese.
	  */
	 public static HardWare_SFX_Player Sound;  //音效管理
	 
	 //主界面
	 public static Bitmap logo,reyoung_logo,logoaction,main_bg_blue,maskbar,main_btn_bg;
	 /**
	  * Sprites are built in spriteInit, plain bitmaps in Init; all of them stay null until the
	  * loading thread gets there.
	  */
	 public static Sprite_Normal main_btntxt;
	 
	 //选择关卡
	 
	 public static Sprite_Normal stage_cover;
	 
	 //选择模式 
	 public static Bitmap mode_bg;
	 public static Sprite_Normal mode_txt;
	 
	 public static Bitmap lv,movingball,tools_bar_garage,lock,achievement_bg,tool_bg,toolcover,down_bg;
	 public static Sprite_Normal words_cn,all_gametools,all_skintools,all_bubbles,allfish_right,allfish_left,allfishicon;
	 public static Sprite_Normal bibtn;

	 //help_window
	 public static Sprite_Normal help_window,help_pics,time_num, num_lv,light,load_bg2, title_txt, num_buubles2;
	 public static Bitmap main_skin;
	 
	 //Bitmap fish
	 public static Bitmap fish_mid, fish_bg, cover;
	 public static Bitmap  top_mission_bg, top_bg, bg01;
	//flush
	 public static Bitmap combo, award, flush,chosed;
	 public static Bitmap  hp_middl_37_750, hp_left_17_750, time_up, bigbubble, smallbubble,combo_o;
	 //倒计时
	 public static Bitmap num_1,num_2,num_3,num_start,newrecord_01,newrecord_02;
	//积分 图片
	 public static Sprite_Normal score_num;
	//时间
	 public static Sprite_Normal  show_list01, show_list02, show_list03;
	//selectbar
	 public static Bitmap selectbar,left_off,left_on,right_off,right_on;
	//button
	 public static Sprite_Normal  button01, button02, cursor_list;
	 /**
	  * The last sprite filled by spriteInit is bibtn, so callers that wait for m_IsOver see all of
	  * these set.
	  */
	 public static Sprite_Normal shalou00;
	 

	 /**
	  * Each field is checked for null and then set to null, so calling this twice does nothing the
	  * second time. Music is released for both slots, BACK_MAIN then BACK_GAMING. Only seven
	  * sprites are released here; the plain Bitmap fields and the other sprites keep their
	  * references.
	  */
	 public void Relese()
	 {
		 
		
		 
		 if(Sound != null)
		 {
			 Sound.Release();
			 Sound = null;
		 }
		 if(Music != null)
		 {
			 Music.Relese(MyResource.BACK_MAIN);
			 Music.Relese(MyResource.BACK_GAMING);
			 Music = null;
		 }
		 if(bibtn!=null)
		 {
			 bibtn.Relese();
			 bibtn = null;
		 }
		 if(mode_txt !=null)
		 {
			 mode_txt.Relese();
			 mode_txt = null;
		 }
		 if(all_skintools != null)
		 {
			 all_skintools.Relese();
			 all_skintools = null;
		 }
		 if(all_gametools != null)
		 {
			 all_gametools.Relese();
			 all_gametools = null;
		 }
		 if(all_bubbles != null)
		 {
			 all_bubbles.Relese();
			 all_bubbles = null;
		 }
		 if(allfish_left != null)
		 {
			 allfish_left.Relese();
			 allfish_left = null;
		 }
		 if(allfish_right != null)
		 {
			 allfish_right.Relese();
			 allfish_right = null;
		 }	
	 }

	 /**
	  * Each sprite gets its own freshly decoded bitmap plus two size numbers. Some also get a
	  * frame sequence or a per-tick step set here.
	  */
	 private void spriteInit()// 帧动画初始化
		{    
			 time_num = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.time_num), 27, 27); 
			 main_btntxt = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.main_btntxt), 148, 40);
			 stage_cover = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.stage_cover), 300, 18);
			 words_cn = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.words_cn), 159, 39);
			 help_pics = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.help_pics),233, 47);
			 num_lv = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.num_lv), 20, 30);
			 light = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.light), 43, 43);
			 load_bg2 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.load_bg2), 16, 569);
			 score_num = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.score_num), 18,25);
			 show_list01 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.show_list),47,47);
			 // The three show_list sprites each decode the same resource separately and play
			 // different frame pairs: 2–3, 0–1 and 4–5, all stepped at 0.05.
			 show_list01.SetFrameSequence(new int[]{2,3});
			 show_list02 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.show_list),47,47);
			 show_list02.SetFrameSequence(new int[]{0,1});
			 show_list03 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.show_list),47,47);
			 show_list03.SetFrameSequence(new int[]{4,5});
			 show_list01.SetAddFrame(0.05f);
			 show_list02.SetAddFrame(0.05f);
			 show_list03.SetAddFrame(0.05f);
			 help_window = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.help_window),268, 90);
			 
			 
			 num_buubles2 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.num_buubles2), 13,15);
			 
			 title_txt = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.title_txt), 120, 31);
			 // title_txt is given its position once, at (100, 7), when it is loaded.
			 title_txt.SetPos(100, 7);
			 
			  button01 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.button01),81,38);
		      button02 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.button02),115,38);
	 		  cursor_list = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.cursor_list),50,50);
	 		 cursor_list.SetAddFrame(0.5f);
	 		 // Frames 0 to 4 and back, so the cursor swings back and forth instead of jumping from
	 		 // frame 4 to 0.
	 		 cursor_list.SetFrameSequence(new int[]{0,1,2,3,4,4,3,2,1,0});
	 		 shalou00 = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.shalou00),21,42);
	 		 shalou00.SetAddFrame(0.1f);
	 		 allfishicon = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.allfishicon),30,30);
	 		 allfish_right = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.allfish_right),40,40);
	 		 allfish_left = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.allfish_left),40,40);
	 		 all_bubbles = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.all_bubbles),40,40);
	 		 all_gametools = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.all_gametools),40,40);
	 		 all_skintools = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.all_skintools),38,33);
			 mode_txt = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.mode_txt), 120, 32);
			 bibtn = new Sprite_Normal(GetBitmap(m_Context.getResources(), R.drawable.bibtn), 292, 62);
			 
	    }
	 
	 /**
	  * Runs on the loading thread through run(). spriteInit comes first, then the single bitmaps,
	  * then the tracks and effects, then the countdown and selection images.
	  */
	 public void Init()
	 {
		 spriteInit();
		 	lv = GetBitmap(m_Context.getResources(), R.drawable.lv);
		    movingball = GetBitmap(m_Context.getResources(), R.drawable.movingball);
		    tools_bar_garage = GetBitmap(m_Context.getResources(), R.drawable.tools_bar_garage);
		    lock = GetBitmap(m_Context.getResources(), R.drawable.lock);
		    achievement_bg = GetBitmap(m_Context.getResources(), R.drawable.achievement_bg);
			 tool_bg = GetBitmap(m_Context.getResources(), R.drawable.tool_bg);
			 toolcover = GetBitmap(m_Context.getResources(), R.drawable.toolcover);
			 
			
			 
			 fish_mid = GetBitmap(m_Context.getResources(), R.drawable.fish_mid);
			 fish_bg  = GetBitmap(m_Context.getResources(), R.drawable.fish_bg);
		    cover = GetBitmap(m_Context.getResources(), R.drawable.cover);

			  down_bg = GetBitmap(m_Context.getResources(), R.drawable.down_bg);
			  top_mission_bg = GetBitmap(m_Context.getResources(), R.drawable.top_mission_bg);
			  top_bg = GetBitmap(m_Context.getResources(), R.drawable.top_bg);
			  bg01  = GetBitmap(m_Context.getResources(), R.drawable.bg01);
			  
			 mode_bg = GetBitmap(m_Context.getResources(), R.drawable.mode_bg);
			  main_skin = GetBitmap(m_Context.getResources(), R.drawable.main_skin);
			 flush = GetBitmap(m_Context.getResources(), R.drawable.flush);
			    combo = GetBitmap(m_Context.getResources(), R.drawable.combo);
			    combo_o = GetBitmap(m_Context.getResources(), R.drawable.combo_o);
			    award  = GetBitmap(m_Context.getResources(), R.drawable.award);
			    hp_middl_37_750  = GetBitmap(m_Context.getResources(), R.drawable.hp_middl_37_750);
			    hp_left_17_750 = GetBitmap(m_Context.getResources(), R.drawable.hp_left_17_750);
			    time_up = GetBitmap(m_Context.getResources(), R.drawable.time_up);
			    bigbubble = GetBitmap(m_Context.getResources(), R.drawable.bigbubble);
			    smallbubble = GetBitmap(m_Context.getResources(), R.drawable.smallbubble);
			 /*
			  * 音效设置
			  */
			
			Music.LoadMusic(R.drawable.main_bgm, MyResource.BACK_MAIN);
			// Track keys match the slots Relese frees, so a track loaded under any other key would
			// not be released there.
			Music.LoadMusic(R.drawable.game_bgm, MyResource.BACK_GAMING);
			// Each effect id constant is used once; a new effect needs a new constant and a
			// loadSfx line here.
			Sound.loadSfx(R.drawable.ok, MyResource.BUTTON);
			Sound.loadSfx(R.drawable.bubble, MyResource.BUBBLE);
			Sound.loadSfx(R.drawable.touch, MyResource.CLICK);
			Sound.loadSfx(R.drawable.toright, MyResource.RIGHT);
			Sound.loadSfx(R.drawable.toleft, MyResource.LEFT);
			Sound.loadSfx(R.drawable.anzhuang, MyResource.ANZHUANG);
			Sound.loadSfx(R.drawable.xiezhai, MyResource.XIEZHAI);
			Sound.loadSfx(R.drawable.win, MyResource.WIN);
			Sound.loadSfx(R.drawable.lose, MyResource.LOSE);
			Sound.loadSfx(R.drawable.ring, MyResource.RING);
			Sound.loadSfx(R.drawable.getitem, MyResource.GETITEM);
			Sound.loadSfx(R.drawable.useitem, MyResource.USEITEM);

			 // Countdown images 1, 2, 3 and the start frame, then the new-record pair.
			 num_1 = GetBitmap(m_Context.getResources(), R.drawable.num_1);
			 num_2 = GetBitmap(m_Context.getResources(), R.drawable.num_2);
			 num_3 = GetBitmap(m_Context.getResources(), R.drawable.num_3);
			 num_start = GetBitmap(m_Context.getResources(), R.drawable.num_start);
			 newrecord_01 = GetBitmap(m_Context.getResources(), R.drawable.newrecord_01);
			 newrecord_02 = GetBitmap(m_Context.getResources(), R.drawable.newrecord_02);
			 selectbar = GetBitmap(m_Context.getResources(), R.drawable.selectbar);
			 chosed = GetBitmap(m_Context.getResources(), R.drawable.chosed);
			 left_off = GetBitmap(m_Context.getResources(), R.drawable.left_off);
			 left_on = GetBitmap(m_Context.getResources(), R.drawable.left_on);
			 right_off = GetBitmap(m_Context.getResources(), R.drawable.right_off);
			 right_on = GetBitmap(m_Context.getResources(), R.drawable.right_on);
			 main_bg_blue = GetBitmap(m_Context.getResources(), R.drawable.main_bg_blue);
			 main_btn_bg = GetBitmap(m_Context.getResources(), R.drawable.main_btn_bg);
	 }
	 
	 /**
	  * m_IsOver is set only after Init returns normally; an exception inside Init leaves it false.
	  */
	 public void run()
	 {
		 Init();
		 m_IsOver = true;
	 }
}
