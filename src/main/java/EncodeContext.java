/*
 * Command-line tool taking a context size, a source file and an output file. It writes one UTF-8
 * line per input line: the line, the ___CONTEXT___ marker, then the context lines and the line
 * itself, each followed by a space.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class EncodeContext {

	public static void main( String[] args ) throws Throwable {
		int linesCount = Integer.parseInt(args[0]);
		File source = new File(args[1]);
		File output = new File(args[2]);
		// Any existing output is replaced, not appended to.
		if( output.exists() ) {
			output.delete();
		}
		output.createNewFile();
		BufferedOutputStream stream = null;
		try {
			stream = new BufferedOutputStream(new FileOutputStream(output));
			ContextLineIterator it = new ContextLineIterator(new LinesIterator(source),linesCount);
			while( it.hasNext() ) {
				ContextualLine line = it.next();
				StringBuilder encodedLine = new StringBuilder();
				encodedLine.append(line.getLine());
				encodedLine.append("___CONTEXT___");
				for( String cline : line.getContext(true) ) {
					encodedLine.append(cline);
					encodedLine.append(' ');
				}
				encodedLine.append('\n');
				stream.write(encodedLine.toString().getBytes(Charset.forName("UTF-8")));
			}
		} finally {
			// Any error from closing the stream is ignored.
			try{ stream.close(); } catch(Throwable e) {
			}
		}
	}
}
