/*
 * Renders a value of T as text, the reverse of InputFormat.
 */
package edu.lornetra.awt;

public interface OutputFormat<T>
{
  public String output(T obj);
}
