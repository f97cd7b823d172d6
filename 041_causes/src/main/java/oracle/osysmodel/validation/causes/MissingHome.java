/*
 * Cause naming entities that lack a home; the caller supplies the finished message, since
 * BaseCause leaves it unset.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

/**
 * Used by the rules for instances, databases or clusters without a home, and with a null list when
 * no home of a type exists.
 */
public class MissingHome extends BaseCause {

	public MissingHome(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
