// Stand-in for the patch tool's API type FileState (a type only: a map key of the patch handler).
package oracle.glcm.opatch.common.api.install;

public class FileState {
}
