package wise.game.NewBobofish;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Music control is a set of no-op methods: nothing is loaded or played, and the fields are never
 * used beyond storing the context.
 */
public class MyMediaPlayer
{
	private Context m_Context;

	// 本游戏的音乐集合
	private HashMap<Integer, MediaPlayer> m_Music;

	private int m_CurMusic;

	private boolean m_IsPause;

	private boolean m_IsStop;

	public MyMediaPlayer(Context con)
	{
		m_Context = con;
		Init();
	}

	private void Init()
	{
	}

	public void LoadMusic(int res, int ID)
	{
	}

	public void PlayMusic(int ID, boolean IsLoop)
	{
	}

	public void CloseMusic()
	{
	}

	public void PauseMusic()
	{
	}

	public void StopPause()
	{
	}

	public void StopMusic(int ID)
	{
	}

	public void OpenMusic()
	{
	}

	public void Relese(int ID)
	{
	}

}
