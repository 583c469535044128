/*
 * Joins parsing from text and rendering to text for one type.
 */
package edu.lornetra.awt;

public interface Format<T> extends InputFormat<T>, OutputFormat<T>
{
}
