/*
 * Cause carrying the missing elements, with the caller's message stored in the inherited message
 * field.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class NoCRS extends BaseCause{

	public NoCRS(List<? extends BaseClass> listOfMissingElements, String message ) {
		super(listOfMissingElements);
		this.message = message;
		
	}

	
}
