package com.oracle.cie.common.util;

import java.util.regex.Pattern;

/**
 * A file-name style pattern: * matches any run of characters, ? any one character.
 */
public class Wildcard
{
    private final Pattern _pattern;

    public Wildcard(String pattern)
    {
        StringBuilder regex = new StringBuilder();
        // The lookarounds split before and after each * or ?, keeping those characters as separate
        // parts: "a*.txt" becomes "a", "*", ".txt".
        for (String part : pattern.split("(?=[*?])|(?<=[*?])"))
        {
            if (part.equals("*"))
                regex.append(".*");
            else if (part.equals("?"))
                regex.append('.');
            else
                regex.append(Pattern.quote(part));
        }
        // Literal parts are quoted, so the "." in "a*.txt" matches only a dot.
        _pattern = Pattern.compile(regex.toString());
    }

    /** @return true when the whole text matches the pattern */
    public boolean matches(String text)
    {
        return text != null && _pattern.matcher(text).matches();
    }
}
