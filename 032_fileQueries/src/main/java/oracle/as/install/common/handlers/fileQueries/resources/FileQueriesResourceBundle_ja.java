/*
 * Supplies the Japanese texts for the installer's location-validation messages. It uses the same
 * codes, -ERR/-CAUSE/-ACTION keys and {n} placeholders as the Italian bundle, so a caller passes
 * identical arguments whichever locale's bundle ResourceBundle loads.
 */
package oracle.as.install.common.handlers.fileQueries.resources;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what ties this class to Japanese locales in ResourceBundle.getBundle.
 */
public class FileQueriesResourceBundle_ja extends ListResourceBundle {

  /**
   * Called by ListResourceBundle to build its key map, so every row must be a two-element pair
   * whose first element is a String key.
   */
  @Override
  protected Object[][] getContents() {
    // Hands back the static array itself rather than a copy.
    return contents;
  }

  /**
   * In INST-07002 the cause shows {1}, the path, after a colon, and the action takes {2} as the
   * character limit. The INST-07001 action is an empty string, so a lookup returns it rather than
   * failing. INST-07317 and INST-07528 hold identical texts. INST-08001 uses no placeholder, so
   * its text reads the same whatever arguments are supplied.
   */
  public static final Object[][] contents = {
    {"INST-07000-ERR", "{0}の場所の検証中にエラーが発生しました"},
    {"INST-07000-CAUSE", "指定された{0}の場所がNULLであるか、無効な文字が含まれています"},
    {"INST-07000-ACTION", "ディレクトリ名に使用できるのは、英数字、アンダースコア(_)、ハイフン(-)またはドット(.)のみで、英数字で始まる必要があります。別のディレクトリ名を指定してください。"},

    {"INST-07001-ERR", "{0}の場所の検証に失敗しました。値がNULLです"},
    {"INST-07001-CAUSE", "{0}の場所の有効な値を指定してください。"},
    {"INST-07001-ACTION", ""},

    {"INST-07002-ERR", "{0}の場所の検証に失敗しました。文字列が長すぎます。"},
    {"INST-07002-CAUSE", "指定された{0}の場所: {1}は長すぎます"},
    {"INST-07002-ACTION", "パスを{2}文字以下の値に変更します"},

    {"INST-07003-ERR", "{0}の場所の検証に失敗しました。絶対パスではありません。"},
    {"INST-07003-CAUSE", "{0}の場所が絶対パスではありません"},
    {"INST-07003-ACTION", "絶対パスを指定してください"},

    {"INST-07004-ERR", "{0}の場所の検証に失敗しました。無効な文字です。"},
    {"INST-07004-CAUSE", "{0}の場所に1つ以上の無効な文字が含まれています"},
    {"INST-07004-ACTION", "ディレクトリ名に使用できるのは、英数字、アンダースコア(_)、ハイフン(-)またはドット(.)のみで、英数字で始まる必要があります。別のディレクトリ名を指定してください。"},

    {"INST-07005-ERR", "{0}の場所の検証に失敗しました。ディレクトリはすでに存在します。"},
    {"INST-07005-CAUSE", "{0}の場所の検証に失敗しました。指定された場所はすでに存在し、空のディレクトリではありません"},
    {"INST-07005-ACTION", "空であるか、既存のディレクトリ以外の場所を指定してください"},

    {"INST-07006-ERR", "{0}の場所の検証に失敗しました。読取り/書込み権限がありません。"},
    {"INST-07006-CAUSE", "{0}の場所の検証に失敗しました。指定された場所には読取り/書込み権限がありません"},
    {"INST-07006-ACTION", "読取り/書込み権限のある場所を指定してください"},

    {"INST-07007-ERR", "{0}の場所の検証に失敗しました。ディレクトリがファイルとして存在します。"},
    {"INST-07007-CAUSE", "{0}の場所の検証に失敗しました。指定された場所がすでにファイルとして存在します"},
    {"INST-07007-ACTION", "空であるか、既存のディレクトリ以外の場所を指定してください"},

    {"INST-07008-ERR", "{0}の場所の検証に失敗しました。作成権限がありません。"},
    {"INST-07008-CAUSE", "{0}の場所の検証に失敗しました。ユーザーにはホームおよびインスタンスの場所を作成する権限がありません"},
    {"INST-07008-ACTION", "ディレクトリの作成に必要な権限があるか確認してください"},

    {"INST-07009-ERR", "{0}の場所の検証中にエラーが発生しました"},
    {"INST-07009-CAUSE", "{0}の場所の検証中に予期しないエラーが発生しました"},
    {"INST-07009-ACTION", "有効なディレクトリを入力してください"},

    {"INST-07317-ERR", "{0}の場所の検証に失敗しました。ディレクトリが存在しません。"},
    {"INST-07317-CAUSE", "{0}の場所の検証に失敗しました。指定された場所は存在しません。"},
    {"INST-07317-ACTION", "既存の有効なディレクトリを入力してください"},

    {"INST-07318-ERR", "{0}の場所の検証に失敗しました。ディレクトリが空です。"},
    {"INST-07318-CAUSE", "{0}の場所の検証に失敗しました。指定された場所は空です。"},
    {"INST-07318-ACTION", "空でないディレクトリを入力してください"},

    {"INST-07069-ERR", "{0}の場所の検証に失敗しました。既存のOracleホームです"},
    {"INST-07069-CAUSE", "{0}の場所の検証に失敗しました。指定された場所は既存のOracleホームです"},
    {"INST-07069-ACTION", "空であるか、既存のディレクトリ以外の場所を指定してください"},

    {"INST-07528-ERR", "{0}の場所の検証に失敗しました。ディレクトリが存在しません。"},
    {"INST-07528-CAUSE", "{0}の場所の検証に失敗しました。指定された場所は存在しません。"},
    {"INST-07528-ACTION", "既存の有効なディレクトリを入力してください"},

    {"INST-08001-ERR", "Middlewareホームの場所の検証に失敗しました。ディレクトリ・パスが無効です"},
    {"INST-08001-CAUSE", "Middlewareホームの場所の検証に失敗しました。指定された場所には、欠落した必須ディレクトリが含まれます"},
    {"INST-08001-ACTION", "パスにOracle/Middlewareを含むようにしてください"},


  };
}
