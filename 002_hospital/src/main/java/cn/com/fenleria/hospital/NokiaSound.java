/*
 * Plays short tone resources through the Nokia sound API and keeps a playing flag for callers; the
 * menu, for example, restarts music when isPlaying is false. play reads the file into a fixed-size
 * buffer, releases any earlier Sound and starts a new one with this object as listener. stop
 * releases it, and a state event of 3 clears the flag.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

import java.io.InputStream;

final class NokiaSound extends SoundBase implements SoundListener {
	public NokiaSound() {
		playing = false;
		sound = null;
	}

	public final boolean isPlaying() {
		return playing;
	}

	public final void stop() {
		System.out.println("Nokia7650Sound::Stop");
		if (sound != null) {
			sound.release();
		}
		playing = false;
	}

	public final void soundStateChanged(Sound sound1, int i) {
		System.out.println("soundStateChanged::" + i);
		if (3 == i) {
			playing = false;
		}
	}

	public final void play(String s, int i) {
		System.out.println("Nokia7650Sound::Play");

		try {
			String filename = s + ".ott";
			System.out.println(filename);
			byte[] aFromSinger;
			// The buffer size depends on the file name. read fills at most that many bytes, and
			// any name not listed gets 24.
			if ("/res/sound/bg.ott".equals(filename)) {
				aFromSinger = new byte[153];
			} else if ("/res/sound/bad.ott".equals(filename)) {
				aFromSinger = new byte[19];
			} else if ("/res/sound/up.ott".equals(filename)) {
				aFromSinger = new byte[37];
			} else {
				aFromSinger = new byte[24];
			}
			
			InputStream is = getClass().getResourceAsStream(filename);
			is.read(aFromSinger);
			is.close();
			if (sound != null) {
				sound.release();
			}
			sound = new Sound(aFromSinger, 1);
			sound.setSoundListener(this);
			sound.setGain(255);
			// Callers pass -1 for the looping background track, and it reaches Sound.play as 0.
			if (i == -1) {
				i = 0;
			}
			sound.play(i);
			playing = true;
			System.out.println("ok");
			return;
		} catch (Exception exception) {
			playing = true;
			System.out.println("error" + exception);
			exception.toString();
		}
	}

	private boolean playing;
	private Sound sound = null;
}
