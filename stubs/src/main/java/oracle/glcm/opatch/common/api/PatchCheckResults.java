// Stand-in for the patch tool's API type PatchCheckResults (a type only: nothing here implements the patch handler).
package oracle.glcm.opatch.common.api;

public class PatchCheckResults {
}
