/*
 * Korean text for installer message codes INST-10001 to INST-10003, written as Unicode escapes so
 * the source compiles whatever the file encoding is. ResourceBundle.getBundle selects this class
 * by its _ko name suffix.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_ko extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // ListResourceBundle reads this array when it first needs a key and then keeps its own map of
    // the pairs.
    return contents;
  }

  /**
   * The {0} and {1} placeholders in the INST-10001 cause and the {0} in the INST-10002 cause sit
   * as plain ASCII among the escapes and must survive any edit to the text. The three ERR entries
   * share one string.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "\uad6c\uc131 \uc694\uc18c \uc885\uc18d\uc131 \uc138\ubd80 \uc815\ubcf4\ub97c \uac80\uc99d\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
  { "INST-10001-CAUSE", "{0}\uc5d0 \ub300\ud55c \uc885\uc18d\uc131\uc774 \ub204\ub77d\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub204\ub77d\ub41c \uc885\uc18d \uad6c\uc131 \uc694\uc18c ID\ub294 {1}\uc785\ub2c8\ub2e4." },
  { "INST-10001-ACTION", "\ubaa8\ub4e0 \uc885\uc18d \uad6c\uc131 \uc694\uc18c\ub97c \uc120\ud0dd\ud558\uac70\ub098 \uc9c0\uc815\ud574\uc57c \ud569\ub2c8\ub2e4." },

  { "INST-10002-ERR", "\uad6c\uc131 \uc694\uc18c \uc885\uc18d\uc131 \uc138\ubd80 \uc815\ubcf4\ub97c \uac80\uc99d\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
  { "INST-10002-CAUSE", "\uad6c\uc131 \uc694\uc18c ID {0}\uc774(\uac00) \ubd80\uc801\ud569\ud569\ub2c8\ub2e4." },
  { "INST-10002-ACTION", "\uc801\ud569\ud55c \uad6c\uc131 \uc694\uc18c ID\ub97c \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624." },

  { "INST-10003-ERR", "\uad6c\uc131 \uc694\uc18c \uc885\uc18d\uc131 \uc138\ubd80 \uc815\ubcf4\ub97c \uac80\uc99d\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
  { "INST-10003-CAUSE", "\uad6c\uc131 \uc694\uc18c \uc885\uc18d\uc131 \uc138\ubd80 \uc815\ubcf4\ub97c \uac80\uc99d\ud558\ub294 \uc911 \uc608\uc0c1\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
  { "INST-10003-ACTION", "\uac12\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624." }

  };

}
