/*
 * Hosts the game's single activity: it shows a full-screen GameThread view and serves as a
 * UI-thread message hub that other code reaches through the static sendMessage and mUIHandler.
 * Each message code in handleMessage does one of three things: it calls the StartAD/StopAD hooks,
 * whose bodies are empty; it switches between the game layout fl, an input form and a ranking
 * list; or it starts a worker thread that calls the network client classes. A worker thread then
 * posts a follow-up code so that any screen change happens back on the UI thread. actState records
 * which screen is showing and steers key handling, while imei identifies this device to the server
 * and marks the player's own entries.
 */
package wise.game.NewBobofish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import chen.MyButton.B_BoardSprite;
import chen.MyWindows.MMB_RANK;
import chen.NetRanks.Submit_Struct;
import chen.NetRanks.client1;
import chen.NetRanks.client2;
import chen.NetRanks.client3;
import chen.NetRanks.client4;
import chen.NetRanks.client5;
import chen.StateFrame.S_BOARD;

import java.util.ArrayList;
import java.util.HashMap;

public class MotoMianond extends Activity
{
	// 状态
	final public static int state_game = 0;
	final public static int state_edit = 1;
	final public static int state_rank = 2;

	// 当前状态
	public static int actState = state_game;

	// 请求码
	static public final int Handle_setVis = 0;
	/**
	 * Handle_setVis (0) through Handle_board (17) are the codes matched on msg.what in
	 * handleMessage, so each value must stay distinct.
	 */
	static public final int Handle_setInvis = 1;
	static public final int Handle_setInvis2 = 2;
	static public final int Handle_setvis2 = 3;
	static public final int Handle_Boardshow = 4;
	static public final int Handle_Submit = 5;
	static public final int Handle_ScoreEdit = 6;
	static public final int Handle_PreScoreShow = 7;
	static public final int Handle_ScoreShow = 8;
	static public final int Handle_Edit = 9;
	static public final int Handle_WIFI = 10;
	static public final int Handle_used = 11;
	static public final int Handle_rushmoded = 12;
	static public final int Handle_missonmoded = 13;
	static public final int Handle_timemoded = 14;
	static public final int Handle_challengemoded = 15;
	static public final int Handle_Edit1 = 16;
	static public final int Handle_board = 17;

	// 手机设备
	static public String imei;

	// 名字字数限制
	final int nameLimite = 16;
	// 评论字数限制
	final int comLimite = 30;
	final int BBSLimite = 256;
	/**
	 * ct and mUIHandler are set in onCreate, and both the static sendMessage and the worker
	 * threads depend on them, so nothing may post a message before the activity has been created.
	 */
	static public Context ct;
	static public Handler mUIHandler;
	/**
	 * Holds only the latest progress dialog: each network case replaces it, and its worker thread
	 * dismisses whatever the field holds when that thread finishes.
	 */
	public static ProgressDialog mDialog;
	/**
	 * mIsSubScore chooses submit-then-load over load-only in Handle_PreScoreShow; mIslocalscore
	 * chooses saved score 0 from Game.m_MyFile over MMB_RANK.m_MyScore; this class only reads
	 * both.
	 */
	public static boolean mIsSubScore = false;
	public static boolean mIslocalscore = false;
	/**
	 * Rebound each time an edit form is built, and read later by worker threads, so an edit layout
	 * must have been shown before Handle_Submit or Handle_PreScoreShow runs.
	 */
	EditText editName;
	EditText editCom;
	/**
	 * Built on the worker thread in Handle_PreScoreShow and attached to the list in
	 * Handle_ScoreShow.
	 */
	SimpleAdapter listItemAdapter;
	// 访问服务器用到的信息
	Submit_Struct struct;
	private GameThread m_GT;
	/**
	 * Wraps the game view; every path back to the game calls setContentView(fl), reusing this one
	 * view instead of rebuilding it.
	 */
	RelativeLayout fl;

	public void submit(int level)
	{

	}

	public void boardshow()
	{
	}

	public void StartAD1()
	{
	}

	public void StartAD2()
	{
	}

	public void StopAD2()
	{
	}

