/*
 * Cause naming entities with no host; stores the list and the message the calling rule has already
 * formatted.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class MissingHost extends BaseCause {

	public MissingHost(List<? extends BaseClass> listOfElements, String message) {
		super(listOfElements);
		this.message = message;
	}
}
