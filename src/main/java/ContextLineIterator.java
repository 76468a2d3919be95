/*
 * Pairs each line of a string iterator with a bounded queue of nearby lines. The first next()
 * fills the queue, the first contextLines+1 results rotate through it, and later results slide it
 * forward one line, so the context is the lines read just before. Every ContextualLine gets this
 * same, still-changing queue.
 */
import java.util.Iterator;
import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * Iterates a collection of lines. Each line knows about the current buffer.
 * 
 * 
 */
public class ContextLineIterator implements Iterator<ContextualLine> {
	private Iterator<String> iterator;
	private CircularFifoQueue<String> contextBuffer;
	private int contextLines;
	private int bufferIndex;
	private String cachedLine;

	public ContextLineIterator(Iterator<String> iterator, int contextLines) {
		this.iterator = iterator;
		this.contextLines = contextLines;
		contextBuffer = null;
		bufferIndex = 0;
	}

	public boolean hasNext() {
		// True through the rotation phase even after the source is drained, since those lines sit
		// in the queue and in cachedLine.
		return contextBuffer != null && bufferIndex <= contextLines || iterator.hasNext();
	}

	public ContextualLine next() {
		if (contextBuffer == null) {
			contextBuffer = new CircularFifoQueue<String>(contextLines);
			String lastLine = null;
			while (contextBuffer.size() < contextLines && iterator.hasNext()) {
				contextBuffer.add(lastLine = iterator.next());
			}
			// With a short input, e.g. a, b, c and 5 context lines, the rotation and poll leave
			// [a, b] with c cached, and the three results are a, b and c, each with the other two
			// as context.
			if (contextBuffer.size() < contextLines || !iterator.hasNext()) { // not
																				// enough
																				// lines
																				// available
				for (int i = contextBuffer.size(); i > 1; i--) { // bring the last line to the head
					contextBuffer.add(contextBuffer.remove());
				}
				contextBuffer.poll();
				contextLines = contextBuffer.size();
				cachedLine = lastLine;
			}
		}
		if (bufferIndex <= contextLines) {
			if( cachedLine == null ) {
				cachedLine = iterator.next();
			}
			String currentLine = cachedLine;
			if (!contextBuffer.isEmpty()) { // a single line has no context
				currentLine = contextBuffer.remove();
				contextBuffer.add(cachedLine);
			}
			cachedLine = currentLine;
			bufferIndex++;
			return new ContextualLine(currentLine, contextBuffer);
		} else {
			contextBuffer.add(cachedLine);
			cachedLine = iterator.next();
			return new ContextualLine(cachedLine, contextBuffer);
		}
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

}
