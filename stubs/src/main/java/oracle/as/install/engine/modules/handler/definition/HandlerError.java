// Stand-in for the install engine's handler error (oracle.as.install.engine): an error code with its message/fix pairs.
package oracle.as.install.engine.modules.handler.definition;

import java.util.ArrayList;
import java.util.List;

public class HandlerError {

    private String errorCode;
    private final List<String[]> messagesAndFixes = new ArrayList<String[]>();

    public void addErrorMessageAndFix(String message, String fix) {
        messagesAndFixes.add(new String[] { message, fix });
    }

    /** Each entry is { message, fix }. */
    public List<String[]> getErrorMessagesAndFixes() {
        return messagesAndFixes;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
