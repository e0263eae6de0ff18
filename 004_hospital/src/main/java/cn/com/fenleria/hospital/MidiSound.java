/*
 * Plays a MIDI resource through a media Player and keeps a playing flag that play, stop and the
 * Player's closed or end-of-media events update. Each play closes the previous Player first, so at
 * most one is held.
 */
package cn.com.fenleria.hospital;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

class MidiSound extends SoundBase
  implements PlayerListener
{
  private boolean playing = false;
  private Player player;

  public final void play(String name, int loopCount) {
    System.out.println("Nokia3650Sound::Play");
    String str;
    try {
      str = name + ".mid";
      // With no leading slash the path resolves against this class's package.
      InputStream stream = getClass().getResourceAsStream(str);
      if (this.player != null)
        this.player.close();
      this.player = Manager.createPlayer(stream, "audio/midi");
      this.player.addPlayerListener(this);
      this.player.realize();
      // The loop count goes to the Player unchanged, so the standard -1 loops without end.
      this.player.setLoopCount(loopCount);
      VolumeControl volume = (VolumeControl)this.player.getControl("VolumeControl");
      if (volume != null)
        volume.setLevel(90);
      this.player.start();
      this.playing = true;
      return;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      ex.toString();
      this.playing = false;
      return;
    }
  }

  public final boolean isPlaying() {
    return this.playing;
  }

  public final void stop() {
    if (this.player != null)
      this.player.close();
    this.playing = false;
  }

  public void playerUpdate(Player source, String event, Object eventData) {
    if (event == "closed" || event == "endOfMedia") {
      // Once the Player is nulled here, a later stop() has nothing to close.
      this.player = null;
      this.playing = false;
    }
  } 
}
