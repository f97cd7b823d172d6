// Stand-in for the installer host: an install session started through the next-generation install API.
package oracle.sysman.oii.oiic;

public class OiicNextGenInstallAPISession extends OiicPullSession implements OiicIOUIAPISession {
}
