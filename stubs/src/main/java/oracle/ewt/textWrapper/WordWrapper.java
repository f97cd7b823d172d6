// Stand-in for the vendor UI kit: a text wrapper that breaks at word ends.
package oracle.ewt.textWrapper;

public class WordWrapper extends TextWrapper {
    private static final WordWrapper s_wrapper = new WordWrapper();

    public static TextWrapper getTextWrapper() {
        return s_wrapper;
    }
}
