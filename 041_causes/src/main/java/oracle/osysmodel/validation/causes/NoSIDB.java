/*
 * Cause for missing elements whose message is fixed text rather than given by the caller.
 */
package oracle.osysmodel.validation.causes;

import java.util.List;

import model.BaseClass;

public class NoSIDB extends BaseCause{

	public NoSIDB(List<? extends BaseClass> listOfMissingElements) {
		super(listOfMissingElements);
		this.message = " CRS does not manage any SIDB ";
		
	}

}