	public void StopAD1()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content view is set, which is why this
		// comes before the setContentView at the end of onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id becomes the player key for every server call and the value compared
		// against each entry's device string to mark the player's own entries.
		imei = tm.getDeviceId();
		ct = this;
		// Created on the main thread in onCreate, so it is bound to the main looper and every case
		// below runs on the UI thread; the worker threads therefore post back here instead of
		// touching views themselves.
		mUIHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case Handle_setVis:
					StartAD1();
					break;
				case Handle_setInvis:
					StopAD1();
					break;
				case Handle_setInvis2:
					StopAD2();
					break;
				case Handle_setvis2:
					StartAD2();
					break;
				case Handle_Boardshow:
					// Shows a spinner, then fetches up to 50 board messages off the UI thread.
					mDialog = ProgressDialog.show(ct, "Please Wait...",
							"Get the messages...", true);
					new Thread()
					{
						@Override
						public void run()
						{

							// Each array has 50 slots for client5.show to fill, and its return
							// value is used as the number of filled slots.
							String date[] = new String[50];
							String name[] = new String[50];
							String content[] = new String[50];
							// 得分数据
							long score[] = new long[50];

							String dev[] = new String[50];

							int num = 0;
							num = client5.show(date, name, content, score, dev); // 向服务器请求留言信息
							if (num > 0)
							{

								B_BoardSprite[] t = new B_BoardSprite[num];
								for (int i = 0; i < num; i++)
								{
									// The style code passed to B_BoardSprite is 2 when the entry's
									// device equals this phone's imei, 0 when it equals the fixed
									// device string below, and 1 otherwise; the row index i is
									// passed as well.
									if (dev[i].equals(imei))
										t[i] = new B_BoardSprite(name[i], date[i],
												content[i], 2, i);
									else if (dev[i].equals("350000000000000"))
										t[i] = new B_BoardSprite(name[i], date[i],
												content[i], 0, i);
									else
										t[i] = new B_BoardSprite(name[i], date[i],
												content[i], 1, i);
								}
								S_BOARD.newButton(t);
								// m_state becomes 2 after the sprites are installed, and 0 when
								// the count is zero or negative.
								S_BOARD.m_state = 2;
							}
							else
							{
								S_BOARD.m_state = 0;
								// Toast 只能在主线程中显示
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										Toast.makeText(MotoMianond.this, " Connection timed out!", Toast.LENGTH_SHORT)
												.show();
									}
								});
							}

							// Reached on both branches; this thread never changes the content
							// view.
							mDialog.dismiss();
						}
					}.start();
					break;
				case Handle_Submit:
					// Sends the comment, the name and imei through client4 on a worker thread.
					mDialog = ProgressDialog
							.show(ct, "Please Wait...",
									"Submitting your message...", true);
					new Thread()
					{
						@Override
						public void run()
						{
							boolean b = client4.submit(imei, editCom.getText()
									.toString(), editName.getText().toString());

							if (!b)
							{
								// Toast 只能在主线程中显示
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										Toast.makeText(MotoMianond.this, " Connection timed out!", Toast.LENGTH_SHORT)
										.show();
									}
								});
							}
							// Dismissed before the reload is queued: Handle_Boardshow puts its own
							// dialog in mDialog.
							mDialog.dismiss();
							// Two codes are queued in order: Handle_Boardshow starts the reload,
							// then Handle_board switches the view back to fl, so the game screen
							// shows while the board data loads.
							Message message = new Message();
							message.what = Handle_Boardshow;
							mUIHandler.sendMessage(message);
							Message message1 = new Message();
							message1.what = Handle_board;
							mUIHandler.sendMessage(message1);
							Game.m_MyFile.SetName(editName.getText().toString());
						}
					}.start();
					break;
				case Handle_PreScoreShow:
					// Same dialog with a different label: "Submitting" when mIsSubScore is set,
					// "Loading" otherwise.
					if (mIsSubScore)
					{
						mDialog = ProgressDialog.show(ct, "Please Wait...",
								"Submitting your score...", true);
					}
					else
					{
						mDialog = ProgressDialog.show(ct, "Please Wait...",
								"Loading ...", true);
					}
					new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								// A new Submit_Struct each time; it is passed to client1.submit,
								// and Handle_ScoreShow later reads its count and breakrecord.
								struct = new Submit_Struct();
								if (mIsSubScore)
								{
									boolean b;
									if(mIslocalscore)
										b = client1.submit(struct,Game.m_MyFile.GetScore(0),imei,editCom.getText().toString(),editName.getText().toString());//向服务器发送提交信息
									else
										b = client1.submit(struct, MMB_RANK.m_MyScore, imei, editCom.getText().toString(), editName.getText().toString());//向服务器发送提交信息
									// On a failed submit, the toast and the return to fl are
									// queued, yet the ranking fetch below still runs and the
									// finally block still posts Handle_ScoreShow.
									if (!b)
									{
										// Toast 只能在主线程中显示
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												Toast.makeText(MotoMianond.this, " Connection timed out!", Toast.LENGTH_SHORT)
														.show();
												actState = state_game;
												MotoMianond.this.setContentView(fl);
											}
										});

									}
								}

								// 前多少名
								int pre = 0;
								// 后多少名
								int next = 50;
								// 得分数据
								long score[] = new long[50];
								// 玩家名字
								String name[] = new String[50];
								// 评论
								String com[] = new String[50];
								// 评论时间
								String time[] = new String[50];
								// 设备信息
								String dev[] = new String[50];
								
								// Requests ranks with pre 0 and next 50 into the 50-slot arrays;
								// getNum is used as the number of filled rows.
								int getNum = client2.show(pre, next, time, name,
										com, score, dev); // 向服务器请求排名信息
								ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

								for (int i = 0; i < getNum; i++)
								{
									HashMap<String, Object> map = new HashMap<String, Object>();
									// ItemNum is the 1-based rank, so row i=0 shows "1".
									map.put("ItemNum", (i + 1) + "");
									map.put("ItemName", name[i]);
									map.put("ItemTime", time[i]);
									map.put("ItemScore", score[i] + "");
									map.put("ItemComment", com[i]);
									listItem.add(map);
								}

								// The five keys map one-to-one, in order, onto the five TextView
								// ids in list_items.
								listItemAdapter = new SimpleAdapter(
										MotoMianond.ct,
										listItem,// 数据源
										R.layout.list_items,// ListItem的XML实现

										// 动态数组与列表项对应的子项
										new String[] { "ItemNum", "ItemName",
												"ItemTime", "ItemScore",
												"ItemComment" },

										// 列表项XML文件里面的TextView ID
										new int[] {
												R.id.ItemNum,
												R.id.ItemName,
												R.id.ItemTime,
												R.id.ItemScore,
												R.id.ItemComment });

								HashMap<String, Object> al;

								// getItem returns the same map objects stored in listItem, so
								// appending "--You!" here changes what the list shows; for
								// example, name Ann from this device displays as "Ann--You!".
								for (int i = 0; i < getNum; i++)
								{
									al = (HashMap<String, Object>) listItemAdapter
											.getItem(i);
									if (imei.equals(dev[i]))
									{
										al.put("ItemName",
												al.get("ItemName") + "--You!");
									}
								}
								
								

							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								// Runs even after an exception, so the dialog always closes and
								// Handle_ScoreShow always opens the rank screen with
								// listItemAdapter as last assigned.
								mDialog.dismiss();
								Message message = new Message();
								message.what = Handle_ScoreShow;
								mUIHandler.sendMessage(message);
							}
						}
					}.start();
					break;
				case Handle_ScoreShow:

					actState = state_rank;
					MotoMianond.this.setContentView(R.layout.score_show);
					if (mIsSubScore)
					{
						// The rank toast appears only after a submit and only when struct.count is
						// positive; breakrecord picks the success or the failure text.
						if (struct != null && struct.count > 0)
						{
							if (!struct.breakrecord)
							{
								Toast.makeText(
										MotoMianond.this,
										"Failed Challenge..your rank is "
												+ struct.count, Toast.LENGTH_LONG)
										.show();
							}
							else
							{
								Toast.makeText(
										MotoMianond.this,
										"Congratulations! Challenge success!.your rank is "
												+ struct.count, Toast.LENGTH_LONG)
										.show();
							}
						}
					}
					ListView list = (ListView) findViewById(R.id.ListViewScore);
					list.setAdapter(listItemAdapter);
					list.setVisibility(View.VISIBLE);
					Button button = (Button) findViewById(R.id.Button01);
					button.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View e)
						{
							actState = state_game;
							MotoMianond.this.setContentView(fl);
						}
					});
					break;
				// Score form: the comment is held to comLimite (30) characters, and the form's
				// submit button routes to Handle_PreScoreShow.
				case Handle_Edit:
					actState = state_edit;
					MotoMianond.this.setContentView(R.layout.input_edit);

					editName = (EditText) findViewById(R.id.EditNameRect);
					// Prefilled with the stored name; both buttons write the field back to
					// Game.m_MyFile, so any edit is kept.
					editName.setText(Game.m_MyFile.GetName());
					editName.addTextChangedListener(new TextWatcher()
					{
						private CharSequence temp;
						private boolean isEdit = true;

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after)
						{
							temp = s;
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count)
						{

						}

						@Override
						public void afterTextChanged(Editable s)
						{
							// When temp's length exceeds nameLimite (16), the last character of s
							// is removed with delete(length-1, length); at length 17 this deletes
							// index 16.
							if (temp.length() > nameLimite)
							{
								isEdit = false;
								s.delete(temp.length() - 1, temp.length());
							}
						}
					});
					editCom = (EditText) findViewById(R.id.EditCommentRect);
					editCom.addTextChangedListener(new TextWatcher()
					{
						private CharSequence temp;
						private boolean isEdit = true;

						@Override
						public void afterTextChanged(Editable s)
						{
							// Same rule with comLimite: at length 31, index 30 is deleted.
							if (temp.length() > comLimite)
							{
								isEdit = false;
								s.delete(temp.length() - 1, temp.length());
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after)
						{
							temp = s;
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count)
						{

						}
					});
					Button back = (Button) findViewById(R.id.B_EditBack);
					back.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View e)
						{
							actState = state_game;
							MotoMianond.this.setContentView(fl);
							Game.m_MyFile.SetName(editName.getText().toString());
						}
					});
					Button submit = (Button) findViewById(R.id.B_EditSubmit);
					submit.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View e)
						{
							// Going through Handle_PreScoreShow means the score is submitted only
							// when mIsSubScore is true; otherwise the ranking is just loaded.
							Message message = new Message();
							message.what = Handle_PreScoreShow;
							mUIHandler.sendMessage(message);
							Game.m_MyFile.SetName(editName.getText().toString());
						}
					});
					break;
				case Handle_WIFI:
					Toast.makeText(MotoMianond.this, "No WI-FI Connection!", Toast.LENGTH_SHORT)
							.show();
					break;
				case Handle_used:
					// The five client3 cases differ only in which one of the five flags after imei
					// is true; each client is started and not waited on.
					client3 clientused = new client3(imei, true, false, false,
							false, false);
					clientused.start();
					break;
				case Handle_rushmoded:
					client3 clientrushmode = new client3(imei, false, true,
							false, false, false);
					clientrushmode.start();
					break;
				case Handle_missonmoded:
					client3 clientmissonmode = new client3(imei, false, false,
							true, false, false);
					clientmissonmode.start();
					break;
				case Handle_timemoded:
					client3 clienttimemode = new client3(imei, false, false,
							false, true, false);
					clienttimemode.start();
					break;
				case Handle_challengemoded:
					client3 clientchallengemode = new client3(imei, false,
							false, false, false, true);
					clientchallengemode.start();
					break;
				// Message-board form: the same layout as Handle_Edit, but the comment limit is
				// BBSLimite (256), the prompt label is rewritten to show that limit, and submit
				// posts Handle_Submit.
				case Handle_Edit1:
					actState = state_edit;
					MotoMianond.this.setContentView(R.layout.input_edit);

					editName = (EditText) findViewById(R.id.EditNameRect);
					editName.setText(Game.m_MyFile.GetName());
					editName.addTextChangedListener(new TextWatcher()
					{
						private CharSequence temp;
						private boolean isEdit = true;

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after)
						{
							temp = s;
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count)
						{

						}

						@Override
						public void afterTextChanged(Editable s)
						{
							if (temp.length() > nameLimite)
							{
								isEdit = false;
								s.delete(temp.length() - 1, temp.length());
							}
						}
					});
					TextView mc = (TextView) findViewById(R.id.EditComment);
					mc.setText("Text\tEnter your comment: (" + BBSLimite + ")");
					editCom = (EditText) findViewById(R.id.EditCommentRect);
					editCom.addTextChangedListener(new TextWatcher()
					{
						private CharSequence temp;
						private boolean isEdit = true;

						@Override
						public void afterTextChanged(Editable s)
						{
							// At length 257, the last character (index 256) is removed.
							if (temp.length() > BBSLimite)
							{
								isEdit = false;
								s.delete(temp.length() - 1, temp.length());
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after)
						{
							temp = s;
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count)
						{

						}
					});
					Button back1 = (Button) findViewById(R.id.B_EditBack);
					back1.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View e)
						{
							actState = state_game;
							MotoMianond.this.setContentView(fl);
							Game.m_MyFile.SetName(editName.getText().toString());
						}
					});
					Button submit1 = (Button) findViewById(R.id.B_EditSubmit);
					submit1.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View e)
						{
							Message message = new Message();
							message.what = Handle_Submit;
                            mUIHandler.sendMessage(message);
							Game.m_MyFile.SetName(editName.getText().toString());
						}
					});
					break;
				// Plain return to the game view; Handle_Submit queues this right after
				// Handle_Boardshow.
				case Handle_board:
					actState = state_game;
					MotoMianond.this.setContentView(fl);
					break;
				}
			}
		};
		// 设置初始显示的游戏界面
		m_GT = new GameThread(this);
		// The game view is built once and kept in fl, and actState starts at state_game to match
		// it.
		fl = new RelativeLayout(this);
		fl.addView(m_GT);
		actState = state_game;
		setContentView(fl);
	}

	/**
	 * Static entry point for other classes: wraps a code in a Message and posts it to mUIHandler,
	 * which is null until onCreate has run.
	 */
	public static void sendMessage(int content)
	{
		Message mess = new Message();
		mess.what = content;
		mUIHandler.sendMessage(mess);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches reach Game.m_MyInput only when it exists and its touch switch is on; while
		// Game.m_isProcInput is set the event is dropped, yet still consumed.
		if ((Game.m_MyInput != null) && (Game.m_MyInput.getTouchSwitch()))
		{
			if (!Game.m_isProcInput)
			{
				Game.m_MyInput.setTouchEvent(event);
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				try
				{
					// Sleeps 1000/25 = 40 ms per move event on the UI thread, which limits move
					// handling to about 25 events per second.
					Thread.sleep(1000 / 25);
				}
				catch (InterruptedException exc)
				{
					exc.printStackTrace();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	protected void onRestart()
	{
		super.onRestart();
	}

	protected void onStart()
	{
		super.onStart();
	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onPause()
	{
		super.onPause();
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	// 重写onKeyDown方法，处理菜单键和返回键
	public boolean onKeyDown(int KeyCode, KeyEvent Msg)
	{

		// On the game screen, MENU and BACK only raise Game flags for the game loop, and they fall
		// through to default handling while Game.m_GT.m_IsPause is set; on the edit or rank
		// screens, BACK returns to fl.
		if (actState == state_game)
		{
			if ((KeyCode == KeyEvent.KEYCODE_MENU) && !Game.m_GT.m_IsPause)
			{
				Game.MENU = true;
				return true;
			} else if ((KeyCode == KeyEvent.KEYCODE_BACK) && !Game.m_GT.m_IsPause)
			{
				Game.BACK = true;
				return true;
			}
		} else if (KeyCode == KeyEvent.KEYCODE_BACK)
		{
			actState = state_game;
			MotoMianond.this.setContentView(fl);
			return true;
		}

		return super.onKeyDown(KeyCode, Msg);
	}

	// 当用户松开返回键时触发
	public boolean onKeyUp(int KeyCode, KeyEvent Msg)
	{
		// BACK is consumed on release in every state, so the default key-up handling never sees
		// it.
		if (KeyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}

		return super.onKeyUp(KeyCode, Msg);
	}

	public String keywords()
	{
		return null;
	}

	public String query()
	{
		return null;
	}

	// 判断网络连接类型是否是WIFI（当前总是返回true）
	public static boolean isWiFiActive(Context inContext)
	{
		ConnectivityManager connectivity = (ConnectivityManager) inContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					// Looks for a network whose type name is "WIFI" and that is currently
					// connected.
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected())
					{
						return true;
					}
				}
			}
		}
		return true;
	}
}
