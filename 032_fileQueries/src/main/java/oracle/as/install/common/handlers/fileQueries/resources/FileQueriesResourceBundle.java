/*
 * Maps installer validation message ids to text for directory location checks. Each numbered code
 * has three keys, ending in -ERR, -CAUSE and -ACTION, that a caller looks up separately by exact
 * string. getBundle loads the class by name, and row order has no effect on lookup, so codes need
 * not be sorted. Patterns use MessageFormat syntax, with {0} filling the blank in phrases such as
 * "Validation of {0} location".
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesResourceBundle extends ListResourceBundle {
  /**
   * Kept public and argument-free because getBundle creates the bundle reflectively.
   */
  public FileQueriesResourceBundle() {
    super();
  }

  /**
   * Returns the shared static array; ListResourceBundle builds its key map from it on first lookup
   * and throws NullPointerException there if any key or value is null.
   */
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Keys are compared as exact strings, so a triple must share its number and spell each suffix as
   * shown; an absent key makes getString throw MissingResourceException. The 07002 action text
   * reads argument {2}, so formatting it needs at least three arguments; with only two,
   * MessageFormat leaves "{2}" in the output. Entries with no placeholder, such as the 08001
   * triple, give the same text whatever arguments are passed. The 07000 and 07004 actions repeat
   * the same directory-name rule, so a change to that rule needs both rows edited.
   */
  public static final Object[][] contents =
  {
    {"INST-07000-ERR", "Error in validating {0} location"},
    {"INST-07000-CAUSE", "{0} location specified is null or contains invalid characters"},
    {"INST-07000-ACTION", "The directory name may only contain alphanumeric, underscore (_), hyphen (-) , or dot (.) characters, and it must begin with an alphanumeric character. Provide a different directory name."}, 
    {"INST-07001-ERR", "Validation of {0} location failed. Null Value"},
    {"INST-07001-CAUSE", "Provide a valid value for {0} location."},
    {"INST-07001-ACTION", ""},
    {"INST-07002-ERR", "Validation of {0} location failed. String is too long."},
    {"INST-07002-CAUSE", "Specified {0} location: {1} is too long"},
    {"INST-07002-ACTION", "Change the path to a value that is less than or equal to {2} characters"},
    {"INST-07003-ERR", "Validation of {0} location failed. Not Absolute."},
    {"INST-07003-CAUSE", "{0} location is not absolute path"},
    {"INST-07003-ACTION", "Provide an absolute path"},
    {"INST-07004-ERR", "Validation of {0} location failed. Invalid Characters."},
    {"INST-07004-CAUSE", "{0} location contains one or more invalid characters"},
    {"INST-07004-ACTION", "The directory name may only contain alphanumeric, underscore (_), hyphen (-) , or dot (.) characters, and it must begin with an alphanumeric character. Provide a different directory name."}, 
    {"INST-07005-ERR", "Validation of {0} location failed. Directory already Exists."},
    {"INST-07005-CAUSE", "Validation of {0} location failed. The location specified already exists and is a nonempty directory"},
    {"INST-07005-ACTION", "Provide an empty or nonexistent directory location"},
    {"INST-07006-ERR", "Validation of {0} location failed. No read/write permission."},
    {"INST-07006-CAUSE", "Validation of {0} location failed. The location specified does not have read/write permissions"},
    {"INST-07006-ACTION", "Provide a location with read/write permission"},
    {"INST-07007-ERR", "Validation of {0} location failed. Directory exists as a file."},
    {"INST-07007-CAUSE", "Validation of {0} location failed. The location specified already exists and is a file"},
    {"INST-07007-ACTION", "Provide an empty or nonexistent directory location"},
    {"INST-07008-ERR", "Validation of {0} location failed. No create permission."},
    {"INST-07008-CAUSE", "Validation of {0} location failed. User does not have permission to create home/instance location"},
    {"INST-07008-ACTION", "Make sure that you have the required permission to create the directory"},
    {"INST-07009-ERR", "Error in validating {0} location"},
    {"INST-07009-CAUSE", "An unexpected error occurred while validating {0} location"},
    {"INST-07009-ACTION", "Enter a valid directory"},
    {"INST-07317-ERR", "Validation of {0} location failed. Directory does not exist."},
    {"INST-07317-CAUSE", "Validation of {0} location failed. The location specified does not exist."},
    {"INST-07317-ACTION", "Enter a valid existing directory"},
    {"INST-07318-ERR", "Validation of {0} location failed. Directory s empty."},
    {"INST-07318-CAUSE", "Validation of {0} location failed. The location specified is empty."},
    {"INST-07318-ACTION", "Enter a nonempty directory"},
    {"INST-07069-ERR", "Validation of {0} location failed. Existing Oracle home"},
    {"INST-07069-CAUSE", "Validation of {0} location failed. The location specified is an existing Oracle home"},
    {"INST-07069-ACTION", "Provide an empty or nonexistent directory location"},
    {"INST-07528-ERR", "Validation of {0} location failed. Directory does not exist."},
    {"INST-07528-CAUSE", "Validation of {0} location failed. The location specified does not exist."},
    {"INST-07528-ACTION", "Enter a valid existing directory"},
    {"INST-08001-ERR", "Validation of Middleware home location failed. Directory path invalid"},
    {"INST-08001-CAUSE", "Validation of Middleware home location failed. The location specified contains missing, mandatory directories"},
    {"INST-08001-ACTION", "Make sure that Oracle/Middleware is in the path"},
    {"INST-07319-ERR", "Validation of {0} location failed. Directory already exists and is not a valid Oracle Home directory."},
    {"INST-07319-CAUSE", "Validation of {0} location failed. The location specified already exists and is a nonempty directory and not a valid Oracle Home"},
    {"INST-07319-ACTION", "Provide an empty or nonexistent directory location, or a valid existing Oracle Home"}
  };
}
