/*
 * Cause holding a list of entities and a message the caller has already formatted; the constructor
 * only stores them.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class SIDBExists extends BaseCause {

	public SIDBExists(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
