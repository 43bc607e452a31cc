package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Reads the attribute file of an RVM model (the entry's file, text): {@code NEW <name>} opens an element (within the
 * element open before it), {@code <key> := <value>} lines give it attributes, {@code END} closes it. Other lines (the
 * file's header) are passed over. The elements become a tree of nodes under an unnamed root, each with its attributes.
 */
public class Loader {
	private static final String OPEN = "NEW", CLOSE = "END", SEPARATOR = ":=";

	private final EntryPath options;

	public Loader(EntryPath options) {
		this.options = options;
	}

	public ParseResult load() {
		File file = options.getFile();
		List<String> errors = new ArrayList<>();
		Widget root = new Widget();
		Deque<Node2> open = new ArrayDeque<>();
		open.push(root);
		try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.ISO_8859_1)) {
			String line;
			int number = 0;
			while ((line = reader.readLine()) != null) {
				number++;
				String text = line.trim();
				if (text.startsWith(OPEN + " ")) {
					Node2 element = new Node2();
					element.setName(text.substring(OPEN.length()).trim());
					open.peek().addChild(element);
					open.push(element);
				} else if (text.equals(CLOSE)) {
					if (open.size() > 1)
						open.pop();
					else
						errors.add(number + ": END without NEW");
				} else if (text.contains(SEPARATOR) && open.size() > 1) {
					int at = text.indexOf(SEPARATOR);
					open.peek().putAttr(text.substring(0, at).trim(), text.substring(at + SEPARATOR.length()).trim());
				}
			}
		} catch (IOException e) {
			errors.add(file + ": " + e.getMessage());
			return new ParseResult(null, errors);
		}
		if (open.size() > 1)
			errors.add(file + ": " + (open.size() - 1) + " elements without END");
		return new ParseResult(root, errors);
	}
}
