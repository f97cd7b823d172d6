/*
 * Gives the Korean text for the seven log and warning keys, selected by getBundle for
 * Korean-language locales.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

public class FileQueriesLogResourceBundle_ko extends ListResourceBundle {
  public FileQueriesLogResourceBundle_ko() {
    super();
  }

  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the default bundle exactly, hyphens and underscores included, or lookups fall
   * through to the default text.
   */
  public static final Object[][] contents =
  {
    {"LOG-ENTER-METHOD", "{0} 메소드 시작 중"},
	{"LOG-EXIT-METHOD", "{0} 메소드 종료 중"},
	{"LOG-FETCH-VALUE", "{0}의 값을 인출하는 중"},
	{"LOG-VALUE-OBTAINED", "{0} 입력의 값"},
	{"LOG-OUTPUT-OBTAINED", "{0}의 계산된 값은 {1}입니다."},
	{"LOG-DEFAULT-VALUE-NULL", "기본 {0}이(가) 널입니다. 값을 {1}(으)로 사용합니다."},
	{"FAT_FILESYSTEM_ERROR_MSG","경고: {0} 위치는 FAT 파일 시스템에 있습니다. Windows FAT 파일 시스템에서는 임의의 사용자가 파일 시스템에서 모든 파일을 생성, 수정 및 삭제할 수 있습니다. Oracle은 Windows 운영 체제에서 파일에 대한 권한을 제한할 수 있는 NTFS의 사용을 권장합니다. "}
  };
}
