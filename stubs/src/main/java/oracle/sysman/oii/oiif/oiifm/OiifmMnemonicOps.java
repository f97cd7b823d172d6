// Stand-in for the installer host: gives a component the mnemonic marked by "&" in its label.
package oracle.sysman.oii.oiif.oiifm;

import oracle.bali.share.nls.StringUtils;
import oracle.ewt.lwAWT.LWCheckbox;

public class OiifmMnemonicOps {
    public static void processMnemonic(LWCheckbox box) {
        String label = box.getLabel();
        int i = label == null ? -1 : label.indexOf('&');
        if (i >= 0 && i + 1 < label.length())
            box.setLabel(StringUtils.stripMnemonic(label));
    }
}
