// Stand-in for the vendor UI kit: breaks a text into lines.
package oracle.ewt.textWrapper;

public class TextWrapper {
}
