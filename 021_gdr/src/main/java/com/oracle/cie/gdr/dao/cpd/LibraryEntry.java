/*
 * Wraps one library entry's include and exclude selections and decides whether a path belongs to
 * the entry. Each getter re-wraps the underlying lists into new Selection objects on every call.
 * selects combines them so that a path counts only when some include matches it and no exclude
 * does.
 */
package com.oracle.cie.gdr.dao.cpd;

import com.oracle.cie.gdr.xml.cpd.EntryType;
import com.oracle.cie.gdr.xml.cpd.SelectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a library: the files it includes, less those it excludes.
 */
public class LibraryEntry
{
    private final EntryType _entry;

    public LibraryEntry(EntryType entry)
    {
        _entry = entry;
    }

    public List<Selection> getIncludes()
    {
        return wrap(_entry.getInclude());
    }

    public List<Selection> getExcludes()
    {
        return wrap(_entry.getExclude());
    }

    private static List<Selection> wrap(List<SelectionType> selections)
    {
        List<Selection> result = new ArrayList<Selection>();
        for (SelectionType s : selections)
            result.add(new Selection(s));
        return result;
    }

    /** Whether a file is included and not excluded. */
    public boolean selects(String path, boolean isDir)
    {
        // Starting from false means an entry with no includes selects nothing. With one matching
        // include and one matching exclude, the value goes to true and then back to false; every
        // selection is evaluated, with no early exit.
        boolean included = false;
        for (Selection s : getIncludes())
            included |= s.matches(path, isDir);
        for (Selection s : getExcludes())
            included &= !s.matches(path, isDir);
        return included;
    }
}
