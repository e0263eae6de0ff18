// Stand-in for the Nokia UI API's Sound (no registry serves that API): a phone's tone player is a
// device, so this plays nothing; it keeps the playing/stopped state that the callers test.
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;
	public static final int SOUND_UNINITIALIZED = 3;

	private int state = SOUND_STOPPED;
	private SoundListener listener;

	public Sound(byte[] data, int type) {
		if (data == null || type != FORMAT_TONE)
			throw new IllegalArgumentException();
	}

	/** loop 0 plays for ever; the state stays playing until stop or release. */
	public void play(int loop) {
		if (state == SOUND_UNINITIALIZED)
			throw new IllegalStateException();
		change(SOUND_PLAYING);
	}

	public void stop() {
		if (state == SOUND_PLAYING)
			change(SOUND_STOPPED);
	}

	public void release() {
		change(SOUND_UNINITIALIZED);
	}

	/** The listener hears each change of state, with the new state as the event. */
	public void setSoundListener(SoundListener listener) {
		this.listener = listener;
	}

	private void change(int newState) {
		state = newState;
		if (listener != null)
			listener.soundStateChanged(this, newState);
	}

	public int getState() {
		return state;
	}

	/** Nothing sounds here, so there is no volume to set. */
	public void setGain(int gain) {
	}
}
