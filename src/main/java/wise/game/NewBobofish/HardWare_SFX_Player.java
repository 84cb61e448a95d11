/*
 * Plays short sound effects through one SoundPool. loadSfx maps a caller ID to a loaded sample,
 * play starts it and records its stream, and the stop methods end streams. Playback is gated by
 * m_IsStop, which starts true, so Open must be called before any sound plays. One looping sound is
 * tracked as current so it is not started twice.
 */
package wise.game.NewBobofish;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class HardWare_SFX_Player
{
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap; 
	private HashMap<Integer, Integer> soundStreamMap;//每个音效最近一次播放的流

	Context mContext = null;
	int streamVolume;
	public boolean m_IsStop=true;
	private int m_CurID;
	
	
	public HardWare_SFX_Player(Context context) 
	{
		mContext = context;
		m_CurID=-1;
		initSounds();
	}
	public void initSounds() {

		// Allows up to 100 simultaneous streams. The volume is read once here and used for every
		// play.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>(); 
		soundStreamMap = new HashMap<Integer, Integer>();

		AudioManager mgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void loadSfx(int raw,int ID) 
	{


		// The ID is also passed as the load priority argument.
		soundPoolMap.put(ID, soundPool.load(mContext, raw, ID));
	}

	public void play(int sound,int uLoop) {

		if(!m_IsStop)
		{
			// a looping sound is not restarted while it is the current one
			if(sound!=m_CurID)
			{soundStreamMap.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1f));

			// A loop count of -1 repeats forever, so the sound stays current until Stop(int)
			// clears it.
			if(uLoop==-1)
			{
				m_CurID=sound;
				System.out.println("rrrrrrrrrrrr");
			}
		   }
		}
		
	}
	
	
	public void Stop(int sound) 
	{
		Integer stream = soundStreamMap.get(sound);
		if(stream != null)
		{
			soundPool.stop(stream);
		}
		// Clears the current loop ID whichever sound was stopped, so the next play of the looping
		// sound starts it again.
		m_CurID=-1;
		System.out.println("tttttttt");
	}
	
	
		
	
	
	public void Stop() {

		

			// Only blocks later plays; streams already playing continue.
			m_IsStop=true;

	}

	public void Open() {


		m_IsStop=false;

	}

	public void StopAll() 
	{
		// Stops the latest stream of every sound played.
		for (int stream : soundStreamMap.values()) {
			soundPool.stop(stream);
		}

		m_IsStop=true;
	}

	public void Release() {

		StopAll();
		soundPool.release();
		soundPoolMap.clear();

	}



}
