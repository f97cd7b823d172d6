/**
 * Texts of this action library: the shared "libRes" bundle, read the way OiQueryAreasRes reads it.
 */
public class OiQueryNetRes extends OiQueryAreasRes {
}
