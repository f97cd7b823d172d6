/**
 * Holds one parsed RGS line as typed fields. ReadRGS.addRgsEntry fills it through the setters and
 * the query classes read it through the getters. The *_POS constants give each field's zero-based
 * column in a split line, so changing one changes which column addRgsEntry reads. Any field that
 * is never set stays null.
 */
class RgsEntry
{

    /**
     * Columns run from 0 to 8, so every parsed line must supply nine fields.
     */
    public static final int ID_POS          = 0;
    public static final int NAME_POS        = 1;
    public static final int PARENTREG_POS   = 2;
    public static final int FILENAME_POS    = 3;
    public static final int VERSION_POS     = 4;
    public static final int INTLABEL_POS    = 5;
    public static final int SIZE_POS        = 6;
    public static final int REGDATE_POS     = 7;
    public static final int REFERENCE_POS   = 8;


    String  m_sName;
    /**
     * Parsed from column 0 with the Integer string constructor.
     */
    Integer m_nID;
    String  m_sParentRegistry;
    String  m_sFileName;
    /**
     * Holds the text exactly as split, so quoted versions keep their quotes; getProductVersion and
     * isProductInstalled strip them before use.
     */
    String  m_sVersion;
    String  m_sInterfaceLabel;
    /**
     * Parsed from column 6 with the Long string constructor.
     */
    Long    m_lSize;
    String  m_sRegDate;
    String  m_sReferences;

    void setName(String sName)
    {
        m_sName = sName;
    }

    String getName()
    {
        return(m_sName);
    }

    Integer getID()
    {
        return(m_nID);
    }

    void setID(Integer ID)
    {
        m_nID = ID;
    }

    String getParentRegistry()
    {
        return(m_sParentRegistry);
    }

    void setParentRegistry(String sParentRegistry)
    {
        m_sParentRegistry = sParentRegistry;
    }

    String getFileName()
    {
        return(m_sFileName);
    }

    void setFileName(String sFileName)
    {
        m_sFileName = sFileName;
    }

    String getVersion()
    {
        return(m_sVersion);
    }

    void setVersion(String sVersion)
    {
        m_sVersion = sVersion;
    }

    String getInterfaceLabel()
    {
        return(m_sInterfaceLabel);
    }

    void setInterfaceLabel(String sInterfaceLabel)
    {
        m_sInterfaceLabel = sInterfaceLabel;
    }

    Long getSize()
    {
        return(m_lSize);
    }

    void setSize(Long lSize)
    {
        m_lSize = lSize;
    }

    String getRegDate()
    {
        return(m_sRegDate);
    }

    void setRegDate(String sRegDate)
    {
        m_sRegDate = sRegDate;
    }

    String getReferences()
    {
        return(m_sReferences);
    }

    void setReferences(String sReferences)
    {
        m_sReferences = sReferences;
    }

}
