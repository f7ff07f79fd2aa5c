// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.ndds.config.ModuleLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A compiled filter expression over the public fields of a sample type, in an SQL-like grammar:
 * comparisons (= &lt;&gt; &lt; &gt; &lt;= &gt;=) of strings and numbers, [NOT] LIKE with % and _,
 * [NOT] BETWEEN .. AND .., AND, OR, NOT and parentheses; string literals in single quotes ('' is
 * a quote), numeric literals. A comparison with a null field value is false.
 */
public final class ContentFilter {

    private final Node _root;

    private ContentFilter(Node root) {
        _root = root;
    }

    /** Compiles expression against the public fields of sampleType; null when it does not compile. */
    public static ContentFilter compile(String expression, Class<?> sampleType) {
        try {
            Parser parser = new Parser(tokenize(expression), sampleType);
            Node root = parser.parseOr();
            parser.expect(TokenKind.END, "end of expression");
            return new ContentFilter(root);
        } catch (FilterSyntaxException e) {
            ModuleLogger.DDS.log(1, ContentFilter.class, "compile",
                "cannot compile filter expression \"" + expression + "\": " + e.getMessage());
            return null;
        }
    }

    /** True when sample satisfies the expression. */
    public boolean matches(Object sample) {
        return _root.eval(sample);
    }

    // ------------------------------------------------------------------ tokens

    private enum TokenKind { IDENT, STRING, NUMBER, OP, LPAREN, RPAREN, END }

    private static final class Token {
        final TokenKind kind;
        final String text;
        final Object value;

        Token(TokenKind kind, String text, Object value) {
            this.kind = kind;
            this.text = text;
            this.value = value;
        }

        boolean isKeyword(String keyword) {
            return kind == TokenKind.IDENT && text.equalsIgnoreCase(keyword);
        }
    }

    private static final class FilterSyntaxException extends Exception {
        FilterSyntaxException(String message) {
            super(message);
        }
    }

