// Stand-in for the vendor UI kit: a drive (file system root) offered by the directory dialog.
package oracle.ewt.dialog.directory;

public class DirectoryDrive {
    private final String m_root;

    public DirectoryDrive(String root) {
        m_root = root;
    }

    public String getRoot() {
        return m_root;
    }
}
