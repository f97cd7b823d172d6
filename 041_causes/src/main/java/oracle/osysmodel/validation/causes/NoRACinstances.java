/*
 * Cause listing clustered databases that have no instances, carrying the message the rule built
 * from their names.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class NoRACinstances extends BaseCause {

	public NoRACinstances(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
