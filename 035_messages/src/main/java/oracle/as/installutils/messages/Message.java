package oracle.as.installutils.messages;

/** This is the Message model class which is used to store the message specific data.
 * 
 *
 */
public class Message {
  /**
   * The ID is the numeric part of the key after its first dash, so "INST-01234" yields 1234;
   * MessageConverter picks its output prefix from this value's range.
   */
  private int _mesgID;
  /**
   * The key is the bundle key with its four-character type suffix removed, and it is the key of
   * the MessageUtil message table.
   */
  private String _mesgKey = null;
  /**
   * Holds one of the MessageConstants type codes; UNKNOWN (0) is also the default when no type is
   * set.
   */
  private int _mesgType;
  private String _mesgCategory;
  private String _mesgText = null;
  private String _mesgName = null;
  private int _mesgLevel;
  /**
   * Cause and action arrays are paired by index when converted to XML, so entry i of each belongs
   * together.
   */
  private String[] _mesgCause;
  private String[] _mesgAction;

  
  public Message() {
    super();
  }

  /**
   * @param mesgID - The ID of the message
   */
  public void setMesgID(int mesgID) {
    this._mesgID = mesgID;
  }

  /**
   * @return the ID of the message.
   */
  public int getMesgID() {
    return _mesgID;
  }

  /**
   * @param mesgKey - The internal unique key of the message
   */
  public void setMesgKey(String mesgKey) {
    this._mesgKey = mesgKey;
  }

  /**
   * @return Returns the unique key of the message.
   */
  public String getMesgKey() {
    return _mesgKey;
  }

  /**
   * @param mesgType The type of Message. Possible values are : ERROR, INTERNAL_ERROR, NOTIFICATION, TRACE, WARNING. SET_AT_RUN_TIME
   */
  public void setMesgType(int mesgType) {
    this._mesgType = mesgType;
  }

  /**
   * @return Returns the type of the message.
   */
  public int getMesgType() {
    return _mesgType;
  }

  /**
   * @param mesgCategory The category of the Message.
   */
  public void setMesgCategory(String mesgCategory) {
    this._mesgCategory = mesgCategory;
  }

  /**
   * @return Returns the category of the message.
   */
  public String getMesgCategory() {
    return _mesgCategory;
  }

  /**
   * @param mesgText The text of the message.
   */
  public void setMesgText(String mesgText) {
    this._mesgText = mesgText;
  }

  /**
   * @return Returns the message text.
   */
  public String getMesgText() {
    return _mesgText;
  }

  /**
   * @param mesgName The long descriptive name of the message.
   */
  public void setMesgName(String mesgName) {
    this._mesgName = mesgName;
  }

  /**
   * @return Returns the long descriptive name of the message.
   */
  public String getMesgName() {
    return _mesgName;
  }

  /**
   * @param mesgLevel The Message debug level.
   */
  public void setMesgLevel(int mesgLevel) {
    this._mesgLevel = mesgLevel;
  }

  /**
   * @return Returns Message debug level.
   */
  public int getMesgLevel() {
    return _mesgLevel;
  }

  /**
   * @param mesgCause The cause of the message. An array of String are taken to be compatible with legacy interfaces.
   */
  public void setMesgCause(String[] mesgCause) {
    this._mesgCause = mesgCause;
  }

  /**
   * @return Returns the cause of the message.
   */
  public String[] getMesgCause() {
    return _mesgCause;
  }

  /**
   * @param mesgAction The mesgAction.
   */
  public void setMesgAction(String[] mesgAction) {
    this._mesgAction = mesgAction;
  }

  /**
   * @return Returns the mesg action.
   */
  public String[] getMesgAction() {
    return _mesgAction;
  }
}
