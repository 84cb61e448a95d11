package wise.game.NewBobofish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import chen.MyWindows.MessageBox;
import chen.MyWindows.MoveMBox;
import chen.StateFrame.SD_CONC_MENU;
import chen.StateFrame.SD_First;
import chen.StateFrame.State;
import chen.StateFrame.StateDecorator;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the device for the game under Robolectric, and no more: the device id, the app's data
 * folder, media info for MediaPlayer, named networks, a 320x480 surface whose life follows the game
 * view and the Activity, and the user's taps, drags and keys. The JVM settings http.proxyHost and
 * http.proxyPort point the network at the stand-in server (stubs/RankServer.java).
 */
public class Host
{
	public static final String DATA_DIR = "/data/data/wise.game.NewBobofish";
	public static final String DEVICE_ID = "358000000000001";

	public MotoMianond activity;
	/**
	 * The game draws straight into this 320x480 bitmap, the size getSurfaceFrame reports; tests
	 * read its pixels only while holding the holder's monitor.
	 */
	public Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	public SurfaceHolder holder;
	private GameThread m_View;
	private boolean m_HasSurface;
	private int m_Toasts;
	// an outside Activity is in front until then
	private long m_AwayUntil;
	/** The outside Activities the game started (mail, market), in order. */
	public List<Intent> started = new ArrayList<Intent>();
	private static Host last;

