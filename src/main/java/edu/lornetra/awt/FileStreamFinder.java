/*
 * Maps a file name to an input stream; BrowsePane loads its pages through it.
 */
package edu.lornetra.awt;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface FileStreamFinder
{
  public InputStream getFileStream(String filename) throws FileNotFoundException;
}
