// Stand-in for the vendor logging library's levels (oracle.core.ojdl.logging.ODLLevel): the three levels this project logs at.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

public class ODLLevel extends Level {

    public static final ODLLevel SEVERE = new ODLLevel("SEVERE", Level.SEVERE.intValue());
    public static final ODLLevel WARNING = new ODLLevel("WARNING", Level.WARNING.intValue());
    public static final ODLLevel TRACE = new ODLLevel("TRACE", Level.FINER.intValue());

    protected ODLLevel(String name, int value) {
        super(name, value);
    }
}
