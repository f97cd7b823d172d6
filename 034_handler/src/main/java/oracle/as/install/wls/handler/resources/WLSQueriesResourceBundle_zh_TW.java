/*
 * Traditional Chinese installer messages. getBundle matches this class only when the locale's
 * language and country give the zh_TW suffix.
 */
package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_zh_TW extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    // Returns the same static table on every call; the superclass does its own caching.
    return contents;
  }

  /**
   * INST-10001, -10002 and -10003 each have ERR, CAUSE and ACTION entries. The three ERR values
   * are the same string, so only CAUSE and ACTION tell the codes apart.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "\u9a57\u8b49\u300c\u5143\u4ef6\u76f8\u4f9d\u6027\u8a73\u7d30\u8cc7\u8a0a\u300d\u6642\u767c\u751f\u932f\u8aa4" },
  { "INST-10001-CAUSE", "\u907a\u6f0f {0} \u7684\u76f8\u4f9d\u6027. \u907a\u6f0f\u7684\u76f8\u4f9d\u5143\u4ef6 ID \u70ba {1}." },
  { "INST-10001-ACTION", "\u8acb\u78ba\u5b9a\u9078\u53d6/\u6307\u5b9a\u6240\u6709\u76f8\u4f9d\u7684\u5143\u4ef6" },

  { "INST-10002-ERR", "\u9a57\u8b49\u300c\u5143\u4ef6\u76f8\u4f9d\u6027\u8a73\u7d30\u8cc7\u8a0a\u300d\u6642\u767c\u751f\u932f\u8aa4" },
  { "INST-10002-CAUSE", "\u5143\u4ef6 ID {0} \u7121\u6548" },
  { "INST-10002-ACTION", "\u8acb\u63d0\u4f9b\u6709\u6548\u7684\u5143\u4ef6 ID" },

  { "INST-10003-ERR", "\u9a57\u8b49\u300c\u5143\u4ef6\u76f8\u4f9d\u6027\u8a73\u7d30\u8cc7\u8a0a\u300d\u6642\u767c\u751f\u932f\u8aa4" },
  { "INST-10003-CAUSE", "\u9a57\u8b49\u300c\u5143\u4ef6\u76f8\u4f9d\u6027\u8a73\u7d30\u8cc7\u8a0a\u300d\u6642\u767c\u751f\u672a\u9810\u671f\u7684\u932f\u8aa4" },
  { "INST-10003-ACTION", "\u8acb\u6aa2\u67e5\u503c" }

  };

}
