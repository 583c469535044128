/*
 * Tests a list kept in comparator order, where strings of one length compare equal. addFirst and
 * add put an element before its equals, while addLast and addAll put it after them.
 */
package edu.lornetra.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortedListTest {
	/** Orders strings by length only, so strings of one length are equal. */
	static final Comparator<String> BY_LENGTH = Comparator.comparingInt(String::length);

	@Test
	void orderedInsertionAndRemoval() {
		SortedList<String> l = new SortedList<String>(List.of("ccc", "a", "bb"), BY_LENGTH);
		assertEquals(List.of("a", "bb", "ccc"), List.copyOf(l));
		l.addFirst("xx");
		l.addLast("yy");
		l.add("zz");
		// zz comes before xx, so add places a new element ahead of its equals, as addFirst does.
		assertEquals(List.of("a", "zz", "xx", "bb", "yy", "ccc"), List.copyOf(l));
		l.addFirst("");
		l.addLast("dddd");
		assertEquals("", l.getFirst());
		assertEquals("dddd", l.removeLast());
		assertEquals("", l.removeFirst());
		l.addAll(List.of("q", "r"));
		// q and r follow a in the order given, so addAll places them after their equals.
		assertEquals(List.of("a", "q", "r", "zz", "xx", "bb", "yy", "ccc"), List.copyOf(l));
		assertEquals(8, l.size());
		SortedList<String> empty = new SortedList<String>(BY_LENGTH);
		empty.addLast("a");
		empty.addFirst("b");
		// All strings in the list have length 1 here, so the later addFirst puts b before a.
		assertEquals(List.of("b", "a"), List.copyOf(empty));
	}
}