    private static List<Token> tokenize(String s) throws FilterSyntaxException {
        if (s == null) {
            throw new FilterSyntaxException("no expression");
        }
        List<Token> tokens = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isLetter(c) || c == '_') {
                int start = i;
                // An identifier stops at a dot, and the dot then fails as an unexpected character,
                // so nested member names such as a.b, which the DDS filter grammar accepts, do not
                // compile in this stub.
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) {
                    i++;
                }
                tokens.add(new Token(TokenKind.IDENT, s.substring(start, i), null));
            } else if (c == '\'') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (true) {
                    if (i >= s.length()) {
                        throw new FilterSyntaxException("unterminated string literal");
                    }
                    if (s.charAt(i) == '\'') {
                        if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                            sb.append('\'');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    sb.append(s.charAt(i++));
                }
                tokens.add(new Token(TokenKind.STRING, sb.toString(), sb.toString()));
            } else if (Character.isDigit(c) || ((c == '-' || c == '+' || c == '.') && i + 1 < s.length()
                    && (Character.isDigit(s.charAt(i + 1)) || s.charAt(i + 1) == '.'))) {
                int start = i++;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.'
                        || s.charAt(i) == 'e' || s.charAt(i) == 'E'
                        || ((s.charAt(i) == '-' || s.charAt(i) == '+')
                            && (s.charAt(i - 1) == 'e' || s.charAt(i - 1) == 'E')))) {
                    i++;
                }
                String text = s.substring(start, i);
                Object value;
                try {
                    value = text.matches("[-+]?\\d+") ? (Object) Long.valueOf(text) : (Object) Double.valueOf(text);
                } catch (NumberFormatException e) {
                    throw new FilterSyntaxException("bad number " + text);
                }
                tokens.add(new Token(TokenKind.NUMBER, text, value));
            } else if (c == '(') {
                tokens.add(new Token(TokenKind.LPAREN, "(", null));
                i++;
            } else if (c == ')') {
                tokens.add(new Token(TokenKind.RPAREN, ")", null));
                i++;
            } else if (c == '=') {
                tokens.add(new Token(TokenKind.OP, "=", null));
                i++;
            } else if (c == '<' || c == '>') {
                String op = String.valueOf(c);
                if (i + 1 < s.length() && (s.charAt(i + 1) == '=' || (c == '<' && s.charAt(i + 1) == '>'))) {
                    op += s.charAt(i + 1);
                }
                tokens.add(new Token(TokenKind.OP, op, null));
                i += op.length();
            } else {
                // Parameter references such as %0, which the DDS filter grammar allows and fills
                // from the filter's parameter list, reach this branch and do not compile in this
                // stub.
                throw new FilterSyntaxException("unexpected character '" + c + "'");
            }
        }
        tokens.add(new Token(TokenKind.END, "end of expression", null));
        return tokens;
    }

    // ------------------------------------------------------------------ tree

    private interface Node {
        boolean eval(Object sample);
    }

    /** An operand: a field of the sample or a literal; its value is a String, a Number or null. */
    private interface Operand {
        Object value(Object sample);

        boolean isString();
    }

    private static final class Literal implements Operand {
        private final Object _value;

        Literal(Object value) {
            _value = value;
        }

        public Object value(Object sample) {
            return _value;
        }

        public boolean isString() {
            return _value instanceof String;
        }
    }

    private static final class FieldRef implements Operand {
        private final Field _field;

        FieldRef(Field field) {
            _field = field;
        }

        public Object value(Object sample) {
            try {
                return _field.get(sample);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public boolean isString() {
            return _field.getType() == String.class;
        }
    }

    /** Compares two non-null values of the same kind (both strings or both numbers). */
    private static int compare(Object a, Object b) {
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        Number x = (Number) a;
        Number y = (Number) b;
        if (isIntegral(x) && isIntegral(y)) {
            return Long.compare(x.longValue(), y.longValue());
        }
        return Double.compare(x.doubleValue(), y.doubleValue());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    // ------------------------------------------------------------------ parser

    private static final class Parser {
        private final List<Token> _tokens;
        private final Class<?> _sampleType;
        private int _pos;

        Parser(List<Token> tokens, Class<?> sampleType) {
            _tokens = tokens;
            _sampleType = sampleType;
        }

        private Token peek() {
            return _tokens.get(_pos);
        }

        private Token next() {
            return _tokens.get(_pos++);
        }

        private boolean acceptKeyword(String keyword) {
            if (peek().isKeyword(keyword)) {
                _pos++;
                return true;
            }
            return false;
        }

        void expect(TokenKind kind, String what) throws FilterSyntaxException {
            if (peek().kind != kind) {
                throw new FilterSyntaxException("expected " + what + " but found " + peek().text);
            }
            _pos++;
        }

        private void expectKeyword(String keyword) throws FilterSyntaxException {
            if (!acceptKeyword(keyword)) {
                throw new FilterSyntaxException("expected " + keyword + " but found " + peek().text);
            }
        }

        Node parseOr() throws FilterSyntaxException {
            Node left = parseAnd();
            while (acceptKeyword("OR")) {
                Node l = left;
                Node r = parseAnd();
                left = sample -> l.eval(sample) || r.eval(sample);
            }
            return left;
        }

        private Node parseAnd() throws FilterSyntaxException {
            Node left = parseNot();
            while (acceptKeyword("AND")) {
                Node l = left;
                Node r = parseNot();
                left = sample -> l.eval(sample) && r.eval(sample);
            }
            return left;
        }

        private Node parseNot() throws FilterSyntaxException {
            if (acceptKeyword("NOT")) {
                Node inner = parseNot();
                return sample -> !inner.eval(sample);
            }
            return parsePredicate();
        }

        private Node parsePredicate() throws FilterSyntaxException {
            if (peek().kind == TokenKind.LPAREN) {
                _pos++;
                Node inner = parseOr();
                expect(TokenKind.RPAREN, ")");
                return inner;
            }
            Operand left = parseOperand();
            boolean negated = acceptKeyword("NOT");
            if (acceptKeyword("LIKE")) {
                Token pattern = next();
                if (pattern.kind != TokenKind.STRING || !left.isString()) {
                    throw new FilterSyntaxException("LIKE needs a string operand and a string pattern");
                }
                Pattern regex = likeToRegex((String) pattern.value);
                return sample -> {
                    Object v = left.value(sample);
                    return v != null && (regex.matcher((String) v).matches() != negated);
                };
            }
            if (acceptKeyword("BETWEEN")) {
                Operand low = parseOperand();
                expectKeyword("AND");
                Operand high = parseOperand();
                checkComparable(left, low);
                checkComparable(left, high);
                return sample -> {
                    Object v = left.value(sample);
                    Object lo = low.value(sample);
                    Object hi = high.value(sample);
                    if (v == null || lo == null || hi == null) {
                        return false;
                    }
                    return (compare(lo, v) <= 0 && compare(v, hi) <= 0) != negated;
                };
            }
            if (negated) {
                throw new FilterSyntaxException("expected LIKE or BETWEEN after NOT");
            }
            Token op = next();
            if (op.kind != TokenKind.OP) {
                throw new FilterSyntaxException("expected a comparison but found " + op.text);
            }
            Operand right = parseOperand();
            checkComparable(left, right);
            String o = op.text;
            return sample -> {
                Object a = left.value(sample);
                Object b = right.value(sample);
                if (a == null || b == null) {
                    return false;
                }
                int c = compare(a, b);
                switch (o) {
                    case "=": return c == 0;
                    case "<>": return c != 0;
                    case "<": return c < 0;
                    case ">": return c > 0;
                    case "<=": return c <= 0;
                    default: return c >= 0;
                }
            };
        }

        private Operand parseOperand() throws FilterSyntaxException {
            Token t = next();
            switch (t.kind) {
                case STRING:
                case NUMBER:
                    return new Literal(t.value);
                case IDENT:
                    return new FieldRef(field(t.text));
                default:
                    throw new FilterSyntaxException("expected a field or a literal but found " + t.text);
            }
        }

        private Field field(String name) throws FilterSyntaxException {
            Field f;
            try {
                f = _sampleType.getField(name);
            } catch (NoSuchFieldException e) {
                throw new FilterSyntaxException("no field " + name + " in " + _sampleType.getName());
            }
            Class<?> t = f.getType();
            boolean numeric = t == byte.class || t == short.class || t == int.class || t == long.class
                || t == float.class || t == double.class || Number.class.isAssignableFrom(t);
            // Only non-static String and numeric fields are accepted in this stub; the DDS filter
            // grammar can also compare enumerations, booleans and characters.
            if (Modifier.isStatic(f.getModifiers()) || !(t == String.class || numeric)) {
                throw new FilterSyntaxException("field " + name + " is not a string or a number");
            }
            try {
                f.setAccessible(true);
            } catch (RuntimeException e) {
                // a public field of a public class needs no help
            }
            return f;
        }

        private static void checkComparable(Operand a, Operand b) throws FilterSyntaxException {
            if (a.isString() != b.isString()) {
                throw new FilterSyntaxException("cannot compare a string with a number");
            }
        }
    }

    /** Turns a LIKE pattern into a regular expression: % any run of characters, _ any one. */
    private static Pattern likeToRegex(String like) {
        StringBuilder sb = new StringBuilder();
        for (char c : like.toCharArray()) {
            if (c == '%') {
                sb.append(".*");
            } else if (c == '_') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(sb.toString(), Pattern.DOTALL);
    }
}
