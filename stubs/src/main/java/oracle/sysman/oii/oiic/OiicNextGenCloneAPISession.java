// Stand-in for the installer host: a clone session started through the next-generation install API.
package oracle.sysman.oii.oiic;

public class OiicNextGenCloneAPISession extends OiicPullSession implements OiicIOUIAPISession {
    public OiicNextGenCloneAPISession() {
        setCloneMode(true);
    }
}