	/** Starts MotoMianond as the device would and hands the game its surface. */
	public static Host start()
	{
		// one game at a time: the game state is static; the one stopped does not count as closed
		if (last != null)
		{
			// Waits up to 5 s for the old game thread; the kill it records is then cleared, so
			// ShadowProcess.wasKilled reports only the new game.
			last.stop();
			ShadowProcess.clearKilledProcesses();
		}
		// The save file (billbord.ini) is written under this folder, so it must exist before the
		// game starts.
		new File(DATA_DIR).mkdirs();
		// Every source gets a 1000 ms length and no preparation delay, so MediaPlayer.create
		// succeeds for the game's music.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// The online tests find this id in the server's log.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		// a device's networks carry their type names
		for (NetworkInfo n : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
		{
			set(n, "mTypeName", n.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		// A set-up Activity has run create, start and resume.
		Host h = new Host();
		h.activity = Robolectric.buildActivity(MotoMianond.class).setup().get();
		// The game view is the first child of fl.
		h.m_View = (GameThread) h.activity.fl.getChildAt(0);
		// The holder must be in place before sync, which hands it to surfaceCreated.
		h.holder = h.new BitmapHolder();
		GameBase.m_SH = h.holder;
		h.sync();
		last = h;
		return h;
	}

	/** Ends the game loop (PlatThread then finishes the Activity). */
	public void stop()
	{
		PlatThread t = m_View.mThread;
		// Only asks the loop to end; if the thread is still running after 5 s, stop returns anyway
		// and says nothing.
		t.setRunAble(false);
		try
		{
			t.join(5000);
		}
		catch (InterruptedException e)
		{
			// Keeps the interrupt visible to the caller.
			Thread.currentThread().interrupt();
		}
	}

	/** Starts the game and answers the sound prompt, up to the main menu. */
	public static Host toMainMenu(boolean sound)
	{
		Host h = start();
		h.waitUntil("S_OPENMUSIC", 30);
		h.ready("S_OPENMUSIC");
		// On the sound prompt, x 100 turns music on and x 220 turns it off, both at y 308.
		h.tap(sound ? 100 : 220, 308);
		h.ready("S_MAIN_MENU");
		return h;
	}

	/** Waits until the screen inside the transitions is the named one; false on time-out. */
	public boolean waitUntil(String screen, double seconds)
	{
		return until(() -> screen.equals(screenName()), seconds);
	}

	/** Waits until the condition holds; false on time-out. */
	public boolean until(BooleanSupplier condition, double seconds)
	{
		// Example: 0.5 s gives 500 ms; the condition is polled every 10 ms or so, with sync run
		// between polls.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			waitFor(0.01);
		}
		// Checked once more, so a condition that turns true just as time runs out still counts.
		return condition.getAsBoolean();
	}

	/**
	 * Waits until the named screen shows and its opening transition is over (it takes input), then
	 * one frame, drawn without the transition.
	 */
	public boolean ready(String screen)
	{
		boolean ready = waitUntil(screen, 15) && until(Host::introOver, 5);
		waitFor(1.0 / Game.GAME_FRAME);
		return ready;
	}

	private static boolean introOver()
	{
		// Walks the decorator chain down to the screen; an SD_First that has not finished means
		// the opening transition still blocks input.
		for (Object s = Game.m_CurState; s instanceof StateDecorator; s = field(s, "m_State"))
		{
			if (s instanceof SD_First && !(Boolean) field(s, "m_bFinish"))
			{
				return false;
			}
		}
		return true;
	}

	/** Taps and waits until the named screen is ready. */
	public boolean tapTo(float x, float y, String screen)
	{
		tap(x, y);
		return ready(screen);
	}

	/**
	 * On the main menu: steps the bar right to the label with that id (0 Start, 1 Board, 2 Option,
	 * 3 Ranks, 4 Help, 5 About, 6 Exit), taps the label and waits until the screen is ready.
	 */
	public boolean menu(int id, String screen)
	{
		Object bar = field(screenState(), "m_MSB");
		// The bar starts at index 0, and each tap on the right arrow must move it exactly one
		// step; a tap that is lost gives false here instead of opening the wrong label.
		for (int i = 1; i <= id; i++)
		{
			tap(300, 392);
			if ((Integer) field(bar, "mIndex") != i)
			{
				return false;
			}
		}
		return tapTo(160, 392, screen);
	}

	/** Waits until the box (a chen.MyWindows one) is open and has slid into place: its buttons take taps. */
	public boolean boxReady(MessageBox box)
	{
		// A MoveMBox keeps m_IsGoToDest true while it slides; its buttons are only hit-tested
		// where they stop.
		return until(() -> !box.GetIsClose() && !(box instanceof MoveMBox && (Boolean) field(box, "m_IsGoToDest")),
				10);
	}

	/** In play: MENU, then waits until the pause menu's buttons have slid in. Gives the menu, or null. */
	public SD_CONC_MENU pauseMenu()
	{
		key(KeyEvent.KEYCODE_MENU);
		State s = Game.m_CurState;
		// MENU must have put an SD_CONC_MENU into the chain; otherwise the walk reaches null and
		// the field lookup throws.
		while (!(s instanceof SD_CONC_MENU))
		{
			s = field(s, "m_State");
		}
		SD_CONC_MENU menu = (SD_CONC_MENU) s;
		// Main is the last button to come
		boolean in = until(() -> (Boolean) field(menu, "m_IsOpen") && (Integer) field(menu, "m_MyState") == SD_CONC_MENU.S_RUN
				&& !(Boolean) field(field(menu, "m_Main"), "m_IsGoToDest"), 5);
		return in ? menu : null;
	}

	/** A field of the game's own objects, private or not, as a test reads a job's result. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name)
	{
		try
		{
			// Unchecked: a wrong T only fails where the caller uses the value, with a
			// ClassCastException.
			return (T) find(o, name).get(o);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Sets a field of the game's own objects, as a test puts the game where a job ends. */
	public static void set(Object o, String name, Object value)
	{
		try
		{
			find(o, name).set(o, value);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Field find(Object o, String name)
	{
		// Searches from the object's own class upward, so a field redeclared in a subclass hides
		// the one in its superclass.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("no field " + name);
	}

	/** Removes the save file, for a test that needs a fresh one. */
	public static void clearSave()
	{
		// A missing file is fine: delete then returns false, and that result is not checked.
		new File(DATA_DIR, "billbord.ini").delete();
	}

	/**
	 * The surface exists while the game view is in the window and the Activity is in front: an
	 * outside Activity (mail, market) takes it away until the user comes back.
	 */
	public void sync()
	{
		// Runs the messages posted to the UI thread, so the Activity starts and toasts they cause
		// are seen below.
		shadowOf(Looper.getMainLooper()).idle();
		// Takes one started Intent per call; a second one is picked up on the next sync.
		Intent out = shadowOf(activity).getNextStartedActivity();
		if (out != null)
		{
			System.out.println("started: " + out.getAction() + " " + out.getData());
			started.add(out);
			// the user looks at it for half a second, then comes back
			m_AwayUntil = System.currentTimeMillis() + 500;
		}
		boolean shown = m_View.isAttachedToWindow() && System.currentTimeMillis() >= m_AwayUntil;
		// A finishing Activity gets no new surface, so the game loop is not restarted as it
		// closes.
		if (shown && !m_HasSurface && !activity.isFinishing())
		{
			m_HasSurface = true;
			m_View.surfaceCreated(holder);
		}
		else if (!shown && m_HasSurface)
		{
			m_HasSurface = false;
			m_View.surfaceDestroyed(holder);
		}
		// Only the latest text is printed, even if several toasts came since the last sync.
		if (ShadowToast.shownToastCount() > m_Toasts)
		{
			m_Toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Lets the game run for the given time while the UI thread serves its messages. */
	public void waitFor(double seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// do-while, so even a wait of 0 runs sync once.
		do
		{
			sync();
			sleep(10);
		}
		while (System.currentTimeMillis() < end);
	}

	public void tap(float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		// Both events share one down time; UP comes 60 ms after DOWN.
		touch(t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(t, t + 60, MotionEvent.ACTION_UP, x, y);
	}

	/** A quick swipe: down, four moves and up within 150 ms of the swipe's own time. */
	public void drag(float x1, float y1, float x2, float y2)
	{
		long t = SystemClock.uptimeMillis();
		touch(t, t, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++)
		{
			// Example: drag(220, 392, 100, 392) moves through x 196, 172, 148 and 124 at t+30 to
			// t+120, then lifts at x 100 at t+150.
			touch(t, t + i * 30, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(t, t + 150, MotionEvent.ACTION_UP, x2, y2);
	}

	/**
	 * MotoMianond drops an event that comes while the game thread handles one (Game.m_isProcInput),
	 * and the game reads one event a frame: each event waits until the one before is read, and is
	 * read itself (unless the game is paused), then one frame passes.
	 */
	private void touch(long down, long time, int action, float x, float y)
	{
		// Each wait gives up after 1 s without failing, so an event can still be dropped if the
		// game is slower than that.
		until(() -> !Game.m_isProcInput && !touched(), 1);
		activity.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
		until(() -> !touched(), 1);
		waitFor(1.0 / Game.GAME_FRAME);
	}

	private static boolean touched()
	{
		ControlManager input = Game.m_MyInput;
		// Null until the game creates its input manager.
		return input != null && input.getIsTouched();
	}

	/** BACK or MENU: in play the game reads the key's flag in its next frame. */
	public void key(int code)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		// The game clears these flags when it reads them.
		until(() -> !Game.BACK && !Game.MENU, 1);
		waitFor(1.0 / Game.GAME_FRAME);
	}

	/** Types into an Android form view, by its R.id name. */
	public void type(String id, String text)
	{
		((TextView) activity.findViewById(id(id))).setText(text);
		sync();
	}

	public void click(String id)
	{
		activity.findViewById(id(id)).performClick();
		sync();
	}

	public static int id(String name)
	{
		try
		{
			// Looks the view id up by name in R.id; an unknown name gives
			// IllegalArgumentException.
			return R.id.class.getField(name).getInt(null);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("no view id " + name);
		}
	}

	/** The screen inside the transitions and menus that wrap it. */
	public static State screenState()
	{
		State s = Game.m_CurState;
		while (s instanceof StateDecorator)
		{
			s = field(s, "m_State");
		}
		return s;
	}

	public static String screenName()
	{
		State s = screenState();
		return s == null ? "none" : s.getClass().getSimpleName();
	}

	/** Saves what shows as target/NAME.png: the game canvas, or the Activity's views. */
	public File shot(String name) throws Exception
	{
		Bitmap b;
		// While in the game layout the picture is the game's bitmap; in any other layout it comes
		// from the Activity's views.
		if (MotoMianond.actState == MotoMianond.state_game)
		{
			synchronized (holder)
			{
				// The copy is made under the holder's monitor, so the PNG is written from it and
				// not from a bitmap the game is still drawing into.
				b = screen.copy(Bitmap.Config.ARGB_8888, false);
			}
		}
		else
		{
			View v = activity.getWindow().getDecorView();
			// Bitmap.createBitmap rejects a width or height of 0, which a view that has not been
			// laid out reports.
			b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
		}
		// The path is relative to the working folder, and target must already exist there, or
		// FileOutputStream throws.
		File f = new File("target", name + ".png");
		try (FileOutputStream o = new FileOutputStream(f))
		{
			// PNG is lossless, so the quality of 100 is ignored.
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("shot " + f + ": " + (MotoMianond.actState == MotoMianond.state_game ? screenName()
				: "layout " + MotoMianond.actState) + ", music playing: " + playing());
		return f;
	}

	/** The music slots that are playing now (MyResource.BACK_MAIN 0, BACK_GAMING 1). */
	public static String playing()
	{
		StringBuilder s = new StringBuilder();
		if (MyResource.Music == null)
		{
			// "?" means the music manager does not exist yet, which is not the same as "none"
			// (nothing playing).
			return "?";
		}
		Map<?, ?> music = field(MyResource.Music, "m_Music");
		for (Map.Entry<?, ?> e : music.entrySet())
		{
			if (((MediaPlayer) e.getValue()).isPlaying())
			{
				s.append(e.getKey()).append(' ');
			}
		}
		// Example: both slots playing give "0 1", in the map's iteration order.
		return s.length() == 0 ? "none" : s.toString().trim();
	}

	/** Waits until the music playing is the expected one, and gives what plays then. */
	public String playing(String expected, double seconds)
	{
		until(() -> expected.equals(playing()), seconds);
		return playing();
	}

	static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** The game's surface: a canvas on a 320x480 bitmap. */
	class BitmapHolder implements SurfaceHolder
	{
		public Canvas lockCanvas()
		{
			// Each lock gives a new Canvas on the same bitmap; drawing lands in screen at once, so
			// unlockCanvasAndPost has nothing to do.
			return new Canvas(screen);
		}

		public Canvas lockCanvas(Rect dirty)
		{
			return new Canvas(screen);
		}

		public void unlockCanvasAndPost(Canvas canvas)
		{
		}

		public void addCallback(Callback callback)
		{
		}

		public void removeCallback(Callback callback)
		{
		}

		public boolean isCreating()
		{
			return false;
		}

		public void setType(int type)
		{
		}

		public void setFixedSize(int width, int height)
		{
		}

		public void setSizeFromLayout()
		{
		}

		public void setFormat(int format)
		{
		}

		public void setKeepScreenOn(boolean screenOn)
		{
		}

		public Surface getSurface()
		{
			// There is no Surface; the game must draw only through lockCanvas.
			return null;
		}

		public Rect getSurfaceFrame()
		{
			return new Rect(0, 0, 320, 480);
		}
	}
}
