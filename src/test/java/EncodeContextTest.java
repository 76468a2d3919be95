/*
 * Tests EncodeContext.main by writing lines to a temporary file, running it with a context count
 * and both paths, then comparing the output text, where each line reads source line, marker,
 * context lines, itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncodeContextTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each argument becomes one source line, and the count is passed as its decimal string.
	 */
	private String encode(int linesCount, String... lines) throws Throwable {
		File source = folder.newFile();
		File output = folder.newFile();
		Files.write(source.toPath(), Arrays.asList(lines));
		EncodeContext.main(new String[] { "" + linesCount, source.getPath(), output.getPath() });
		return Files.readString(output.toPath());
	}

	@Test
	public void firstLinesTakeTheNextOnesAndLaterLinesThoseBefore() throws Throwable {
		// With count 2, "a" has no earlier lines so takes "b c", while "c" has two before it and
		// takes "a b".
		assertEquals("a___CONTEXT___b c a \n" + "b___CONTEXT___c a b \n" + "c___CONTEXT___a b c \n"
				+ "d___CONTEXT___b c d \n" + "e___CONTEXT___c d e \n", encode(2, "a", "b", "c", "d", "e"));
	}

	@Test
	public void shortSourceTakesAllItsOtherLines() throws Throwable {
		assertEquals("one___CONTEXT___two one \n" + "two___CONTEXT___one two \n", encode(5, "one", "two"));
		assertEquals("a___CONTEXT___b a \n" + "b___CONTEXT___a b \n", encode(2, "a", "b"));
		// Equal lines stay distinct by position: the last "x" takes the first "x" and "y".
		assertEquals("x___CONTEXT___y x x \n" + "y___CONTEXT___x x y \n" + "x___CONTEXT___x y x \n",
				encode(5, "x", "y", "x"));
		assertEquals("solo___CONTEXT___solo \n", encode(2, "solo"));
		// An empty source yields an empty output.
		assertEquals("", encode(2));
	}

	@Test
	public void missingSourceFileStopsTheProgram() {
		File missing = new File(folder.getRoot(), "missing.txt");
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> EncodeContext.main(new String[] { "2", missing.getPath(), folder.getRoot() + "/out.txt" }));
		// The exact message is compared.
		assertEquals("Document source file not found", e.getMessage());
	}
}
