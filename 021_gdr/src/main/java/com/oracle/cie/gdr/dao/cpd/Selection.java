package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.common.util.Wildcard;
import com.oracle.cie.gdr.xml.cpd.SelectionType;

import java.nio.file.FileSystems;
import java.nio.file.Paths;

/**
 * A selection of files of a library entry: by name, wildcard or regular expression (on the file
 * name, or the path relative to the home with match-path), or by a path matcher (syntax glob or
 * regex, on the path).
 */
public class Selection
{
    private final SelectionType _selection;

    public Selection(SelectionType selection)
    {
        _selection = selection;
    }

    /**
     * @param path  path relative to the home, with / separators
     * @param isDir whether it is a directory
     */
    public boolean matches(String path, boolean isDir)
    {
        // A selection not set for this kind of entry, directory or file, never matches.
        if (isDir ? !_selection.isMatchDirs() : !_selection.isMatchFiles())
            return false;
        // Without match-path only the last segment counts, so "lib/a.jar" is tested as "a.jar".
        String subject = _selection.isMatchPath() ? path : path.substring(path.lastIndexOf('/') + 1);
        // Only the first criterion given is used, in this order.
        if (_selection.getName() != null)
            return _selection.getName().equals(subject);
        if (_selection.getWildcard() != null)
            return new Wildcard(_selection.getWildcard()).matches(subject);
        // String.matches needs the whole subject to match.
        if (_selection.getRegex() != null)
            return subject.matches(_selection.getRegex());
        if (_selection.getPathMatcher() != null)
        {
            String syntax = _selection.getPathMatcherSyntax() == null ? "glob" : _selection.getPathMatcherSyntax();
            // The syntax defaults to glob. This matcher always gets the full path, whatever
            // match-path says.
            return FileSystems.getDefault().getPathMatcher(syntax + ":" + _selection.getPathMatcher()).matches(Paths.get(path));
        }
        // A selection with no criterion matches nothing.
        return false;
    }
}
