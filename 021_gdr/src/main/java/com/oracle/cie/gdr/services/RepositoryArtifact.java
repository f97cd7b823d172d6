package com.oracle.cie.gdr.services;

import com.oracle.cie.gdr.xml.cpd.RepoFileType;

/**
 * An artifact a component takes from a repository (repo-file): its coordinates, a version or a
 * base version to find the latest within.
 */
public class RepositoryArtifact
{
    /**
     * The repo-file is held by reference, not copied, so setVersion writes into the same
     * RepoFileType that every other holder sees.
     */
    private final RepoFileType _repoFile;
    private final boolean _ignoreVersionKeywords;

    /**
     * @param ignoreVersionKeywords take the version literally even when it is a keyword such as
     *                              LATEST
     */
    public RepositoryArtifact(RepoFileType repoFile, boolean ignoreVersionKeywords)
    {
        _repoFile = repoFile;
        _ignoreVersionKeywords = ignoreVersionKeywords;
    }

    public String getGroup()
    {
        return _repoFile.getGroup();
    }

    public String getArtifact()
    {
        return _repoFile.getArtifact();
    }

    public String getVersion()
    {
        return _repoFile.getVersion();
    }

    /** Records the version the artifact resolved to. */
    public void setVersion(String version)
    {
        _repoFile.setVersion(version);
    }

    public String getBaseVersion()
    {
        return _repoFile.getBaseVersion();
    }

    public String getType()
    {
        return _repoFile.getType();
    }

    public String getClassifier()
    {
        return _repoFile.getClassifier();
    }

    public boolean isIgnoreVersionKeywords()
    {
        return _ignoreVersionKeywords;
    }

    @Override
    public String toString()
    {
        // Classifier and base version are left out, so two artifacts differing only in those print
        // the same.
        return getGroup() + ":" + getArtifact() + ":" + getType() + ":" + getVersion();
    }
}
