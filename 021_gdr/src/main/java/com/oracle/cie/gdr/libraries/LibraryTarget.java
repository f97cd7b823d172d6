/*
 * Holds one library to build: the component that defines it, the library definition and the output
 * jar. Its list of located files is mutable and filled by LibraryProcessor.
 * LibraryProcessorManager reads it when writing.
 */
package com.oracle.cie.gdr.libraries;

import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.LibraryEntry;
import com.oracle.cie.gdr.xml.cpd.EntryType;
import com.oracle.cie.gdr.xml.cpd.LibraryType;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * One library of a component to build: its definition, the jar to write, and the files its
 * entries located.
 */
public class LibraryTarget
{
    private final Component _component;
    private final LibraryType _library;
    private final Path _output;
    private final List<LibraryEntryLocation> _locations = new ArrayList<LibraryEntryLocation>();

    public LibraryTarget(Component component, LibraryType library, Path output)
    {
        _component = component;
        _library = library;
        _output = output;
    }

    public Component getComponent()
    {
        return _component;
    }

    public LibraryType getLibrary()
    {
        return _library;
    }

    /** The jar file the library is written to. */
    public Path getOutput()
    {
        return _output;
    }

    /**
     * Each call wraps the definition's entries anew and returns a new list.
     */
    public List<LibraryEntry> getEntries()
    {
        List<LibraryEntry> entries = new ArrayList<LibraryEntry>();
        for (EntryType e : _library.getEntry())
            entries.add(new LibraryEntry(e));
        return entries;
    }

    /**
     * The live list is returned, and callers add locations to it directly.
     */
    public List<LibraryEntryLocation> getLocations()
    {
        return _locations;
    }

    @Override
    public String toString()
    {
        return _library.getName() + " of " + _component.getName() + " -> " + _output;
    }
}
