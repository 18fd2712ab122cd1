/*
 * Checks each entry that aapt wrote to target/aapt-r/R.txt against the matching static field of
 * the compiled R nested classes, comparing single ints and int arrays.
 */
package com.pelberel.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** Every resource that aapt built keeps the id that the first commit's R gives it. */
public class ResourceIdsTest {

	@Test
	public void aaptIdsMatchCompiledR() throws Exception {
		List<String> lines = Files.readAllLines(new File("target/aapt-r/R.txt").toPath(), StandardCharsets.UTF_8);
		assertTrue(lines.size() > 0);
		for (String line : lines) {
			// The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" whole in p[3], despite
			// its spaces.
			String[] p = line.split(" ", 4);
			Class<?> type = Class.forName("com.pelberel.android.R$" + p[1]);
			Object value = type.getField(p[2]).get(null);
			if ("int[]".equals(p[0])) {
				String[] items = p[3].replaceAll("[{} ]", "").split(",");
				// An empty array "{ }" strips to "", which split returns as one empty item, so its
				// length must count as 0.
				int[] expected = new int[items[0].isEmpty() ? 0 : items.length];
				for (int i = 0; i < expected.length; i++) {
					expected[i] = Integer.decode(items[i]);
				}
				assertArrayEquals(line, expected, (int[]) value);
			} else {
				assertEquals(line, (int) Integer.decode(p[3]), value);
			}
		}
	}
}
