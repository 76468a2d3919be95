/*
 * Holds one line together with the context queue it was produced with.
 */
import java.util.ArrayList;
import java.util.Collection;

/** 
 *
 * Contextual wrapper around a single line of text.
 * 
 */
public class ContextualLine {

	private String line;
	private Collection<String> context;

	public ContextualLine(String line, Collection<String> context) {
		this.line = line;
		this.context = context;
	}

	public String getLine() {
		return line;
	}

	public Collection<String> getContext() {
		return getContext(true);
	}

	/**
	 * With includeLine, copies the context into a new list with the line last; otherwise returns
	 * the shared queue, which the iterator keeps changing.
	 */
	public Collection<String> getContext(boolean includeLine) {
		if (includeLine) {
			ArrayList<String> list = new ArrayList<String>(
					context.size() + 1);
			list.addAll(context);
			list.add(line);
			return list;
		} else {
			return context;
		}
	}
}
