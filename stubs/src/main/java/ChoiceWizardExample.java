// Example host of the wizard's GUI tasks: puts the choices given on the command line into the object store, runs a WCF in GUI mode and prints the choice.
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.WizardController;
import com.oracle.cie.wizard.helpers.ChoiceTaskChoice;

public class ChoiceWizardExample
{
    /** args: WCF resource (e.g. wcf/sample/gui.xml), then one or more choices, each "id=label". */
    public static void main(String[] args)
    {
        List<ChoiceTaskChoice> choices = new ArrayList<ChoiceTaskChoice>();
        for (int i = 1; i < args.length; i++)
        {
            String[] idLabel = args[i].split("=", 2);
            String label = idLabel.length > 1 ? idLabel[1] : idLabel[0];
            choices.add(new ChoiceTaskChoice(idLabel[0], label, label, null, i == 1, true));
        }
        ObjectStoreManager.getObjectStore("sample").storeObject("choices", choices);

        Map<String, String> options = new HashMap<String, String>();
        options.put("mode", "gui");
        options.put("file", args[0]);
        WizardCompletionCode code = WizardController.invokeWizardAndWait(options);
        System.out.println("completion: " + code);
        System.out.println("choice: " + ObjectStoreManager.getObjectStore("sample").retrieveObject("choice"));
        System.exit(code.getValue());
    }
}
