package wise.game.NewBobofish;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Background music: one MediaPlayer per slot (MyResource.BACK_MAIN, BACK_GAMING). Music stays off
 * until OpenMusic; PlayMusic still records the current slot, so the choice is known when it is
 * turned on. Calls come from the game, UI and loader threads, so every method is synchronized.
 */
public class MyMediaPlayer
{
	private Context m_Context;

	// 本游戏的音乐集合
	private HashMap<Integer, MediaPlayer> m_Music;

	private int m_CurMusic;

	// 当前音乐是否被PauseMusic暂停
	private boolean m_IsPause;

	// 音乐是否关闭
	private boolean m_IsStop;

	public MyMediaPlayer(Context con)
	{
		m_Context = con;
		Init();
	}

	private void Init()
	{
		m_Music = new HashMap<Integer, MediaPlayer>();
		m_CurMusic = -1;
		m_IsPause = false;
		m_IsStop = true;
	}

	public synchronized void LoadMusic(int res, int ID)
	{
		try
		{
			MediaPlayer mp = MediaPlayer.create(m_Context, res);
			if (mp != null)
			{
				m_Music.put(ID, mp);
			}
		}
		catch (Exception e)
		{
			// 加载失败时没有这段音乐，加载线程继续
			e.printStackTrace();
		}
	}

	public synchronized void PlayMusic(int ID, boolean IsLoop)
	{
		m_CurMusic = ID;
		m_IsPause = false;
		MediaPlayer mp = m_Music.get(ID);
		if (!m_IsStop && mp != null)
		{
			mp.setLooping(IsLoop);
			mp.start();
		}
	}

	public synchronized void CloseMusic()
	{
		m_IsStop = true;
		MediaPlayer mp = m_Music.get(m_CurMusic);
		if (mp != null && mp.isPlaying())
		{
			mp.pause();
		}
	}

	public synchronized void PauseMusic()
	{
		MediaPlayer mp = m_Music.get(m_CurMusic);
		if (mp != null && mp.isPlaying())
		{
			mp.pause();
			m_IsPause = true;
		}
	}

	public synchronized void StopPause()
	{
		MediaPlayer mp = m_Music.get(m_CurMusic);
		if (m_IsPause && !m_IsStop && mp != null)
		{
			mp.start();
		}
		m_IsPause = false;
	}

	// 停止后下次PlayMusic从头开始
	public synchronized void StopMusic(int ID)
	{
		MediaPlayer mp = m_Music.get(ID);
		if (mp != null)
		{
			if (mp.isPlaying())
			{
				mp.pause();
			}
			mp.seekTo(0);
		}
		if (ID == m_CurMusic)
		{
			m_IsPause = false;
		}
	}

	public synchronized void OpenMusic()
	{
		m_IsStop = false;
	}

	public synchronized void Relese(int ID)
	{
		MediaPlayer mp = m_Music.remove(ID);
		if (mp != null)
		{
			mp.stop();
			mp.release();
		}
	}

}
