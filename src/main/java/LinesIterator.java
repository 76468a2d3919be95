/*
 * Reads a UTF-8 file line by line with one line of lookahead: hasNext() reads and caches the next
 * line, and next() hands it out and clears the flag. The reader is closed once the end is reached
 * or a read fails, and a missing file surfaces as a RuntimeException from the constructor.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;

public class LinesIterator implements Iterator<String> {

	private String next;
	private boolean retrieved;
	private BufferedReader reader;

	public LinesIterator(File file) {
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8")));
			next = null;
			retrieved = false;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Document source file not found", e);
		}
	}

	public boolean hasNext() {
		if (!retrieved) {
			next = computeNext();
			retrieved = true;
		}
		return next != null;
	}

	private String computeNext() {
		try {
			String line = reader.readLine();
			if (line == null) {
				try {
					reader.close();
				} catch (Throwable e) {
				}
			}
			return line;
		} catch (IOException e) {
			try {
				reader.close();
			} catch (Throwable t) {
			}
			// A read error is treated like the end of the file.
			return null;
		}
	}

	/**
	 * After the end this returns null rather than throwing.
	 */
	public String next() {
		if (!retrieved) {
			next = computeNext();
		}
		retrieved = false;
		return next;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			reader.close();
		} catch (Throwable e) {
		}

	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

}
