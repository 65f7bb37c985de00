/*
 * Playback control for media files: seek, volume and mute, play, pause and stop, and a playlist
 * that is filled one file at a time or started from a root folder under a context.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.context.IContext;

import java.io.File;

public interface IBradescoMediaControl
{
  long getTime();

  /**
   * Position is set as a float while getTime returns a long.
   */
  void setPosition(float time);

  int getVolume();

  void setVolume(int newVolume);

  void mute();

  void stop();

  void playPausedMedia();

  void pausePlayingMedia();

  void playMediaFile(File file);

  void playNextVideoOnPlaylist(boolean start);

  void addInPlayList(File file);

  void startPlaylist();

  void startPlaylistByRootFolder(String folderName, IContext context);

  void hideControls(boolean hide);
}
