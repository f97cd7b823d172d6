/*
 * Holds Japanese log-message patterns for the ja locale, keyed identically to the base bundle so
 * the same log calls work in any language.
 */
package oracle.as.install.common.handlers.ocmQueries.resources;

import java.util.ListResourceBundle;

public class OCMQueriesLogResourceBundle_ja extends ListResourceBundle {

    public OCMQueriesLogResourceBundle_ja() {
        super();
    }

    @Override
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Japanese word order moves each placeholder into the middle of its sentence. The argument
     * index, not the position, decides which value fills it.
     */
    public static final Object[][] contents = {
        { "LOG-ENTER-METHOD", "メソッド{0}の開始" },
        { "LOG-EXIT-METHOD", "メソッド{0}の終了" },
        { "LOG-FETCH-VALUE", "{0}の値のフェッチ" },
        { "LOG-VALUE-OBTAINED", "入力{0}の値" },
        { "LOG-OUTPUT-OBTAINED", "{0}の計算された値は{1}です" },
        { "LOG-DEFAULT-VALUE-NULL", "デフォルトの{0}はnullです。{1}の値をとります" },
        { "SPACE_REQUIRED", "必要な領域" },
        { "TOAL_SPACE_REQUIRED", "必要な領域の合計" },
        { "SPACE_AVAILABLE", "使用可能な領域" }
    } ;
}
