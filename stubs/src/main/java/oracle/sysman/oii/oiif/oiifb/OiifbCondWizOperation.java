// Stand-in for the installer host: a conditional step of the install wizard's flow.
package oracle.sysman.oii.oiif.oiifb;

public class OiifbCondWizOperation {
}
