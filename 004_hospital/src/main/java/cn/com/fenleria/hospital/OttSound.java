/*
 * Plays a sound resource from /res/sound/<name>.ott by reading it into a byte buffer and handing
 * that buffer to a device Sound, keeping at most one Sound at a time. The playing flag is set by
 * play and cleared by stop and by listener event 3.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;

import java.io.InputStream;

final class OttSound extends SoundBase
  implements SoundListener
{
  private Sound sound = null;
 private boolean playing = false;

  public OttSound()
  {
    System.out.println("soundOTT");
    this.playing = false;
    this.sound = null;
  }

  public final void play(String name, int loopCount)
  {
    try
    {
      System.out.println(name);
      byte[] data;
      // The buffer length depends on the name, and the single read call copies at most that many
      // bytes, so bytes beyond it are not used.
      if ("bg".equals(name)) {
        data = new byte[153];
      } else if ("bad".equals(name)) {
        data = new byte[19];
      } else if ("up".equals(name)) {
        data = new byte[37];
      } else {
        data = new byte[24];
      }
      InputStream stream = getClass()
        .getResourceAsStream(new StringBuffer().append("/res/sound/").append(name).append(".ott").toString());

      stream.read(data);
      stream.close();
      // The old Sound is released before its reference is replaced.
      if (this.sound != null) this.sound.release();
      this.sound = new Sound(data, 1);
      this.sound.setSoundListener(this);
      this.sound.setGain(255);
      // The -1 that MidiSound passes on to the Player becomes 0 here, so callers can pass the same
      // loop value to either class.
      if (loopCount == -1) {
        loopCount = 0;
      }
      this.sound.play(loopCount);
      this.playing = true;
      System.out.println("ok"); return;
    }
    catch (Exception ex) {
      this.playing = true;
       System.out.println(new StringBuffer().append("error").append(ex).toString()); ex.toString();
    }
  }

  public final boolean isPlaying()
  {
    return this.playing;
  }

  public final void stop()
  {
    System.out.println("Nokia7650Sound::Stop");
    if (this.sound != null) this.sound.release();
    this.playing = false;

  }

  public final void soundStateChanged(Sound source, int event)
  {
    System.out.println(new StringBuffer().append("soundStateChanged::").append(event).toString());
    // Event 3 clears playing; stop() releases the sound and clears the flag itself.
    if (3 == event)
      this.playing = false;
  } 
}
