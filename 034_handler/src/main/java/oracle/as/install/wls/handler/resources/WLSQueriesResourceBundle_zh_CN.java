package oracle.as.install.wls.handler.resources;

import java.util.ListResourceBundle;

public class WLSQueriesResourceBundle_zh_CN extends ListResourceBundle {
  @Override
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * In the INST-10001 cause, {0} takes the component and {1} the missing dependent component IDs,
   * matching the other locale tables; INST-10003 has no placeholder at all.
   */
  public static final Object[][] contents =
  {

  { "INST-10001-ERR", "\u9a8c\u8bc1\u7ec4\u4ef6\u76f8\u5173\u6027\u8be6\u7ec6\u4fe1\u606f\u65f6\u51fa\u9519" },
  { "INST-10001-CAUSE", "\u7f3a\u5c11{0}\u7684\u76f8\u5173\u6027\u3002\u7f3a\u5c11\u7684\u76f8\u5173\u7ec4\u4ef6 ID \u4e3a{1}\u3002" },
  { "INST-10001-ACTION", "\u786e\u4fdd\u9009\u62e9/\u6307\u5b9a\u4e86\u6240\u6709\u76f8\u5173\u7ec4\u4ef6" },

  { "INST-10002-ERR", "\u9a8c\u8bc1\u7ec4\u4ef6\u76f8\u5173\u6027\u8be6\u7ec6\u4fe1\u606f\u65f6\u51fa\u9519" },
  { "INST-10002-CAUSE", "\u7ec4\u4ef6 ID {0}\u65e0\u6548" },
  { "INST-10002-ACTION", "\u63d0\u4f9b\u6709\u6548\u7684\u7ec4\u4ef6 ID" },

  { "INST-10003-ERR", "\u9a8c\u8bc1\u7ec4\u4ef6\u76f8\u5173\u6027\u8be6\u7ec6\u4fe1\u606f\u65f6\u51fa\u9519" },
  { "INST-10003-CAUSE", "\u9a8c\u8bc1\u7ec4\u4ef6\u76f8\u5173\u6027\u8be6\u7ec6\u4fe1\u606f\u65f6\u51fa\u73b0\u610f\u5916\u9519\u8bef" },
  { "INST-10003-ACTION", "\u68c0\u67e5\u503c" }

  };

}
