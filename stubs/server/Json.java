/*
 * Stand-in for the app's backend server (the real backend cannot be had), written for the tests
 * and the local run: a tiny JSON writer and reader, since the server uses the JDK alone.
 */
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON objects are {@link Obj} maps, arrays are lists, numbers are Long or Double. */
final class Json {

	private Json() {
	}

	/** A JSON object with typed reads; a bad or missing required value throws IllegalArgumentException. */
	static final class Obj extends LinkedHashMap<String, Object> {

		static Obj of(Object... kv) {
			Obj o = new Obj();
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1]);
			}
			return o;
		}

		String str(String k) {
			Object v = get(k);
			return v == null ? null : v.toString().trim();
		}

		int num(String k, int def) {
			Object v = get(k);
			if (v instanceof Number n) {
				return n.intValue();
			}
			String s = str(k);
			return s == null || s.isEmpty() ? def : Integer.parseInt(s);
		}

		double dbl(String k) {
			return ((Number) get(k)).doubleValue();
		}

		boolean flag(String k) {
			return Boolean.TRUE.equals(get(k));
		}
	}

	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof String s) {
			sb.append('"');
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		} else if (v instanceof Map<?, ?> m) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				sb.append(sep);
				write(sb, e.getKey().toString());
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof Collection<?> c) {
			sb.append('[');
			String sep = "";
			for (Object o : c) {
				sb.append(sep);
				write(sb, o);
				sep = ",";
			}
			sb.append(']');
		} else {
			// A Double NaN or infinity is written as NaN or Infinity, which has no form in JSON.
			sb.append(v); // null, Number, Boolean
		}
	}

	static Object parse(String s) {
		int[] pos = {0};
		Object v = value(s, pos);
		if (skip(s, pos) < s.length()) {
			throw new IllegalArgumentException("trailing text in JSON");
		}
		return v;
	}

	private static int skip(String s, int[] pos) {
		while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
			pos[0]++;
		}
		return pos[0];
	}

	private static Object value(String s, int[] pos) {
		int i = skip(s, pos);
		if (i >= s.length()) {
			throw new IllegalArgumentException("JSON ends early");
		}
		char c = s.charAt(i);
		if (c == '{') {
			Obj o = new Obj();
			pos[0]++;
			if (skip(s, pos) < s.length() && s.charAt(pos[0]) == '}') {
				pos[0]++;
				return o;
			}
			do {
				skip(s, pos);
				if (s.charAt(pos[0]) != '"') {
					throw new IllegalArgumentException("JSON key expected");
				}
				String k = string(s, pos);
				expect(s, pos, ':');
				o.put(k, value(s, pos));
			} while (next(s, pos, '}'));
			return o;
		}
		if (c == '[') {
			List<Object> a = new ArrayList<>();
			pos[0]++;
			if (skip(s, pos) < s.length() && s.charAt(pos[0]) == ']') {
				pos[0]++;
				return a;
			}
			do {
				a.add(value(s, pos));
			} while (next(s, pos, ']'));
			return a;
		}
		if (c == '"') {
			return string(s, pos);
		}
		int end = i;
		// This is looser than the JSON grammar: any run of these characters forms one token, so
		// +1, .5 and 1. parse as numbers, and an unknown bare word reaches Double.valueOf and
		// throws NumberFormatException.
		while (end < s.length() && "+-.eE0123456789truefalsn".indexOf(s.charAt(end)) >= 0) {
			end++;
		}
		String t = s.substring(i, end);
		pos[0] = end;
		switch (t) {
		case "true":
			return Boolean.TRUE;
		case "false":
			return Boolean.FALSE;
		case "null":
			return null;
		default:
			return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
		}
	}

	/** After a member: true on ',' (another follows), false on the closing bracket. */
	private static boolean next(String s, int[] pos, char close) {
		skip(s, pos);
		char c = pos[0] < s.length() ? s.charAt(pos[0]++) : 0;
		if (c != ',' && c != close) {
			throw new IllegalArgumentException("',' or '" + close + "' expected in JSON");
		}
		return c == ',';
	}

	private static void expect(String s, int[] pos, char c) {
		if (skip(s, pos) >= s.length() || s.charAt(pos[0]++) != c) {
			throw new IllegalArgumentException("'" + c + "' expected in JSON");
		}
	}

	private static String string(String s, int[] pos) {
		StringBuilder sb = new StringBuilder();
		int i = pos[0] + 1;
		for (char c; (c = s.charAt(i)) != '"'; i++) {
			if (c != '\\') {
				sb.append(c);
			} else if ((c = s.charAt(++i)) == 'u') {
				sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
				i += 4;
			} else {
				int k = "bfnrt".indexOf(c);
				// Unlike strict JSON, raw control characters inside a string are kept, and an
				// escape outside the JSON set, such as \x, gives the character itself instead of
				// an error.
				sb.append(k < 0 ? c : "\b\f\n\r\t".charAt(k)); // or " \ /
			}
		}
		pos[0] = i + 1;
		return sb.toString();
	}
}
