// Stand-in for the Nokia UI API's Sound (no registry serves that API): a phone's tone player is a
// device, so this plays nothing; it keeps the playing/stopped state that the callers test.
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;
	public static final int SOUND_UNINITIALIZED = 3;

	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
		if (data == null || type != FORMAT_TONE)
			throw new IllegalArgumentException();
	}

	/** loop 0 plays for ever; the state stays playing until stop or release. */
	public void play(int loop) {
		if (state == SOUND_UNINITIALIZED)
			throw new IllegalStateException();
		state = SOUND_PLAYING;
	}

	public void stop() {
		if (state == SOUND_PLAYING)
			state = SOUND_STOPPED;
	}

	public void release() {
		state = SOUND_UNINITIALIZED;
	}

	public int getState() {
		return state;
	}

	/** Nothing sounds here, so there is no volume to set. */
	public void setGain(int gain) {
	}
}
