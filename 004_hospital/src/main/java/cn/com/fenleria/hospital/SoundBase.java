/*
 * Sound with no output: each method only logs, and isPlaying always reports true.
 */
package cn.com.fenleria.hospital;

class SoundBase
{
  public void play(String name, int loopCount)
  {
    System.out.println("Sound::Play");
  }

  public boolean isPlaying()
  {
    System.out.println("Sound::State");
    return true;
  }

  public void stop()
  {
    System.out.println("Sound::Stop");
  }
}
