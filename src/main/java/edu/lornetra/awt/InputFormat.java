/*
 * Parses text into a value of T; a parse failure surfaces as an unchecked exception.
 */
package edu.lornetra.awt;

public interface InputFormat<T>
{
  public T input(String text) throws RuntimeException;
}
