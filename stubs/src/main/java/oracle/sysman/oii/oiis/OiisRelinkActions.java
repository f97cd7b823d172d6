// Stand-in for the installer host: the relink steps queued for the end of the install.
package oracle.sysman.oii.oiis;

import java.util.ArrayList;
import java.util.List;

public class OiisRelinkActions {
    private static final List<OiisRelinkInfo> s_actions = new ArrayList<>();
    private static final List<OiisRelinkInfo> s_targets = new ArrayList<>();

    public static void add(OiisRelinkInfo info) {
        s_actions.add(info);
    }

    public static void addTarget(OiisRelinkInfo info) {
        s_targets.add(info);
    }

    public static List<OiisRelinkInfo> getActions() {
        return s_actions;
    }

    public static List<OiisRelinkInfo> getTargets() {
        return s_targets;
    }
}
