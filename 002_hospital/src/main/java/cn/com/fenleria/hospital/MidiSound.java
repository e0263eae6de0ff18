package cn.com.fenleria.hospital;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

class MidiSound extends SoundBase implements PlayerListener {

	public final boolean isPlaying() {
		return playing;
	}

	/**
	 * Closing fires CLOSED, and playerUpdate then clears player and playing.
	 */
	public final void stop() {
		if (player != null) {
			player.close();
		}
	}

	public void playerUpdate(Player player1, String s, Object obj) {
		if (s == PlayerListener.CLOSED) {
			player = null;
			playing = false;
		}
	}

	public final void play(String s, int i) {
		System.out.println("Nokia3650Sound::Play");
		try {
			String filename = s + ".mid";
			InputStream is = getClass().getResourceAsStream(filename);
			player = Manager.createPlayer(is, "audio/midi");
			player.addPlayerListener(this);
			// Realize first so the volume control can be fetched. The loop count must be set
			// before start, and -1 loops forever.
			player.realize();
			player.setLoopCount(i);
			VolumeControl vc = (VolumeControl) player
					.getControl("VolumeControl");
			if (vc != null)
				vc.setLevel(90);
			player.start();
			playing = true;
			return;
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		}
	}

	private Player player;
	private boolean playing = false;
}
